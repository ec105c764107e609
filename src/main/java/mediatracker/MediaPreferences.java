package mediatracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Media tracker settings (which new media to report) and the last media found, read back by the
 * landing screens.
 */
public class MediaPreferences {

    /**
     * All keys here share the private "media_tracker" preferences file, so a key name used twice
     * would overwrite the other.
     */
    private final SharedPreferences prefs;

    public MediaPreferences(Context context) {
        prefs = context.getSharedPreferences("media_tracker", Context.MODE_PRIVATE);
    }

    /**
     * Each tracking flag reads false until set, so all four kinds start off.
     */
    public boolean isPhotoTracking() {
        return prefs.getBoolean("photo_tracking", false);
    }

    public void setPhotoTracking(boolean enabled) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following read already sees the new value.
        prefs.edit().putBoolean("photo_tracking", enabled).apply();
    }

    public boolean isVideoTracking() {
        return prefs.getBoolean("video_tracking", false);
    }

    public void setVideoTracking(boolean enabled) {
        prefs.edit().putBoolean("video_tracking", enabled).apply();
    }

    public boolean isMusicTracking() {
        return prefs.getBoolean("music_tracking", false);
    }

    public void setMusicTracking(boolean enabled) {
        prefs.edit().putBoolean("music_tracking", enabled).apply();
    }

    public boolean isApkTracking() {
        return prefs.getBoolean("apk_tracking", false);
    }

    public void setApkTracking(boolean enabled) {
        prefs.edit().putBoolean("apk_tracking", enabled).apply();
    }

    public String getMediaPath() {
        return prefs.getString("media_path", "");
    }

    public void setMediaPath(String path) {
        prefs.edit().putString("media_path", path).apply();
    }

    public String getMediaName() {
        return prefs.getString("media_name", "");
    }

    public void setMediaName(String name) {
        prefs.edit().putString("media_name", name).apply();
    }
}
