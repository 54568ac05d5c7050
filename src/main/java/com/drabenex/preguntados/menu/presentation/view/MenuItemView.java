/*
 * Custom row view that inflates the menu item layout into itself and fills its icon, title and
 * badge from a UiMenuItem in bind. The constructors chain down to the three-argument one, so the
 * layout is inflated exactly once whichever constructor Android calls.
 */
package com.drabenex.preguntados.menu.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.presentation.model.UiMenuItem;

public final class MenuItemView extends ConstraintLayout {

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this view, which is why bind
        // can find the icon, title and badge by id.
        View.inflate(context, R.layout.view_menu_item, this);
    }

    public final void bind(UiMenuItem item) {
        ((ImageView) findViewById(R.id.icon)).setImageResource(item.getIconResource());
        ((TextView) findViewById(R.id.title)).setText(item.getNameResource());
        final TextView badge = findViewById(R.id.badge);
        badge.setText(item.getNotificationsCount());

        final TextView _badge = findViewById(R.id.badge);
        // The visibility comes precomputed from the item, so this view holds no badge logic of its
        // own.
        _badge.setVisibility(item.getNotificationsCountVisibility());
    }
}
