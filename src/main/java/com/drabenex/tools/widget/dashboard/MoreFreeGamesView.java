/*
 * Inflates a layout and fills up to four image buttons with icons of available games, each opening
 * that game or its market page when tapped. The game list is only fetched when the context is an
 * Activity, because both the helper and the click handler need one; otherwise only an error is
 * logged and the buttons stay unfilled.
 */
package com.drabenex.tools.widget.dashboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.tools.R;
import com.drabenex.tools.utils.DrabenexAppsUtils;
import com.drabenex.utils.Logger;

import java.util.List;
import java.util.Locale;

public class MoreFreeGamesView extends LinearLayout {

    /**
     * Caps how many games are shown; the inflated layout is expected to hold views with ids
     * free_game_1 up to free_game_4.
     */
    private static final int MAX_ITEMS = 4;

    public MoreFreeGamesView(Context context) {
        super(context);
        setupFreeGames();
    }

    public final void setupFreeGames() {
        View.inflate(getContext(), R.layout.more_free_games_view, this);
        Context context = getContext();

        if (context instanceof Activity) {
            final List<GameItem> games = MoreFreeGamesHelper.getAvailableGames((Activity) context);

            int i = 0;
            // Stops at the smaller of the cap and the list size; with two games only free_game_1
            // and free_game_2 are filled.
            while (i < MAX_ITEMS && i < games.size()) {
                // Declared final so the click listener can capture this loop's game.
                final GameItem game = games.get(i);
                // The pre-increment makes ids 1-based: the first game (i = 0) gets free_game_1,
                // and i also moves on for the loop.
                String id = String.format(Locale.getDefault(), "free_game_%d", ++i);

                // The id is resolved by name at runtime, so renaming those views in the layout
                // breaks this lookup.
                ImageView button = (ImageView) findViewById(getResources().getIdentifier(id, "id", getContext()
                        .getPackageName()));
                button.setImageResource(game.getIconResource());
                button.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DrabenexAppsUtils.runOrGoToMarket((Activity) getContext(), game.getGamePrefix());
                    }

                });
            }

        } else {
            Logger.e("MoreFreeGamesView",
                    "El context debe ser instancia de Activity para poder obtener la lista de apps " + "y "
                            + "redirigir al store");
        }

    }
}
