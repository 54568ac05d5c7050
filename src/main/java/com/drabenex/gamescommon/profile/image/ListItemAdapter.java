/*
 * Lets ArrayAdapter inflate each row and fill its text view from the item's toString. It then sets
 * the item's icon as that text view's start drawable. With no icon, the drawable is cleared, so no
 * leftover image stays on a recycled row.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of ChangeImageDialog's list: each entry's name with its app icon at the start.
 */
public class ListItemAdapter extends ArrayAdapter<ChangeImageDialog$ListItem> {

    private final int textViewResourceId;

    public ListItemAdapter(ChangeImageDialog owner, Context context, int resource, int textViewResourceId,
            List<ChangeImageDialog$ListItem> items) {
        super(context, resource, textViewResourceId, items);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(textViewResourceId);
        ChangeImageDialog$ListItem item = getItem(position);
        // Compound drawables draw at their own bounds, so each icon is sized to 32dp, for example
        // 96px at density 3.0.
        if (item.icon != null) {
            int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
            item.icon.setBounds(0, 0, size, size);
        }
        // Passing a null icon removes any drawable that a recycled row had kept from an earlier
        // item.
        text.setCompoundDrawablesRelative(item.icon, null, null, null);
        // An 8dp gap between the icon and the name, converted to pixels the same way.
        text.setCompoundDrawablePadding((int) (8 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
