// Stand-in for Firebase's Kotlin entry point com.google.firebase.Firebase (com.google.firebase is not served here);
// extensions such as Firebase.remoteConfig hang off it.
package com.google.firebase

object Firebase
