/*
 * Shows the local player's avatar in a frame inflated from its own layout. showAvatar loads the
 * picture, and showDefeated greys it and reveals the skull and the eliminated overlay.
 */
package com.drabenex.preguntados.survival.v2.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Lazy;

public final class CurrentPlayerView extends FrameLayout {

    /**
     * Each Lazy looks up its child on first getValue, which in this class only happens through the
     * getters after the constructor has inflated the layout.
     */
    private final Lazy avatarView$delegate = UIBindingsKt.bind(this, R.id.player_avatar_view);
    private final Lazy skull$delegate = UIBindingsKt.bind(this, R.id.current_player_skull);
    private final Lazy eliminatedLayerImageView$delegate = UIBindingsKt.bind(this, R.id.eliminated_layer_image_view);

    private AvatarView getAvatarView() {
        return (AvatarView)avatarView$delegate.getValue();
    }

    private ImageView getSkull() {
        return (ImageView)skull$delegate.getValue();
    }

    private ImageView getEliminatedLayerImageView() {
        return (ImageView)eliminatedLayerImageView$delegate.getValue();
    }

    public CurrentPlayerView(final Context context) {
        this(context, null, 0);
    }

    public CurrentPlayerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPlayerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_current_player_v2, this, true);
        // Lets child views draw outside this frame's bounds instead of being clipped at its edges.
        setClipChildren(false);
    }

    /**
     * The parameter order here is name then id, while AvatarView.showAvatar takes the id first;
     * the call swaps them.
     */
    public final void showAvatar(final String name, final String facebookId) {
        getAvatarView().showAvatar(facebookId, name);
    }

    /**
     * The avatar is greyed and the skull and overlay are revealed, with no animation, unlike an
     * opponent's grid cell.
     */
    public final void showDefeated() {
        getAvatarView().convertImageToGreyScale();

        getSkull().setVisibility(View.VISIBLE);
        getEliminatedLayerImageView().setVisibility(View.VISIBLE);
    }
}
