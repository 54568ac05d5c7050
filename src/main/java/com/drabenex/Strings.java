package com.drabenex;

/**
 * The app's R.string under the name that the gacha DbHelper imports (a code shrinker's alias of R.string).
 */
public final class Strings {

    public static final int city = com.drabenex.preguntados.R.string.city;
    public static final int country = com.drabenex.preguntados.R.string.country;
    public static final int world = com.drabenex.preguntados.R.string.world;

    private Strings() {
    }
}
