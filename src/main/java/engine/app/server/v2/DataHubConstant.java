package engine.app.server.v2;

/**
 * storedCount is a plain static, so each new process starts it at 0.
 */
public class DataHubConstant {
    /** This app's id with the engine server. */
    public static final String APP_ID = "pnd.app2.vault5";
    /** Action of the activity a type-5 push opens. */
    public static final String NOTIFICATION_ACTION = "engine.app.NOTIFICATION_ACTION";
    /** The stored count last read by the lock screen. */
    public static int storedCount = 0;
}
