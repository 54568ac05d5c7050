/*
 * Converts a domain Menu into a UiMenu by mapping each MenuItem, in the original order, to a
 * UiMenuItem chosen by the item's type. Each type has a builder that fixes its tracking name,
 * icon, title string and deep link. The notification count and badge visibility are copied from
 * the domain item, with visibility computed by MenuMapperKt. The view model calls toUiMenu inside
 * its Rx map step for each menu emission.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel.mapper;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.model.MenuItem;
import com.drabenex.preguntados.menu.presentation.model.UiMenu;
import com.drabenex.preguntados.menu.presentation.model.UiMenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class MenuMapper {

    /**
     * Every builder passes, in order: the tracking name, icon drawable, title string, the item's
     * notification count, its badge visibility, and the deep link.
     */
    private final UiMenuItem achievementsItem(MenuItem menuItem) {
        return new UiMenuItem("achievements", R.drawable.ic_menu_achievements, R.string.player_achievements, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://achievements");
    }

    private final UiMenuItem buyProItem(MenuItem menuItem) {
        // This is the only item whose link is a market: store URI rather than the app's own
        // scheme; onItemClicked forwards it unchanged.
        return new UiMenuItem("buy_pro", R.drawable.ic_menu_pro_version, R.string.buy_premium, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "market://details?id=com.drabenex.preguntados.pro");
    }

    private final UiMenuItem facebookItem(MenuItem menuItem) {
        return new UiMenuItem("facebook", R.drawable.ic_menu_facebook, R.string.facebook, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://facebook");
    }

    private final UiMenuItem friendsItem(MenuItem menuItem) {
        return new UiMenuItem("friends", R.drawable.ic_menu_friends, R.string.friend_plural, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://friends");
    }

    private final UiMenuItem helpItem(MenuItem menuItem) {
        return new UiMenuItem("help", R.drawable.ic_menu_help, R.string.help, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://help");
    }

    private final UiMenuItem newsItem(MenuItem menuItem) {
        return new UiMenuItem("news", R.drawable.ic_menu_news, R.string.news, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://news");
    }

    private final UiMenuItem questionsFactoryItem(MenuItem menuItem) {
        return new UiMenuItem("question_factory", R.drawable.ic_menu_factory, R.string.questions_factory, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://questionsfactory");
    }

    private final UiMenuItem settingsItem(MenuItem menuItem) {
        // The tracking name and the deep link are separate strings, so changing one does not
        // change the other.
        return new UiMenuItem("setting", R.drawable.ic_menu_settings, R.string.settings, menuItem.getNotificationCount(), MenuMapperKt.notificationVisibility(menuItem), "preguntados://settings");
    }

    /**
     * Chooses the builder from the item type. Any type not listed reaches default and throws
     * NoWhenBranchMatchedException instead of returning null. HELP has no body of its own: it
     * falls out of the switch to the helpItem return below.
     */
    private final UiMenuItem mapItem(MenuItem menuItem) {
        switch (menuItem.getType()) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case NEWS: {
                return this.newsItem(menuItem);
            }
            case FRIENDS: {
                return this.friendsItem(menuItem);
            }
            case ACHIEVEMENTS: {
                return this.achievementsItem(menuItem);
            }
            case QUESTIONS_FACTORY: {
                return this.questionsFactoryItem(menuItem);
            }
            case BUY_PRO: {
                return this.buyProItem(menuItem);
            }
            case FACEBOOK: {
                return this.facebookItem(menuItem);
            }
            case SETTINGS: {
                return this.settingsItem(menuItem);
            }
            case HELP: 
        }
        return this.helpItem(menuItem);
    }

    /**
     * Builds a new list, so the domain Menu is not modified; an empty item list produces a UiMenu
     * with no items.
     */
    public final UiMenu toUiMenu(Menu menu) {
        Iterable items = menu.getItems();
        // Presizes the list to the source size when items is a Collection, and to 10 otherwise, as
        // Kotlin's map does.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            MenuItem it = (MenuItem)next;
            // Items are appended in iteration order, so the UI shows them in the order the domain
            // menu lists them.
            destination.add(this.mapItem(it));
        }
        return new UiMenu((List)destination);
    }
}
