package com.drabenex.preguntados.sharing;

import com.drabenex.gamescommon.IUserPopulable;

/**
 * The signed-in user as the series share view's avatar shows them: the view's credentials and the
 * name that the view picks.
 */
final class SerieUserIcon implements IUserPopulable {

    private static final long serialVersionUID = 1L;

    private final transient GachaSerieView serieView;

    SerieUserIcon(GachaSerieView serieView) {
        this.serieView = serieView;
    }

    @Override
    public Long getId() {
        return serieView.credentialsManager.getUserId();
    }

    @Override
    public String getName() {
        return serieView.getUserName();
    }

    @Override
    public String getPhotoUrl() {
        return serieView.credentialsManager.getPhotoUrl();
    }

    @Override
    public boolean isFbShowPicture() {
        return serieView.credentialsManager.getFbShowPicture();
    }

    @Override
    public String getFacebookId() {
        return serieView.credentialsManager.getFacebookId();
    }
}
