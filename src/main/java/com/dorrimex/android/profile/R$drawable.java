/*
 * Maps each drawable name to a fixed int identifier, so other code can pass a named constant
 * wherever a drawable resource id is expected instead of looking the image up by its string name.
 * Every member is a static final int with a literal initializer, which makes it a constant
 * variable under the Java language rules: the compiler copies the number into each class that
 * reads it, so a changed value reaches only callers that are recompiled. The values rise strictly
 * down the list, which is in alphabetical order of the names, with gaps, so no two fields share a
 * value. Nothing is computed at run time and there is no mutable state.
 */
package com.dorrimex.android.profile;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace of constants. Because each field is a compile-time
 * constant, it can also appear as a case label in a switch on an int id or as an annotation
 * argument, which a plain static field could not.
 */
public final class R$drawable {
  /**
   * The lowest value in the list. Each later field is larger than the one before, so the smallest
   * and largest ids bound the whole set: 2131230765 here up to 2131231602 for the last field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;

  public static final int abc_action_bar_item_background_material = 2131230766;

  public static final int abc_btn_borderless_material = 2131230767;

  public static final int abc_btn_check_material = 2131230768;

  public static final int abc_btn_check_material_anim = 2131230769;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;

  public static final int abc_btn_colored_material = 2131230772;

  public static final int abc_btn_default_mtrl_shape = 2131230773;

  public static final int abc_btn_radio_material = 2131230774;

  public static final int abc_btn_radio_material_anim = 2131230775;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;

  public static final int abc_cab_background_internal_bg = 2131230780;

  public static final int abc_cab_background_top_material = 2131230781;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230782;

  public static final int abc_control_background_material = 2131230783;

  public static final int abc_dialog_material_background = 2131230784;

  public static final int abc_edit_text_material = 2131230785;

  public static final int abc_ic_ab_back_material = 2131230786;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;

  public static final int abc_ic_clear_material = 2131230788;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;

  public static final int abc_ic_go_search_api_material = 2131230790;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;

  public static final int abc_ic_menu_overflow_material = 2131230793;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;

  public static final int abc_ic_search_api_material = 2131230797;

  public static final int abc_ic_voice_search_api_material = 2131230798;

  public static final int abc_item_background_holo_dark = 2131230799;

  public static final int abc_item_background_holo_light = 2131230800;

  public static final int abc_list_divider_material = 2131230801;

  public static final int abc_list_divider_mtrl_alpha = 2131230802;

  public static final int abc_list_focused_holo = 2131230803;

  public static final int abc_list_longpressed_holo = 2131230804;

  public static final int abc_list_pressed_holo_dark = 2131230805;

  public static final int abc_list_pressed_holo_light = 2131230806;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230807;

  public static final int abc_list_selector_background_transition_holo_light = 2131230808;

  public static final int abc_list_selector_disabled_holo_dark = 2131230809;

  public static final int abc_list_selector_disabled_holo_light = 2131230810;

  public static final int abc_list_selector_holo_dark = 2131230811;

  public static final int abc_list_selector_holo_light = 2131230812;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;

  public static final int abc_popup_background_mtrl_mult = 2131230814;

  public static final int abc_ratingbar_indicator_material = 2131230815;

  public static final int abc_ratingbar_material = 2131230816;

  public static final int abc_ratingbar_small_material = 2131230817;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230822;

  public static final int abc_seekbar_thumb_material = 2131230823;

  public static final int abc_seekbar_tick_mark_material = 2131230824;

  public static final int abc_seekbar_track_material = 2131230825;

  public static final int abc_spinner_mtrl_am_alpha = 2131230826;

  public static final int abc_spinner_textfield_background_material = 2131230827;

  public static final int abc_star_black_48dp = 2131230828;

  public static final int abc_star_half_black_48dp = 2131230829;

  public static final int abc_switch_thumb_material = 2131230830;

  public static final int abc_switch_track_mtrl_alpha = 2131230831;

  public static final int abc_tab_indicator_material = 2131230832;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230833;

  public static final int abc_text_cursor_material = 2131230834;

  public static final int abc_text_select_handle_left_mtrl = 2131230835;

  public static final int abc_text_select_handle_middle_mtrl = 2131230836;

  public static final int abc_text_select_handle_right_mtrl = 2131230837;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230838;

  public static final int abc_textfield_default_mtrl_alpha = 2131230839;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;

  public static final int abc_textfield_search_material = 2131230842;

  /**
   * Followed by a gap. The next field, arrow_power_spinner_library, is 2131230845, so adding 1 to
   * this value gives 2131230844, which no field here holds. Code must never step from one id to
   * the next by arithmetic and must name each field it needs.
   */
  public static final int abc_vector_test = 2131230843;

  /**
   * The two arrow_ fields are separate ids. Swapping one for the other selects a different
   * drawable even though the names differ only by the word vector.
   */
  public static final int arrow_power_spinner_library = 2131230845;

  public static final int arrow_vector_power_spinner_library = 2131230846;

  /**
   * Paired with avd_show_password on the next field and with m3_avd_hide_password and
   * m3_avd_show_password further down. These are four distinct ids, so code that switches between
   * hide and show must use a matching pair.
   */
  public static final int avd_hide_password = 2131230847;

  public static final int avd_show_password = 2131230848;

  public static final int background_grey = 2131230849;

  public static final int background_sportygreen = 2131230850;

  /**
   * Another gap follows: the next field, brvah_sample_footer_loading, is 2131230859, so 2131230852
   * through 2131230858 belong to no name in this class.
   */
  public static final int baseline_cancel_24 = 2131230851;

  public static final int brvah_sample_footer_loading = 2131230859;

  public static final int brvah_sample_footer_loading_progress = 2131230860;

