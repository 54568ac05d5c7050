package com.drabenex;

/**
 * The app's R.color under the name that the gacha DbHelper imports (a code shrinker's alias of R.color).
 */
public final class Colors {

    public static final int grayLight = com.drabenex.preguntados.R.color.grayLight;
    public static final int white = com.drabenex.preguntados.R.color.white;

    private Colors() {
    }
}
