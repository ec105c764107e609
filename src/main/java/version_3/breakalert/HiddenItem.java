package version_3.breakalert;

/**
 * One break-in photo: imagePath is the photo's file path, pkgName the app that was being
 * unlocked, captureTime when it was taken.
 */
public class HiddenItem {
    /**
     * Plain holder with no checks: imagePath and pkgName stay null and captureTime 0 until set.
     */
    private String imagePath;
    private String pkgName;
    private long captureTime;
    /**
     * Both flags start false for each new item.
     */
    private boolean itemSelected;
    private boolean imageViewed;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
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