  /**
   * The btn_checkbox_ and btn_radio_ fields come in state and transition forms, each with its own
   * id. Choosing a checked or unchecked image is done by picking the field, not by any offset
   * between the values.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230861;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;

  public static final int btn_checkbox_unchecked_mtrl = 2131230863;

  /**
   * The value jumps from 2131230864 here to 2131230866 for btn_radio_off_mtrl, skipping one
   * number.
   */
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;

  public static final int btn_radio_off_mtrl = 2131230866;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230867;

  public static final int btn_radio_on_mtrl = 2131230868;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230869;

  /**
   * The ccp_, cht_, pf_, sbc_, scw_, slc_ and spr_ prefixes each group their own fields. Similar
   * names under different prefixes, such as ccp_ic_search, cht_ic_search and scw_ic_search, hold
   * different values and are not interchangeable.
   */
  public static final int ccp_bg_selector_grey = 2131230870;

  public static final int ccp_country_list_selector = 2131230871;

  public static final int ccp_ic_close = 2131230872;

  public static final int ccp_ic_search = 2131230873;

  public static final int cht_bg_gray = 2131230874;

  public static final int cht_bg_selector_block = 2131230875;

  public static final int cht_create_group_button_selector = 2131230876;

  public static final int cht_empty_result = 2131230877;

  public static final int cht_ic_add_friends = 2131230878;

  public static final int cht_ic_add_group_24dp = 2131230879;

  public static final int cht_ic_add_user_22dp = 2131230880;

  public static final int cht_ic_block = 2131230881;

  public static final int cht_ic_camera_23dp = 2131230882;

  public static final int cht_ic_check_24dp = 2131230883;

  public static final int cht_ic_checked = 2131230884;

  public static final int cht_ic_delete = 2131230885;

  public static final int cht_ic_empty_friends = 2131230886;

  public static final int cht_ic_empty_user_32dp = 2131230887;

  public static final int cht_ic_friend = 2131230888;

  public static final int cht_ic_gray_circle = 2131230889;

  public static final int cht_ic_image = 2131230890;

  public static final int cht_ic_invite = 2131230891;

  public static final int cht_ic_leave_24dp = 2131230892;

  public static final int cht_ic_logo_light_24dp = 2131230893;

  public static final int cht_ic_member_24dp = 2131230894;

  public static final int cht_ic_more = 2131230895;

  public static final int cht_ic_remove_24dp = 2131230896;

  public static final int cht_ic_remove_user_16dp = 2131230897;

  public static final int cht_ic_report = 2131230898;

  public static final int cht_ic_search = 2131230899;

  public static final int cht_ic_settings = 2131230900;

  public static final int cht_ic_trash = 2131230901;

  public static final int cht_ic_unchecked_24dp = 2131230902;

  public static final int cht_ic_unfriend = 2131230903;

  public static final int cht_rounded_rect_gray_2dp = 2131230904;

  public static final int cht_rounded_rect_green_light = 2131230905;

  public static final int cht_rounded_rect_green_light_2dp = 2131230906;

  public static final int cht_rounded_rect_white = 2131230907;

  public static final int cht_rounded_rect_white_gray_border = 2131230908;

  public static final int cht_rounded_rect_white_green_border = 2131230909;

  public static final int cht_select_friend_check_box_selector = 2131230910;

  public static final int cht_unread_count_selector = 2131230911;

  public static final int circle_2dp_gray = 2131230912;

  /**
   * The largest gap in the early part of the list follows: circle_background is 2131230913 and
   * design_fab_background is 2131230934, leaving twenty values unused by this class.
   */
  public static final int circle_background = 2131230913;

  public static final int design_fab_background = 2131230934;

  public static final int design_ic_visibility = 2131230935;

  public static final int design_ic_visibility_off = 2131230936;

  public static final int design_password_eye = 2131230937;

  public static final int design_snackbar_background = 2131230938;

  public static final int divider_post_item = 2131230939;

  public static final int divider_post_item_bottom_2dp = 2131230940;

  public static final int divider_post_item_large = 2131230941;

  public static final int divider_post_item_large_bottom_white = 2131230942;

  /**
   * Preceded by a gap of four values after divider_post_item_large_bottom_white, which is
   * 2131230942.
   */
  public static final int error_msg_icon = 2131230947;

  /**
   * The exo_controls_, exo_icon_ and exo_notification_ groups repeat many of the same actions,
   * such as play, pause and next, under separate ids. Each use has to pick the group its caller
   * expects, because the values differ: exo_controls_play is 2131230953 while exo_icon_play is
   * 2131230969.
   */
  public static final int exo_controls_fastforward = 2131230948;

  public static final int exo_controls_fullscreen_enter = 2131230949;

  public static final int exo_controls_fullscreen_exit = 2131230950;

  public static final int exo_controls_next = 2131230951;

  public static final int exo_controls_pause = 2131230952;

  public static final int exo_controls_play = 2131230953;

  public static final int exo_controls_previous = 2131230954;

  public static final int exo_controls_repeat_all = 2131230955;

  public static final int exo_controls_repeat_off = 2131230956;

  public static final int exo_controls_repeat_one = 2131230957;

  public static final int exo_controls_rewind = 2131230958;

  public static final int exo_controls_shuffle_off = 2131230959;

  public static final int exo_controls_shuffle_on = 2131230960;

  public static final int exo_controls_vr = 2131230961;

  public static final int exo_edit_mode_logo = 2131230962;

  public static final int exo_icon_circular_play = 2131230963;

  public static final int exo_icon_fastforward = 2131230964;

  public static final int exo_icon_fullscreen_enter = 2131230965;

  public static final int exo_icon_fullscreen_exit = 2131230966;

  public static final int exo_icon_next = 2131230967;

  public static final int exo_icon_pause = 2131230968;

  public static final int exo_icon_play = 2131230969;

  public static final int exo_icon_previous = 2131230970;

  public static final int exo_icon_repeat_all = 2131230971;

  public static final int exo_icon_repeat_off = 2131230972;

