package com.miretix;

import android.content.Context;
import android.util.Log;

/**
 * Error log of the push-message receiver: l() records where a failure happened.
 */
public final class n1_2 {
    private n1_2() {
    }

    public static void l(Context context, String message, String className, String methodName) {
        Log.e(className, methodName + ": " + message);
    }
}
