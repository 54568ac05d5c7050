package com.drabenex.preguntados.resources.loading.core.presentation.assets.loading;

/**
 * The loading screen as its presenter drives it (ResourceLoadActivity implements it).
 */
public interface ResourceLoadView {

    void close();

    void openMissions();

    void showLoading();

    void hideLoading();

    boolean isActive();
}
