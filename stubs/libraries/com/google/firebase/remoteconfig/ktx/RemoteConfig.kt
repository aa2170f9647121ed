/*
 * Stand-in for Firebase Remote Config's Kotlin extension (firebase-config-ktx), which is not
 * served: Firebase.remoteConfig is the stand-in FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
