/*
 * Defines a fixed table of 883 named int identifiers and nothing else. The class has no methods
 * and no mutable state, and it cannot be instantiated or extended, so callers only read these
 * values as static fields. Every value lies between 2131296256 and 2131297785, and the values rise
 * strictly in the same order the names appear, so no two fields share a value. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it. The names are
 * therefore the lasting contract, and a changed value reaches a caller only when that caller is
 * recompiled.
 */
package com.dorrimex.android.spray;

/**
 * Final with a private constructor, so it serves only as a namespace for the constants. The names
 * are sorted by character code: capitals come before lower case, digits before letters, and
 * underscore after capitals. The numeric values climb in that same sorted order.
 */
public final class R$id {
  /**
   * Smallest value in the table. The constants after it climb with gaps, for example from
   * 2131296256 here to 2131296258 for the next field, so a value can't be found by adding one to
   * its neighbour's.
   */
  public static final int ALT = 2131296256;

  public static final int BOTTOM_END = 2131296258;

  public static final int BOTTOM_START = 2131296259;

  /**
   * These four fields sit on consecutive values, 2131296260 to 2131296263. Elsewhere runs like
   * this break without warning, so code should name each field and not step through values
   * arithmetically.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296260;

  public static final int BaseQuickAdapter_dragging_support = 2131296261;

  public static final int BaseQuickAdapter_swiping_support = 2131296262;

  public static final int BaseQuickAdapter_viewholder_support = 2131296263;

  public static final int CTRL = 2131296264;

  public static final int FUNCTION = 2131296267;

  public static final int META = 2131296269;

  public static final int NO_DEBUG = 2131296271;

  public static final int SHIFT = 2131296276;

  public static final int SHOW_ALL = 2131296277;

  public static final int SHOW_PATH = 2131296278;

  public static final int SHOW_PROGRESS = 2131296279;

  public static final int SYM = 2131296281;

  public static final int TOP_END = 2131296285;

  public static final int TOP_START = 2131296286;

  /**
   * All values are distinct compile-time constants, so any set of them can serve as case labels in
   * one switch statement without a duplicate-label compile error. A new field with a value equal
   * to an existing one would break such a switch and make a lookup by value ambiguous.
   */
  public static final int accelerate = 2131296290;

  public static final int accessibility_action_clickable_span = 2131296291;

  /**
   * The numbered series from _0 to _31 takes values in name order, not numeric order. For example,
   * _1 is 2131296293, _10 is 2131296294 and _2 is 2131296304, so the value for index n is not the
   * _0 value plus n. Each entry has to be read by its own name.
   */
  public static final int accessibility_custom_action_0 = 2131296292;

  public static final int accessibility_custom_action_1 = 2131296293;

  public static final int accessibility_custom_action_10 = 2131296294;

  public static final int accessibility_custom_action_11 = 2131296295;

  public static final int accessibility_custom_action_12 = 2131296296;

  public static final int accessibility_custom_action_13 = 2131296297;

  public static final int accessibility_custom_action_14 = 2131296298;

  public static final int accessibility_custom_action_15 = 2131296299;

  public static final int accessibility_custom_action_16 = 2131296300;

  public static final int accessibility_custom_action_17 = 2131296301;

  public static final int accessibility_custom_action_18 = 2131296302;

  public static final int accessibility_custom_action_19 = 2131296303;

  public static final int accessibility_custom_action_2 = 2131296304;

  public static final int accessibility_custom_action_20 = 2131296305;

  public static final int accessibility_custom_action_21 = 2131296306;

  public static final int accessibility_custom_action_22 = 2131296307;

  public static final int accessibility_custom_action_23 = 2131296308;

  public static final int accessibility_custom_action_24 = 2131296309;

  public static final int accessibility_custom_action_25 = 2131296310;

  public static final int accessibility_custom_action_26 = 2131296311;

  public static final int accessibility_custom_action_27 = 2131296312;

  public static final int accessibility_custom_action_28 = 2131296313;

  public static final int accessibility_custom_action_29 = 2131296314;

  public static final int accessibility_custom_action_3 = 2131296315;

  public static final int accessibility_custom_action_30 = 2131296316;

  public static final int accessibility_custom_action_31 = 2131296317;

  public static final int accessibility_custom_action_4 = 2131296318;

  public static final int accessibility_custom_action_5 = 2131296319;

  public static final int accessibility_custom_action_6 = 2131296320;

  public static final int accessibility_custom_action_7 = 2131296321;

  public static final int accessibility_custom_action_8 = 2131296322;

  public static final int accessibility_custom_action_9 = 2131296323;

  /**
   * Sorts after the whole accessibility series because the digit 0 ranks below the letter c in
   * character order. Its value, 2131296325, is two above the last entry of that series.
   */
  public static final int action0 = 2131296325;

  public static final int actionDown = 2131296326;

  public static final int actionDownUp = 2131296327;

  public static final int actionUp = 2131296328;

  /**
   * Comes after actionUp because underscore ranks above capital letters in character order, which
   * matches its larger value, 2131296332 against 2131296328.
   */
  public static final int action_addNewsFragment_to_searchNewsFragment = 2131296332;

  public static final int action_bar = 2131296333;

  public static final int action_bar_activity_content = 2131296334;

  public static final int action_bar_container = 2131296335;

  public static final int action_bar_root = 2131296336;

  public static final int action_bar_spinner = 2131296337;

  public static final int action_bar_subtitle = 2131296338;

  public static final int action_bar_title = 2131296339;

  public static final int action_container = 2131296341;

  public static final int action_context_bar = 2131296342;

  public static final int action_divider = 2131296343;

  public static final int action_editSprayFragment_to_addNewsFragment = 2131296344;

