package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.view.View;
import android.widget.AdapterView;

import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;

/**
 * A menu row's click: the menu's own handler first, then the default one (the Facebook and Twitter dialogs, the
 * PRO market). Positions include the banner header, so the row is read through the list.
 */
final class OnMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final BaseMenuFragment<?> fragment;

    OnMenuItemClickListener(BaseMenuFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (item instanceof MenuListItem) {
            fragment.onMenuItemClick((MenuListItem) item);
            fragment.onDefaultMenuItemClick((MenuListItem) item);
        }
    }
}
