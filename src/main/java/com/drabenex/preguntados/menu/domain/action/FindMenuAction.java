/*
 * Produces the menu stream with the news item's notification count filled in from a news-update
 * event. The menu is built by MenuService, and NewsMenuCombiner merges it with the event.
 */
package com.drabenex.preguntados.menu.domain.action;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.service.MenuService;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FindMenuAction {
    private final Observable<NewsUpdatedEvent> notificationsObserver;
    private final MenuService menuService;

    public FindMenuAction(Observable<NewsUpdatedEvent> notificationsObserver, MenuService menuService) {
        Intrinsics.checkParameterIsNotNull(notificationsObserver, "notificationsObserver");
        Intrinsics.checkParameterIsNotNull(menuService, "menuService");
        this.notificationsObserver = notificationsObserver;
        this.menuService = menuService;
    }

    public final Observable<Menu> invoke() {
        // Observable.just takes an already computed value, so menuService.find() runs when invoke
        // is called, not on subscription.
        Observable<Menu> just = Observable.just(this.menuService.find());
        // zip pairs items by position. With one menu, the result emits a single Menu for the first
        // news event and then completes, and later news events are not combined. If no news event
        // arrives, nothing is emitted.
        Observable<Menu> zip = Observable.zip(just, this.notificationsObserver, NewsMenuCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(zip, "Observable.zip(\n        \u2026Count)\n                })");
        return zip;
    }
}
