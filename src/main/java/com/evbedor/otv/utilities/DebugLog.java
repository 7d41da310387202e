/*
 * Every method body is empty, so callers such as SessionFileStore can log freely with no output
 * and no cost beyond building their arguments.
 */
package com.evbedor.otv.utilities;

import retrofit2.Call;

// Logging hooks; all of them are no-ops.
public class DebugLog {
    public static void logMessage(String logContent) {
    }

    public static void logTagged(String tag, String logContent) {
    }

    public static void logError(String tag, String logContent) {
    }

    public static void logResponse(Call<?> call) {
    }
}
