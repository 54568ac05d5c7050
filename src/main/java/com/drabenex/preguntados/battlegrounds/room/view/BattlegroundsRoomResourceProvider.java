/*
 * Maps a battleground id to its drawable resource by comparing it against the factory's known ids.
 * An unmatched id falls back to the pink image.
 */
package com.drabenex.preguntados.battlegrounds.room.view;

import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactory;
import com.drabenex.preguntados.pro.R;

public class BattlegroundsRoomResourceProvider
{
    /**
     * The checks run in order and return at the first equal id. Both tournament ids get tournament
     * images, and any other id returns R.drawable.pink.
     */
    public int getBattlegroundImage( final long battlegroundId )
    {
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_PINK_ID )
        {
            return R.drawable.pink;
        }
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_TOYS_ID )
        {
            return R.drawable.toys;
        }
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_ROBOT_ID )
        {
            return R.drawable.robot;
        }
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_CASTLE_ID )
        {
            return R.drawable.castle;
        }
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_TOURNAMENT_TOWER )
        {
            return R.drawable.tournament;
        }
        if ( battlegroundId == BattlegroundFactory.BATTLEGROUND_TOURNAMENT_RANKING )
        {
            return R.drawable.tournament_house_2;
        }
        return R.drawable.pink;
    }
}
