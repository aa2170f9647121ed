/*
 * Holds constant integer IDs for the app's XML resources, which code passes to Android resource
 * lookups instead of file names.
 */
package com.dorrimex.android.profile;

public final class R$xml {
  public static final int appsflyer_backup_rules = 0x7f160001;

  public static final int file_paths = 0x7f160002;

  public static final int network_security_config = 0x7f160003;

  public static final int provider_paths = 0x7f160004;

  public static final int remote_config_defaults = 0x7f160005;

  public static final int util_code_provider_paths = 0x7f160007;

  /**
   * The private constructor stops instances from being made, since only the static constants are
   * used.
   */
  private R$xml() {}
}
