/*
 * A card for one suggested opponent. Its constructors inflate the card layout into the view itself
 * and set the card background. bind() wraps the opponent in SuggestedMatchCommonViewModel, then
 * draws the avatar and the chosen name. setPlayClickListener sends play-button clicks to a
 * no-argument callback. Child views are looked up through a per-instance id-to-view cache.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchCommonViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class SuggestedMatchesOpponentView extends ConstraintLayout {

    /**
     * Maps a view id to the child found for it; the map is created on the first lookup.
     */
    private HashMap cachedViews;

    public SuggestedMatchesOpponentView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and
        // background setup happen exactly once whichever constructor is used.
        this(context, null, 0);
    }

    public SuggestedMatchesOpponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestedMatchesOpponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children to this view at construction time, so bind() and
        // setPlayClickListener() can be called straight away.
        inflate(context, R.layout.view_suggested_matches_opponent, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_suggested_matches_opponent_view));
    }

    public final void bind(SuggestedOpponentViewModel player) {
        SuggestedMatchCommonViewModel newPlayer = new SuggestedMatchCommonViewModel(player);
        ((ProfileFrameView) _$_findCachedViewById(R.id.avatar)).display(newPlayer);
        CustomFontTextView name = (CustomFontTextView) _$_findCachedViewById(R.id.name);
        // Shows the name that the wrapped view model chose, meaning the Facebook name or the
        // username.
        name.setText(newPlayer.playerName());
    }

    public final void setPlayClickListener(Function0<Unit> listener) {
        ((CustomFontButton) _$_findCachedViewById(R.id.buttonPlay)).setOnClickListener(new OpponentPlayButtonClickListener(listener));
    }

    // Looks up a child view once and keeps it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        // A lookup that found nothing stores null, and since get then returns null again, a later
        // call repeats the search instead of reusing it.
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * After clearing, the next lookup of each id searches the hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    // Hands a play-button click to the listener given to setPlayClickListener.
    private static final class OpponentPlayButtonClickListener implements View.OnClickListener {
        private final Function0<Unit> listener;

        OpponentPlayButtonClickListener(Function0<Unit> listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The clicked view is ignored; the callback takes no arguments.
            listener.invoke();
        }
    }
}
