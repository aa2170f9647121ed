package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config, which is not served: there is no config server, so no
 * remote value ever arrives and every key reads as its type's static default, as the real library
 * answers before its first fetch.
 */
public final class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public long getLong(String key) {
    return 0L;
  }

  public boolean getBoolean(String key) {
    return false;
  }

  /** Fetching needs the config server, which there is none of: the task fails. */
  public com.google.android.gms.tasks.Task<Boolean> fetchAndActivate() {
    return com.google.android.gms.tasks.Tasks.forException(new java.io.IOException("no remote config server"));
  }
}
