/*
 * Static logging front end over android.util.Log with a separate on/off flag for each level and an
 * optional rotating file log. Each level method checks its flag and passes the text to logChunked,
 * which splits long text into pieces. logMessage then checks the level flag again for each piece
 * and prints it to logcat. When file logging is on and getInstance has been called, logMessage
 * also hands the piece to writeToFile, which needs the instance's Context.
 */
package app.callinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint({"AndroidLogDetector"})
public class CdoLog {

    // Gates verbose, debug and info output; logMessage also uses it for level 1 and any level it
    // does not list.
    public static boolean verboseEnabled;
    public static boolean perfEnabled;
    // Flips on each logPerformance call while perf logging is on, and true means a measurement is
    // open. It is shared by every tag, so calls for different tags pair with each other.
    public static boolean perfToggle;
    public static long perfStartMillis;
    public static boolean errorEnabled;
    public static boolean warnEnabled;
    public static boolean wtfEnabled;

    // Not touched by setEnabled. logMessage writes to the file even when the level's flag kept the
    // line out of logcat.
    public static boolean fileLogEnabled;

    public Context context = null;
    public static String filePrefix = "Clog";
    // Highest counter value before it wraps to 0, so with 1000 the files run from Clog0 to
    // Clog1000, 1001 in all.
    public static int maxLogFiles = 1000;

    public static CdoLog instance = null;

    public CdoLog(Context context) {
        this.context = context;
    }

    // Only the first call's Context is kept, and later calls ignore their argument. File logging
    // does nothing until this has run, because logMessage checks instance.
    public static CdoLog getInstance(Context context) {
        if (instance == null) {
            synchronized (CdoLog.class) {
                if (instance == null) {
                    instance = new CdoLog(context);
                }
            }
        }
        return instance;
    }

    // Switches the level flags together; perfToggle, perfStartMillis and fileLogEnabled are left
    // as they are.
    public void setEnabled(boolean enabled) {
        errorEnabled = enabled;
        verboseEnabled = enabled;
        warnEnabled = enabled;
        perfEnabled = enabled;
        wtfEnabled = enabled;
    }

