/*
 * Custom ConstraintLayout for the random-opponent list entry. It inflates its own layout into
 * itself when constructed. On bind, it mirrors the opponent's selected flag onto its image so a
 * state-based drawable can show it. Child lookups go through a lazily created id-to-view cache.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.preguntados.classic.newgame.presentation.Opponent;
import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class NewGameRandomOpponentView extends ConstraintLayout {
    /**
     * Maps view ids to found child views; it stays null until the first lookup.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The int id is boxed to Integer as the map key, and a missing or null entry counts as a
        // miss.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            // A null result is stored too, but since null reads as a miss the search repeats on
            // the next call.
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public NewGameRandomOpponentView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and defStyleAttr 0; the null
        // and 0 passed here are ignored.
        this(context, null, 0, 6, null);
    }

    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bits in the mask select the default for each omitted argument
    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Using this as the root attaches the layout's children directly under this view, so the
        // image looked up in bind is a descendant.
        View.inflate(context, R.layout.view_new_game_random_opponent, this);
    }

    public final void bind(Opponent opponent) {
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        ImageView imageView = (ImageView) _$_findCachedViewById(com.drabenex.preguntados.R.id.image);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "image");
        // Only the selected state is touched, so repeated binds just toggle it on the image.
        imageView.setSelected(opponent.isSelected());
    }
}