  public static final int action_editSprayFragment_to_bookingCodeFragment = 2131296345;

  public static final int action_editSprayFragment_to_sprayVisibilityFragment = 2131296346;

  public static final int action_image = 2131296350;

  public static final int action_menu_divider = 2131296356;

  public static final int action_menu_presenter = 2131296357;

  public static final int action_mode_bar = 2131296358;

  public static final int action_mode_bar_stub = 2131296359;

  public static final int action_mode_close_button = 2131296360;

  public static final int action_newSprayFragment_to_addNewsFragment = 2131296361;

  public static final int action_newSprayFragment_to_bookingCodeFragment = 2131296362;

  public static final int action_newSprayFragment_to_sprayVisibilityFragment = 2131296363;

  public static final int action_text = 2131296368;

  public static final int actions = 2131296370;

  public static final int activity_chooser_view_content = 2131296371;

  public static final int add = 2131296372;

  public static final int addNewsFragment = 2131296373;

  public static final int alertTitle = 2131296382;

  public static final int aligned = 2131296383;

  public static final int allStates = 2131296385;

  public static final int always = 2131296387;

  public static final int androidx_compose_ui_view_composition_context = 2131296388;

  public static final int animateToEnd = 2131296390;

  public static final int animateToStart = 2131296391;

  public static final int antiClockwise = 2131296392;

  public static final int anticipate = 2131296393;

  public static final int arc = 2131296394;

  public static final int asConfigured = 2131296397;

  public static final int async = 2131296398;

  public static final int auto = 2131296399;

  public static final int autoComplete = 2131296400;

  public static final int autoCompleteToEnd = 2131296401;

  public static final int autoCompleteToStart = 2131296402;

  public static final int automatic = 2131296404;

  public static final int avatar_1 = 2131296406;

  public static final int avatar_2 = 2131296407;

  public static final int avatar_3 = 2131296408;

  public static final int avatar_container = 2131296410;

  public static final int avatar_layout = 2131296411;

  public static final int background = 2131296428;

  public static final int barrier = 2131296442;

  public static final int baseline = 2131296443;

  public static final int beginning = 2131296445;

  public static final int bestChoice = 2131296446;

  public static final int bg = 2131296448;

  public static final int blocking = 2131296451;

  public static final int body = 2131296452;

  public static final int bookingCodeFragment = 2131296454;

  public static final int booking_country_spin = 2131296455;

  public static final int bottom = 2131296456;

  public static final int bottom_padding = 2131296457;

  public static final int bottom_space = 2131296471;

  public static final int bounce = 2131296472;

  public static final int btn = 2131296481;

  public static final int btnDownload = 2131296482;

  public static final int btnExit = 2131296483;

  public static final int btn_back = 2131296490;

  public static final int btn_booking_code = 2131296492;

  public static final int btn_booking_code_horizontal = 2131296493;

  public static final int btn_booking_code_vertical = 2131296494;

  public static final int btn_booking_vertical_group = 2131296495;

  public static final int btn_cancel = 2131296497;

  public static final int btn_check_details = 2131296499;

  public static final int btn_clear_all = 2131296500;

  public static final int btn_close = 2131296502;

  public static final int btn_convert = 2131296504;

  public static final int btn_gallery = 2131296509;

  public static final int btn_gallery_horizontal = 2131296510;

  public static final int btn_gallery_vertical = 2131296511;

  public static final int btn_gallery_vertical_group = 2131296512;

  public static final int btn_later = 2131296515;

  public static final int btn_news = 2131296520;

  public static final int btn_news_horizontal = 2131296521;

  public static final int btn_news_vertical = 2131296522;

  public static final int btn_news_vertical_group = 2131296523;

  public static final int btn_next = 2131296524;

  public static final int btn_ok = 2131296525;

  public static final int btn_play = 2131296526;

  public static final int btn_share = 2131296534;

  public static final int btn_skip = 2131296535;

  public static final int buttonPanel = 2131296538;

  public static final int button_comment_send = 2131296542;

  public static final int cancel_action = 2131296551;

  public static final int cancel_button = 2131296552;

  public static final int carryVelocity = 2131296555;

  public static final int center = 2131296556;

  public static final int centerCrop = 2131296557;

  public static final int centerInside = 2131296558;

  public static final int center_vertical = 2131296561;

  public static final int chain = 2131296562;

  public static final int chatbox_loading = 2131296566;

  public static final int checkbox = 2131296569;

  public static final int checkbox_over_the_legal_age = 2131296571;

  public static final int checked = 2131296572;

  public static final int chronometer = 2131296575;

  /**
   * Jumps by 32 from the previous constant, 2131296575 to 2131296607. Because of gaps like this, a
   * value falling between two known constants does not have to match any field here.
   */
  public static final int circle_center = 2131296607;

  public static final int clamp = 2131296608;

  public static final int clear_text = 2131296610;

  public static final int clockwise = 2131296614;

  public static final int closest = 2131296615;

  public static final int collapseActionView = 2131296617;

  public static final int comment_container = 2131296619;

  public static final int compose_view_saveable_id_tag = 2131296620;

  public static final int compress = 2131296621;

  public static final int confirm_button = 2131296622;

  public static final int constraint = 2131296623;

  public static final int consume_window_insets_tag = 2131296624;

  public static final int container = 2131296625;

  public static final int containerImage = 2131296626;

  public static final int containerVideo = 2131296627;

  public static final int containerView = 2131296628;

  public static final int container_edit_history = 2131296629;

  public static final int container_edittext = 2131296630;

  public static final int container_like_info_details = 2131296632;

  public static final int container_media = 2131296633;

  public static final int container_respray = 2131296634;

  public static final int container_share = 2131296635;

