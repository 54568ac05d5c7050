/*
 * Feeds achievements to a list, one AchievementItemView per row, and lets only obtained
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

public class AchievementListAdapter extends BaseAdapter {

	private List<AchievementDTO> achievements;
	protected Context context;

	public AchievementListAdapter(Context context, List<AchievementDTO> achievements) {
		this.context = context;
		this.achievements = achievements;
	}

	/**
	 * Replaces the list wholesale and notifies observers so the list redraws.
	 */
	public void updateAchievements(List<AchievementDTO> achievements) {
		this.achievements = achievements;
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
	 * Row ids are the achievements' own ids, not their positions.
	 */
	@Override
	public long getItemId(int position) {
		return achievements.get(position).getId();
	}
	
	/**
	 * Returning false tells the list to ask isEnabled for every row.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	/**
	 * OBTAINED rows return true. Any other status, such as NOT_OBTAINED, returns false, so those
	 * rows ignore clicks.
	 */
	@Override
	public boolean isEnabled(int position) {
		boolean result;
		if(achievements.get(position).getStatus() == Status.OBTAINED){
			result = true;
		}else{
			result = false;
		}
		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AchievementItemView listItemView = null;
		
		// New rows go through AchievementItemView_.build so their one-time notification runs;
		// recycled rows are only rebound.
		if (convertView == null) {
			listItemView = AchievementItemView_.build(context);
		}else{
			listItemView = (AchievementItemView) convertView;
		}
		
		listItemView.bind(getItem(position));
		return listItemView;
	}
}
