/*
 * Frame layout that inflates one of three gameplay backgrounds into itself during construction. It
 * uses the default layout unless the player is in the classic tournament; in that case it uses a
 * tournament layout whose variant depends on a toggle. The choice is made once, so later changes
 * to membership or to the toggle never re-inflate the background.
 */
package com.drabenex.preguntados.ui.game.category.background;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.game.category.action.IsPlayerJoinedToClassicTournament;
import com.drabenex.preguntados.ui.game.category.action.IsPlayerJoinedToClassicTournamentFactory;

public final class GameplayBackgroundView extends FrameLayout {

    private final IsPlayerJoinedToClassicTournament isPlayerJoinedToClassicTournament;

    public GameplayBackgroundView(Context context) {
        this(context, null, 0);
    }

    public GameplayBackgroundView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance builds its membership check and
     * chooses its background exactly once.
     */
    public GameplayBackgroundView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        isPlayerJoinedToClassicTournament = IsPlayerJoinedToClassicTournamentFactory.create(context);
        updateBackground();
    }


    /**
     * Inflated layouts are attached as children of this view, so running this a second time would
     * stack another background on the first.
     */
    private final void updateBackground() {
        Object d = isPlayerJoinedToClassicTournament.invoke();
        if (((Boolean) d).booleanValue()) {
            inflateTournamentBackground();
        } else {
            inflateDefaultBackground();
        }
    }

    private final void inflateDefaultBackground() {
        GameplayBackgroundView.inflate(getContext(), R.layout.background_default_game, this);
    }

    private final void inflateTournamentBackground() {
        // Only the tournament path reads the toggle, so the default background never depends on
        // it.
        if (isYpfBackgroundEnabled()) {
            GameplayBackgroundView.inflate(getContext(), R.layout.background_tournament_game_ypf, this);
        } else {
            GameplayBackgroundView.inflate(getContext(), R.layout.background_tournament_game, this);
        }
    }

    private final boolean isYpfBackgroundEnabled() {
        // The toggle is looked up by key with false passed as the fallback value.
        return TogglesModule.Companion.getTogglesService().find("is_classic_tournament_ypf_background_enabled", false).isEnabled();
    }


}
