package com.drabenex.preguntados.sharing;

import com.drabenex.gamescommon.view.AvatarView;

/**
 * Counts the user's avatar as one of the series share view's pending loads once it has loaded.
 */
final class SerieAvatarLoadedCallback implements AvatarView.IAvatarListener {

    private final GachaSerieView serieView;

    SerieAvatarLoadedCallback(GachaSerieView serieView) {
        this.serieView = serieView;
    }

    @Override
    public void onAvatarLoaded() {
        serieView.onCardReady();
    }
}
