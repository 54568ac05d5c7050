/*
 * Builds one menu row as a ConstraintLayout. It inflates its layout into itself and sizes itself
 * to the parent's full width and a fixed height from a dimension resource. It also installs a
 * click listener built from the view itself. The item and listener are mutable fields that start
 * as null and are set after construction, so anything reading them at click time sees whatever was
 * assigned last.
 */
package com.drabenex.preguntados.menu.presentation;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.MenuItem;

public final class MenuItemView extends ConstraintLayout {

    private MenuEventListener listener;
    private MenuItem item;

    public final MenuItem getItem() {
        return item;
    }

    public final void setItem(MenuItem item) {
        this.item = item;
    }

    public final MenuEventListener getListener() {
        return listener;
    }

    public final void setListener(MenuEventListener listener) {
        this.listener = listener;
    }

    public MenuItemView(Context context) {
        // Both shorter constructors chain here with null attributes and a zero default style, so
        // inflation and click wiring happen exactly once, in the three-argument form.
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MenuItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.view_menu_item, this);

        int height = getResources().getDimensionPixelSize(R.dimen.distance_40dp);
        // This replaces any layout params the inflater or the parent might have set, so the row is
        // always full width with the fixed height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // The click listener receives the view rather than the current item or listener, so later
        // setItem or setListener calls do not require re-registering it.
        setOnClickListener(new MenuItemClickListener(this));
    }
}
