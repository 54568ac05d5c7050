/*
 * Adds a header row-type constant to the shared list item types.
 */
package com.drabenex.preguntados.ui.rankings.adapter;

import com.drabenex.tools.widget.adapter.CommonListItemType;

public interface IRankingsListItemType extends CommonListItemType {

    static final int TYPE_HEADER = 2;
}
