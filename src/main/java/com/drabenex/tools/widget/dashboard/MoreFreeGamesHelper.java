/*
 * Picks which entries of a fixed game list to offer the user. The activity's application must
 * implement IApplicationMarket, since it is cast to it to check availability. An entry is kept
 * when its prefix does not belong to the running app and the package built from it by
 * getLitePackage is available in that market. The result follows the list order and is a new list
 * on each call.
 */
package com.drabenex.tools.widget.dashboard;

import android.app.Activity;

import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.R;
import com.drabenex.tools.utils.DrabenexAppsUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFreeGamesHelper {

    public static List<GameItem> getAvailableGames(Activity context) {
        List<GameItem> availableGames = new ArrayList<GameItem>();
        // The cast throws ClassCastException if the application does not implement
        // IApplicationMarket.
        IApplicationMarket applicationMarket = (IApplicationMarket) context.getApplication();

        for (GameItem item : gamesList) {
            if (!DrabenexAppsUtils.isThisApp(context, item.getGamePrefix())
                    && DrabenexAppsUtils.isAvailable(applicationMarket,
                            DrabenexAppsUtils.getLitePackage(item.getGamePrefix()))) {
                availableGames.add(item);
            }
        }

        return availableGames;
    }

    /**
     * A static initializer fills this before any call to getAvailableGames, even though it is
     * declared below. Several prefixes end with a dot and others do not; they are passed on
     * unchanged.
     */
    private static GameItem[] gamesList = {
    	new GameItem("com.drabenex.kingdoms",R.drawable.dashboard_games_kingdoms, R.string.channels_app_name),
        new GameItem("com.drabenex.preguntados.", R.drawable.dashboard_games_preguntados,
                R.string.preguntados_app_name),
    	new GameItem("com.drabenex.apalabrados.", R.drawable.dashboard_games_apalabrados,
                R.string.apalabrados_app_name),
    	new GameItem("com.drabenex.wordcrack.", R.drawable.dashboard_games_mezcladitos,
    			R.string.wordcrack_app_name),
    	new GameItem("com.drabenex.melodymonsters",R.drawable.dashboard_games_melody,R.string.melody_app_name),
    	new GameItem("com.drabenex.bingocrack.", R.drawable.dashboard_games_bingocrack,R.string.bingocrack_app_name)
                
    };

}
