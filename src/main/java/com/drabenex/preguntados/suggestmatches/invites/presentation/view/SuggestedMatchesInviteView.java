/*
 * Builds a constraint-layout view that inflates the suggested-matches invite layout into itself
 * and sets its background in the three-argument constructor, which every other constructor
 * reaches. Callers pass a no-argument function to setInviteClickListener, which wraps it as the
 * invite button's click listener. Child views are looked up through a lazily created id-to-view
 * map that keeps each findViewById result.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class SuggestedMatchesInviteView extends ConstraintLayout {
    /**
     * Maps view ids to found views; stays null until the first cached lookup.
     */
    private HashMap viewCache;

    public SuggestedMatchesInviteView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public SuggestedMatchesInviteView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs are kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    // Default-arguments constructor: bits set in mask select the default value of that argument
    public SuggestedMatchesInviteView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SuggestedMatchesInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_suggested_matches_invite, this);
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.background_suggested_matches_opponent_view));
    }

    /**
     * The view under inviteButton must be a CustomFontButton or the cast fails; each call replaces
     * the button's previous listener.
     */
    public final void setInviteClickListener(Function0<Unit> listener) {
        ((CustomFontButton)this._$_findCachedViewById(com.drabenex.preguntados.R.id.inviteButton)).setOnClickListener(new SuggestedMatchesInviteView$InviteClickListener(listener));
    }
    
    public void _$_clearFindViewByIdCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // An id that is not found is stored as null, so it is searched for again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }    
}
