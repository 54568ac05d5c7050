package com.drabenex.preguntados.singular;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968671;
        public static final int circleCrop = 2130968712;
        public static final int colorScheme = 2130968739;
        public static final int imageAspectRatio = 2130968985;
        public static final int imageAspectRatioAdjust = 2130968986;
        public static final int scopeUris = 2130969166;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099854;
        public static final int common_google_signin_btn_text_dark_default = 2131099855;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099856;
        public static final int common_google_signin_btn_text_dark_focused = 2131099857;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099858;
        public static final int common_google_signin_btn_text_light = 2131099859;
        public static final int common_google_signin_btn_text_light_default = 2131099860;
        public static final int common_google_signin_btn_text_light_disabled = 2131099861;
        public static final int common_google_signin_btn_text_light_focused = 2131099862;
        public static final int common_google_signin_btn_text_light_pressed = 2131099863;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231351;
        public static final int common_google_signin_btn_icon_dark = 2131231352;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231353;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231354;
        public static final int common_google_signin_btn_icon_light = 2131231357;
        public static final int common_google_signin_btn_icon_light_focused = 2131231358;
        public static final int common_google_signin_btn_icon_light_normal = 2131231359;
        public static final int common_google_signin_btn_text_dark = 2131231361;
        public static final int common_google_signin_btn_text_dark_focused = 2131231362;
        public static final int common_google_signin_btn_text_dark_normal = 2131231363;
        public static final int common_google_signin_btn_text_light = 2131231366;
        public static final int common_google_signin_btn_text_light_focused = 2131231367;
        public static final int common_google_signin_btn_text_light_normal = 2131231368;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131427431;
        public static final int adjust_width = 2131427432;
        public static final int auto = 2131427486;
        public static final int dark = 2131428011;
        public static final int icon_only = 2131428766;
        public static final int light = 2131428962;
        public static final int none = 2131429158;
        public static final int standard = 2131429972;
        public static final int wide = 2131430472;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492889;

        private integer() {
        }
    }

    public static final class string {
        public static final int accept = 2132017218;
        public static final int common_google_play_services_enable_button = 2132017768;
        public static final int common_google_play_services_enable_text = 2132017769;
        public static final int common_google_play_services_enable_title = 2132017770;
        public static final int common_google_play_services_install_button = 2132017771;
        public static final int common_google_play_services_install_text = 2132017772;
        public static final int common_google_play_services_install_title = 2132017773;
        public static final int common_google_play_services_notification_ticker = 2132017775;
        public static final int common_google_play_services_unknown_issue = 2132017776;
        public static final int common_google_play_services_unsupported_text = 2132017777;
        public static final int common_google_play_services_update_button = 2132017778;
        public static final int common_google_play_services_update_text = 2132017779;
        public static final int common_google_play_services_update_title = 2132017780;
        public static final int common_google_play_services_updating_text = 2132017781;
        public static final int common_google_play_services_wear_update_text = 2132017782;
        public static final int common_open_on_phone = 2132017783;
        public static final int common_signin_button_text = 2132017784;
        public static final int common_signin_button_text_long = 2132017785;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130968712, 2130968985, 2130968986};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130968671, 2130968739, 2130969166};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
