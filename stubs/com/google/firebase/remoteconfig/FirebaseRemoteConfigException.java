// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (com.google.firebase is not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