  public static final int content = 2131296637;

  public static final int contentPanel = 2131296638;

  public static final int contiguous = 2131296643;

  public static final int continuousVelocity = 2131296644;

  public static final int controls_shadow = 2131296645;

  public static final int controls_wrapper = 2131296646;

  public static final int conversion_details = 2131296647;

  public static final int coordinator = 2131296648;

  public static final int cos = 2131296650;

  public static final int counterclockwise = 2131296652;

  public static final int country_flag = 2131296655;

  public static final int country_name = 2131296656;

  public static final int cradle = 2131296659;

  public static final int currentState = 2131296660;

  public static final int custom = 2131296661;

  public static final int customPanel = 2131296662;

  public static final int cut = 2131296663;

  public static final int date = 2131296665;

  public static final int date_picker_actions = 2131296667;

  public static final int decelerate = 2131296677;

  public static final int decelerateAndComplete = 2131296678;

  public static final int decor_content_parent = 2131296679;

  public static final int default_activity_button = 2131296680;

  public static final int deltaRelative = 2131296681;

  public static final int description = 2131296683;

  public static final int design_bottom_sheet = 2131296684;

  public static final int design_menu_item_action_area = 2131296685;

  public static final int design_menu_item_action_area_stub = 2131296686;

  public static final int design_menu_item_text = 2131296687;

  public static final int design_navigation_view = 2131296688;

  public static final int details_label = 2131296690;

  public static final int dialog_button = 2131296693;

  public static final int dialog_description = 2131296694;

  public static final int dialog_title = 2131296696;

  public static final int disableHome = 2131296699;

  public static final int disjoint = 2131296703;

  public static final int divider = 2131296704;

  public static final int divider_1 = 2131296705;

  public static final int divider_2 = 2131296706;

  public static final int divider_3 = 2131296707;

  public static final int divider_point = 2131296708;

  public static final int dragAnticlockwise = 2131296711;

  public static final int dragClockwise = 2131296712;

  public static final int dragDown = 2131296713;

  public static final int dragEnd = 2131296714;

  public static final int dragLeft = 2131296715;

  public static final int dragRight = 2131296716;

  public static final int dragStart = 2131296717;

  public static final int dragUp = 2131296718;

  public static final int dropdown = 2131296719;

  public static final int dropdown_menu = 2131296720;

  public static final int easeIn = 2131296721;

  public static final int easeInOut = 2131296722;

  public static final int easeOut = 2131296723;

  public static final int east = 2131296724;

  public static final int editSprayFragment = 2131296732;

  public static final int edit_query = 2131296734;

  public static final int elastic = 2131296735;

  public static final int embed = 2131296736;

  public static final int end = 2131296744;

  public static final int endToStart = 2131296745;

  public static final int end_padder = 2131296746;

  public static final int error = 2131296749;

  public static final int et_bio = 2131296750;

  public static final int et_booking_code = 2131296751;

  public static final int et_username = 2131296753;

  public static final int exo_ad_overlay = 2131296755;

  public static final int exo_artwork = 2131296756;

  public static final int exo_buffering = 2131296757;

  public static final int exo_content_frame = 2131296758;

  public static final int exo_controller = 2131296759;

  public static final int exo_controller_placeholder = 2131296760;

  public static final int exo_duration = 2131296761;

  public static final int exo_error_message = 2131296762;

  public static final int exo_ffwd = 2131296763;

  public static final int exo_fullscreen_button = 2131296764;

  public static final int exo_fullscreen_icon = 2131296765;

  public static final int exo_next = 2131296766;

  public static final int exo_overlay = 2131296767;

  public static final int exo_pause = 2131296768;

  public static final int exo_play = 2131296769;

  public static final int exo_position = 2131296770;

  public static final int exo_prev = 2131296771;

  public static final int exo_progress = 2131296772;

  public static final int exo_progress_placeholder = 2131296773;

  public static final int exo_repeat_toggle = 2131296774;

  public static final int exo_rew = 2131296775;

  public static final int exo_setting_button = 2131296776;

  public static final int exo_shuffle = 2131296777;

  public static final int exo_shutter = 2131296778;

  public static final int exo_subtitles = 2131296779;

  public static final int exo_track_selection_view = 2131296780;

  public static final int exo_vr = 2131296781;

  public static final int expand_activities_button = 2131296782;

  public static final int expanded_menu = 2131296783;

  public static final int fade = 2131296784;

  public static final int fill = 2131296789;

  public static final int filled = 2131296792;

  public static final int fit = 2131296794;

  public static final int fitCenter = 2131296795;

  public static final int fitEnd = 2131296796;

  public static final int fitStart = 2131296797;

  public static final int fitXY = 2131296799;

  public static final int fixed = 2131296800;

  public static final int fixed_height = 2131296801;

  public static final int fixed_width = 2131296802;

  public static final int flip = 2131296805;

  public static final int floating = 2131296806;

  public static final int forever = 2131296808;

  public static final int fragment_container_view_tag = 2131296812;

  public static final int frost = 2131296816;

  public static final int fullscreen_header = 2131296817;

  public static final int generic_text_view = 2131296823;

  public static final int ghost_view = 2131296824;

  public static final int ghost_view_holder = 2131296825;

  public static final int glide_custom_view_target_tag = 2131296826;

  public static final int gone = 2131296827;

  public static final int group_divider = 2131296831;

  public static final int group_horizontal = 2131296832;

  public static final int group_no_result = 2131296835;

  public static final int group_search = 2131296836;

  public static final int group_vertical = 2131296837;

  public static final int guideline_33 = 2131296842;

  public static final int guideline_50 = 2131296843;

  public static final int guideline_66 = 2131296844;

  public static final int guideline_h = 2131296847;

