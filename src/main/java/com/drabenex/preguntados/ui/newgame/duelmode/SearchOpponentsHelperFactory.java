package com.drabenex.preguntados.ui.newgame.duelmode;

import com.drabenex.preguntados.factory.CommonDataSourceFactory;

/**
 * The new duel's user search over the app's common data source.
 */
public final class SearchOpponentsHelperFactory {

    private SearchOpponentsHelperFactory() {
    }

    public static SearchOpponentsHelper create() {
        return new SearchOpponentsHelper(CommonDataSourceFactory.provide());
    }
}
