package com.drabenex.gamescommon.view;

/**
 * The list of language flags that FlagsAdapter fills: its rows report the chosen position to an
 * OnItemFlagSelectListener.
 */
public class FlagsListLayout {

    public interface OnItemFlagSelectListener {

        void selectFlag(int position);
    }
}
