/*
 * Redraws the menu header each time the observed profile changes: the avatar view gets the
 * profile's username and two ids and keeps its margins, and the name text gets the profile's name.
 */
package com.drabenex.preguntados.menu.presentation;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.model.Profile;

/**
 * MenuView's profile observer: shows the player's avatar and name at the top of the menu.
 */
final class ProfileObserver<T> implements Observer<Profile> {
    final MenuView view;

    ProfileObserver(MenuView view) {
        this.view = view;
    }

    /**
     * Both views are looked up on each change, so MenuView's layout must already hold avatarView
     * and userName.
     */
    @Override
    public final void onChanged(Profile profile) {
        ((AvatarBraggedView) view.findViewById(R.id.avatarView))
                .showKeepingMargins(profile.getUsername(), profile.getFacebookId(), profile.getBragId());
        ((TextView) view.findViewById(R.id.userName)).setText(profile.getName());
    }
}
