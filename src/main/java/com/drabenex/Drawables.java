package com.drabenex;

/**
 * The app's R.drawable under the name that the gacha DbHelper imports (a code shrinker's alias of R.drawable).
 */
public final class Drawables {

    public static final int social_match_searching_candidates_image = com.drabenex.preguntados.R.drawable.social_match_searching_candidates_image;

    private Drawables() {
    }
}
