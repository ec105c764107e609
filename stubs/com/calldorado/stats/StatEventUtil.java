// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.stats;

public class StatEventUtil {
    public static boolean isValid(String event) {
        return event != null && !event.isEmpty();
    }
}
