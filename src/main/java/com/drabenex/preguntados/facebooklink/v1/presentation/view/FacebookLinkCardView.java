/*
 * A card-shaped ConstraintLayout that inflates view_facebook_link_card and applies the
 * suggested-matches opponent background. setButtonClickListener finds the FacebookButton child
 * with id buttonFacebook through a per-view lookup cache. It wraps the Kotlin function in
 * FacebookLinkCardView$ClickAdapter, so a click on the button invokes that function. The layout is
 * inflated in the constructor, so the button exists before any listener is set.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FacebookLinkCardView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public FacebookLinkCardView(Context context) {
        // Mask 6 sets the attribute set to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public FacebookLinkCardView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Fills in the defaults for the arguments whose bits are set in the mask
    public FacebookLinkCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FacebookLinkCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        ViewGroup.inflate(context, R.layout.view_facebook_link_card, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_suggested_matches_opponent_view));
    }

    /**
     * A View holds one OnClickListener, so each call replaces the previous one; the cast throws if
     * the buttonFacebook child is not a FacebookButton.
     */
    public final void setButtonClickListener(Function0<? extends Object> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ((FacebookButton) _$_findCachedViewById(R.id.buttonFacebook)).setOnClickListener(new FacebookLinkCardView$ClickAdapter(listener));
    }

    /**
     * Empties the id cache so that the next lookups search the current hierarchy instead of
     * returning views found earlier.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first call creates the map; each hit returns the stored view. A lookup that found
     * nothing stores null, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
