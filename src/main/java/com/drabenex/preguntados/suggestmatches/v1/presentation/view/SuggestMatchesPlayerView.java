/*
 * Custom ConstraintLayout card showing one suggested player with a play button. The constructor
 * inflates the card's layout into this view and sets its background. bindPlayer wraps the player
 * in a SuggestedPlayerViewModel that feeds both the avatar and the name. setPlayClickListener
 * forwards play-button taps to a Kotlin callback. All child lookups go through a lazily created
 * cache that maps ids to views.
 */
package com.drabenex.preguntados.suggestmatches.v1.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.model.AvatarSource;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.suggestmatches.v1.presentation.model.SuggestedPlayer;
import com.drabenex.preguntados.suggestmatches.v1.presentation.model.SuggestedPlayerViewModel;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SuggestMatchesPlayerView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public SuggestMatchesPlayerView(Context context) {
        // The shorter constructors delegate with null attrs and style 0, so all setup happens only
        // in the three-argument constructor.
        this(context, null, 0);
    }

    public SuggestMatchesPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestMatchesPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets findViewById in the cache lookup find avatar, name and buttonPlay.
        View.inflate(context, R.layout.view_suggest_matches_player, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_suggest_matches_player));
    }

    // Looks up a child view by id, caching the result for later calls.
    public View capturarVistaCachedById(int resId) {
        // The map is created on first lookup, keyed by the autoboxed id.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(resId);
        // A null result is stored too, but get still returns null for it, so an id that is not
        // found is searched again on every call.
        if (view == null) {
            view = findViewById(resId);
            this._$_findViewCache.put(resId, view);
        }
        return view;
    }

    public final void bindPlayer(SuggestedPlayer player) {
        // The same view model is passed to the avatar as an AvatarSource and also supplies the
        // name text.
        SuggestedPlayerViewModel viewModel = new SuggestedPlayerViewModel(player);
        ((ProfileFrameView)capturarVistaCachedById(R.id.avatar)).showAvatar((AvatarSource)viewModel);
        CustomFontTextView name = (CustomFontTextView)capturarVistaCachedById(R.id.name);
        name.setText(viewModel.getName());
    }

    /**
     * Each tap invokes the callback and ignores the clicked view; calling this again replaces the
     * earlier listener on the button.
     */
    public final void setPlayClickListener(final Function0<Unit> listener) {
        ((CustomFontButton)capturarVistaCachedById(R.id.buttonPlay)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.invoke();
            }
        });
    }
}