    public void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    // The first call stores the start time and the next logs the elapsed time at level 99, which
    // logMessage prints with Log.i. Example: a start at 1000 ms and a second call at 1250 ms gives
    // "250ms". A second call in the same millisecond logs a warning instead.
    public static void logPerformance(String tag) {
        if (perfEnabled) {
            perfToggle = !perfToggle;
            if (perfToggle) {
                perfStartMillis = System.currentTimeMillis();
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime > perfStartMillis) {
                    long resultInMillis = currentTime - perfStartMillis;
                    if (resultInMillis > 0) {
                        logChunked(99, tag, "Performance logging in milis: " + resultInMillis + "ms.", null, null);
                    } else if (resultInMillis == 0) {
                        logChunked(Log.WARN, tag, "Performance logging 1 operation is faster than 1 millisecond", null, null);
                    } else {
                        logChunked(Log.ERROR, tag, "Performance logging failed - negative value", null, null);
                    }
                } else if (currentTime == perfStartMillis) {
                    logChunked(Log.WARN, tag, "Performance logging 2 operation is faster than 1 millisecond", null, null);
                } else {
                    logChunked(Log.ERROR, tag, "Performance logging failed...negative performance value makes no sense (at least in this universe)", null, null);
                }
            }
        }
    }

    // Like the other level methods, it checks its flag before any splitting and prints the trace
    // of a NullPointerException from the logging path instead of throwing. Debug and info also use
    // the verbose flag.
    public static void verbose(String tag, String message) {
        if (verboseEnabled) {
            try {
                logChunked(Log.VERBOSE, tag, message, null, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void debug(String tag, String message) {
        if (verboseEnabled) {
            try {
                logChunked(Log.DEBUG, tag, message, null, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void debugWithThrowable(String tag, String message, Throwable t) {
        if (verboseEnabled) {
            try {
                logChunked(Log.DEBUG, tag, message, null, t);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void info(String tag, String message) {
        if (verboseEnabled) {
            try {
                logChunked(Log.INFO, tag, message, null, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void warn(String tag, String message) {
        if (warnEnabled) {
            try {
                logChunked(Log.WARN, tag, message, null, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void warnWithException(String tag, String message, Exception e) {
        if (warnEnabled) {
            try {
                logChunked(Log.WARN, tag, message, null, e);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void error(String tag, String message) {
        if (errorEnabled) {
            try {
                logChunked(Log.ERROR, tag, message, null, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void errorWithException(String tag, String message, Exception e) {
        if (errorEnabled) {
            try {
                logChunked(Log.ERROR, tag, message, null, e);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Splits messages longer than 3500 characters into several log entries
    public static void logChunked(int debugLevel, String tag, String message, String increment, Throwable exception) {
        // Null messages and messages up to 3500 characters go straight to logMessage; longer ones
        // become chunkCount + 1 pieces.
        if (message != null && message.length() > 3500) {
            int chunkCount = message.length() / 3500;

            // Example: an 8000-character message gives chunkCount 2 and the pieces [0,3500),
            // [3500,7000) and [7000,8000), labelled "chunk 0 of 2" to "chunk 2 of 2" with
            // increment appended to each label.
            for (int i = 0; i <= chunkCount; ++i) {
                int max = 3500 * (i + 1);
                StringBuilder chunkMsg = new StringBuilder();
                chunkMsg.append("chunk ").append(i).append(" of ").append(chunkCount).append(increment == null ? "" : increment).append(": ");
                if (i != 0) {
                    chunkMsg.append("\n");
                }

                if (max >= message.length()) {
                    chunkMsg.append(message.substring(3500 * i));
                } else {
                    chunkMsg.append(message.substring(3500 * i, max));
                }

                chunkMsg.append("\n");
                // The same Throwable goes with every piece, so its stack trace is printed once per
                // piece.
                logMessage(debugLevel, tag, chunkMsg.toString(), exception);
            }
        } else {
            logMessage(debugLevel, tag, message, exception);
        }

    }

    // Picks the Log call for the level and checks that level's flag again; 99 is the performance
    // level. Each logcat line gets a leading space.
    public static void logMessage(int debugLevel, String tag, String message, Throwable exception) {
        switch (debugLevel) {
            case 99:
                if (perfEnabled) {
                    Log.i(tag, " " + message, exception);
                }
                break;
            case Log.WARN:
                if (warnEnabled) {
                    Log.w(tag, " " + message, exception);
                }
                break;
            case Log.ERROR:
                if (errorEnabled) {
                    Log.e(tag, " " + message, exception);
                }
                break;
            case Log.ASSERT:
                if (wtfEnabled) {
                    Log.wtf(tag, " " + message, exception);
                }
                break;
            // Level 1 and any unlisted level fall through to Log.v under the verbose flag.
            case 1:
            default:
                if (verboseEnabled) {
                    Log.v(tag, " " + message, exception);
                }
                break;
            case Log.VERBOSE:
                if (verboseEnabled) {
                    Log.v(tag, " " + message, exception);
                }
                break;
            case Log.DEBUG:
                if (verboseEnabled) {
                    Log.d(tag, " " + message, exception);
                }
                break;
            case Log.INFO:
                if (verboseEnabled) {
                    Log.i(tag, " " + message, exception);
                }
                break;
            }

        // Tag and message go to the file without the leading space.
        if (fileLogEnabled && instance != null) {
            instance.writeToFile(tag, message);
        }
    }

    // Synchronized on the single instance, so concurrent calls take turns. Each call overwrites
    // one file with one line and then advances the counter, so the next message goes to the next
    // file.
    private synchronized void writeToFile(String tag, String message) {
        // A missing Context turns file logging off for the whole process, not just for this call.
        if (context == null) {
            fileLogEnabled = false;
            return;
        }

        // get time formatted according to default locale
        Date serverTime = new Date(System.currentTimeMillis());
        final String timeStr = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault()).format(serverTime);

        // grab file counter from sharedpreferences
        SharedPreferences prefs = context.getSharedPreferences("clogpref", Context.MODE_PRIVATE);
        // The counter is kept in SharedPreferences, so the rotation carries on across process
        // restarts; it starts at 0.
        int counterVal = prefs.getInt("clogCounter", 0);

        try {
            // file name is the prefix followed by the counter, which wraps after maxLogFiles
            File file = new File(context.getFilesDir(), filePrefix + counterVal);

            // create writer for file, append = false; it is closed also when write throws
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
                // actual file writing
                writer.write(timeStr + "; TAG: " + tag + "; Log message: " + message);
            }

            // increase counter value
            int newVal = counterVal == maxLogFiles ? 0 : counterVal + 1;
            // make sure it's getting written to sharedpreferences before exiting the function
            prefs.edit().putInt("clogCounter", newVal).commit();

        } catch (IOException e) {
            // A failed write leaves the counter as it was, so the next message tries the same file
            // name again.
            e.printStackTrace();
        }
    }

}
