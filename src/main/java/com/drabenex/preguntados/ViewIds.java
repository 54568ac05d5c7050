package com.drabenex.preguntados;

/**
 * The view ids that suggest matches v1's player view (SuggestMatchesPlayerView) reads by name;
 * written from its calls: each is the id of the view in its layout, view_suggest_matches_player.
 */
public final class ViewIds {

    public static final int avatar = R.id.avatar;
    public static final int name = R.id.name;
    public static final int buttonPlay = R.id.buttonPlay;

    private ViewIds() {
    }
}
