package com.dorrimex.android.news;

/** Build settings of the news module. */
public final class BuildConfig {
  /** The news backend, whose host names the source of news items. */
  public static final String API_HOST = "https://news-api.example/api/";
}
