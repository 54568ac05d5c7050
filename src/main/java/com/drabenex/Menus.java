package com.drabenex;

/**
 * The app's R.menu under the name that the social match files import (a code shrinker's alias of R.menu).
 */
public final class Menus {

    public static final int menu_candidates = com.drabenex.preguntados.R.menu.menu_candidates;

    private Menus() {
    }
}
