package com.drabenex.preguntados.avatar;

public final class R {

    public static final class layout {
        public static int avatar_edit_button_view = 2131624006;
        public static int avatar_name_initials_view = 2131624007;
        public static int avatar_selector_avatar_grid_layout = 2131624008;
        public static int avatar_selector_popup_content = 2131624009;
        public static int widget_view_avatar = 2131624943;
        public static int widget_view_wrapper_view = 2131624944;
    }

    public static final class id {
        public static int avatar_initials = 2131427572;
        public static int avatar_selector_avatar_1 = 2131427578;
        public static int avatar_selector_avatar_2 = 2131427579;
        public static int avatar_selector_avatar_3 = 2131427580;
        public static int avatar_selector_avatar_4 = 2131427581;
        public static int avatar_selector_avatar_5 = 2131427582;
        public static int avatar_selector_avatar_6 = 2131427583;
        public static int avatar_selector_avatar_grid_layout_bottom_space = 2131427584;
        public static int avatar_selector_avatar_selected = 2131427585;
        public static int avatar_selector_avatar_selected_bottom_space = 2131427586;
        public static int avatar_selector_avatars_middle_space = 2131427587;
        public static int avatar_selector_confirm_button = 2131427588;
        public static int avatar_selector_confirm_button_bottom_space = 2131427589;
        public static int avatar_selector_subtitle = 2131427590;
        public static int avatar_v1 = 2131427595;
        public static int circle_background_image_view = 2131427836;
        public static int circle_image_view = 2131427838;
        public static int icon = 2131428859;
        public static int progress_bar = 2131429733;
        public static int text = 2131430388;
    }

    public static final class fraction {
        public static int avatar_selector_avatars_middle_space_height_percent = 2131361794;
    }

    public static final class drawable {
        public static int avatar_edit_button_background = 2131230930;
        public static int avatar_icon_01 = 2131230931;
        public static int avatar_icon_02 = 2131230932;
        public static int avatar_icon_03 = 2131230933;
        public static int avatar_icon_04 = 2131230934;
        public static int avatar_icon_05 = 2131230935;
        public static int avatar_icon_06 = 2131230936;
        public static int avatar_profile_01 = 2131230937;
        public static int avatar_profile_02 = 2131230938;
        public static int avatar_profile_03 = 2131230939;
        public static int avatar_profile_04 = 2131230940;
        public static int avatar_profile_05 = 2131230941;
        public static int avatar_profile_06 = 2131230942;
        public static int avatar_profile_edit_button_icon = 2131230943;
        public static int img_default_1 = 2131232152;
        public static int img_default_2 = 2131232153;
        public static int img_default_3 = 2131232154;
        public static int img_default_4 = 2131232155;
        public static int img_default_5 = 2131232156;
        public static int img_default_6 = 2131232157;
    }

    public static final class dimen {
        public static int avatar_selector_avatar_selected_diameter = 2131165332;
        public static int avatar_selector_avatar_selector_subtitle_text_size = 2131165333;
        public static int avatar_selector_avatars_horizontal_margin = 2131165334;
        public static int avatar_selector_avatars_image_diameter = 2131165335;
    }

    public static final class color {
        public static int avatar_name_initials_background_1 = 2131099695;
        public static int avatar_name_initials_background_2 = 2131099696;
        public static int avatar_name_initials_background_3 = 2131099697;
        public static int avatar_name_initials_background_4 = 2131099698;
        public static int avatar_name_initials_background_5 = 2131099699;
        public static int avatar_name_initials_background_6 = 2131099700;
        public static int avatar_name_initials_background_7 = 2131099701;
        public static int avatar_name_initials_background_current = 2131099702;
        public static int avatar_selector_avatar_border = 2131099703;
        public static int avatar_selector_avatar_selected_border = 2131099704;
    }

    public static final class style {
        public static int Avatar = 2132082789;
        public static int Avatar_PopUp = 2132082791;
        public static int Avatar_Profile = 2132082792;
        public static int Avatar_Profile_Button = 2132082793;
    }
}
