/*
 * Shows the current player's avatar in a survival game and can switch it to a defeated look. The
 * constructors inflate a fixed layout into the view itself. Three child views are reached through
 * Lazy holders that the private getters read, and each getter pairs its holder with an entry of
 * the static property table by index. showAvatar forwards the name and id to the avatar widget.
 * showDefeated greys that avatar and reveals the skull and the eliminated overlay, and nothing in
 * this class hides them again.
 */
package com.drabenex.preguntados.survival.v1.presentation.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class CurrentPlayerView extends FrameLayout
{
    /**
     * Each holder is a kotlin Lazy, which yields its value on the first getValue call and the same
     * value afterwards. These field initializers run before the constructor body inflates the
     * layout, so the getters belong after construction.
     */
    private final Lazy avatarView = UIBindingsKt.bind(this, R.id.player_avatar_view);
    private final Lazy skull = UIBindingsKt.bind(this, R.id.current_player_skull);
    private final Lazy eliminatedLayerImageView = UIBindingsKt.bind(this, R.id.eliminated_layer_image_view);
    /**
     * The id-to-view cache is created on the first lookup, not here.
     */
    private HashMap _$_findViewCache;

    public CurrentPlayerView(Context context)
    {
        // Mask 6 sets bits 2 and 4, so the chain ends with a null attribute set and a default
        // style of 0.
        this(context, null, 0, 6, null);
    }

    public CurrentPlayerView(Context context, AttributeSet attributeSet)
    {
        // Mask 4 keeps the given attribute set but forces the default style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public CurrentPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_current_player, this, true);
        // Lets the children draw outside this view's bounds.
        setClipChildren(false);
    }

    // Applies default values for the arguments flagged in the mask
    public CurrentPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker)
    {
        // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; other bits have no
        // effect.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void showAvatar(String playerName, String facebookId)
    {
        Intrinsics.checkNotNullParameter(playerName, "playerName");
        // The avatar widget takes the id first and the name second. facebookId is not null-checked
        // here and is passed through as given.
        getAvatarView().showAvatar(facebookId, playerName);
    }

    private final AvatarView getAvatarView()
    {
        Lazy lazy = avatarView;
        KProperty property = properties[0];
        return (AvatarView) lazy.getValue();
    }

    private final ImageView getSkull()
    {
        Lazy lazy = skull;
        KProperty property = properties[1];
        return (ImageView) lazy.getValue();
    }

    private final ImageView getEliminatedLayerImageView()
    {
        Lazy lazy = eliminatedLayerImageView;
        KProperty property = properties[2];
        return (ImageView) lazy.getValue();
    }

    public final void showDefeated()
    {
        getAvatarView().convertImageToGreyScale();
        getSkull().setVisibility(View.VISIBLE);
        getEliminatedLayerImageView().setVisibility(View.VISIBLE);
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null)
        {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i)
    {
        if (_$_findViewCache == null)
        {
            _$_findViewCache = new HashMap();
        }
        // A lookup that finds nothing is stored as null, so a missing id is searched again on
        // every call.
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null)
        {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Order matters: index 0 is avatarView, 1 is skull and 2 is eliminatedLayerImageView, the same
     * indices the getters read.
     */
    static final KProperty[] properties;

    static
    {
        KProperty[] references = new KProperty[3];
        PropertyReference1Impl avatarViewReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentPlayerView.class), "avatarView", "getAvatarView()Lcom/drabenex/preguntados/widgets/avatar/AvatarView;");
        Reflection.property1(avatarViewReference);
        references[0] = avatarViewReference;
        PropertyReference1Impl skullReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentPlayerView.class), "skull", "getSkull()Landroid/widget/ImageView;");
        Reflection.property1(skullReference);
        references[1] = skullReference;
        PropertyReference1Impl eliminatedLayerReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentPlayerView.class), "eliminatedLayerImageView", "getEliminatedLayerImageView()Landroid/widget/ImageView;");
        Reflection.property1(eliminatedLayerReference);
        references[2] = eliminatedLayerReference;
        properties = references;
    }
}