  public static final int exo_icon_repeat_one = 2131230973;

  public static final int exo_icon_rewind = 2131230974;

  public static final int exo_icon_shuffle_off = 2131230975;

  public static final int exo_icon_shuffle_on = 2131230976;

  public static final int exo_icon_stop = 2131230977;

  public static final int exo_icon_vr = 2131230978;

  public static final int exo_notification_fastforward = 2131230979;

  public static final int exo_notification_next = 2131230980;

  public static final int exo_notification_pause = 2131230981;

  public static final int exo_notification_play = 2131230982;

  public static final int exo_notification_previous = 2131230983;

  public static final int exo_notification_rewind = 2131230984;

  public static final int exo_notification_small_icon = 2131230985;

  public static final int exo_notification_stop = 2131230986;

  /**
   * Starts an unbroken run of 246 flag_ fields from 2131230987 here to 2131231232 at
   * flag_zimbabwe, with one id for every number in between. The run also holds flag_transparent,
   * so stepping through the range does not give only country entries, and adding entries would
   * shift later values.
   */
  public static final int flag_afghanistan = 2131230987;

  public static final int flag_aland_islands = 2131230988;

  public static final int flag_albania = 2131230989;

  public static final int flag_algeria = 2131230990;

  public static final int flag_american_samoa = 2131230991;

  public static final int flag_andorra = 2131230992;

  public static final int flag_angola = 2131230993;

  public static final int flag_anguilla = 2131230994;

  public static final int flag_antarctica = 2131230995;

  public static final int flag_antigua_and_barbuda = 2131230996;

  public static final int flag_argentina = 2131230997;

  public static final int flag_armenia = 2131230998;

  public static final int flag_aruba = 2131230999;

  public static final int flag_australia = 2131231000;

  public static final int flag_austria = 2131231001;

  public static final int flag_azerbaijan = 2131231002;

  public static final int flag_bahamas = 2131231003;

  public static final int flag_bahrain = 2131231004;

  public static final int flag_bangladesh = 2131231005;

  public static final int flag_barbados = 2131231006;

  public static final int flag_belarus = 2131231007;

  public static final int flag_belgium = 2131231008;

  public static final int flag_belize = 2131231009;

  public static final int flag_benin = 2131231010;

  public static final int flag_bermuda = 2131231011;

  public static final int flag_bhutan = 2131231012;

  public static final int flag_bolivia = 2131231013;

  public static final int flag_bosnia = 2131231014;

  public static final int flag_botswana = 2131231015;

  public static final int flag_brazil = 2131231016;

  public static final int flag_british_indian_ocean_territory = 2131231017;

  public static final int flag_british_virgin_islands = 2131231018;

  public static final int flag_brunei = 2131231019;

  public static final int flag_bulgaria = 2131231020;

  public static final int flag_burkina_faso = 2131231021;

  public static final int flag_burundi = 2131231022;

  public static final int flag_cambodia = 2131231023;

  public static final int flag_cameroon = 2131231024;

  public static final int flag_canada = 2131231025;

  public static final int flag_cape_verde = 2131231026;

  public static final int flag_cayman_islands = 2131231027;

  public static final int flag_central_african_republic = 2131231028;

  public static final int flag_chad = 2131231029;

  public static final int flag_chile = 2131231030;

  public static final int flag_china = 2131231031;

  public static final int flag_christmas_island = 2131231032;

  public static final int flag_cocos = 2131231033;

  public static final int flag_colombia = 2131231034;

  public static final int flag_comoros = 2131231035;

  public static final int flag_cook_islands = 2131231036;

  public static final int flag_costa_rica = 2131231037;

  public static final int flag_cote_divoire = 2131231038;

  public static final int flag_croatia = 2131231039;

  public static final int flag_cuba = 2131231040;

  public static final int flag_curacao = 2131231041;

  public static final int flag_cyprus = 2131231042;

  public static final int flag_czech_republic = 2131231043;

  public static final int flag_democratic_republic_of_the_congo = 2131231044;

  public static final int flag_denmark = 2131231045;

  public static final int flag_djibouti = 2131231046;

  public static final int flag_dominica = 2131231047;

  public static final int flag_dominican_republic = 2131231048;

  public static final int flag_ecuador = 2131231049;

  public static final int flag_egypt = 2131231050;

  public static final int flag_el_salvador = 2131231051;

  public static final int flag_equatorial_guinea = 2131231052;

  public static final int flag_eritrea = 2131231053;

  public static final int flag_estonia = 2131231054;

  public static final int flag_ethiopia = 2131231055;

  public static final int flag_falkland_islands = 2131231056;

  public static final int flag_faroe_islands = 2131231057;

  public static final int flag_fiji = 2131231058;

  public static final int flag_finland = 2131231059;

  public static final int flag_france = 2131231060;

  public static final int flag_french_polynesia = 2131231061;

  public static final int flag_gabon = 2131231062;

  public static final int flag_gambia = 2131231063;

  public static final int flag_georgia = 2131231064;

  public static final int flag_germany = 2131231065;

  public static final int flag_ghana = 2131231066;

  public static final int flag_gibraltar = 2131231067;

  public static final int flag_greece = 2131231068;

  public static final int flag_greenland = 2131231069;

  public static final int flag_grenada = 2131231070;

  public static final int flag_guadeloupe = 2131231071;

  public static final int flag_guam = 2131231072;

  public static final int flag_guatemala = 2131231073;

  public static final int flag_guernsey = 2131231074;

  public static final int flag_guinea = 2131231075;

  public static final int flag_guinea_bissau = 2131231076;

  public static final int flag_guyana = 2131231077;

  public static final int flag_guyane = 2131231078;

  public static final int flag_haiti = 2131231079;

  public static final int flag_honduras = 2131231080;

  public static final int flag_hong_kong = 2131231081;

  public static final int flag_hungary = 2131231082;

  public static final int flag_iceland = 2131231083;

