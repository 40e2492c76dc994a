// Stand-in for Firebase's FirebaseApp (com.google.firebase is not served here): holds the application context that
// the other Firebase stand-ins read files and preferences through.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static volatile FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
            return instance;
        }
    }

    /** The app initialised by initializeApp, or, failing that, one made from the running application. */
    public static FirebaseApp getInstance() {
        FirebaseApp app = instance;
        if (app != null) return app;
        Context current = currentApplication();
        if (current == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return initializeApp(current);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
