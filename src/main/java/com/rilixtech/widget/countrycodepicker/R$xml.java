/*
 * Integer identifiers for XML resources, held as static final constants for lookup by value.
 */
package com.rilixtech.widget.countrycodepicker;

public final class R$xml {
  public static final int appsflyer_backup_rules = 2132148225;

  public static final int file_paths = 2132148226;

  public static final int network_security_config = 2132148227;

  public static final int remote_config_defaults = 2132148229;

  public static final int util_code_provider_paths = 2132148231;

  /**
   * Private, so the class is never instantiated.
   */
  private R$xml() {}
}
