/*
 * Integer identifiers for raw resources; the private constructor blocks instantiation.
 */
package com.rilixtech.widget.countrycodepicker;

public final class R$raw {
  public static final int scw_loading = 2131886080;

  public static final int zone1970 = 2131886084;

  private R$raw() {}
}
