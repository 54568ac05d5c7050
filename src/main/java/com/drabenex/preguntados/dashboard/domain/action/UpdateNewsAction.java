/*
 * Returns NewsService's refresh Completable unchanged, so the caller chooses when to subscribe and
 * how to handle errors.
 */
package com.drabenex.preguntados.dashboard.domain.action;

import com.drabenex.preguntados.dashboard.domain.service.NewsService;

import io.reactivex.Completable;

public final class UpdateNewsAction {
    private final NewsService newsService;

    public UpdateNewsAction(NewsService newsService) {
        this.newsService = newsService;
    }

    public final Completable execute() {
        return this.newsService.refresh();
    }
}
