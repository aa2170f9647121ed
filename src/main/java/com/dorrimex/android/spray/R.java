package com.dorrimex.android.spray;

public final class R {
  public static final class drawable {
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

    public static final int abc_vector_test = 2131230843;

    public static final int arrow_power_spinner_library = 2131230845;

    public static final int arrow_vector_power_spinner_library = 2131230846;

    public static final int avd_hide_password = 2131230847;

    public static final int avd_show_password = 2131230848;

    public static final int background_grey = 2131230849;

    public static final int background_sportygreen = 2131230850;

    public static final int baseline_cancel_24 = 2131230851;

    public static final int brvah_sample_footer_loading = 2131230859;

    public static final int brvah_sample_footer_loading_progress = 2131230860;

    public static final int btn_checkbox_checked_mtrl = 2131230861;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;

    public static final int btn_checkbox_unchecked_mtrl = 2131230863;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;

    public static final int btn_radio_off_mtrl = 2131230866;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230867;

    public static final int btn_radio_on_mtrl = 2131230868;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230869;

    public static final int circle_2dp_gray = 2131230912;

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

    public static final int error_msg_icon = 2131230947;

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

    public static final int ic_arrow_back_black_24 = 2131231236;

    public static final int ic_arrow_down = 2131231238;

    public static final int ic_arrow_down_24dp = 2131231239;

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

    public static final int preference_list_divider_material = 2131231406;

    public static final int progress_bar_green_gray = 2131231407;

    public static final int refresh_icon = 2131231408;

    public static final int rounded_background = 2131231409;

    public static final int rounded_shape_bg_index_1dp = 2131231411;

    public static final int rounded_shape_gray_2dp = 2131231412;

    public static final int rounded_shape_white_2dp = 2131231414;

    public static final int sbc_bg_edit_text = 2131231416;

    public static final int sbc_bg_selector_grey = 2131231417;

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

    public static final int shadow = 2131231537;

    public static final int sk_line_divider = 2131231538;

    public static final int slc_ic_less_s = 2131231547;

    public static final int slc_ic_more = 2131231549;

    public static final int slc_ic_more_right = 2131231550;

    public static final int slc_ic_more_s = 2131231551;

    public static final int slc_ic_plus = 2131231552;

    public static final int slc_ic_star = 2131231553;

    public static final int slc_ic_unstar = 2131231554;

    public static final int sns_euro_trophy = 2131231557;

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

    public static final int test_level_drawable = 2131231580;

    public static final int toast_frame = 2131231581;

    public static final int tooltip_frame_dark = 2131231582;

    public static final int tooltip_frame_light = 2131231583;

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

    public static final int ucrop_wrapper_controls_shape = 2131231602;

    private drawable() {
    }
  }
}
