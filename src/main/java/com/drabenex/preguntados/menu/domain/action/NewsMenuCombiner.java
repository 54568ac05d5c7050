/*
 * Zip function for FindMenuAction that merges a menu with a news-update event. It sets the NEWS
 * item's notification count to the event's unread card count.
 */
package com.drabenex.preguntados.menu.domain.action;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.model.MenuItem;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class NewsMenuCombiner<T1, T2, R> implements BiFunction<Menu, NewsUpdatedEvent, Menu> {
    /**
     * It holds no state, so one shared instance serves every zip.
     */
    public static final NewsMenuCombiner INSTANCE = new NewsMenuCombiner<>();

    @Override // io.reactivex.functions.BiFunction
    public final Menu apply(Menu menu, NewsUpdatedEvent newsUpdatedEvent) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // The event is null-checked as well as the menu, so a null event fails here before any
        // count is read.
        Intrinsics.checkExpressionValueIsNotNull(newsUpdatedEvent, "newsUpdateEvent");
        return menu.updateNotificationCount(MenuItem.Type.NEWS, newsUpdatedEvent.getUnreadCardCount());
    }
}
