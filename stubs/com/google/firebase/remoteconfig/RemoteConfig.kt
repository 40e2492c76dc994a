// Stand-in for Firebase Remote Config's Kotlin extension (com.google.firebase is not served here):
// Firebase.remoteConfig is the default FirebaseRemoteConfig.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