  public static final int hardware = 2131296848;

  public static final int header_title = 2131296849;

  public static final int hide_in_inspector_tag = 2131296850;

  public static final int home = 2131296855;

  public static final int homeAsUp = 2131296856;

  public static final int honorRequest = 2131296870;

  public static final int horizontal_guideline_50 = 2131296871;

  public static final int horizontal_only = 2131296872;

  public static final int ic_cancel = 2131296874;

  public static final int ic_play = 2131296875;

  public static final int icon = 2131296877;

  public static final int icon_content_copy = 2131296879;

  public static final int icon_frame = 2131296881;

  public static final int icon_group = 2131296882;

  public static final int ifRoom = 2131296884;

  public static final int ignore = 2131296885;

  public static final int ignoreRequest = 2131296886;

  public static final int image = 2131296887;

  public static final int imageView = 2131296888;

  public static final int image_no_result = 2131296892;

  public static final int image_view_crop = 2131296895;

  public static final int image_view_logo = 2131296896;

  public static final int image_view_state_aspect_ratio = 2131296897;

  public static final int image_view_state_rotate = 2131296898;

  public static final int image_view_state_scale = 2131296899;

  public static final int img_avatar = 2131296901;

  public static final int img_circle = 2131296902;

  public static final int img_comment = 2131296903;

  public static final int img_like = 2131296906;

  public static final int img_media = 2131296909;

  public static final int img_more = 2131296910;

  public static final int img_placeholder = 2131296913;

  public static final int img_play = 2131296914;

  public static final int img_post_visibility = 2131296915;

  public static final int img_right_arrow = 2131296916;

  public static final int img_search_empty = 2131296917;

  public static final int img_share = 2131296918;

  public static final int img_spray = 2131296920;

  public static final int img_spray_1 = 2131296921;

  public static final int img_spray_2 = 2131296922;

  public static final int img_spray_3 = 2131296923;

  public static final int img_spray_4 = 2131296924;

  public static final int img_spray_5 = 2131296925;

  public static final int img_spray_placeholder = 2131296926;

  public static final int img_unavailable = 2131296927;

  public static final int img_unsupported = 2131296928;

  public static final int immediateStop = 2131296929;

  public static final int included = 2131296930;

  public static final int indeterminate = 2131296931;

  public static final int info = 2131296935;

  public static final int inspection_slot_table_set = 2131296936;

  public static final int invisible = 2131296938;

  public static final int inward = 2131296940;

  public static final int italic = 2131296942;

  public static final int item_container = 2131296943;

  public static final int item_default_text = 2131296945;

  public static final int item_news = 2131296946;

  public static final int item_touch_helper_previous_elevation = 2131296947;

  public static final int iv_avatar = 2131296948;

  public static final int iv_checkbox = 2131296949;

  public static final int iv_image = 2131296952;

  public static final int jumpToEnd = 2131296959;

  public static final int jumpToStart = 2131296960;

  public static final int label = 2131296961;

  public static final int labeled = 2131296969;

  public static final int layout = 2131296971;

  public static final int layout_aspect_ratio = 2131296973;

  public static final int layout_bonus_ratio = 2131296974;

  public static final int layout_book_code = 2131296975;

  public static final int layout_description = 2131296980;

  public static final int layout_input = 2131296982;

  public static final int layout_message_container = 2131296983;

  public static final int layout_odds = 2131296984;

  public static final int layout_odds_bonus = 2131296985;

  public static final int layout_over_age = 2131296986;

  public static final int layout_rotate_wheel = 2131296988;

  public static final int layout_scale_wheel = 2131296989;

  public static final int left = 2131297002;

  public static final int leftToRight = 2131297003;

  public static final int left_action_button = 2131297004;

  public static final int left_guideline = 2131297005;

  public static final int left_panel = 2131297008;

  public static final int like_container = 2131297011;

  public static final int like_info_details = 2131297012;

  public static final int line1 = 2131297014;

  public static final int line3 = 2131297015;

  public static final int linear = 2131297016;

  public static final int link_image = 2131297017;

  public static final int listMode = 2131297019;

  public static final int list_item = 2131297021;

  public static final int literal = 2131297022;

  public static final int ll_failed_load = 2131297032;

  public static final int ll_invalid_url = 2131297033;

  public static final int ll_link_content = 2131297034;

  public static final int load_bo_config_image = 2131297035;

  public static final int load_more_load_complete_view = 2131297036;

  public static final int load_more_load_end_view = 2131297037;

  public static final int load_more_load_fail_view = 2131297038;

  public static final int load_more_loading_view = 2131297039;

  public static final int loading_progress = 2131297040;

  public static final int loading_text = 2131297041;

  public static final int loading_view = 2131297042;

  public static final int logo = 2131297045;

  public static final int lottie_layer_name = 2131297046;

  public static final int m3_side_sheet = 2131297048;

  public static final int marquee = 2131297052;

  public static final int mask_comment_message = 2131297053;

  public static final int masked = 2131297054;

  public static final int match_constraint = 2131297055;

  public static final int match_parent = 2131297058;

  public static final int material_clock_display = 2131297060;

  public static final int material_clock_display_and_toggle = 2131297061;

  public static final int material_clock_face = 2131297062;

  public static final int material_clock_hand = 2131297063;

  public static final int material_clock_level = 2131297064;

  public static final int material_clock_period_am_button = 2131297065;

  public static final int material_clock_period_pm_button = 2131297066;

  public static final int material_clock_period_toggle = 2131297067;

  public static final int material_hour_text_input = 2131297068;

  public static final int material_hour_tv = 2131297069;

  public static final int material_label = 2131297070;

  public static final int material_minute_text_input = 2131297071;

