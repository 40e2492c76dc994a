package com.miretix;

import android.content.Context;
import android.util.Log;

/**
 * Error log of the push-message receiver: logError() records where a failure happened.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Context context, String message, String className, String methodName) {
        Log.e(className, methodName + ": " + message);
    }
}
