package com.dorrimex.android.livescore;

/**
 * <p>
 * Application's drawable ids.
 * </p>
 */
public final class R$drawable {

    /**
     * The class is final and its constructor is private, so it can be neither instantiated nor
     * subclassed. It exists only as a holder for static ids.
     */
    private R$drawable() {
    }

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_action_bar_item_background_material = 0x7f08002e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_borderless_material = 0x7f08002f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_check_material = 0x7f080030;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_check_material_anim = 0x7f080031;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080032;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080033;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_colored_material = 0x7f080034;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_default_mtrl_shape = 0x7f080035;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_radio_material = 0x7f080036;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_radio_material_anim = 0x7f080037;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080038;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080039;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_cab_background_internal_bg = 0x7f08003c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_cab_background_top_material = 0x7f08003d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_control_background_material = 0x7f08003f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_dialog_material_background = 0x7f080040;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_edit_text_material = 0x7f080041;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_ab_back_material = 0x7f080042;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080043;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_clear_material = 0x7f080044;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080045;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_go_search_api_material = 0x7f080046;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080047;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080048;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_overflow_material = 0x7f080049;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_search_api_material = 0x7f08004d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ic_voice_search_api_material = 0x7f08004e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_item_background_holo_dark = 0x7f08004f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_item_background_holo_light = 0x7f080050;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_divider_material = 0x7f080051;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f080052;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_focused_holo = 0x7f080053;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_longpressed_holo = 0x7f080054;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_pressed_holo_dark = 0x7f080055;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_pressed_holo_light = 0x7f080056;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080057;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080058;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080059;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_holo_dark = 0x7f08005b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_list_selector_holo_light = 0x7f08005c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_popup_background_mtrl_mult = 0x7f08005e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ratingbar_indicator_material = 0x7f08005f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ratingbar_material = 0x7f080060;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_ratingbar_small_material = 0x7f080061;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080062;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080063;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080064;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080065;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080066;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_seekbar_thumb_material = 0x7f080067;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_seekbar_tick_mark_material = 0x7f080068;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_seekbar_track_material = 0x7f080069;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_spinner_textfield_background_material = 0x7f08006b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_star_black_48dp = 0x7f08006c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_star_half_black_48dp = 0x7f08006d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_switch_thumb_material = 0x7f08006e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_tab_indicator_material = 0x7f080070;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080071;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_text_cursor_material = 0x7f080072;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_text_select_handle_left_mtrl = 0x7f080073;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080074;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_text_select_handle_right_mtrl = 0x7f080075;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080076;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080077;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080078;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080079;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_textfield_search_material = 0x7f08007a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int abc_vector_test = 0x7f08007b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int arrow_power_spinner_library = 0x7f08007d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int arrow_vector_power_spinner_library = 0x7f08007e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int avd_hide_password = 0x7f08007f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int avd_show_password = 0x7f080080;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int background_grey = 0x7f080081;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int background_sportygreen = 0x7f080082;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int baseline_cancel_24 = 0x7f080083;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int brvah_sample_footer_loading = 0x7f08008b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int brvah_sample_footer_loading_progress = 0x7f08008c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08008d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080090;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_radio_off_mtrl = 0x7f080092;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080093;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_radio_on_mtrl = 0x7f080094;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080095;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ccp_bg_selector_grey = 0x7f080096;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ccp_country_list_selector = 0x7f080097;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ccp_ic_close = 0x7f080098;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ccp_ic_search = 0x7f080099;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_bg_gray = 0x7f08009a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_bg_selector_block = 0x7f08009b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_create_group_button_selector = 0x7f08009c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_empty_result = 0x7f08009d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_add_friends = 0x7f08009e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_add_group_24dp = 0x7f08009f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_add_user_22dp = 0x7f0800a0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_block = 0x7f0800a1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_camera_23dp = 0x7f0800a2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_check_24dp = 0x7f0800a3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_checked = 0x7f0800a4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_delete = 0x7f0800a5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_empty_friends = 0x7f0800a6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_empty_user_32dp = 0x7f0800a7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_friend = 0x7f0800a8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_gray_circle = 0x7f0800a9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_image = 0x7f0800aa;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_invite = 0x7f0800ab;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_leave_24dp = 0x7f0800ac;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_logo_light_24dp = 0x7f0800ad;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_member_24dp = 0x7f0800ae;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_more = 0x7f0800af;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_remove_24dp = 0x7f0800b0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_remove_user_16dp = 0x7f0800b1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_report = 0x7f0800b2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_search = 0x7f0800b3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_settings = 0x7f0800b4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_trash = 0x7f0800b5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_unchecked_24dp = 0x7f0800b6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_ic_unfriend = 0x7f0800b7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_gray_2dp = 0x7f0800b8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_green_light = 0x7f0800b9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_green_light_2dp = 0x7f0800ba;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_white = 0x7f0800bb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_white_gray_border = 0x7f0800bc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_rounded_rect_white_green_border = 0x7f0800bd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_select_friend_check_box_selector = 0x7f0800be;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int cht_unread_count_selector = 0x7f0800bf;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int circle_2dp_gray = 0x7f0800c0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int circle_background = 0x7f0800c1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int design_fab_background = 0x7f0800d6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int design_ic_visibility = 0x7f0800d7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int design_ic_visibility_off = 0x7f0800d8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int design_password_eye = 0x7f0800d9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int design_snackbar_background = 0x7f0800da;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int divider_post_item = 0x7f0800db;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int divider_post_item_bottom_2dp = 0x7f0800dc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int divider_post_item_large;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int divider_post_item_large_bottom_white = 0x7f0800de;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int empty_no_result = 0x7f0800df;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int error_msg_icon = 0x7f0800e3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_fastforward = 0x7f0800e4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_fullscreen_enter = 0x7f0800e5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_fullscreen_exit = 0x7f0800e6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_next = 0x7f0800e7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_pause = 0x7f0800e8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_play = 0x7f0800e9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_previous = 0x7f0800ea;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_repeat_all = 0x7f0800eb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_repeat_off = 0x7f0800ec;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_repeat_one = 0x7f0800ed;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_rewind = 0x7f0800ee;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_shuffle_off = 0x7f0800ef;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_shuffle_on = 0x7f0800f0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_controls_vr = 0x7f0800f1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_edit_mode_logo = 0x7f0800f2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_circular_play = 0x7f0800f3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_fastforward = 0x7f0800f4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_fullscreen_enter = 0x7f0800f5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_fullscreen_exit = 0x7f0800f6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_next = 0x7f0800f7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_pause = 0x7f0800f8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_play = 0x7f0800f9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_previous = 0x7f0800fa;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_repeat_all = 0x7f0800fb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_repeat_off = 0x7f0800fc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_repeat_one = 0x7f0800fd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_rewind = 0x7f0800fe;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_shuffle_off = 0x7f0800ff;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_shuffle_on = 0x7f080100;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_stop = 0x7f080101;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_icon_vr = 0x7f080102;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_fastforward = 0x7f080103;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_next = 0x7f080104;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_pause = 0x7f080105;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_play = 0x7f080106;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_previous = 0x7f080107;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_rewind = 0x7f080108;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_small_icon = 0x7f080109;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int exo_notification_stop = 0x7f08010a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_afghanistan = 0x7f08010b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_aland_islands = 0x7f08010c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_albania = 0x7f08010d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_algeria = 0x7f08010e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_american_samoa = 0x7f08010f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_andorra = 0x7f080110;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_angola = 0x7f080111;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_anguilla = 0x7f080112;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_antarctica = 0x7f080113;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_antigua_and_barbuda = 0x7f080114;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_argentina = 0x7f080115;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_armenia = 0x7f080116;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_aruba = 0x7f080117;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_australia = 0x7f080118;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_austria = 0x7f080119;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_azerbaijan = 0x7f08011a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bahamas = 0x7f08011b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bahrain = 0x7f08011c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bangladesh = 0x7f08011d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_barbados = 0x7f08011e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_belarus = 0x7f08011f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_belgium = 0x7f080120;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_belize = 0x7f080121;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_benin = 0x7f080122;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bermuda = 0x7f080123;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bhutan = 0x7f080124;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bolivia = 0x7f080125;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bosnia = 0x7f080126;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_botswana = 0x7f080127;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_brazil = 0x7f080128;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_british_indian_ocean_territory = 0x7f080129;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_british_virgin_islands = 0x7f08012a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_brunei = 0x7f08012b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_bulgaria = 0x7f08012c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_burkina_faso = 0x7f08012d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_burundi = 0x7f08012e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cambodia = 0x7f08012f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cameroon = 0x7f080130;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_canada = 0x7f080131;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cape_verde = 0x7f080132;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cayman_islands = 0x7f080133;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_central_african_republic = 0x7f080134;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_chad = 0x7f080135;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_chile = 0x7f080136;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_china = 0x7f080137;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_christmas_island = 0x7f080138;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cocos = 0x7f080139;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_colombia = 0x7f08013a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_comoros = 0x7f08013b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cook_islands = 0x7f08013c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_costa_rica = 0x7f08013d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cote_divoire = 0x7f08013e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_croatia = 0x7f08013f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cuba = 0x7f080140;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_curacao = 0x7f080141;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_cyprus = 0x7f080142;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_czech_republic = 0x7f080143;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_democratic_republic_of_the_congo = 0x7f080144;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_denmark = 0x7f080145;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_djibouti = 0x7f080146;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_dominica = 0x7f080147;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_dominican_republic = 0x7f080148;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_ecuador = 0x7f080149;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_egypt = 0x7f08014a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_el_salvador = 0x7f08014b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_equatorial_guinea = 0x7f08014c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_eritrea = 0x7f08014d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_estonia = 0x7f08014e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_ethiopia = 0x7f08014f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_falkland_islands = 0x7f080150;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_faroe_islands = 0x7f080151;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_fiji = 0x7f080152;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_finland = 0x7f080153;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_france = 0x7f080154;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_french_polynesia = 0x7f080155;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_gabon = 0x7f080156;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_gambia = 0x7f080157;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_georgia = 0x7f080158;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_germany = 0x7f080159;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_ghana = 0x7f08015a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_gibraltar = 0x7f08015b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_greece = 0x7f08015c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_greenland = 0x7f08015d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_grenada = 0x7f08015e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guadeloupe = 0x7f08015f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guam = 0x7f080160;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guatemala = 0x7f080161;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guernsey = 0x7f080162;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guinea = 0x7f080163;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guinea_bissau = 0x7f080164;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guyana = 0x7f080165;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_guyane = 0x7f080166;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_haiti = 0x7f080167;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_honduras = 0x7f080168;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_hong_kong = 0x7f080169;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_hungary = 0x7f08016a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_iceland = 0x7f08016b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_india = 0x7f08016c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_indonesia = 0x7f08016d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_iran = 0x7f08016e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_iraq = 0x7f08016f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_ireland = 0x7f080170;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_isleof_man = 0x7f080171;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_israel = 0x7f080172;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_italy = 0x7f080173;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_jamaica = 0x7f080174;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_japan = 0x7f080175;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_jersey = 0x7f080176;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_jordan = 0x7f080177;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kazakhstan = 0x7f080178;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kenya = 0x7f080179;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kiribati = 0x7f08017a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kosovo = 0x7f08017b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kuwait = 0x7f08017c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_kyrgyzstan = 0x7f08017d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_laos = 0x7f08017e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_latvia = 0x7f08017f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_lebanon = 0x7f080180;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_lesotho = 0x7f080181;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_liberia = 0x7f080182;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_libya = 0x7f080183;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_liechtenstein = 0x7f080184;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_lithuania = 0x7f080185;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_luxembourg = 0x7f080186;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_macao = 0x7f080187;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_macedonia = 0x7f080188;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_madagascar = 0x7f080189;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_malawi = 0x7f08018a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_malaysia = 0x7f08018b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_maldives = 0x7f08018c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mali = 0x7f08018d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_malta = 0x7f08018e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_marshall_islands = 0x7f08018f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_martinique = 0x7f080190;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mauritania = 0x7f080191;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mauritius = 0x7f080192;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mexico = 0x7f080193;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_micronesia = 0x7f080194;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_moldova = 0x7f080195;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_monaco = 0x7f080196;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mongolia = 0x7f080197;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_montserrat = 0x7f080198;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_morocco = 0x7f080199;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_mozambique = 0x7f08019a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_myanmar = 0x7f08019b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_namibia = 0x7f08019c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_nauru = 0x7f08019d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_nepal = 0x7f08019e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_netherlands = 0x7f08019f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_netherlands_antilles = 0x7f0801a0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_new_caledonia = 0x7f0801a1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_new_zealand = 0x7f0801a2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_nicaragua = 0x7f0801a3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_niger = 0x7f0801a4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_nigeria = 0x7f0801a5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_niue = 0x7f0801a6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_norfolk_island = 0x7f0801a7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_north_korea = 0x7f0801a8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_northern_mariana_islands = 0x7f0801a9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_norway = 0x7f0801aa;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_of_montenegro = 0x7f0801ab;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_oman = 0x7f0801ac;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_pakistan = 0x7f0801ad;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_palau = 0x7f0801ae;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_palestian_territory = 0x7f0801af;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_panama = 0x7f0801b0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_papua_new_guinea = 0x7f0801b1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_paraguay = 0x7f0801b2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_peru = 0x7f0801b3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_philippines = 0x7f0801b4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_pitcairn_islands = 0x7f0801b5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_poland = 0x7f0801b6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_portugal = 0x7f0801b7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_puerto_rico = 0x7f0801b8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_qatar = 0x7f0801b9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_republic_of_the_congo = 0x7f0801ba;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_romania = 0x7f0801bb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_russian_federation = 0x7f0801bc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_rwanda = 0x7f0801bd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_barthelemy = 0x7f0801be;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_helena = 0x7f0801bf;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_kitts_and_nevis = 0x7f0801c0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_lucia = 0x7f0801c1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_martin = 0x7f0801c2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_pierre = 0x7f0801c3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saint_vicent_and_the_grenadines = 0x7f0801c4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_samoa = 0x7f0801c5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_san_marino = 0x7f0801c6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sao_tome_and_principe = 0x7f0801c7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_saudi_arabia = 0x7f0801c8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_senegal = 0x7f0801c9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_serbia = 0x7f0801ca;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_serbia_and_montenegro = 0x7f0801cb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_seychelles = 0x7f0801cc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sierra_leone = 0x7f0801cd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_singapore = 0x7f0801ce;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sint_marteen = 0x7f0801cf;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_slovakia = 0x7f0801d0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_slovenia = 0x7f0801d1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_soloman_islands = 0x7f0801d2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_somalia = 0x7f0801d3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_south_africa = 0x7f0801d4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_south_georgia = 0x7f0801d5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_south_korea = 0x7f0801d6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_south_sudan = 0x7f0801d7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_soviet_union = 0x7f0801d8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_spain = 0x7f0801d9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sri_lanka = 0x7f0801da;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sudan = 0x7f0801db;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_suriname = 0x7f0801dc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_swaziland = 0x7f0801dd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_sweden = 0x7f0801de;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_switzerland = 0x7f0801df;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_syria = 0x7f0801e0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_taiwan = 0x7f0801e1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tajikistan = 0x7f0801e2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tanzania = 0x7f0801e3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_thailand = 0x7f0801e4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tibet = 0x7f0801e5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_timor_leste = 0x7f0801e6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_togo = 0x7f0801e7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tokelau = 0x7f0801e8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tonga = 0x7f0801e9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_transparent = 0x7f0801ea;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_trinidad_and_tobago = 0x7f0801eb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tunisia = 0x7f0801ec;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_turkey = 0x7f0801ed;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_turkmenistan = 0x7f0801ee;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_turks_and_caicos_islands = 0x7f0801ef;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_tuvalu = 0x7f0801f0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_uae = 0x7f0801f1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_uganda = 0x7f0801f2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_ukraine = 0x7f0801f3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_united_kingdom = 0x7f0801f4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_united_states_of_america = 0x7f0801f5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_uruguay = 0x7f0801f6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_us_virgin_islands = 0x7f0801f7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_uzbekistan = 0x7f0801f8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_vanuatu = 0x7f0801f9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_vatican_city = 0x7f0801fa;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_venezuela = 0x7f0801fb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_vietnam = 0x7f0801fc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_wallis_and_futuna = 0x7f0801fd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_yemen = 0x7f0801fe;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_zambia = 0x7f0801ff;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int flag_zimbabwe = 0x7f080200;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_america_football;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_arrow_back_black_24 = 0x7f080204;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_arrow_down = 0x7f080206;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_arrow_down_24dp = 0x7f080207;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_arrow_drop_down_black_24dp = 0x7f080208;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_badminton;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_baseball;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_basketball;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_beach_volley;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_cancel_24dp = 0x7f08020e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_cancel_transparent_24dp = 0x7f08020f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_check_white_24dp = 0x7f080210;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_checked_16dp = 0x7f080211;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_clear_black_24 = 0x7f080212;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_clear_white_24dp = 0x7f080213;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_clock_black_24dp = 0x7f080214;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_cloud_off = 0x7f080215;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_empty_for_you = 0x7f080217;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_empty_friends = 0x7f080218;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_empty_login = 0x7f080219;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_error_outline_white_24dp = 0x7f08021a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_football;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_friend_24dp = 0x7f08021c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_gallery_24dp = 0x7f08021d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_global_24dp = 0x7f08021e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_handball;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_info_outline_white_24dp = 0x7f080221;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_invalid_url = 0x7f080222;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_keyboard_black_24dp = 0x7f080223;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_loading_placeholder = 0x7f080226;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_m3_chip_check = 0x7f080227;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_m3_chip_checked_circle = 0x7f080228;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_m3_chip_close = 0x7f080229;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_mtrl_checked_circle = 0x7f08022a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f08022b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_mtrl_chip_checked_circle = 0x7f08022c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_mtrl_chip_close_circle = 0x7f08022d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_no_result_36dp = 0x7f08022e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_olympics;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_play_36dp = 0x7f080231;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_preview_delete_24dp = 0x7f080232;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_search_24dp = 0x7f080233;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_search_black_24 = 0x7f080234;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_sort_by = 0x7f080235;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_table_tennis;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_tennis;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_unchecked_16dp = 0x7f080238;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ic_volleyball;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int kprogresshud_spinner = 0x7f08023b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int library_logo = 0x7f08023c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_appbar_background = 0x7f08023d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_avd_hide_password = 0x7f08023e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_avd_show_password = 0x7f08023f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_password_eye = 0x7f080240;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_popupmenu_background_overlay = 0x7f080241;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_radiobutton_ripple = 0x7f080242;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_selection_control_ripple = 0x7f080243;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_tabs_background = 0x7f080244;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_tabs_line_indicator = 0x7f080245;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_tabs_rounded_line_indicator = 0x7f080246;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int m3_tabs_transparent_background = 0x7f080247;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_cursor_drawable = 0x7f080248;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080249;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_clear_black_24dp = 0x7f08024a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_edit_black_24dp = 0x7f08024b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08024c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08024d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08024e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08024f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080250;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080251;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_btn_selected = 0x7f080252;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_btn_selected_dark = 0x7f080253;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_btn_selector = 0x7f080254;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_btn_selector_dark = 0x7f080255;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_btn_shape = 0x7f080256;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_item_selected = 0x7f080257;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_item_selected_dark = 0x7f080258;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_item_selector = 0x7f080259;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_item_selector_dark = 0x7f08025a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_item_shape = 0x7f08025b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_nav_back = 0x7f08025c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int md_transparent = 0x7f08025d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08025e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button = 0x7f08025f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080260;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon = 0x7f080261;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080262;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080263;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080264;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080265;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080266;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080267;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080268;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_dialog_background = 0x7f080269;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_dropdown_arrow = 0x7f08026a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_arrow_drop_down = 0x7f08026b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_arrow_drop_up = 0x7f08026c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_cancel = 0x7f08026d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_check_mark = 0x7f08026e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_checkbox_checked = 0x7f08026f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080270;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_error = 0x7f080271;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_ic_indeterminate = 0x7f080272;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_navigation_bar_item_background = 0x7f080273;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_popupmenu_background = 0x7f080274;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_popupmenu_background_overlay = 0x7f080275;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb = 0x7f080276;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_checked = 0x7f080277;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080278;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080279;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_pressed = 0x7f08027a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08027b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08027c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_unchecked = 0x7f08027d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08027e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08027f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_track = 0x7f080280;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_switch_track_decoration = 0x7f080281;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int mtrl_tabs_default_indicator = 0x7f080282;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int navigation_empty_icon = 0x7f080283;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int new_tag = 0x7f080284;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_action_background = 0x7f080285;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg = 0x7f080286;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg_low = 0x7f080287;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg_low_normal = 0x7f080288;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg_low_pressed = 0x7f080289;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg_normal = 0x7f08028a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_bg_normal_pressed = 0x7f08028b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_icon_background = 0x7f08028c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_template_icon_bg = 0x7f08028d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_template_icon_low_bg = 0x7f08028e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notification_tile_bg = 0x7f08028f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int notify_panel_notification_icon_bg = 0x7f080290;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int preference_list_divider_material = 0x7f0802ae;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int progress_bar_green_gray = 0x7f0802af;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int refresh_icon = 0x7f0802b0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int rounded_background = 0x7f0802b1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int rounded_shape_bg_index_1dp = 0x7f0802b3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int rounded_shape_gray_2dp = 0x7f0802b4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int rounded_shape_white_2dp = 0x7f0802b6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_bg_edit_text = 0x7f0802b8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_bg_selector_grey = 0x7f0802b9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_flag_gh = 0x7f0802ba;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_flag_ke = 0x7f0802bb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_flag_ng = 0x7f0802bc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_flag_tz = 0x7f0802bd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_flag_zm = 0x7f0802be;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_arrow_down_18dp = 0x7f0802bf;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_back = 0x7f0802c0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_booking_code = 0x7f0802c1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_cancel_black = 0x7f0802c2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_content_copy = 0x7f0802c3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_gallery_24dp = 0x7f0802c4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_icon_arrow_down = 0x7f0802c5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_news = 0x7f0802c6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_ic_sportybet_logo = 0x7f0802c7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_american_football = 0x7f0802c8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_badminton = 0x7f0802c9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_baseball = 0x7f0802ca;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_beach_volley = 0x7f0802cb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_bskt = 0x7f0802cc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_crik = 0x7f0802cd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_darts = 0x7f0802ce;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_e_basketball = 0x7f0802cf;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_e_ice_hockey = 0x7f0802d0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_e_soccer = 0x7f0802d1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_esport_counter_strike = 0x7f0802d2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_esport_dota2 = 0x7f0802d3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_esport_lol = 0x7f0802d4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_ft = 0x7f0802d5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_futsal = 0x7f0802d6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_hand = 0x7f0802d7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_ice = 0x7f0802d8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_mma = 0x7f0802d9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_rugby = 0x7f0802da;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_table_tennis = 0x7f0802db;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_tennis = 0x7f0802dc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sport_volley = 0x7f0802dd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sbc_sportybet_logo = 0x7f0802de;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_badge = 0x7f0802df;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_badge_red = 0x7f0802e0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_dot = 0x7f0802e1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_edit_text = 0x7f0802e2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_image_holder = 0x7f0802e3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_password_edit_text = 0x7f0802e4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_selector_green = 0x7f0802e5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_selector_green_no_radius = 0x7f0802e6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_selector_team_tab = 0x7f0802e7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_selector_team_tab_indicator_green = 0x7f0802e8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_selector_team_tab_indicator_red = 0x7f0802e9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_text_secondary_normal = 0x7f0802ea;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_bg_text_secondary_normal_2 = 0x7f0802eb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_boarder_sporty_green = 0x7f0802ec;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_default_avatar = 0x7f0802ed;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_dot_default = 0x7f0802ee;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_dot_selected = 0x7f0802ef;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_dots_indicator_selector = 0x7f0802f0;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_account = 0x7f0802f1;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_arrow_back_black_24dp = 0x7f0802f2;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_arrow_back_black_44dp = 0x7f0802f3;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_arrow_left_18dp = 0x7f0802f4;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_arrow_right_12dp = 0x7f0802f5;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_arrow_right_18dp = 0x7f0802f6;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_back_dark = 0x7f0802f7;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_back_light = 0x7f0802f8;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_cancel = 0x7f0802f9;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_chat = 0x7f0802fa;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_checked = 0x7f0802fb;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_checked_selector = 0x7f0802fc;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_close_black_24dp = 0x7f0802fd;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_comment = 0x7f0802fe;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_comment_triangle = 0x7f0802ff;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_delete_20dp = 0x7f080300;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_download = 0x7f080301;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_download_24dp = 0x7f080302;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_fav_off = 0x7f080303;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_fav_on = 0x7f080304;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_fav_selector = 0x7f080305;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_file_not_found = 0x7f080306;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_filter = 0x7f080307;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_full_screen = 0x7f080308;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_like_off = 0x7f080309;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_like_on = 0x7f08030a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_like_on_white = 0x7f08030b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_like_white_selector = 0x7f08030c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_live = 0x7f08030d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_live_tag = 0x7f08030e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_logo_dark = 0x7f08030f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_logo_light;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_matches;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_menu_24dp = 0x7f080312;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_more = 0x7f080313;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_news = 0x7f080314;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_notifi = 0x7f080315;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_pause = 0x7f080316;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_play = 0x7f080317;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_profile = 0x7f080318;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_search = 0x7f080319;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_search_large = 0x7f08031a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_share = 0x7f08031b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_share_dark = 0x7f08031c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_share_light = 0x7f08031d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_sporty_com_logo = 0x7f08031e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_tip_mark = 0x7f08031f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_tips_arrow_top = 0x7f080320;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_unchecked = 0x7f080321;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_ic_user_account = 0x7f080322;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_icon_success_120_x_120 = 0x7f080323;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_chat_room_1 = 0x7f080324;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_chat_room_2 = 0x7f080325;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_friend_list = 0x7f080326;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_login = 0x7f080327;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_phone_number_search_result = 0x7f080328;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_img_sync = 0x7f080329;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int scw_loading_circle = 0x7f08032a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sfm_ic_fm_logo = 0x7f08032c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sfm_ic_fm_playback_selector = 0x7f08032d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sfm_ic_icon_fm_play = 0x7f08032e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sfm_ic_icon_fm_stop = 0x7f08032f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sfm_ic_sound_wave_off = 0x7f080330;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int shadow = 0x7f080331;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sk_line_divider = 0x7f080332;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_bottom_red_selector = 0x7f080333;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_calendar_indicator = 0x7f080334;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_detail_away_icon;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_detail_home_icon;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_dropdown_selector = 0x7f080337;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_empty_flag_sporty;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_empty_flag_sporty_euro;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_calendar = 0x7f08033a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_less_s;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_live = 0x7f08033c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_more = 0x7f08033d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_more_right = 0x7f08033e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_more_s;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_plus = 0x7f080340;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_star;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_ic_unstar;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_list_divider;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int slc_no_search_result = 0x7f080344;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int sns_euro_trophy = 0x7f080345;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_booking_code = 0x7f080348;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_cancel = 0x7f080349;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_comment_triangle = 0x7f08034a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_download_24dp = 0x7f08034b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_lock_18dp = 0x7f08034c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_news = 0x7f08034d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_search_empty_36dp = 0x7f08034e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_spray_52dp = 0x7f08034f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_ic_spray_52dp_transparent = 0x7f080350;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_like_button_selector = 0x7f080351;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_like_lable_selector = 0x7f080352;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_radio_selector = 0x7f080353;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_rectangle_border_1dp = 0x7f080354;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spr_rounded_shape_green_2dp = 0x7f080355;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int spray_icon_selector = 0x7f080356;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int stv_live_tracker_green = 0x7f080357;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int stv_live_tracker_yellow = 0x7f080358;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int stv_logo_red = 0x7f080359;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int stv_logo_white = 0x7f08035a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int tab_indicator_selector = 0x7f08035b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int test_level_drawable = 0x7f08035c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int toast_frame = 0x7f08035d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int tooltip_frame_dark = 0x7f08035e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int tooltip_frame_light = 0x7f08035f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_crop = 0x7f080360;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_angle = 0x7f080361;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_crop = 0x7f080362;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_crop_unselected = 0x7f080363;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_cross = 0x7f080364;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_done = 0x7f080365;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_next = 0x7f080366;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_reset = 0x7f080367;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_rotate = 0x7f080368;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_rotate_unselected = 0x7f080369;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_scale = 0x7f08036a;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_ic_scale_unselected = 0x7f08036b;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_rotate = 0x7f08036c;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_scale = 0x7f08036d;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_shadow_upside = 0x7f08036e;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_vector_ic_crop = 0x7f08036f;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_vector_loader = 0x7f080370;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_vector_loader_animated = 0x7f080371;

