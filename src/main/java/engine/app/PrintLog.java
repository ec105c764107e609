package engine.app;

import android.util.Log;

public class PrintLog {
    /**
     * All engine messages go to the debug level under the tag Engine.
     */
    public static void log(String message) {
        Log.d("Engine", message);
    }
}