  public static final int flag_india = 2131231084;

  public static final int flag_indonesia = 2131231085;

  public static final int flag_iran = 2131231086;

  public static final int flag_iraq = 2131231087;

  public static final int flag_ireland = 2131231088;

  public static final int flag_isleof_man = 2131231089;

  public static final int flag_israel = 2131231090;

  public static final int flag_italy = 2131231091;

  public static final int flag_jamaica = 2131231092;

  public static final int flag_japan = 2131231093;

  public static final int flag_jersey = 2131231094;

  public static final int flag_jordan = 2131231095;

  public static final int flag_kazakhstan = 2131231096;

  public static final int flag_kenya = 2131231097;

  public static final int flag_kiribati = 2131231098;

  public static final int flag_kosovo = 2131231099;

  public static final int flag_kuwait = 2131231100;

  public static final int flag_kyrgyzstan = 2131231101;

  public static final int flag_laos = 2131231102;

  public static final int flag_latvia = 2131231103;

  public static final int flag_lebanon = 2131231104;

  public static final int flag_lesotho = 2131231105;

  public static final int flag_liberia = 2131231106;

  public static final int flag_libya = 2131231107;

  public static final int flag_liechtenstein = 2131231108;

  public static final int flag_lithuania = 2131231109;

  public static final int flag_luxembourg = 2131231110;

  public static final int flag_macao = 2131231111;

  public static final int flag_macedonia = 2131231112;

  public static final int flag_madagascar = 2131231113;

  public static final int flag_malawi = 2131231114;

  public static final int flag_malaysia = 2131231115;

  public static final int flag_maldives = 2131231116;

  public static final int flag_mali = 2131231117;

  public static final int flag_malta = 2131231118;

  public static final int flag_marshall_islands = 2131231119;

  public static final int flag_martinique = 2131231120;

  public static final int flag_mauritania = 2131231121;

  public static final int flag_mauritius = 2131231122;

  public static final int flag_mexico = 2131231123;

  public static final int flag_micronesia = 2131231124;

  public static final int flag_moldova = 2131231125;

  public static final int flag_monaco = 2131231126;

  public static final int flag_mongolia = 2131231127;

  public static final int flag_montserrat = 2131231128;

  public static final int flag_morocco = 2131231129;

  public static final int flag_mozambique = 2131231130;

  public static final int flag_myanmar = 2131231131;

  public static final int flag_namibia = 2131231132;

  public static final int flag_nauru = 2131231133;

  public static final int flag_nepal = 2131231134;

  public static final int flag_netherlands = 2131231135;

  public static final int flag_netherlands_antilles = 2131231136;

  public static final int flag_new_caledonia = 2131231137;

  public static final int flag_new_zealand = 2131231138;

  public static final int flag_nicaragua = 2131231139;

  public static final int flag_niger = 2131231140;

  public static final int flag_nigeria = 2131231141;

  public static final int flag_niue = 2131231142;

  public static final int flag_norfolk_island = 2131231143;

  public static final int flag_north_korea = 2131231144;

  public static final int flag_northern_mariana_islands = 2131231145;

  public static final int flag_norway = 2131231146;

  public static final int flag_of_montenegro = 2131231147;

  public static final int flag_oman = 2131231148;

  public static final int flag_pakistan = 2131231149;

  public static final int flag_palau = 2131231150;

  public static final int flag_palestian_territory = 2131231151;

  public static final int flag_panama = 2131231152;

  public static final int flag_papua_new_guinea = 2131231153;

  public static final int flag_paraguay = 2131231154;

  public static final int flag_peru = 2131231155;

  public static final int flag_philippines = 2131231156;

  public static final int flag_pitcairn_islands = 2131231157;

  public static final int flag_poland = 2131231158;

  public static final int flag_portugal = 2131231159;

  public static final int flag_puerto_rico = 2131231160;

  public static final int flag_qatar = 2131231161;

  public static final int flag_republic_of_the_congo = 2131231162;

  public static final int flag_romania = 2131231163;

  public static final int flag_russian_federation = 2131231164;

  public static final int flag_rwanda = 2131231165;

  public static final int flag_saint_barthelemy = 2131231166;

  public static final int flag_saint_helena = 2131231167;

  public static final int flag_saint_kitts_and_nevis = 2131231168;

  public static final int flag_saint_lucia = 2131231169;

  public static final int flag_saint_martin = 2131231170;

  public static final int flag_saint_pierre = 2131231171;

  public static final int flag_saint_vicent_and_the_grenadines = 2131231172;

  public static final int flag_samoa = 2131231173;

  public static final int flag_san_marino = 2131231174;

  public static final int flag_sao_tome_and_principe = 2131231175;

  public static final int flag_saudi_arabia = 2131231176;

  public static final int flag_senegal = 2131231177;

  public static final int flag_serbia = 2131231178;

  public static final int flag_serbia_and_montenegro = 2131231179;

  public static final int flag_seychelles = 2131231180;

  public static final int flag_sierra_leone = 2131231181;

  public static final int flag_singapore = 2131231182;

  public static final int flag_sint_marteen = 2131231183;

  public static final int flag_slovakia = 2131231184;

  public static final int flag_slovenia = 2131231185;

  public static final int flag_soloman_islands = 2131231186;

  public static final int flag_somalia = 2131231187;

  public static final int flag_south_africa = 2131231188;

  public static final int flag_south_georgia = 2131231189;

  public static final int flag_south_korea = 2131231190;

  public static final int flag_south_sudan = 2131231191;

  public static final int flag_soviet_union = 2131231192;

  public static final int flag_spain = 2131231193;

  public static final int flag_sri_lanka = 2131231194;

  public static final int flag_sudan = 2131231195;

  public static final int flag_suriname = 2131231196;

  public static final int flag_swaziland = 2131231197;

  public static final int flag_sweden = 2131231198;

  public static final int flag_switzerland = 2131231199;

