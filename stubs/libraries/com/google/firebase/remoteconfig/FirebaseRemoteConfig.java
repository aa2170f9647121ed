package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which is not served and whose config server can't be had:
 * fetchAndActivate asks the config server's fetch endpoint on this machine (the backend stand-in,
 * through the sporty.backend setting) for the project's entries and makes them the active config;
 * getBoolean and getLong read the active values, and a key the config lacks (or any key before the
 * first fetch) reads as its type's default, as the library answers.
 */
public final class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
  private static final String FETCH = "firebaseremoteconfig.googleapis.com/v1/projects/sporty-local/namespaces/firebase:fetch";

  private volatile Map<String, String> active = Collections.emptyMap();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(active.getOrDefault(key, "0").trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  /** "true", "1", "yes", "on" (any case) read as true, as the library reads a boolean value. */
  public boolean getBoolean(String key) {
    // The library also reads "t" and "y" (any case) as true; here they read as false.
    String value = active.getOrDefault(key, "").trim().toLowerCase(java.util.Locale.ROOT);
    return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
  }

  /** Fetches the config in the background and activates it; the task's result tells whether the active config changed. */
  public Task<Boolean> fetchAndActivate() {
    // Every call fetches anew; the library instead serves a config cached within its minimum fetch
    // interval, twelve hours by default.
    TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
    new Thread(() -> {
      try {
        Map<String, String> fetched = fetch();
        boolean changed = !fetched.equals(active);
        active = fetched;
        result.setResult(changed);
      } catch (Exception e) {
        result.setException(e);
      }
    }, "remote-config-fetch").start();
    return result.getTask();
  }

  private static Map<String, String> fetch() throws IOException {
    String backend = System.getProperty("sporty.backend");
    if (backend == null || backend.trim().isEmpty()) throw new IOException("no remote config server: the sporty.backend setting is not set");
    HttpURLConnection post = (HttpURLConnection) new URL(backend + FETCH).openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = post.getOutputStream()) {
      out.write("{}".getBytes(StandardCharsets.UTF_8));
    }
    if (post.getResponseCode() != 200) throw new IOException("remote config fetch answered " + post.getResponseCode());
    Map<String, String> entries = new HashMap<>();
    try (InputStreamReader in = new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)) {
      JsonElement answer = JsonParser.parseReader(in);
      if (answer.getAsJsonObject().has("entries")) {
        answer.getAsJsonObject().getAsJsonObject("entries").entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
      }
    }
    return entries;
  }
}
