package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.List;

/**
 * The menu's rows: one MenuListItemView per item; a click on a row goes to the menu's onMenuItemClick. The
 * notification keys of the bound rows are kept in the menu's observed keys, whose badges it refreshes on resume.
 */
public class MenuListItemAdapter extends BaseAdapter {

    private final BaseMenuFragment<?> fragment;
    private final List<MenuListItem> items;

    public MenuListItemAdapter(BaseMenuFragment<?> fragment, List<MenuListItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    public List<MenuListItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MenuListItem item = items.get(position);
        MenuListItemView view = convertView instanceof MenuListItemView
                ? (MenuListItemView) convertView : new MenuListItemView(parent.getContext());
        view.loadItem(item);
        view.setOnClickListener(clicked -> fragment.onMenuItemClick(item));
        if (item.getNotificationKey() != null) {
            if (fragment.observedKeys == null) {
                fragment.observedKeys = new HashSet<>();
            }
            fragment.observedKeys.add(item.getNotificationKey());
        }
        return view;
    }
}
