/*
 * Screen that shows the achievements in a list or a grid, switched by two header buttons.
 * `onCreate` builds the manager, `onCreateView` inflates and binds the views and wires the
 * buttons, and `onViewCreated` installs the toolbar and then loads the data. A cached list, if
 * any, is shown at once, and the loaded list arrives later through `showAchievements`. Tapping an
 * obtained or pending achievement asks the manager to open its detail fragment.
 */
package com.drabenex.preguntados.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.IFragmentActivity;

import java.util.List;

public class AchievementsFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView achievementsList;

    private GridView achievementsGrid;

    private AchievementsManager achievementsManager;

    private ViewSwitcher viewSwitcher;

    private ViewSwitcher headerViewSwitcher;

    private View gridButtonView;
    private View listButtonView;
    private Toolbar toolbar;

    /**
     * These are child indices of both the content switcher and the header switcher, with the list
     * first and the grid second.
     */
    final int LIST_VIEW = 0;
    final int GRID_VIEW = 1;

    private AchievementListAdapter achievementListAdapter = null;

    private AchievementGridAdapter achievementGridAdapter = null;

    public static AchievementsFragment getNewFragment() {
        return new AchievementsFragment();
    }

    private void bindViews(View view) {
        achievementsList = view.findViewById(R.id.achievements_list);
        headerViewSwitcher = view.findViewById(R.id.achievements_header_view_switcher);
        achievementsGrid = view.findViewById(R.id.achievements_grid);
        viewSwitcher = view.findViewById(R.id.achievements_view_switcher);
        gridButtonView = view.findViewById(R.id.view_acheivement_grid);
        listButtonView = view.findViewById(R.id.view_acheivement_list);
        toolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAchievementsManager();
    }

    private void initAchievementsManager() {
        // The manager gets the application context, which outlives this fragment.
        achievementsManager = AchievementsManagerFactory.create(requireContext().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_achievements, container, false);
        bindViews(v);
        // Listeners are set only after `bindViews` has filled the button fields they are attached
        // to.
        setupClickListeners();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is an `AppCompatActivity`, since the toolbar becomes its
        // support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }
        afterViews();
    }

    public void afterViews() {
        // The manager returns a filtered list only when it has nothing in memory yet, and null
        // otherwise. In either case it starts a fresh load whose result comes back through
        // `showAchievements`. The host activity must implement `IFragmentActivity`.
        List<AchievementDTO> achievements = achievementsManager.getAllAchievements(this::showAchievements, (IFragmentActivity) requireActivity());
        if (achievements != null) {
            showAchievements(achievements);
        }
        // Each new view starts on the list.
        viewSwitcher.setDisplayedChild(0);
    }


    public final void setupClickListeners() {
        gridButtonView.setOnClickListener(this::onGridButtonClicked);
        listButtonView.setOnClickListener(this::onListButtonClicked);
    }

    public final void onGridButtonClicked(View view) {
        viewAchievementGridClicked();
    }

    public final void onListButtonClicked(View view) {
        viewAchievementListClicked();
    }

    public void viewAchievementGridClicked() {
        viewSwitcher.setDisplayedChild(GRID_VIEW);
        headerViewSwitcher.setDisplayedChild(GRID_VIEW);
    }

    public void viewAchievementListClicked() {
        viewSwitcher.setDisplayedChild(LIST_VIEW);
        // Index 0 here is the same header child as `LIST_VIEW`.
        headerViewSwitcher.setDisplayedChild(0);
    }

    /**
     * Can run twice per screen, first with cached data and then with loaded data. The first call
     * on a new view sets the adapters, and later calls only swap their data.
     */
    public final void showAchievements(List<AchievementDTO> achievements) {

        // The adapter field can survive while the view is rebuilt, and a new view then has no
        // adapter, so a fresh one is created and attached instead of updating the old one.
        if (achievementListAdapter == null || achievementsList.getAdapter() == null) {
            achievementListAdapter = new AchievementListAdapter(getActivity(), achievements);
            achievementsList.setAdapter(achievementListAdapter);
            achievementsList.setOnItemClickListener(this);
        } else {
            achievementListAdapter.updateAchievements(achievements);
        }

        if (achievementGridAdapter == null || achievementsGrid.getAdapter() == null) {
            achievementGridAdapter = new AchievementGridAdapter(getActivity(), achievements);
            achievementsGrid.setAdapter(achievementGridAdapter);
            achievementsGrid.setOnItemClickListener(this);
        } else {
            achievementGridAdapter.updateAchievements(achievements);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both adapters return `AchievementDTO` items, so the same handler serves the list and the
        // grid.
        AchievementDTO achievement = (AchievementDTO) parent.getItemAtPosition(position);
        // NOT_OBTAINED never opens the detail view, and in the grid those cells are disabled
        // anyway.
        if (achievement.getStatus() == AchievementDTO.Status.OBTAINED || achievement.getStatus() == AchievementDTO.Status.PENDING) {
            achievementsManager.showNewAchievementView(achievement, (IFragmentActivity) requireActivity());
        }
    }

}
