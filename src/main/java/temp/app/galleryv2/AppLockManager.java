package temp.app.galleryv2;

/**
 * Holds the one LockScreenManager that LockService runs and that the app-list screens update.
 */
public class AppLockManager {

    private static AppLockManager instance;

    /**
     * Created with the holder, so every getInstance caller shares one LockScreenManager.
     */
    private final LockScreenManager lockScreenManager = new LockScreenManager();

    /**
     * synchronized so concurrent first calls cannot create two holders.
     */
    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    public LockScreenManager getLockScreenManager() {
        return lockScreenManager;
    }
}
