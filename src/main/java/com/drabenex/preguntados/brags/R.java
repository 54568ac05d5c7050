package com.drabenex.preguntados.brags;

public final class R {

    public static final class attr {
        public static int avatar_brag_layer = 2130968655;
    }

    public static final class drawable {
        public static int brag_apprentice_1 = 2131231108;
        public static int brag_apprentice_2 = 2131231109;
        public static int brag_apprentice_3 = 2131231110;
        public static int brag_avatar_layer = 2131231111;
        public static int brag_expert_1 = 2131231112;
        public static int brag_expert_2 = 2131231113;
        public static int brag_expert_3 = 2131231114;
        public static int brag_genius = 2131231115;
        public static int brag_genius_2 = 2131231116;
        public static int brag_genius_3 = 2131231117;
        public static int brag_master_1 = 2131231118;
        public static int brag_master_2 = 2131231119;
        public static int brag_master_3 = 2131231120;
    }

    public static final class id {
        public static int avatar_bottom = 2131427568;
        public static int avatar_end = 2131427570;
        public static int avatar_layer = 2131427573;
        public static int avatar_start = 2131427591;
        public static int avatar_top = 2131427593;
        public static int avatar_view = 2131427596;
        public static int brag_view = 2131427680;
        public static int guideline_avatar_bottom = 2131428684;
        public static int guideline_avatar_end = 2131428685;
        public static int guideline_avatar_start = 2131428686;
        public static int guideline_avatar_top = 2131428687;
    }

    public static final class layout {
        public static int view_avatar_bragged = 2131624799;
    }

    public static final class styleable {
        public static int AvatarBraggedView_avatar_brag_layer = 0;
        public static int[] AvatarBraggedView = new int[]{R.attr.avatar_brag_layer};
    }
}
