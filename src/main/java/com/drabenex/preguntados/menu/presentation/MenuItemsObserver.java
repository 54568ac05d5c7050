package com.drabenex.preguntados.menu.presentation;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.Menu;
import com.drabenex.preguntados.menu.domain.MenuItem;

/**
 * MenuView's menu observer: each new menu replaces the rows of the item list, one MenuItemView a
 * menu item, each handing its clicks to the view's menu listener.
 */
final class MenuItemsObserver<T> implements Observer<Menu> {
    final MenuView view;

    MenuItemsObserver(MenuView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Menu menu) {
        LinearLayout itemList = view.findViewById(R.id.itemList);
        itemList.removeAllViews();
        for (MenuItem item : menu.getItems()) {
            MenuItemView itemView = new MenuItemView(view.getContext());
            itemView.setItem(item);
            itemView.setListener(view.getListener());
            itemList.addView(itemView);
        }
    }
}