  public static final int material_minute_tv = 2131297072;

  public static final int material_textinput_timepicker = 2131297073;

  public static final int material_timepicker_cancel_button = 2131297074;

  public static final int material_timepicker_container = 2131297075;

  public static final int material_timepicker_mode_button = 2131297076;

  public static final int material_timepicker_ok_button = 2131297077;

  public static final int material_timepicker_view = 2131297078;

  public static final int material_value_index = 2131297079;

  public static final int matrix = 2131297080;

  public static final int md_button_layout = 2131297081;

  public static final int md_button_negative = 2131297082;

  public static final int md_button_neutral = 2131297083;

  public static final int md_button_positive = 2131297084;

  public static final int md_checkbox_prompt = 2131297085;

  public static final int md_content_layout = 2131297086;

  public static final int md_control = 2131297087;

  public static final int md_grid_icon = 2131297088;

  public static final int md_grid_title = 2131297089;

  public static final int md_icon_title = 2131297090;

  public static final int md_recyclerview_content = 2131297091;

  public static final int md_root = 2131297092;

  public static final int md_root_bottom_sheet = 2131297093;

  public static final int md_scrollview_content = 2131297094;

  public static final int md_scrollview_frame_content = 2131297095;

  public static final int md_text_message = 2131297096;

  public static final int md_text_title = 2131297097;

  public static final int md_title = 2131297098;

  public static final int md_title_layout = 2131297099;

  public static final int media_actions = 2131297100;

  public static final int media_container = 2131297101;

  public static final int media_preview = 2131297102;

  public static final int media_preview_cancel = 2131297103;

  public static final int media_preview_image = 2131297104;

  public static final int media_preview_play = 2131297105;

  public static final int menu_crop = 2131297108;

  public static final int menu_loader = 2131297109;

  public static final int message = 2131297110;

  public static final int middle = 2131297113;

  public static final int mini = 2131297115;

  public static final int mirror = 2131297116;

  public static final int month_grid = 2131297121;

  public static final int month_navigation_bar = 2131297122;

  public static final int month_navigation_fragment_toggle = 2131297123;

  public static final int month_navigation_next = 2131297124;

  public static final int month_navigation_previous = 2131297125;

  public static final int month_title = 2131297126;

  public static final int more_layout = 2131297130;

  public static final int motion_base = 2131297131;

  public static final int mtrl_anchor_parent = 2131297133;

  public static final int mtrl_calendar_day_selector_frame = 2131297134;

  public static final int mtrl_calendar_days_of_week = 2131297135;

  public static final int mtrl_calendar_frame = 2131297136;

  public static final int mtrl_calendar_main_pane = 2131297137;

  public static final int mtrl_calendar_months = 2131297138;

  public static final int mtrl_calendar_selection_frame = 2131297139;

  public static final int mtrl_calendar_text_input_frame = 2131297140;

  public static final int mtrl_calendar_year_selector_frame = 2131297141;

  public static final int mtrl_card_checked_layer_id = 2131297142;

  public static final int mtrl_child_content_container = 2131297143;

  public static final int mtrl_internal_children_alpha_tag = 2131297144;

  public static final int mtrl_motion_snapshot_view = 2131297145;

  public static final int mtrl_picker_fullscreen = 2131297146;

  public static final int mtrl_picker_header = 2131297147;

  public static final int mtrl_picker_header_selection_text = 2131297148;

  public static final int mtrl_picker_header_title_and_selection = 2131297149;

  public static final int mtrl_picker_header_toggle = 2131297150;

  public static final int mtrl_picker_text_input_date = 2131297151;

  public static final int mtrl_picker_text_input_range_end = 2131297152;

  public static final int mtrl_picker_text_input_range_start = 2131297153;

  public static final int mtrl_picker_title_text = 2131297154;

  public static final int mtrl_view_tag_bottom_padding = 2131297155;

  public static final int multiple_media_container = 2131297156;

  public static final int multiply = 2131297157;

  public static final int nav_controller_view_tag = 2131297162;

  public static final int nav_host_fragment = 2131297165;

  public static final int nav_host_fragment_container = 2131297166;

  public static final int nav_spray_graph = 2131297168;

  public static final int navigation_bar_item_active_indicator_view = 2131297169;

  public static final int navigation_bar_item_icon_container = 2131297170;

  public static final int navigation_bar_item_icon_view = 2131297171;

  public static final int navigation_bar_item_labels_group = 2131297172;

  public static final int navigation_bar_item_large_label_view = 2131297173;

  public static final int navigation_bar_item_small_label_view = 2131297174;

  public static final int navigation_header_container = 2131297175;

  public static final int never = 2131297176;

  public static final int neverCompleteToEnd = 2131297177;

  public static final int neverCompleteToStart = 2131297178;

  public static final int newSprayFragment = 2131297179;

  public static final int noState = 2131297182;

  public static final int none = 2131297189;

  public static final int normal = 2131297190;

  public static final int north = 2131297191;

  public static final int notification_background = 2131297192;

  public static final int notification_main_column = 2131297196;

  public static final int notification_main_column_container = 2131297197;

  public static final int off = 2131297198;

  public static final int on = 2131297199;

  public static final int outline = 2131297204;

  public static final int outward = 2131297205;

  public static final int overshoot = 2131297206;

  public static final int packed = 2131297211;

  public static final int pageCount = 2131297212;

  public static final int panel_booking_code = 2131297213;

  public static final int parallax = 2131297214;

  public static final int parent = 2131297215;

  public static final int parentPanel = 2131297216;

  public static final int parentRelative = 2131297217;

  public static final int parent_matrix = 2131297219;

  public static final int password = 2131297220;

  public static final int password_toggle = 2131297221;

