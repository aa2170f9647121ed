/*
 * Tells whether a nullable context can still be used: null cannot, an Application always can, an
 * activity can until destroyed, and any other context counts as alive.
 */
@file:JvmName("ContextExtKt")

package app.ui.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity

fun Context?.isContextAlive(): Boolean =
    when {
        this == null -> false
        this is Application -> true
        this is FragmentActivity -> !this.isDestroyed
        this is Activity -> !this.isDestroyed
        else -> true
    }
/**
 * Static form under its own JVM name, so Java callers can pass the context as an argument.
 */
@JvmName("isContextAliveOf")
fun isContextAlive(context: Context?): Boolean = context.isContextAlive()
