/*
 * Shows a profile's performance tab as a vertical list. onCreate reads the profile from the
 * arguments and builds the adapter and its whole item list before any view exists. onViewCreated
 * then attaches that same adapter to a recycler with a LinearLayoutManager, so a recreated view
 * reuses the items that were built once. The list starts with the level or the head-to-head
 * record, then shows category, match and challenge performance, and ends with an achievements
 * header followed by the achievement rows.
 */
package com.drabenex.preguntados.profile.tabs.performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.profile.tabs.performance.model.CategoryPerformance;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceAdapter;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceViewFactory;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileCategoryRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileDuelPerformanceRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileLevelRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileMatchPerformanceRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement.ProfileAchievementsRecycleViewHeader;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement.ProfileAchievementsRecycleViewItem;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class ProfilePerformanceFragment extends Fragment {

    private static final String PROFILE_KEY = "profile";

    private RecyclerView mRecycleView;
    private ProfilePerformanceAdapter mAdapter;
    private ProfileDTO profile;
    private CredentialsManager mCredentialsManager;

    private void afterInject() {
        // The own-profile check uses the consulted user id; it decides the first row and is also
        // passed on to the achievement rows.
        boolean belongToCurrentUser = mCredentialsManager.getUserId() == profile.getConsultedUserId();
        mAdapter = new ProfilePerformanceAdapter(new ProfilePerformanceViewFactory());
        List<RecyclerViewItem> itemList = new ArrayList<>();
        // The owner sees their level. A visitor sees the head-to-head won and lost counts only
        // when versus data exists; without it the list starts directly with categories.
        if (belongToCurrentUser) {
            itemList.add(new ProfileLevelRecyclerViewItem(profile.getLevel()));
        } else if (profile.getVersus() != null) {
            // The last argument is true for this head-to-head record and false for the challenges
            // record below.
            itemList.add(new ProfileDuelPerformanceRecyclerViewItem(profile.getVersus().getWon(), profile.getVersus().getLost(), true));
        }

        // getStatistics() and its challenges are read without null checks, so the profile must
        // carry both.
        itemList.add(new ProfileCategoryRecyclerViewItem(CategoryPerformance.create(profile.getStatistics().getCategory_question())));
        itemList.add(new ProfileMatchPerformanceRecyclerViewItem(profile.getStatistics()));
        itemList.add(new ProfileDuelPerformanceRecyclerViewItem(profile.getStatistics().getChallenges().getWon(), profile.getStatistics().getChallenges().getLost(), false));

        itemList.add(new ProfileAchievementsRecycleViewHeader());
        // Achievements are put into itemList through addTo rather than add, after the header.
        new ProfileAchievementsRecycleViewItem(profile.getAchievements(), belongToCurrentUser).addTo(itemList);

        mAdapter.setItems(itemList);
    }

    private void bindRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
    }

    private void loadProfileArgument() {
        Bundle arguments = getArguments();
        // With no arguments profile stays null, and afterInject, which runs right after this in
        // onCreate, needs it.
        if (arguments != null) {
            profile = (ProfileDTO) arguments.getSerializable(PROFILE_KEY);
        }
    }

    public static Fragment newFragment(ProfileDTO profile) {
        Fragment fragment = new ProfilePerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE_KEY, profile);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCredentialsManager = CredentialsManager.getInstance();
        loadProfileArgument();
        // afterInject must come after loadProfileArgument and the credentials lookup, since it
        // reads both.
        afterInject();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_performance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is looked up here and the prebuilt adapter attached; mAdapter is already set
        // because onCreate runs before onViewCreated.
        mRecycleView = (RecyclerView) view.findViewById(R.id.profile_performance_recycle_view);
        bindRecycleView();
    }
}
