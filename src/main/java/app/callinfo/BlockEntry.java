package app.callinfo;

/**
 * Plain holder for one block or whitelist entry. Every field is public and can also be reached
 * through the getters and setters.
 */
public class BlockEntry {
    public boolean whitelist;
    public String prefix;
    public int blockType = 0;
    public String phoneNo = null;
    public String contactName = null;
    public int profile = 0;
    public int itemId = 0;

    /**
     * Leaves prefix null and whitelist false. The numeric fields start at 0.
     */
    public BlockEntry() {
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public int getProfile() {
        return this.profile;
    }

    public int getItemId() {
        return this.itemId;
    }

    public int getBlockType() {
        return this.blockType;
    }

    public boolean isWhitelist() {
        return this.whitelist;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setWhitelist(boolean whitelist) {
        this.whitelist = whitelist;
    }

    /**
     * The arguments come in the order prefix, phoneNo, blockType, contactName, whitelist, profile,
     * itemId, which is not the order the fields are declared in.
     */
    public BlockEntry(String prefix, String phoneNo, int blockType, String contactName, boolean whitelist, int profile, int itemId) {
        this.prefix = prefix;
        this.phoneNo = phoneNo;
        this.blockType = blockType;
        this.contactName = contactName;
        this.whitelist = whitelist;
        this.profile = profile;
        this.itemId = itemId;
    }
}
