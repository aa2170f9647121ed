/*
 * Declares fixed integer identifiers as static constants in a class that only groups them.
 */
package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131296812;
  
  public static final int special_effects_controller_view_tag = 2131297458;
  
  public static final int visible_removing_fragment_view_tag = 2131297762;
  
  /**
   * The private constructor blocks instantiation, so the constants are read statically.
   */
  private R$id() {}
}
