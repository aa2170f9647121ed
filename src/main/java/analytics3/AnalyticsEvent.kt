/*
 * Lists the app's analytics events. Each constant carries the name string that reporters send, and
 * the constants are grouped by the screen or feature they come from.
 */
package analytics3

/**
 * type is the name a reporter logs, so renaming a constant keeps its reported name, but editing
 * type changes it.
 */
enum class AnalyticsEvent(val type: String) {
        /**
         * Launch screen outcomes.
         */
        LAUNCH_NEXT("launch_next"),
        LAUNCH_FAIL_TO_RESOLVE_PHONE("launch_fail_to_resolve_phone"),
        LAUNCH_BLOCKED_USER("launch_blocked_user"),
        LAUNCH_SKIP("launch_skip"),
        LAUNCH_LEAVE("launch_leave"),

        /**
         * Login screen actions and failure.
         */
        LOGIN("login"),
        LOGIN_FAIL("login_fail"),
        LOGIN_FORGET_PASSWORD("login_forget_password"),
        LOGIN_BACK("login_back"),

        /**
         * Sign-up events, including whether the one-time password step passed.
         */
        SIGN_UP("sign_up"),
        SIGN_UP_FAIL("sign_up_fail"),
        SIGN_UP_OTP_PASS("sign_up_otp_pass"),
        SIGN_UP_OTP_FAIL("sign_up_otp_fail"),

        /**
         * Password reset, with the same one-time password pass and fail split as sign-up.
         */
        RESET_PASSWORD("reset_password"),
        RESET_PASSWORD_FAIL("reset_password_fail"),
        RESET_PASSWORD_OTP_PASS("reset_password_otp_pass"),
        RESET_PASSWORD_OTP_FAIL("reset_password_otp_fail"),

        /**
         * Account sync flow, plus its forgotten-password link.
         */
        SYNC_SPORTY_BET("sync_with_sporty_bet"),
        SYNC_SPORTY_BET_FORGET_PASSWORD("sync_sporty_bet_forget_password"),
        SYNC_SPORTY_FAIL("sync_with_sporty_bet_FAIL"),

        /**
         * Onboarding picks of leagues and sports, each with next, skip and back.
         */
        SELECT_LEAGUE_NEXT("select_league_next"),
        SELECT_LEAGUE_SKIP("select_league_skip"),
        SELECT_LEAGUE_BACK("select_league_back"),
        SELECT_SPORT_NEXT("select_sport_next"),
        SELECT_SPORT_SKIP("select_sport_skip"),
        SELECT_SPORT_BACK("select_sport_back"),
        SELECT_SPORT_LEAGUE_SEARCH("select_sport_league_search"),

        /**
         * Team picking, with the same next, skip and back set plus search.
         */
        SELECT_TEAM_NEXT("select_team_next"),
        SELECT_TEAM_SKIP("select_team_skip"),
        SELECT_TEAM_BACK("select_team_back"),
        SELECT_TEAM_SEARCH("select_team_search"),

        VIDEO_PLAY("video_play"),
        SHARE("share"),
        POST_VIEW("post_view"),

        /**
         * These three names use camel case rather than the snake case of the rest, so the reported
         * strings differ in style.
         */
        FIRST_OPEN("FirstOpen"),
        REGISTRATION_STARTED("RegistrationStarted"),
        REGISTRATION_COMPLETE("RegistrationComplete"),

        /**
         * Launch or login from a country where the app is unavailable.
         */
        UNAVAILABLE_COUNTRY_LAUNCH("unavailable_country_launch"),
        UNAVAILABLE_COUNTRY_LOGIN("unavailable_country_login"),

        MATCH_DETAIL_VIEW("match_detail_view"),
        API_ERROR("api_error"),

        /**
         * Spray posting flow and the notice shown with it.
         */
        SPRAY_START("spray_start"),
        SPRAY_POSTED("spray_posted"),
        SPRAY_CANCELED("spray_canceled"),
        SPRAY_NEED_LOGIN("spray_need_login"),
        SPORTYBET_NOTICE_LINK("sportybet_notice_link"),
        SPORTYBET_NOTICE_OK("sportybet_notice_ok"),

        /**
         * Booking code steps, from start to success, failure or cancel.
         */
        BOOK_CODE_START("book_code_start"),
        BOOK_CODE_SUCCESS("book_code_success"),
        BOOK_CODE_FAIL("book_code_fail"),
        BOOK_CODE_CANCELED("book_code_canceled"),

        /**
         * Bet converter steps; PARTIAL sits beside SUCCESS and FAIL as a third outcome.
         */
        BET_CONVERTER_START("bet_converter_start"),
        BET_CONVERTER_SUCCESS("bet_converter_success"),
        BET_CONVERTER_PARTIAL("bet_converter_partial"),
        BET_CONVERTER_FAIL("bet_converter_fail"),
        BET_CONVERTER_CANCELED("bet_converter_canceled"),
        BET_CONVERTER_APPLY("bet_converter_apply"),
        BET_CONVERTER_DETAILS("bet_converter_details"),
        BET_CONVERTER_CONVERT("bet_converter_convert"),
        SYNC_PHONE_BOOK_CONTACTS("sync_phone_book_contacts"),
        SYNC_PHONE_BOOK_CONTACTS_FOUND("sync_phone_book_contacts_found"),

        /**
         * Radio playback, notification taps and tab switches.
         */
        RADIO_PLAY("radio_play"),
        RADIO_IDLE("radio_idle"),
        NEWS_NOTIFICATION_CLICKED("news_notification_clicked"),
        MATCH_DETAIL_NOTIFICATION_CLICKED("match_detail_notification_clicked"),
        TAB_SELECTED("tab_selected"),
        SPRAY_TAB_SELECTED("spray_tab_selected"),

        /**
         * Favorites and friend invitations.
         */
        FAVORITE_MATCHES_ADDED("favorite_matches_added"),
        FAVORITE_MATCHES_REMOVED("favorite_matches_removed"),
        ADD_FRIEND_INVITATION_SENT("add_friend_invitation_sent"),

        COMMENTED("commented"),
        LIKED("liked"),

    /**
     * Captcha client setup and token results, each as a success and failure pair.
     */
    GOOGLE_RECAPTCHA_ENTERPRISE_CLIENT_SUCCESS("g_recaptcha_enterprise_client_success"),
    GOOGLE_RECAPTCHA_ENTERPRISE_CLIENT_FAILED("g_recaptcha_enterprise_client_failed"),
    GOOGLE_RECAPTCHA_ENTERPRISE_TOKEN_SUCCESS("g_recaptcha_enterprise_token_success"),
    GOOGLE_RECAPTCHA_ENTERPRISE_TOKEN_FAILED("g_recaptcha_enterprise_token_failed"),

    HCAPTCHA_TOKEN_SUCCESS("hcaptcha_token_success"),
    HCAPTCHA_TOKEN_FAILED("hcaptcha_token_failed"),
}
