/*
 * Custom ConstraintLayout that inflates the profile_view layout into itself and shows one player's
 * avatar and name. The avatar and name views are found by id through lazy delegates, which are
 * read only by the private getters that setProfile calls. setProfile passes the player's
 * identifier and user name to the avatar view and puts the same user name in the text view.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.Profile;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;

public final class ProfileView extends ConstraintLayout {

    /**
     * Resolved on the first getValue call rather than at construction, so the lookup runs after
     * the constructor has inflated the children.
     */
    private final Lazy avatarViewDelegate = UIBindingsKt.bind(this, R.id.playerAvatar);
    private final Lazy nameViewDelegate = UIBindingsKt.bind(this, R.id.playerName);

    public ProfileView(Context context) {
        this(context, null, 0);
    }

    public ProfileView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProfileView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Passing this as root with attach set to true adds the inflated children directly to this
        // view, which the id lookups in the delegates search.
        LayoutInflater.from(context).inflate(R.layout.profile_view, this, true);
    }

    /**
     * A null identifier reaches the avatar view as null, so in that case the avatar is shown from
     * the user name alone.
     */
    private final void showAvatar(String facebookId, String userName) {
        if (facebookId != null) {
            getAvatarView().showAvatar(facebookId, userName);
        } else {
            getAvatarView().showAvatar(null, userName);
        }
    }

    /**
     * The name text and the avatar both come from the same user name value.
     */
    public final void setProfile(Profile profile) {
        showAvatar(profile.getFacebookId(), profile.getUserName());
        getNameView().setText(profile.getUserName());
    }

    private final AvatarView getAvatarView() {
        return (AvatarView) this.avatarViewDelegate.getValue();
    }

    private final TextView getNameView() {
        return (TextView) this.nameViewDelegate.getValue();
    }

}