  public static final int flag_syria = 2131231200;

  public static final int flag_taiwan = 2131231201;

  public static final int flag_tajikistan = 2131231202;

  public static final int flag_tanzania = 2131231203;

  public static final int flag_thailand = 2131231204;

  public static final int flag_tibet = 2131231205;

  public static final int flag_timor_leste = 2131231206;

  public static final int flag_togo = 2131231207;

  public static final int flag_tokelau = 2131231208;

  public static final int flag_tonga = 2131231209;

  /**
   * A non-country entry that sits inside the alphabetical flag_ run, between flag_tonga and
   * flag_trinidad_and_tobago, so it takes value 2131231210 in the middle of the range.
   */
  public static final int flag_transparent = 2131231210;

  public static final int flag_trinidad_and_tobago = 2131231211;

  public static final int flag_tunisia = 2131231212;

  public static final int flag_turkey = 2131231213;

  public static final int flag_turkmenistan = 2131231214;

  public static final int flag_turks_and_caicos_islands = 2131231215;

  public static final int flag_tuvalu = 2131231216;

  public static final int flag_uae = 2131231217;

  public static final int flag_uganda = 2131231218;

  public static final int flag_ukraine = 2131231219;

  public static final int flag_united_kingdom = 2131231220;

  public static final int flag_united_states_of_america = 2131231221;

  public static final int flag_uruguay = 2131231222;

  public static final int flag_us_virgin_islands = 2131231223;

  public static final int flag_uzbekistan = 2131231224;

  public static final int flag_vanuatu = 2131231225;

  public static final int flag_vatican_city = 2131231226;

  public static final int flag_venezuela = 2131231227;

  public static final int flag_vietnam = 2131231228;

  public static final int flag_wallis_and_futuna = 2131231229;

  public static final int flag_yemen = 2131231230;

  public static final int flag_zambia = 2131231231;

  /**
   * The last field of the contiguous flag_ run. The next field, ic_arrow_back_black_24, is
   * 2131231236, so 2131231233 through 2131231235 are not used by this class.
   */
  public static final int flag_zimbabwe = 2131231232;

  public static final int ic_arrow_back_black_24 = 2131231236;

  /**
   * The ic_ fields have scattered gaps, for example 2131231237 between the previous field and this
   * one, and 2131231241 to 2131231245 after ic_arrow_drop_down_black_24dp. They must only ever be
   * referenced by name.
   */
  public static final int ic_arrow_down = 2131231238;

  public static final int ic_arrow_down_24dp = 2131231239;

  public static final int ic_arrow_drop_down_black_24dp = 2131231240;

  public static final int ic_cancel_24dp = 2131231246;

  public static final int ic_cancel_transparent_24dp = 2131231247;

  public static final int ic_check_white_24dp = 2131231248;

  public static final int ic_checked_16dp = 2131231249;

  public static final int ic_clear_black_24 = 2131231250;

  public static final int ic_clear_white_24dp = 2131231251;

  public static final int ic_clock_black_24dp = 2131231252;

  public static final int ic_cloud_off = 2131231253;

  public static final int ic_empty_for_you = 2131231255;

  public static final int ic_empty_friends = 2131231256;

  public static final int ic_empty_login = 2131231257;

  public static final int ic_error_outline_white_24dp = 2131231258;

  public static final int ic_friend_24dp = 2131231260;

  public static final int ic_gallery_24dp = 2131231261;

  public static final int ic_global_24dp = 2131231262;

  public static final int ic_info_outline_white_24dp = 2131231265;

  public static final int ic_invalid_url = 2131231266;

  public static final int ic_keyboard_black_24dp = 2131231267;

  public static final int ic_loading_placeholder = 2131231270;

  /**
   * The ic_m3_ fields sort before the ic_mtrl_ fields because the digit 3 orders ahead of the
   * letter t. The two groups contain look-alike names, such as ic_m3_chip_close and
   * ic_mtrl_chip_close_circle, with different ids.
   */
  public static final int ic_m3_chip_check = 2131231271;

  public static final int ic_m3_chip_checked_circle = 2131231272;

  public static final int ic_m3_chip_close = 2131231273;

  public static final int ic_mtrl_checked_circle = 2131231274;

  public static final int ic_mtrl_chip_checked_black = 2131231275;

  public static final int ic_mtrl_chip_checked_circle = 2131231276;

  public static final int ic_mtrl_chip_close_circle = 2131231277;

  public static final int ic_no_result_36dp = 2131231278;

  public static final int ic_play_36dp = 2131231281;

  public static final int ic_preview_delete_24dp = 2131231282;

  public static final int ic_search_24dp = 2131231283;

  public static final int ic_search_black_24 = 2131231284;

  /**
   * Ends the ic_ group at 2131231288. Values jump to 2131231291 for kprogresshud_spinner on the
   * next field.
   */
  public static final int ic_unchecked_16dp = 2131231288;

  public static final int kprogresshud_spinner = 2131231291;

  public static final int library_logo = 2131231292;

  public static final int m3_appbar_background = 2131231293;

  public static final int m3_avd_hide_password = 2131231294;

  public static final int m3_avd_show_password = 2131231295;

  public static final int m3_password_eye = 2131231296;

  public static final int m3_popupmenu_background_overlay = 2131231297;

  public static final int m3_radiobutton_ripple = 2131231298;

  public static final int m3_selection_control_ripple = 2131231299;

  public static final int m3_tabs_background = 2131231300;

  public static final int m3_tabs_line_indicator = 2131231301;

  public static final int m3_tabs_rounded_line_indicator = 2131231302;

  public static final int m3_tabs_transparent_background = 2131231303;

  public static final int material_cursor_drawable = 2131231304;

  public static final int material_ic_calendar_black_24dp = 2131231305;

  public static final int material_ic_clear_black_24dp = 2131231306;

