/*
 * Adds a Firebase.analytics extension that builds the FirebaseAnalytics instance once from the
 * default app's application context, using double-checked locking on a volatile field.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

@Volatile
private var INSTANCE: FirebaseAnalytics? = null
private val LOCK = Any()

val Firebase.analytics: FirebaseAnalytics
    get() = INSTANCE ?: synchronized(LOCK) {
        INSTANCE ?: FirebaseAnalytics.getInstance(Firebase.app.applicationContext).also {
            INSTANCE = it
        }
    }
