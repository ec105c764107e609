package version_3.breakalert;

/**
 * One break-in photo: appName holds the photo's file path, pkgName the app that was being
 * unlocked, installTime when it was taken.
 */
public class HiddenItem {
    private String appName;
    private String pkgName;
    private long installTime;
    private boolean itemSelected;
    private boolean imageViewed;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public boolean isImageViewed() {
        return imageViewed;
    }

    public void setImageViewed(boolean imageViewed) {
        this.imageViewed = imageViewed;
    }
}