  public static final int material_ic_edit_black_24dp = 2131231307;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231308;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231309;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231310;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231311;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231312;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231313;

  /**
   * The md_ fields come in light and _dark pairs with adjacent values, for example md_btn_selected
   * at 2131231314 and md_btn_selected_dark at 2131231315. They are adjacent only because of
   * alphabetical order, not because of any rule the code enforces.
   */
  public static final int md_btn_selected = 2131231314;

  public static final int md_btn_selected_dark = 2131231315;

  public static final int md_btn_selector = 2131231316;

  public static final int md_btn_selector_dark = 2131231317;

  public static final int md_btn_shape = 2131231318;

  public static final int md_item_selected = 2131231319;

  public static final int md_item_selected_dark = 2131231320;

  public static final int md_item_selector = 2131231321;

  public static final int md_item_selector_dark = 2131231322;

  public static final int md_item_shape = 2131231323;

  public static final int md_nav_back = 2131231324;

  public static final int md_transparent = 2131231325;

  public static final int mtrl_bottomsheet_drag_handle = 2131231326;

  /**
   * The mtrl_checkbox_button_ fields cover states and the transitions between them, including an
   * indeterminate state. Each combination of from-state and to-state has its own id, so for
   * example icon_checked_unchecked at 2131231331 differs from icon_unchecked_checked at
   * 2131231334.
   */
  public static final int mtrl_checkbox_button = 2131231327;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231328;

  public static final int mtrl_checkbox_button_icon = 2131231329;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231330;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231331;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231332;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231333;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231334;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231335;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231336;

  public static final int mtrl_dialog_background = 2131231337;

  public static final int mtrl_dropdown_arrow = 2131231338;

  public static final int mtrl_ic_arrow_drop_down = 2131231339;

  public static final int mtrl_ic_arrow_drop_up = 2131231340;

  public static final int mtrl_ic_cancel = 2131231341;

  public static final int mtrl_ic_check_mark = 2131231342;

  public static final int mtrl_ic_checkbox_checked = 2131231343;

  public static final int mtrl_ic_checkbox_unchecked = 2131231344;

  public static final int mtrl_ic_error = 2131231345;

  public static final int mtrl_ic_indeterminate = 2131231346;

  public static final int mtrl_navigation_bar_item_background = 2131231347;

  public static final int mtrl_popupmenu_background = 2131231348;

  public static final int mtrl_popupmenu_background_overlay = 2131231349;

  /**
   * The mtrl_switch_thumb_ fields likewise give each state and each transition its own value, from
   * 2131231350 to 2131231359, followed by the track fields.
   */
  public static final int mtrl_switch_thumb = 2131231350;

  public static final int mtrl_switch_thumb_checked = 2131231351;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231352;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231353;

  public static final int mtrl_switch_thumb_pressed = 2131231354;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231355;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231356;

  public static final int mtrl_switch_thumb_unchecked = 2131231357;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231358;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231359;

  public static final int mtrl_switch_track = 2131231360;

  public static final int mtrl_switch_track_decoration = 2131231361;

  public static final int mtrl_tabs_default_indicator = 2131231362;

  public static final int navigation_empty_icon = 2131231363;

  public static final int new_tag = 2131231364;

  /**
   * The notification_ fields run without gaps from 2131231365 to 2131231375.
   * notify_panel_notification_icon_bg follows at 2131231376 because notify sorts after
   * notification.
   */
  public static final int notification_action_background = 2131231365;

  public static final int notification_bg = 2131231366;

  public static final int notification_bg_low = 2131231367;

  public static final int notification_bg_low_normal = 2131231368;

  public static final int notification_bg_low_pressed = 2131231369;

  public static final int notification_bg_normal = 2131231370;

  public static final int notification_bg_normal_pressed = 2131231371;

  public static final int notification_icon_background = 2131231372;

  public static final int notification_template_icon_bg = 2131231373;

  public static final int notification_template_icon_low_bg = 2131231374;

  public static final int notification_tile_bg = 2131231375;

  public static final int notify_panel_notification_icon_bg = 2131231376;

  /**
   * Starts the pf_ group, 2131231377 through 2131231405, with no gaps. Names here may repeat ideas
   * from the cht_ and scw_ groups, for example pf_ic_block and cht_ic_block, but each holds its
   * own value.
   */
  public static final int pf_arrow_with_green_bg_down = 2131231377;

  public static final int pf_arrow_with_green_bg_up = 2131231378;

  public static final int pf_bg_recommend_friend = 2131231379;

  public static final int pf_bg_selector_arrow = 2131231380;

  public static final int pf_bg_selector_direct_chat = 2131231381;

  public static final int pf_bg_selector_favorite_item = 2131231382;

  public static final int pf_bg_selector_green = 2131231383;

  public static final int pf_bg_selector_team_tab = 2131231384;

  public static final int pf_bg_selector_team_tab_indicator = 2131231385;

  public static final int pf_ic_acount_private = 2131231386;

  public static final int pf_ic_arrow_back_black_44dp = 2131231387;

  public static final int pf_ic_baseline_check_circle_32 = 2131231388;

  public static final int pf_ic_baseline_delete_24 = 2131231389;

  public static final int pf_ic_baseline_edit_24 = 2131231390;

  public static final int pf_ic_baseline_settings_24 = 2131231391;

  public static final int pf_ic_block = 2131231392;

  public static final int pf_ic_camera = 2131231393;

  public static final int pf_ic_checked = 2131231394;

  public static final int pf_ic_empty = 2131231395;

  public static final int pf_ic_more = 2131231396;

  public static final int pf_ic_move = 2131231397;

  public static final int pf_ic_notification = 2131231398;

  public static final int pf_ic_plus = 2131231399;

  public static final int pf_ic_profile_more = 2131231400;

  public static final int pf_ic_red_dot = 2131231401;

  public static final int pf_ic_report = 2131231402;

  public static final int pf_ic_s_default = 2131231403;