    /**
     * <p>
     * Auto generated drawable id
     * </p>
     *
     */
    public static final int ucrop_wrapper_controls_shape = 0x7f080372;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // This is the first of the static-block assignments. These fields are blank finals, so the
        // compiler requires each one to be assigned exactly once here. Dropping a line, or
        // assigning a field a second time, stops the build. Because these values are read at run
        // time rather than copied into callers, they cannot serve as switch case labels or
        // annotation values. The initialized fields above are compile-time constants, so callers
        // inline them, and changing one of those requires recompiling every class that uses it.
        // The value 0x7f0800dd fills the slot between divider_post_item_bottom_2dp (0x7f0800dc)
        // and divider_post_item_large_bottom_white (0x7f0800de).
        divider_post_item_large = 0x7f0800dd;
        // The value 0x7f080203 sits just below ic_arrow_back_black_24 (0x7f080204), keeping the
        // ids ascending in name order. No other field in this class holds it. A duplicate here
        // would make two names resolve to the same drawable.
        ic_america_football = 0x7f080203;
        // The value 0x7f080209 follows ic_arrow_drop_down_black_24dp (0x7f080208). It starts a
        // consecutive run through 0x7f08020c that the next three lines continue.
        ic_badminton = 0x7f080209;
        // The value 0x7f08020a is one above ic_badminton. Swapping it with a neighbour in this run
        // would show the wrong icon without any error, since both ids exist.
        ic_baseball = 0x7f08020a;
        // The value 0x7f08020b continues the run from ic_badminton (0x7f080209) and ic_baseball
        // (0x7f08020a).
        ic_basketball = 0x7f08020b;
        // The value 0x7f08020c ends the run. The next listed id, ic_cancel_24dp, is 0x7f08020e, so
        // 0x7f08020d is not used by any field in this class.
        ic_beach_volley = 0x7f08020c;
        // The value 0x7f08021b fills the slot between ic_error_outline_white_24dp (0x7f08021a) and
        // ic_friend_24dp (0x7f08021c).
        ic_football = 0x7f08021b;
        // The value 0x7f08021f follows ic_global_24dp (0x7f08021e). The next listed id,
        // ic_info_outline_white_24dp, is 0x7f080221, so 0x7f080220 is left unused by this class.
        ic_handball = 0x7f08021f;
        // The value 0x7f080230 sits between ic_no_result_36dp (0x7f08022e) and ic_play_36dp
        // (0x7f080231). 0x7f08022f is not held by any field here.
        ic_olympics = 0x7f080230;
        // The value 0x7f080236 follows ic_sort_by (0x7f080235). It begins the run that ic_tennis
        // and ic_unchecked_16dp continue.
        ic_table_tennis = 0x7f080236;
        // The value 0x7f080237 sits between ic_table_tennis (0x7f080236) and ic_unchecked_16dp
        // (0x7f080238).
        ic_tennis = 0x7f080237;
        // The value 0x7f080239 follows ic_unchecked_16dp (0x7f080238). kprogresshud_spinner is
        // 0x7f08023b, so 0x7f08023a is left unused by this class.
        ic_volleyball = 0x7f080239;
        // The value 0x7f080310 is one above scw_ic_logo_dark (0x7f08030f). Resources lookups throw
        // NotFoundException for an id the table does not hold, so a mistyped value here fails at
        // run time rather than at build time.
        scw_ic_logo_light = 0x7f080310;
        // The value 0x7f080311 sits between scw_ic_logo_light (0x7f080310) and scw_ic_menu_24dp
        // (0x7f080312).
        scw_ic_matches = 0x7f080311;
        // The value 0x7f080335 follows slc_calendar_indicator (0x7f080334). It starts the slc_ run
        // that interleaves with the initialized fields up to slc_no_search_result (0x7f080344).
        slc_detail_away_icon = 0x7f080335;
        // The value 0x7f080336 is one above slc_detail_away_icon and one below
        // slc_dropdown_selector (0x7f080337). Swapping the away and home values would exchange the
        // two icons without any error.
        slc_detail_home_icon = 0x7f080336;
        // The value 0x7f080338 follows slc_dropdown_selector (0x7f080337).
        slc_empty_flag_sporty = 0x7f080338;
        // The value 0x7f080339 sits between slc_empty_flag_sporty (0x7f080338) and slc_ic_calendar
        // (0x7f08033a).
        slc_empty_flag_sporty_euro = 0x7f080339;
        // The value 0x7f08033b sits between slc_ic_calendar (0x7f08033a) and slc_ic_live
        // (0x7f08033c).
        slc_ic_less_s = 0x7f08033b;
        // The value 0x7f08033f follows slc_ic_more_right (0x7f08033e) and precedes slc_ic_plus
        // (0x7f080340).
        slc_ic_more_s = 0x7f08033f;
        // The value 0x7f080341 follows slc_ic_plus (0x7f080340). It pairs with slc_ic_unstar one
        // id higher.
        slc_ic_star = 0x7f080341;
        // The value 0x7f080342 is one above slc_ic_star. Giving both fields the same value would
        // draw the same icon for both states.
        slc_ic_unstar = 0x7f080342;
        // The value 0x7f080343 is the last one assigned here. It sits just below
        // slc_no_search_result (0x7f080344), so every field in this class holds a distinct value.
        slc_list_divider = 0x7f080343;
    }
}
