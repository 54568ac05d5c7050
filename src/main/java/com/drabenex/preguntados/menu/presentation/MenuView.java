/*
 * Builds the vertical menu panel. It inflates its layout into itself, then applies padding and a
 * background, and wires the profile button to a click listener built from this view. The view
 * holds two independently settable callbacks, one for menu options and one for profile clicks. It
 * hands out Observer instances for menu and profile data, each bound to this view, so live data
 * sources can push updates into it.
 */
package com.drabenex.preguntados.menu.presentation;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.Menu;
import com.drabenex.preguntados.menu.domain.model.Profile;

public final class MenuView extends LinearLayout {

    private MenuEventListener listener;

    public final MenuEventListener getListener() {
        return listener;
    }

    public final void setListener(MenuEventListener listener) {
        this.listener = listener;
    }

    private ProfileEventListener profileListener;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.view_menu, this);

        // Orientation is set in code after inflation, so the inflated children stack vertically
        // whatever the root layout declares.
        setOrientation(LinearLayout.VERTICAL);

        int distance = getResources().getDimensionPixelSize(R.dimen.distance_8dp);
        int distanceTop = getResources().getDimensionPixelSize(R.dimen.distance_14dp);

        // Horizontal padding is symmetric, the top padding is larger, and there is no bottom
        // padding.
        setPadding(distance, distanceTop, distance, 0);
        setBackgroundResource(R.drawable.bg_menu);

        // This lookup needs the inflate call above; if the layout had no view with this id,
        // findViewById would return null and this line would throw.
        findViewById(R.id.viewProfileButton).setOnClickListener(new ViewProfileClickListener(this));
    }


    /**
     * Each call creates a new observer, so calling twice and registering both yields two separate
     * subscriptions.
     */
    public final Observer<Menu> getMenuItems() {
        return new MenuItemsObserver<>(this);
    }

    public final Observer<Profile> getProfileObserver() {
        return new ProfileObserver<>(this);
    }

    public final ProfileEventListener getProfileListener() {
        return profileListener;
    }

    public final void setProfileListener(ProfileEventListener profileListener) {
        this.profileListener = profileListener;
    }
}
