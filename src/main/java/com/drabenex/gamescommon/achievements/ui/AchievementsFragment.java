/*
 * Screen that shows achievements as a list and as a grid, held in a ViewSwitcher. loadAchievements
 * asks AchievementsManager for the achievements, which may come back at once, later through a
 * listener, or both. Either way, showAchievements creates or refreshes one adapter per view. Both
 * adapters share the same list. Tapping an obtained entry in either view asks the manager to show
 * it.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO.Status;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public class AchievementsFragment extends NavigationFragment<AchievementsFragment.Callbacks> implements AdapterView.OnItemClickListener {

	CommonDataSource dataSource;

	AchievementsManager achievementsManager;

	protected ListView listView;
	protected ViewSwitcher headerViewSwitcher;
	protected GridView gridView;
	protected ViewSwitcher viewSwitcher;
	protected View header;

	/**
	 * Decides header visibility in loadAchievements; getNewFragment(boolean) passes it through the
	 * builder.
	 */
	protected boolean showHeader = true;

	/**
	 * Child indexes used for both viewSwitcher and headerViewSwitcher, so the header page always
	 * matches the content shown.
	 */
	final int listMode = 0;
	final int gridMode = 1;

	public interface Callbacks {
	}

	/**
	 * Returned when no callbacks are attached. The interface has no methods, so this object does
	 * nothing.
	 */
	@Override
	public Callbacks getDummyCallbacks() {
		Callbacks dummy_item = new Callbacks() {
		};
		return dummy_item;
	}

	public AchievementsFragment() {
	}

    public static Fragment getNewFragment() {
        return AchievementsFragment_.builder().build();
    }

	public static Fragment getNewFragment(boolean showHeader) {
        return AchievementsFragment_.builder().showHeader(showHeader).build();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (ListView) view.findViewById(R.id.achievements_list);
		headerViewSwitcher = (ViewSwitcher) view.findViewById(R.id.achievements_header_view_switcher);
		gridView = (GridView) view.findViewById(R.id.achievements_grid);
		viewSwitcher = (ViewSwitcher) view.findViewById(R.id.achievements_view_switcher);
		header = view.findViewById(R.id.achievements_header);

		// If adapters already exist from an earlier view, they are attached to the new list and
		// grid, so the data survives when the view is recreated.
		if (listAdapter != null) {
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(this);
		}
		if (gridAdapter != null) {
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(this);
		}
	}

	private AchievementListAdapter listAdapter = null;
	private AchievementGridAdapter gridAdapter = null;

	/**
	 * Needs the views found in onViewCreated, since header and viewSwitcher are used directly.
	 * Each load ends by showing the list page.
	 */
	void loadAchievements() {

		if(!showHeader){
			header.setVisibility(View.GONE);
		} else {
			header.setVisibility(View.VISIBLE);
		}
					
		// A null return means the data arrives only through the listener. A non-null list is shown
		// right away.
		List<AchievementDTO> achievements = achievementsManager.getAllAchievements(new AchievementsManager.IAchievementsListener() {
			@Override
			public void onAchievementsReceived(List<AchievementDTO> achievements) {
                showAchievements(achievements);
            }
        });

		if (achievements != null) {
            showAchievements(achievements);
		}

		// Show LIST
		viewSwitcher.setDisplayedChild(listMode);
	}

    /**
     * The first call creates the adapters and attaches them with their click listeners. Later
     * calls only swap the list in each adapter.
     */
    private void showAchievements(List<AchievementDTO> achievements) {
        if (listAdapter == null) {
            listAdapter = new AchievementListAdapter(getActivity(), achievements);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(this);
        } else {
            listAdapter.updateAchievements(achievements);
        }

        if (gridAdapter == null) {
            gridAdapter = new AchievementGridAdapter(getActivity(), achievements);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(this);
        } else {
            gridAdapter.updateAchievements(achievements);
        }
    }

	/**
	 * Switches both the content and the header to their grid pages.
	 */
	public void viewAcheivementGridClicked() {

		viewSwitcher.setDisplayedChild(gridMode);
		headerViewSwitcher.setDisplayedChild(gridMode);
	}

	public void viewAcheivementListClicked() {

		viewSwitcher.setDisplayedChild(listMode);
		headerViewSwitcher.setDisplayedChild(listMode);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The item is read from whichever adapter view was clicked, so one handler serves both
		// list and grid. Only OBTAINED achievements are passed on.
		AchievementDTO achievement = (AchievementDTO)parent.getItemAtPosition(position);

		if(achievement.getStatus() == Status.OBTAINED){
			achievementsManager.showNewAchievementView(achievement);
		}

	}
	
}
