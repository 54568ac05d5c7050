package com.drabenex.preguntados.menu.presentation;

import android.view.View;

/**
 * A click on a MenuItemView row: tells the row's menu listener, when one is set.
 */
final class MenuItemClickListener implements View.OnClickListener {
    final MenuItemView view;

    MenuItemClickListener(MenuItemView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MenuEventListener listener = view.getListener();
        if (listener != null) {
            listener.onOptionClicked();
        }
    }
}