  public static final int pf_ic_unchecked = 2131231404;

  public static final int pf_ic_unfriend = 2131231405;

  public static final int preference_list_divider_material = 2131231406;

  public static final int progress_bar_green_gray = 2131231407;

  public static final int refresh_icon = 2131231408;

  /**
   * Gaps follow within the rounded_ fields: 2131231410 and 2131231413 are skipped between the
   * three rounded_ names, and 2131231415 is skipped before sbc_bg_edit_text.
   */
  public static final int rounded_background = 2131231409;

  public static final int rounded_shape_bg_index_1dp = 2131231411;

  public static final int rounded_shape_gray_2dp = 2131231412;

  public static final int rounded_shape_white_2dp = 2131231414;

  public static final int sbc_bg_edit_text = 2131231416;

  public static final int sbc_bg_selector_grey = 2131231417;

  /**
   * The sbc_flag_ fields are separate from the flag_ run above, with values 2131231418 to
   * 2131231422. Looking one up in that run, or the reverse, never matches.
   */
  public static final int sbc_flag_gh = 2131231418;

  public static final int sbc_flag_ke = 2131231419;

  public static final int sbc_flag_ng = 2131231420;

  public static final int sbc_flag_tz = 2131231421;

  public static final int sbc_flag_zm = 2131231422;

  public static final int sbc_ic_arrow_down_18dp = 2131231423;

  public static final int sbc_ic_back = 2131231424;

  public static final int sbc_ic_booking_code = 2131231425;

  public static final int sbc_ic_cancel_black = 2131231426;

  public static final int sbc_ic_content_copy = 2131231427;

  public static final int sbc_ic_gallery_24dp = 2131231428;

  public static final int sbc_ic_icon_arrow_down = 2131231429;

  public static final int sbc_ic_news = 2131231430;

  public static final int sbc_ic_sportybet_logo = 2131231431;

  /**
   * The sbc_sport_ fields run from 2131231432 to 2131231453 without gaps, one per listed name. The
   * abbreviated names must be used exactly as spelled.
   */
  public static final int sbc_sport_american_football = 2131231432;

  public static final int sbc_sport_badminton = 2131231433;

  public static final int sbc_sport_baseball = 2131231434;

  public static final int sbc_sport_beach_volley = 2131231435;

  public static final int sbc_sport_bskt = 2131231436;

  public static final int sbc_sport_crik = 2131231437;

  public static final int sbc_sport_darts = 2131231438;

  public static final int sbc_sport_e_basketball = 2131231439;

  public static final int sbc_sport_e_ice_hockey = 2131231440;

  public static final int sbc_sport_e_soccer = 2131231441;

  public static final int sbc_sport_esport_counter_strike = 2131231442;

  public static final int sbc_sport_esport_dota2 = 2131231443;

  public static final int sbc_sport_esport_lol = 2131231444;

  public static final int sbc_sport_ft = 2131231445;

  public static final int sbc_sport_futsal = 2131231446;

  public static final int sbc_sport_hand = 2131231447;

  public static final int sbc_sport_ice = 2131231448;

  public static final int sbc_sport_mma = 2131231449;

  public static final int sbc_sport_rugby = 2131231450;

  public static final int sbc_sport_table_tennis = 2131231451;

  public static final int sbc_sport_tennis = 2131231452;

  public static final int sbc_sport_volley = 2131231453;

  public static final int sbc_sportybet_logo = 2131231454;

  /**
   * The scw_ group is the longest unbroken prefix block, from 2131231455 to 2131231530, with every
   * value in that range used.
   */
  public static final int scw_bg_badge = 2131231455;

  public static final int scw_bg_badge_red = 2131231456;

  public static final int scw_bg_dot = 2131231457;

  public static final int scw_bg_edit_text = 2131231458;

  public static final int scw_bg_image_holder = 2131231459;

  public static final int scw_bg_password_edit_text = 2131231460;

  public static final int scw_bg_selector_green = 2131231461;

  public static final int scw_bg_selector_green_no_radius = 2131231462;

  public static final int scw_bg_selector_team_tab = 2131231463;

  public static final int scw_bg_selector_team_tab_indicator_green = 2131231464;

  public static final int scw_bg_selector_team_tab_indicator_red = 2131231465;

  public static final int scw_bg_text_secondary_normal = 2131231466;

  public static final int scw_bg_text_secondary_normal_2 = 2131231467;

  public static final int scw_boarder_sporty_green = 2131231468;

  public static final int scw_default_avatar = 2131231469;

  public static final int scw_dot_default = 2131231470;

  public static final int scw_dot_selected = 2131231471;

  public static final int scw_dots_indicator_selector = 2131231472;

  public static final int scw_ic_account = 2131231473;

  public static final int scw_ic_arrow_back_black_24dp = 2131231474;

  public static final int scw_ic_arrow_back_black_44dp = 2131231475;

  public static final int scw_ic_arrow_left_18dp = 2131231476;

  public static final int scw_ic_arrow_right_12dp = 2131231477;

  public static final int scw_ic_arrow_right_18dp = 2131231478;

  public static final int scw_ic_back_dark = 2131231479;

  public static final int scw_ic_back_light = 2131231480;

  public static final int scw_ic_cancel = 2131231481;

  public static final int scw_ic_chat = 2131231482;

  public static final int scw_ic_checked = 2131231483;

  public static final int scw_ic_checked_selector = 2131231484;

  public static final int scw_ic_close_black_24dp = 2131231485;

  public static final int scw_ic_comment = 2131231486;

  public static final int scw_ic_comment_triangle = 2131231487;

  public static final int scw_ic_delete_20dp = 2131231488;

  public static final int scw_ic_download = 2131231489;

  public static final int scw_ic_download_24dp = 2131231490;

  public static final int scw_ic_fav_off = 2131231491;

  public static final int scw_ic_fav_on = 2131231492;

