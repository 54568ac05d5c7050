/*
 * A card offering a smart match. It inflates its own layout, uses the same background as the
 * opponent card, and exposes only setPlayClickListener, which forwards play-button clicks to a
 * no-argument callback. Child views are looked up through a per-instance id-to-view cache.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class SuggestedMatchesSmartMatchView extends ConstraintLayout {

    /**
     * Maps a view id to the child found for it, created on the first lookup.
     */
    private HashMap cachedViews;

    public SuggestedMatchesSmartMatchView(Context context) {
        // Both shorter constructors route to the three-argument one, which does all the setup.
        this(context, null, 0);
    }

    public SuggestedMatchesSmartMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestedMatchesSmartMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The play button exists from construction on, so a listener can be set before the view is
        // shown.
        inflate(context, R.layout.view_suggested_matches_smart_match, this);
        // Uses the same background drawable as SuggestedMatchesOpponentView, so both card kinds
        // look alike.
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_suggested_matches_opponent_view));
    }

    public final void setPlayClickListener(Function0<Unit> listener) {
        ((CustomFontButton) _$_findCachedViewById(R.id.buttonPlay)).setOnClickListener(new SmartMatchPlayButtonClickListener(listener));
    }

    // Looks up a child view once and keeps it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        // A missing child caches as null and is searched for again on the next call.
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Drops every cached reference, so later lookups search the hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    // Hands a play-button click to the listener given to setPlayClickListener.
    private static final class SmartMatchPlayButtonClickListener implements View.OnClickListener {
        private final Function0<Unit> listener;

        SmartMatchPlayButtonClickListener(Function0<Unit> listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Passes the click on without the clicked view, since the callback takes no arguments.
            listener.invoke();
        }
    }
}
