package app.callinfo;

/**
 * Plain holder for one entry's settings. Every field is public and can also be reached through the
 * getters and setters.
 */
public class BlockEntry {
    public boolean enabled;
    public String name;
    public int priority = 0;
    public String label = null;
    public String value = null;
    public int timeoutMs = 0;
    public int sortOrder = 0;

    /**
     * Leaves name null and enabled false. The numeric fields start at 0.
     */
    public BlockEntry() {
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setTimeoutMs(int i) {
        this.timeoutMs = i;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * The arguments come in the order name, label, priority, value, enabled, timeoutMs, sortOrder,
     * which is not the order the fields are declared in.
     */
    public BlockEntry(String str, String str2, int i, String str3, boolean z, int i2, int i3) {
        this.name = str;
        this.label = str2;
        this.priority = i;
        this.value = str3;
        this.enabled = z;
        this.timeoutMs = i2;
        this.sortOrder = i3;
    }

    // The block/whitelist names of the same fields, in the 7-argument constructor's order: prefix,
    // number, block type, contact name (value), whitelist, profile, item id.
    public String getPrefix() { return name; }
    public void setPrefix(String prefix) { this.name = prefix; }
    public String getPhoneNo() { return label; }
    public void setPhoneNo(String phoneNo) { this.label = phoneNo; }
    public int getBlockType() { return priority; }
    public void setBlockType(int blockType) { this.priority = blockType; }
    public boolean isWhitelist() { return enabled; }
    public void setWhitelist(boolean whitelist) { this.enabled = whitelist; }
    public int getProfile() { return timeoutMs; }
    public void setProfile(int profile) { this.timeoutMs = profile; }
    public int getItemId() { return sortOrder; }
    public void setItemId(int itemId) { this.sortOrder = itemId; }
}
