/*
 * Feeds achievements to a grid, one AchievementGridItemView per entry, and lets only obtained
 * achievements be selected.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO.Status;

import java.util.List;

public class AchievementGridAdapter extends BaseAdapter {

	private List<AchievementDTO> achievements;
	protected Context context;

	public AchievementGridAdapter(Context context, List<AchievementDTO> achievements) {
		this.context = context;
		this.achievements = achievements;
	}

	/**
	 * Swaps in the new list and tells attached views to redraw; the old list is dropped, not
	 * merged.
	 */
	public void updateAchievements(List<AchievementDTO> list) {
		achievements = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return achievements.size();
	}

	@Override
	public AchievementDTO getItem(int position) {
		return achievements.get(position);
	}

	/**
	 * Row ids come from each achievement's own id, not from its position.
	 */
	@Override
	public long getItemId(int position) {
		return achievements.get(position).getId();
	}

	/**
	 * Returning false makes the grid ask isEnabled for each position, and that is where
	 * non-obtained entries are made unclickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return achievements.get(position).getStatus() == Status.OBTAINED;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AchievementGridItemView itemView = null;

		// A recycled convertView is reused and only rebound. A new cell is built through
		// AchievementGridItemView_.build so its post-inflation step runs.
		if (convertView == null) {
			itemView = AchievementGridItemView_.build(context);
		} else {
			itemView = (AchievementGridItemView) convertView;
		}

		itemView.bind(getItem(position));

		return itemView;
	}

}
