/*
 * A constraint layout that inflates the friend-opponent layout into itself when built, then shows
 * one opponent's avatar: setOpponent hands the opponent's name, Facebook id, photo URL and
 * show-picture flag to the avatar child, which it reaches through a lazily built id-to-view cache.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.avatar.presentation.AvatarView;
import com.drabenex.preguntados.classic.newgame.presentation.Opponent;
import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FriendOpponentView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public FriendOpponentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FriendOpponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FriendOpponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.view_friend_opponent, this);
    }

    /**
     * Fills in defaults from the mask bits: bit 2 replaces attrs with null and bit 4 replaces
     * defStyle with 0, so the one-argument constructor's mask 6 applies both, while the
     * two-argument constructor's mask 4 keeps attrs.
     */
    public /* synthetic */ FriendOpponentView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final void setOpponent(Opponent opponent) {
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        ((AvatarView) findCachedView(R.id.avatar)).bindAvatar(opponent.getName(), opponent.getFacebookId(), opponent.getPhotoUrl(), opponent.getShowPicture());
    }

    // Looks up child views by id once and caches them.
    public View findCachedView(int id) {
        // The map is created on the first lookup; a found view is stored, so later calls for the
        // same id skip findViewById.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