  public static final int path = 2131297222;

  public static final int pathRelative = 2131297223;

  public static final int pb_link = 2131297224;

  public static final int pb_link_image = 2131297225;

  public static final int percent = 2131297228;

  public static final int photo_avatar = 2131297233;

  public static final int pin = 2131297234;

  public static final int playerView = 2131297236;

  public static final int popuplayout = 2131297241;

  public static final int position = 2131297242;

  public static final int postLayout = 2131297243;

  public static final int post_icon = 2131297245;

  public static final int post_parent = 2131297246;

  public static final int post_text = 2131297247;

  public static final int post_visibility = 2131297248;

  public static final int powerSpinner_preference = 2131297249;

  public static final int preference_title = 2131297251;

  public static final int pressed = 2131297252;

  public static final int progressBar = 2131297259;

  public static final int progress_circular = 2131297260;

  public static final int progress_container = 2131297261;

  public static final int progress_horizontal = 2131297262;

  public static final int radio = 2131297266;

  public static final int radio_friends = 2131297268;

  public static final int radio_group = 2131297269;

  public static final int radio_public = 2131297271;

  public static final int rectangles = 2131297277;

  /**
   * This field and the next differ only in naming style but hold different values, 2131297278 and
   * 2131297279. Swapping one for the other compiles without error yet refers to a different
   * identifier. The pairs scrollView and scroll_view, and text_input_end_icon and
   * textinput_counter, follow the same pattern.
   */
  public static final int recyclerView = 2131297278;

  public static final int recycler_view = 2131297279;

  public static final int remaining_chars = 2131297281;

  public static final int repeat = 2131297282;

  public static final int report_drawn = 2131297283;

  public static final int respray_cancel = 2131297284;

  public static final int restart = 2131297285;

  public static final int return_info_container = 2131297287;

  public static final int reverse = 2131297288;

  public static final int reverseSawtooth = 2131297289;

  public static final int right = 2131297290;

  public static final int rightToLeft = 2131297291;

  public static final int right_action_button = 2131297292;

  public static final int right_guideline = 2131297293;

  public static final int right_icon = 2131297296;

  public static final int right_panel = 2131297297;

  public static final int right_side = 2131297298;

  public static final int rotate_scroll_wheel = 2131297299;

  public static final int rounded = 2131297300;

  public static final int row_index_key = 2131297301;

  public static final int rv_friend_list = 2131297307;

  public static final int rv_interact_detail_list = 2131297310;

  public static final int rv_multiple_media = 2131297312;

  public static final int rv_news = 2131297313;

  public static final int rv_post_comment_list = 2131297314;

  public static final int rv_respray = 2131297317;

  public static final int rv_search_history = 2131297319;

  public static final int rv_spray = 2131297322;

  public static final int save_non_transition_alpha = 2131297325;

  public static final int save_overlay_view = 2131297326;

  public static final int sawtooth = 2131297327;

  public static final int scale = 2131297328;

  public static final int scale_scroll_wheel = 2131297329;

  public static final int screen = 2131297331;

  public static final int scrollIndicatorDown = 2131297333;

  public static final int scrollIndicatorUp = 2131297334;

  public static final int scrollView = 2131297335;

  public static final int scroll_view = 2131297336;

  public static final int scrollable = 2131297337;

  public static final int scw_tab_name = 2131297338;

  public static final int searchNewsFragment = 2131297341;

  public static final int search_badge = 2131297342;

  public static final int search_bar = 2131297343;

  public static final int search_bar_text_view = 2131297345;

  public static final int search_button = 2131297346;

  public static final int search_close_btn = 2131297347;

  public static final int search_edit_frame = 2131297348;

  public static final int search_go_btn = 2131297350;

  public static final int search_mag_icon = 2131297358;

  public static final int search_plate = 2131297360;

  public static final int search_result_none = 2131297365;

  public static final int search_src_text = 2131297371;

  public static final int search_view = 2131297373;

  public static final int search_view_background = 2131297374;

  public static final int search_view_clear_button = 2131297375;

  public static final int search_view_content_container = 2131297376;

  public static final int search_view_divider = 2131297377;

  public static final int search_view_dummy_toolbar = 2131297378;

  public static final int search_view_edit_text = 2131297379;

  public static final int search_view_header_container = 2131297380;

  public static final int search_view_root = 2131297381;

  public static final int search_view_scrim = 2131297382;

  public static final int search_view_search_prefix = 2131297383;

  public static final int search_view_status_bar_spacer = 2131297384;

  public static final int search_view_toolbar = 2131297385;

  public static final int search_view_toolbar_container = 2131297386;

  public static final int search_voice_btn = 2131297387;

  public static final int seekbar = 2131297395;

  public static final int seekbar_value = 2131297396;

  public static final int select_dialog_listview = 2131297403;

  public static final int selected = 2131297405;

  public static final int selection_list = 2131297407;

  public static final int selection_type = 2131297408;

  public static final int share_container = 2131297413;

  public static final int share_to_friend = 2131297414;

  public static final int share_to_other_app = 2131297415;

  public static final int sharecodevalue = 2131297416;

  public static final int sharedValueSet = 2131297417;

  public static final int sharedValueUnset = 2131297418;

  public static final int shortcut = 2131297419;

  public static final int showCustom = 2131297420;

  public static final int showHome = 2131297421;

  public static final int showTitle = 2131297422;

  public static final int sin = 2131297423;

  public static final int skipped = 2131297426;

  public static final int slide = 2131297438;

  public static final int sliding_pane_detail_container = 2131297439;

  public static final int sliding_pane_layout = 2131297440;

  public static final int snackbar_action = 2131297441;

  public static final int snackbar_text = 2131297442;

