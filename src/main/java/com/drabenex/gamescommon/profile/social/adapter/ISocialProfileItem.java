/*
 * Contract for profile grid rows: view type, grid span, and binding onto a holder.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ISocialProfileItem {

	public int getItemViewType();
	
	public void populate(RecyclerView.ViewHolder holder);

	public int getSpanSize();
}