  public static final int scw_ic_fav_selector = 2131231493;

  public static final int scw_ic_file_not_found = 2131231494;

  public static final int scw_ic_filter = 2131231495;

  public static final int scw_ic_full_screen = 2131231496;

  public static final int scw_ic_like_off = 2131231497;

  public static final int scw_ic_like_on = 2131231498;

  public static final int scw_ic_like_on_white = 2131231499;

  public static final int scw_ic_like_white_selector = 2131231500;

  public static final int scw_ic_live = 2131231501;

  public static final int scw_ic_live_tag = 2131231502;

  public static final int scw_ic_logo_dark = 2131231503;

  public static final int scw_ic_logo_light = 2131231504;

  public static final int scw_ic_matches = 2131231505;

  public static final int scw_ic_menu_24dp = 2131231506;

  public static final int scw_ic_more = 2131231507;

  public static final int scw_ic_news = 2131231508;

  public static final int scw_ic_notifi = 2131231509;

  public static final int scw_ic_pause = 2131231510;

  public static final int scw_ic_play = 2131231511;

  public static final int scw_ic_profile = 2131231512;

  public static final int scw_ic_search = 2131231513;

  public static final int scw_ic_search_large = 2131231514;

  public static final int scw_ic_share = 2131231515;

  public static final int scw_ic_share_dark = 2131231516;

  public static final int scw_ic_share_light = 2131231517;

  public static final int scw_ic_sporty_com_logo = 2131231518;

  public static final int scw_ic_tip_mark = 2131231519;

  public static final int scw_ic_tips_arrow_top = 2131231520;

  public static final int scw_ic_unchecked = 2131231521;

  public static final int scw_ic_user_account = 2131231522;

  public static final int scw_icon_success_120_x_120 = 2131231523;

  public static final int scw_img_chat_room_1 = 2131231524;

  public static final int scw_img_chat_room_2 = 2131231525;

  public static final int scw_img_friend_list = 2131231526;

  public static final int scw_img_login = 2131231527;

  public static final int scw_img_phone_number_search_result = 2131231528;

  public static final int scw_img_sync = 2131231529;

  public static final int scw_loading_circle = 2131231530;

  /**
   * Preceded by a gap of six values after scw_loading_circle at 2131231530.
   */
  public static final int shadow = 2131231537;

  public static final int sk_line_divider = 2131231538;

  /**
   * The slc_ fields skip 2131231548 between slc_ic_less_s and slc_ic_more, and sns_euro_trophy on
   * a later field jumps to 2131231557.
   */
  public static final int slc_ic_less_s = 2131231547;

  public static final int slc_ic_more = 2131231549;

  public static final int slc_ic_more_right = 2131231550;

  public static final int slc_ic_more_s = 2131231551;

  public static final int slc_ic_plus = 2131231552;

  public static final int slc_ic_star = 2131231553;

  public static final int slc_ic_unstar = 2131231554;

  public static final int sns_euro_trophy = 2131231557;

  /**
   * The spr_ fields are consecutive from 2131231560 to 2131231573. spray_icon_selector follows at
   * 2131231574 because the underscore sorts before the letter a.
   */
  public static final int spr_ic_booking_code = 2131231560;

  public static final int spr_ic_cancel = 2131231561;

  public static final int spr_ic_comment_triangle = 2131231562;

  public static final int spr_ic_download_24dp = 2131231563;

  public static final int spr_ic_lock_18dp = 2131231564;

  public static final int spr_ic_news = 2131231565;

  public static final int spr_ic_search_empty_36dp = 2131231566;

  public static final int spr_ic_spray_52dp = 2131231567;

  public static final int spr_ic_spray_52dp_transparent = 2131231568;

  public static final int spr_like_button_selector = 2131231569;

  public static final int spr_like_lable_selector = 2131231570;

  public static final int spr_radio_selector = 2131231571;

  public static final int spr_rectangle_border_1dp = 2131231572;

  public static final int spr_rounded_shape_green_2dp = 2131231573;

  public static final int spray_icon_selector = 2131231574;

  /**
   * Preceded by a gap: spray_icon_selector is 2131231574, so 2131231575 through 2131231579 are not
   * used here.
   */
  public static final int test_level_drawable = 2131231580;

  public static final int toast_frame = 2131231581;

  public static final int tooltip_frame_dark = 2131231582;

  public static final int tooltip_frame_light = 2131231583;

  /**
   * Starts the ucrop_ group, which runs without gaps to the end of the list.
   */
  public static final int ucrop_crop = 2131231584;

  public static final int ucrop_ic_angle = 2131231585;

  public static final int ucrop_ic_crop = 2131231586;

  public static final int ucrop_ic_crop_unselected = 2131231587;

  public static final int ucrop_ic_cross = 2131231588;

  public static final int ucrop_ic_done = 2131231589;

  public static final int ucrop_ic_next = 2131231590;

  public static final int ucrop_ic_reset = 2131231591;

  public static final int ucrop_ic_rotate = 2131231592;

  public static final int ucrop_ic_rotate_unselected = 2131231593;

  public static final int ucrop_ic_scale = 2131231594;

  public static final int ucrop_ic_scale_unselected = 2131231595;

  public static final int ucrop_rotate = 2131231596;

  public static final int ucrop_scale = 2131231597;

  public static final int ucrop_shadow_upside = 2131231598;

  public static final int ucrop_vector_ic_crop = 2131231599;

  public static final int ucrop_vector_loader = 2131231600;

  public static final int ucrop_vector_loader_animated = 2131231601;

  /**
   * The highest value in the class. Together with the first field it bounds every id listed here,
   * though not every number in that range is used.
   */
  public static final int ucrop_wrapper_controls_shape = 2131231602;

  /**
   * A private constructor with an empty body. Combined with the final modifier on the class, it
   * leaves the static fields as the only way to use this type.
   */
  private R$drawable() {}
}