  public static final int sns_btn_empty_spray = 2131297445;

  public static final int sns_comment_edittext = 2131297446;

  public static final int sns_empty_search = 2131297447;

  public static final int sns_empty_spray = 2131297448;

  public static final int sns_image_empty_spray = 2131297450;

  public static final int sns_title_empty_spray = 2131297451;

  public static final int sns_txt_empty_spray = 2131297452;

  public static final int software = 2131297453;

  public static final int south = 2131297454;

  public static final int spacer = 2131297456;

  public static final int special_effects_controller_view_tag = 2131297458;

  public static final int spherical_gl_surface_view = 2131297459;

  public static final int spinner = 2131297460;

  public static final int spinner_convert_from = 2131297461;

  public static final int spinner_convert_to = 2131297462;

  public static final int spinner_country = 2131297463;

  public static final int spline = 2131297464;

  public static final int split_action_bar = 2131297465;

  public static final int sprayVisibilityFragment = 2131297470;

  public static final int spread = 2131297471;

  public static final int spread_inside = 2131297472;

  public static final int spring = 2131297473;

  public static final int square = 2131297474;

  public static final int src_atop = 2131297475;

  public static final int src_in = 2131297476;

  public static final int src_over = 2131297477;

  public static final int standard = 2131297478;

  public static final int start = 2131297479;

  public static final int startHorizontal = 2131297480;

  public static final int startToEnd = 2131297481;

  public static final int startVertical = 2131297482;

  public static final int state_aspect_ratio = 2131297483;

  public static final int state_rotate = 2131297484;

  public static final int state_scale = 2131297485;

  public static final int staticLayout = 2131297486;

  public static final int staticPostLayout = 2131297487;

  public static final int status_bar_latest_event_content = 2131297488;

  public static final int stop = 2131297490;

  public static final int stretch = 2131297491;

  public static final int submenuarrow = 2131297495;

  public static final int submit_area = 2131297496;

  public static final int surface_view = 2131297499;

  public static final int swipe_to_refresh = 2131297500;

  public static final int switchWidget = 2131297501;

  public static final int tabMode = 2131297504;

  public static final int tab_list = 2131297505;

  public static final int tag_accessibility_actions = 2131297507;

  public static final int tag_accessibility_clickable_spans = 2131297508;

  public static final int tag_accessibility_heading = 2131297509;

  public static final int tag_accessibility_pane_title = 2131297510;

  public static final int tag_on_apply_window_listener = 2131297511;

  public static final int tag_on_receive_content_listener = 2131297512;

  public static final int tag_on_receive_content_mime_types = 2131297513;

  public static final int tag_screen_reader_focusable = 2131297514;

  public static final int tag_state_description = 2131297515;

  public static final int tag_transition_group = 2131297516;

  public static final int tag_unhandled_key_event_manager = 2131297517;

  public static final int tag_unhandled_key_listeners = 2131297518;

  public static final int tag_window_insets_animation_callback = 2131297519;

  /**
   * Like every field here, this one is read directly and never computed. Adding a field means
   * choosing a value different from all 883 existing ones. Placing it at its sorted name position
   * keeps the rising order that the rest of the table follows.
   */
  public static final int text = 2131297532;

  public static final int text2 = 2131297533;

  public static final int textSpacerNoButtons = 2131297535;

  public static final int textSpacerNoTitle = 2131297536;

  public static final int textView6 = 2131297539;

  public static final int textView9 = 2131297540;

  public static final int text_input_end_icon = 2131297541;

  public static final int text_input_error_icon = 2131297542;

  public static final int text_input_start_icon = 2131297543;

  public static final int text_no_result = 2131297544;

  public static final int text_view_crop = 2131297546;

  public static final int text_view_rotate = 2131297547;

  public static final int text_view_scale = 2131297548;

  public static final int textinput_counter = 2131297549;

  public static final int textinput_error = 2131297550;

  public static final int textinput_helper_text = 2131297551;

  public static final int textinput_placeholder = 2131297552;

  public static final int textinput_prefix_text = 2131297553;

  public static final int textinput_suffix_text = 2131297554;

  public static final int texture_view = 2131297555;

  public static final int time = 2131297558;

  public static final int title = 2131297560;

  public static final int titleDividerNoCustom = 2131297561;

  public static final int title_template = 2131297564;

  public static final int toast_icon = 2131297566;

  public static final int toast_root = 2131297567;

  public static final int toast_text = 2131297568;

  public static final int toolbar = 2131297570;

  public static final int toolbar_back = 2131297571;

  public static final int toolbar_cancel = 2131297572;

  public static final int toolbar_post = 2131297573;

  public static final int toolbar_title = 2131297574;

  public static final int top = 2131297575;

  public static final int topPanel = 2131297576;

  public static final int top_guideline = 2131297578;

  public static final int total_bonus_container = 2131297579;

  public static final int total_bonus_percentage = 2131297580;

  public static final int total_bonus_value = 2131297581;

  public static final int total_odds_value = 2131297582;

  public static final int total_payout_container = 2131297583;

  public static final int total_payout_value = 2131297584;

  public static final int total_stake_container = 2131297585;

  public static final int total_stake_value = 2131297586;

  public static final int touch_outside = 2131297587;

  public static final int transition_current_scene = 2131297594;

  public static final int transition_layout_save = 2131297595;

  public static final int transition_position = 2131297596;

  public static final int transition_scene_layoutid_cache = 2131297597;

  public static final int transition_transform = 2131297598;

  public static final int triangle = 2131297599;

  public static final int trimModeLength = 2131297600;

  public static final int trimModeLine = 2131297601;

  public static final int tv_action_title = 2131297603;

  public static final int tv_comment_count = 2131297608;

