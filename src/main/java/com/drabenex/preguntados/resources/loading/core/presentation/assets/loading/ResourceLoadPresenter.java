package com.drabenex.preguntados.resources.loading.core.presentation.assets.loading;

import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames;
import com.drabenex.preguntados.resources.loading.infrastructure.source.ResourceLoadSource;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.List;

/**
 * Loads the assets of the config through the source while the view shows its loading; once they
 * are loaded the view opens missions and closes. A failed load is logged and closes the view.
 */
public final class ResourceLoadPresenter {

    private final ResourceLoadView view;
    private final ResourceLoadSource source;
    private final ExceptionLogger exceptionLogger;
    private final List<AssetNames> config;

    public ResourceLoadPresenter(ResourceLoadView view, ResourceLoadSource source,
                                 ExceptionLogger exceptionLogger, List<AssetNames> config) {
        this.view = view;
        this.source = source;
        this.exceptionLogger = exceptionLogger;
        this.config = config;
    }

    public final void onViewCreated() {
        view.showLoading();
        source.load(config)
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(this::onLoaded, this::onLoadFailed);
    }

    private void onLoaded() {
        if (view.isActive()) {
            view.hideLoading();
            view.openMissions();
            view.close();
        }
    }

    private void onLoadFailed(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (view.isActive()) {
            view.hideLoading();
            view.close();
        }
    }
}
