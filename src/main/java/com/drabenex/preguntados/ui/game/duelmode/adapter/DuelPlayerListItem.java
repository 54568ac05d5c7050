/*
 * List item pairing a duel player with its section and a displayed rank.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.tools.widget.adapter.ListItem;

public class DuelPlayerListItem extends ListItem<DuelPlayerDTO> {

    /**
     * Rank shown in the row and in its spoken description; setNumber can change it after
     * construction.
     */
    private int number;

    public DuelPlayerListItem(DuelPlayerDTO item, int section, int number) {
        super(item, section);
        this.number = number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
