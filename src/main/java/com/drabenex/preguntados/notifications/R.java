package com.drabenex.preguntados.notifications;

public final class R {
    public static final class drawable {
        public static int bottom_sheet_background = 2131231107;
        public static int handler_background = 2131231823;
    }

    public static final class id {
        public static int handler = 2131428817;
        public static int reason = 2131429864;
        public static int subTitle = 2131430261;
        public static int title = 2131430444;
        public static int turn_on_notifications = 2131430574;
    }

    public static final class layout {
        public static int bottom_sheet_notification_permission = 2131624021;
    }

    public static final class style {
        public static int BaseBottomSheetDialog = 2132083068;
        public static int BottomSheet = 2132083203;
        public static int BottomSheetDialogTheme = 2132083209;
    }
}
