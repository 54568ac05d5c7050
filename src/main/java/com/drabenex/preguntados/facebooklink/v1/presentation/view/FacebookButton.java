/*
 * A centered, horizontal LinearLayout that inflates view_button_facebook and applies the Facebook
 * button selector background. The constructor also converts 2 dp to pixels for both paddings and
 * stores them in fields. A lazily created map caches findViewById results by id, so repeated
 * lookups of a child avoid walking the hierarchy again.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenex.preguntados.pro.R;
import com.drabenex.utils.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FacebookButton extends LinearLayout {
    /**
     * Maps a view id to the view found for it; the map is created on the first lookup.
     */
    private HashMap _$_findViewCache;
    private final float horizontalPaddingPx;
    private final float verticalPaddingPx;

    public FacebookButton(Context context) {
        // Mask 6 defaults both the attribute set (to null) and defStyleAttr (to 0).
        this(context, null, 0, 6, null);
    }

    public FacebookButton(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Fills in the defaults for the arguments whose bits are set in the mask
    public FacebookButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FacebookButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The inflated children are attached to this layout, which is then set to lay them out
        // side by side and centered.
        ViewGroup.inflate(context, R.layout.view_button_facebook, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(ContextCompat.getDrawable(context, R.drawable.selector_button_facebook));
        // Utils converts the same 2 dp value for both axes, so horizontal and vertical padding are
        // equal.
        this.horizontalPaddingPx = Utils.dipsToPixels(context, 2);
        this.verticalPaddingPx = Utils.dipsToPixels(context, 2);
    }

    /**
     * After clearing, later lookups go through findViewById again; without this, views that had
     * been replaced would still be returned from the map.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A miss calls findViewById and stores the result. A missing id stores null, which reads the
     * same as absent, so that id is searched again on every call.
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
