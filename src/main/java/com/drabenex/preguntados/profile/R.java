package com.drabenex.preguntados.profile;

public final class R {
    public static final class color {
        public static int profile_bottom_sheet_divisor = 2131100749;
        public static int profile_bottom_sheet_overlay = 2131100750;
        public static int profile_bottom_sheet_top_draggable = 2131100751;
    }

    public static final class drawable {
        public static int profile_bottom_sheet_background = 2131232699;
        public static int profile_bottom_sheet_draggable_background = 2131232700;
        public static int profile_edit_picture_button_icon = 2131232703;
        public static int profile_icon_gallery = 2131232706;
        public static int profile_icon_take_picture = 2131232707;
    }

    public static final class id {
        public static int select_from_gallery_button = 2131430115;
        public static int take_picture_button = 2131430366;
    }

    public static final class layout {
        public static int profile_bottom_sheet_activity = 2131624560;
        public static int profile_bottom_sheet_dialog = 2131624561;
    }

    public static final class style {
        public static int ProfileBottomSheetTheme = 2132084585;
    }
}
