/*
 * A custom ConstraintLayout that inflates the profile_view layout into itself and shows a player's
 * avatar and name. Child views are looked up lazily by id. setProfile picks a Facebook-based
 * avatar when the profile has a Facebook id, and otherwise one drawn from the user name.
 */
package com.drabenex.preguntados.elrerio.room.presentation.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Profile;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;

public final class ProfileView extends ConstraintLayout {
    /**
     * These lazy holders are read only from setProfile, after the constructor has inflated the
     * children they refer to.
     */
    private final Lazy avatarView = UIBindingsKt.bind(this, R.id.playerAvatar);
    private final Lazy nameView = UIBindingsKt.bind(this, R.id.playerName);

    public ProfileView(Context context) {
        this(context, null, 0);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become direct children of this view
        // rather than a separate tree.
        LayoutInflater.from(context).inflate(R.layout.profile_view, this, true);
    }

    private final AvatarView getAvatarView() {
        return (AvatarView) avatarView.getValue();
    }

    private final TextView getNameView() {
        return (TextView) nameView.getValue();
    }

    public final void setProfile(Profile profile) {
        showAvatar(profile.getFacebookId(), profile.getUserName());
        getNameView().setText(profile.getUserName());
    }

    private final void showAvatar(String facebookId, String userName) {
        if (facebookId != null) {
            getAvatarView().showAvatarWithFacebook(facebookId, userName);
        } else {
            getAvatarView().showAvatarWithUserName(userName);
        }
    }
}
