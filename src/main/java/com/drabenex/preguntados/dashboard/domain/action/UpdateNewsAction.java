package com.drabenex.preguntados.dashboard.domain.action;

import com.drabenex.preguntados.dashboard.domain.service.NewsService;

import k.a.b;

public final class UpdateNewsAction {
    private final NewsService newsService;

    public UpdateNewsAction(NewsService newsService) {
        this.newsService = newsService;
    }

    /**
     * Delegates straight to the news service. No state is kept here.
     */
    public final b execute() {
        return this.newsService.refresh();
    }
}
