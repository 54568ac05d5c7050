package com.amazonaws.ivs.broadcast;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ivs_broadcast_capture_notification_small = 2131232178;
    }

    public static final class raw {
        private raw() {}

        public static int es2_base = 2131951626;
        public static int es2_bgra_bgra = 2131951627;
        public static int es2_bgra_nv12 = 2131951628;
        public static int es2_imc4_bgra = 2131951629;
        public static int es2_nv12_bgra = 2131951630;
        public static int es2_nv12_nv12 = 2131951631;
        public static int es2_rgba_bgra = 2131951632;
        public static int es2_y420p_bgra = 2131951633;
        public static int es2_y420p_nv12 = 2131951634;
        public static int es3_base = 2131951635;
        public static int es3_bgra_bgra = 2131951636;
        public static int es3_bgra_nv12 = 2131951637;
        public static int es3_imc4_bgra = 2131951638;
        public static int es3_nv12_bgra = 2131951639;
        public static int es3_nv12_nv12 = 2131951640;
        public static int es3_rgba_bgra = 2131951641;
        public static int es3_y420p_bgra = 2131951642;
        public static int es3_y420p_nv12 = 2131951643;
        public static int ivs_default_trusted_ssl_root_list = 2131951646;
        public static int keep = 2131951647;
    }
}
