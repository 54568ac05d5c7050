/*
 * Base dashboard screen showing games in a swipe-refreshable list. The adapter is built in
 * onCreate from the subclass's populator. onCreateView binds the views and sets the refresh
 * listener, and onViewCreated attaches the adapter. A swipe calls refresh, which delegates to
 * reloadData. The populator's banner slide show runs only between onResume and onPause.
 */
package com.drabenex.gamescommon.dashboard;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.adapter.DashboardListAdapter;
import com.drabenex.gamescommon.dashboard.impl.adapter.IDashboardListPopulator;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseDashboardFragment<CallBacks, T extends IGameSectionConvertable & IGamePopulable> extends NavigationFragment<CallBacks>
		implements GamePopulator.IPopulatorImageClickListener {

	protected DashboardListAdapter<T> adapter;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getPopulator is called here, before any view exists, so subclasses must be able to
		// supply it from onCreate on.
		this.adapter = createAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout parameters are not applied.
		View view = inflater.inflate(R.layout.dashboard_fragment, null);
		bindViews(view);
		// Runs after bindViews because it needs the bound swipe layout; a layout lacking that view
		// would fail here.
		setupSwipeRefresh(swipeRefreshLayout);
		return view;
	}

	protected void bindViews(View view) {
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		listView = (ListView) view.findViewById(R.id.dashboard_list_view);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		listView.setAdapter(adapter);
	}

	protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
		swipeRefreshLayout.setOnRefreshListener(new BaseDashboardFragment$1(this));
	}

	@Override
	public void onListItemImageClicked(UserDTO user) {
		// Shows the clicked user's id in a short toast; subclasses can override this to react
		// differently.
		Toast.makeText(getAppContext(), "Image userid: " + user.getId(), Toast.LENGTH_SHORT).show();
	}

	protected abstract IDashboardListPopulator<T> getPopulator();

	protected DashboardListAdapter<T> createAdapter() {
		return new DashboardListAdapter<T>(getActivity(), getPopulator());
	}

	protected void refresh() {
		reloadData();
	}

	protected abstract void reloadData();

	@Override
	public void onResume() {
		super.onResume();
		// Guarded because a subclass may return null; the same check protects the stop call in
		// onPause.
		if (getPopulator() != null) {
			getPopulator().startBannerSlideShow();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getPopulator() != null) {
			getPopulator().stopBannerSlideShow();
		}
	}
}
