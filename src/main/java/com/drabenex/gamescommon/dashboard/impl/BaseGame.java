/*
 * Base for dashboard games, implementing the section converter and populator interfaces, which
 * derives a section number from four status flags.
 */
package com.drabenex.gamescommon.dashboard.impl;

import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;

public abstract class BaseGame
    implements IGameSectionConvertable, IGamePopulable
{

    protected abstract boolean isOnTurn();

    protected abstract boolean isWaiting();

    protected abstract boolean isNewGame();

    protected abstract boolean isFinished();

    public int getSectionType()
    {
        // Traced cases: on turn and neither waiting nor new gives 3, while on turn and waiting or
        // new stays 0. Not on turn gives 2 if waiting, else 1 if new, else 3. Finished always
        // forces 3.
        int i = 0;
        if (isOnTurn())
        {
            if (!isWaiting() && !isNewGame())
                i = 3;
        } else
        if (isWaiting())
            i = 2;
        else
        if (isNewGame())
            i = 1;
        else
            i = 3;
        if (isFinished())
            i = 3;
        return i;
    }
}
