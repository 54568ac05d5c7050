/*
 * Adds the view type code 2, which marks the search-all footer row.
 */
package com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox;

import com.drabenex.tools.widget.adapter.CommonListItemType;

public interface NewDuelSearchBoxItemType extends CommonListItemType{

    public static final int TYPE_SEARCH_ALL_ITEM = 2;
}
