package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for the crash reporting service, which is not served: non-fatal exceptions are written
 * to the log instead of being sent.
 */
public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
    Log.w("FirebaseCrashlytics", "non-fatal", throwable);
  }
}
