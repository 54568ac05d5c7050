package com.drabenex.preguntados.onboarding;

public final class R {
    public static final class dimen {
        public static int description_text = 2131165647;
        public static int missions_side_item = 2131166730;
        public static int missions_top_item = 2131166731;
        public static int onboarding_first_step_ru_subtitle_text_size = 2131167057;
        public static int onboarding_first_step_ru_title_text_size = 2131167058;
        public static int onboarding_second_step_ru_booster_percentage_text_size = 2131167059;
        public static int onboarding_second_step_ru_expiration_text_size = 2131167060;
        public static int onboarding_second_step_ru_subtitle_text_size = 2131167061;
        public static int onboarding_second_step_ru_title_text_size = 2131167062;
        public static int onboarding_stage2_fire_vertical_up_guideline = 2131167063;
        public static int onboarding_stage2_slide2_image_vertical_bottom = 2131167064;
        public static int onboarding_stage2_slide3_image_vertical_bottom = 2131167065;
        public static int onboarding_stage2_title_vertical_guideline = 2131167066;
        public static int onboarding_stage2_willy_vertical_down_guideline = 2131167067;
        public static int onboarding_stage2_willy_vertical_up_guideline = 2131167068;
        public static int title_text = 2131167947;
    }

    public static final class drawable {
        public static int bg_goal_reward = 2131231067;
    }

    public static final class style {
        public static int Onboarding = 2132084404;
        public static int Onboarding_CollectedGoalDialog = 2132084405;
        public static int Onboarding_SecondStep = 2132084406;
        public static int Onboarding_SecondStep_Booster = 2132084407;
        public static int Onboarding_SecondStep_Button = 2132084408;
        public static int Onboarding_SecondStep_ExpirationClock = 2132084409;
        public static int Onboarding_SecondStep_Title = 2132084410;
    }
}