  public static final int tv_comment_message = 2131297609;

  public static final int tv_error_msg = 2131297615;

  public static final int tv_failed_load = 2131297616;

  public static final int tv_game = 2131297620;

  public static final int tv_invalid_link = 2131297623;

  public static final int tv_label = 2131297624;

  public static final int tv_like = 2131297626;

  public static final int tv_like_count = 2131297627;

  public static final int tv_link = 2131297628;

  public static final int tv_link_description = 2131297629;

  public static final int tv_link_title = 2131297630;

  public static final int tv_market = 2131297631;

  public static final int tv_message = 2131297632;

  public static final int tv_odds = 2131297635;

  public static final int tv_post_time = 2131297636;

  public static final int tv_primary_label = 2131297637;

  public static final int tv_prompt = 2131297638;

  public static final int tv_published_time = 2131297639;

  public static final int tv_share_count = 2131297644;

  public static final int tv_teamname = 2131297653;

  public static final int tv_title = 2131297655;

  public static final int tv_user_name = 2131297659;

  public static final int txtSeeMore = 2131297662;

  public static final int txtTitle = 2131297663;

  public static final int txt_add_photo_video = 2131297665;

  public static final int txt_book_code = 2131297668;

  public static final int txt_booking_code = 2131297669;

  public static final int txt_choose = 2131297670;

  public static final int txt_clear = 2131297671;

  public static final int txt_conversion_result = 2131297672;

  public static final int txt_conversion_status = 2131297673;

  public static final int txt_converted_to = 2131297674;

  public static final int txt_date = 2131297675;

  public static final int txt_description = 2131297676;

  public static final int txt_name = 2131297684;

  public static final int txt_news_from_sporty = 2131297685;

  public static final int txt_over_the_legal_age = 2131297687;

  public static final int txt_post = 2131297689;

  public static final int txt_respray = 2131297690;

  public static final int txt_search = 2131297691;

  public static final int txt_search_history = 2131297692;

  public static final int txt_sporty_bet_converter = 2131297693;

  public static final int txt_spray = 2131297694;

  public static final int txt_time = 2131297695;

  public static final int txt_title = 2131297696;

  public static final int txt_try_sporty_bet_converter = 2131297697;

  public static final int txt_unavailable_description = 2131297698;

  public static final int txt_unavailable_title = 2131297699;

  public static final int ucrop = 2131297701;

  public static final int ucrop_frame = 2131297702;

  public static final int ucrop_photobox = 2131297703;

  public static final int unavailable_cancel = 2131297704;

  public static final int unchecked = 2131297705;

  public static final int uniform = 2131297706;

  public static final int unlabeled = 2131297707;

  public static final int up = 2131297708;

  public static final int upper = 2131297711;

  public static final int url_preview = 2131297712;

  public static final int url_preview_cancel = 2131297713;

  public static final int url_preview_image = 2131297714;

  public static final int url_preview_play = 2131297715;

  public static final int url_preview_subtitle = 2131297716;

  public static final int url_preview_title = 2131297717;

  public static final int useLogo = 2131297718;

  public static final int v_indicator = 2131297720;

  public static final int vertical_guideline = 2131297722;

  public static final int vertical_guideline_33 = 2131297723;

  public static final int vertical_guideline_50 = 2131297724;

  public static final int vertical_guideline_67 = 2131297725;

  public static final int vertical_only = 2131297726;

  public static final int videoErrorView = 2131297727;

  public static final int video_decoder_gl_surface_view = 2131297728;

  public static final int video_placeholder = 2131297730;

  public static final int video_spray = 2131297731;

  public static final int viewPager = 2131297734;

  public static final int view_divider = 2131297738;

  public static final int view_last_comment = 2131297742;

  public static final int view_line = 2131297743;

  public static final int view_news_preview = 2131297745;

  public static final int view_offset_helper = 2131297746;

  public static final int view_overlay = 2131297747;

  public static final int view_post_details = 2131297749;

  public static final int view_result_none = 2131297750;

  public static final int view_social_panel = 2131297752;

  public static final int view_transition = 2131297753;

  public static final int view_tree_lifecycle_owner = 2131297754;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297755;

  public static final int view_tree_saved_state_registry_owner = 2131297756;

  public static final int view_tree_view_model_store_owner = 2131297757;

  public static final int view_unavailable = 2131297758;

  public static final int view_unsupported = 2131297759;

  public static final int view_url_preview = 2131297760;

  public static final int visible = 2131297761;

  public static final int visible_removing_fragment_view_tag = 2131297762;

  public static final int web_view = 2131297764;

  public static final int west = 2131297766;

  public static final int when_playing = 2131297767;

  public static final int withText = 2131297771;

  public static final int with_icon = 2131297772;

  public static final int withinBounds = 2131297773;

  public static final int wrap = 2131297775;

  public static final int wrap_content = 2131297776;

  public static final int wrap_content_constrained = 2131297777;

  public static final int wrapped_composition_tag = 2131297778;

  public static final int wrapper_controls = 2131297779;

  public static final int wrapper_reset_rotate = 2131297780;

  public static final int wrapper_rotate_by_angle = 2131297781;

  public static final int wrapper_states = 2131297782;

  public static final int x_left = 2131297783;

  public static final int x_right = 2131297784;

  /**
   * Largest value in the table. The 883 values fall in a span of 1530 integers (2131297785 minus
   * 2131296256, plus one), so 647 integers in that span match no field. The table stays positive,
   * with 16185862 to spare below Integer.MAX_VALUE.
   */
  public static final int zoom = 2131297785;

  /**
   * Private and empty so that no instance is ever created. Every member is static, so an instance
   * would hold nothing.
   */
  private R$id() {}
}
