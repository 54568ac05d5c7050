package com.drabenex.preguntados.attempts;

public final class R {

    public static final class layout {
        public static int attempts_dialog_renew = 2131624005;
        public static int layout_attempts_button = 2131624327;
        public static int layout_attempts_with_inventory = 2131624328;
    }

    public static final class id {
        public static int attempts_background = 2131427540;
        public static int attempts_container = 2131427541;
        public static int attempts_container_countdown = 2131427542;
        public static int attempts_container_separator = 2131427543;
        public static int attempts_label = 2131427544;
        public static int barrier = 2131427620;
        public static int close = 2131427858;
        public static int close_end = 2131427863;
        public static int credits_inventory_item = 2131428086;
        public static int dialog = 2131428161;
        public static int dialog_top = 2131428167;
        public static int divider = 2131428180;
        public static int guideline_container_left = 2131428724;
        public static int guideline_container_right = 2131428725;
        public static int guideline_end = 2131428727;
        public static int guideline_start = 2131428784;
        public static int inventory_item = 2131428968;
        public static int margin_bottom = 2131429210;
        public static int margin_end = 2131429211;
        public static int margin_start = 2131429220;
        public static int margin_title = 2131429221;
        public static int pay_attempts_amount = 2131429506;
        public static int pay_attempts_label = 2131429507;
        public static int pay_for_attempts = 2131429508;
        public static int play_button = 2131429590;
        public static int play_video_reward = 2131429593;
        public static int renew_button = 2131429886;
        public static int title = 2131430444;
        public static int video_attempts_amount = 2131430709;
        public static int video_attempts_label = 2131430710;
        public static int video_rewards = 2131430711;
    }

    public static final class drawable {
        public static int attempts_dialog_background = 2131230922;
        public static int attempts_inventory_background = 2131230923;
    }

    public static final class dimen {
        public static int attempts_dialog_height = 2131165330;
    }

    public static final class color {
        public static int attempts_divisor_line = 2131099693;
        public static int attempts_inventory_background_color = 2131099694;
        public static int countdown_text = 2131099898;
        public static int white_credits_bar = 2131100992;
    }

    public static final class style {
        public static int Attempts = 2132082773;
        public static int AttemptsButton = 2132082788;
        public static int Attempts_AttemptsText = 2132082774;
        public static int Attempts_ButtonText = 2132082775;
        public static int Attempts_ButtonText_Small = 2132082776;
        public static int Attempts_Countdown = 2132082777;
        public static int Attempts_Currency_Button = 2132082778;
        public static int Attempts_Dialog = 2132082779;
        public static int Attempts_Text = 2132082780;
        public static int Attempts_Text_Amount = 2132082781;
        public static int Attempts_Text_Button = 2132082782;
        public static int Attempts_Text_Label = 2132082783;
        public static int Attempts_Text_Title = 2132082784;
        public static int Attempts_Text_VideoRewards = 2132082785;
        public static int Attempts_Text_VideoRewards_Label = 2132082786;
        public static int Attempts_Video_Button = 2132082787;
    }
}
