/*
 * A RelativeLayout that inflates the player rank row layout into itself as soon as it is
 * constructed.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.pro.R;

public class DuelModeResultsListItemView extends RelativeLayout {

	public DuelModeResultsListItemView(Context context) {
		super(context);
		inflate(context, R.layout.list_item_player_rank_layout, this);
	}
	
}
