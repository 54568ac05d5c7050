/*
 * Subclass that feeds arguments, shared instances and the layout into AchievementsProfileFragment.
 * onCreate reads the arguments, fetches the CommonDataSource and AchievementsManager instances,
 * and registers the fragment with its own OnViewChangedNotifier. onCreateView inflates the default
 * layout when the parent returns no view. onViewCreated runs the parent's view lookups and then
 * fires the notifier, which reaches onViewChanged and so initializeList. FragmentBuilder_ writes
 * values under the same key constants that readArguments looks up.
 */
package com.drabenex.gamescommon.profile.newui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementsProfileFragment_ extends AchievementsProfileFragment implements HasViews, OnViewChangedListener {
    /**
     * These keys are shared by FragmentBuilder_ and readArguments; renaming one side alone makes
     * the fragment fall back to its field defaults.
     */
    public static final String ACHIEVEMENTS_LIST_DTO_ARG = "achievementsListDTO";
    public static final String IS_USER_ARG = "isUser";
    public static final String SHOW_HEADER_ARG = "showHeader";
    public static final String INDEX_ARG = "scrollable_tab_index";
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that registerOnViewChangedListener in inject
        // attaches to it. The previous notifier is put back afterwards, and injection happens
        // before super.onCreate.
        OnViewChangedNotifier previousValues = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValues);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bundled layout is used only when the parent class supplies no view of its own.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_achievements_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that view lookups made after the view is destroyed return null instead of
        // reaching a detached view.
        rootView = null;
    }

    private void inject(Bundle savedInstanceState) {
        readArguments();
        dataSource = CommonDataSource_.getInstance_(getActivity());
        achievementsManager = AchievementsManager_.getInstance_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent must assign listView and loadingView before the notifier triggers
        // initializeList, which uses both.
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Each field is overwritten only when its key is present, so missing keys keep the
        // defaults: showHeader true, isUser false, index 0. With no arguments at all, every
        // default stays.
        if (args != null) {
            if (args.containsKey(INDEX_ARG)) {
                scrollableTabIndex = args.getInt(INDEX_ARG);
            }
            if (args.containsKey(SHOW_HEADER_ARG)) {
                showHeader = args.getBoolean(SHOW_HEADER_ARG);
            }
            if (args.containsKey(ACHIEVEMENTS_LIST_DTO_ARG)) {
                achievementsList = args.getParcelable(ACHIEVEMENTS_LIST_DTO_ARG);
            }
            if (args.containsKey(IS_USER_ARG)) {
                isUser = args.getBoolean(IS_USER_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every onViewCreated, so initializeList runs each time the fragment's view is
        // created.
        initializeList();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AchievementsProfileFragment> {

        @Override
        public AchievementsProfileFragment build() {
            // Builds the subclass, not the parent, so that the argument reading and injection in
            // onCreate take place.
            AchievementsProfileFragment_ fragment_ = new AchievementsProfileFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        /**
         * None of the parent's getNewFragment overloads call this, so fragments made through them
         * keep tab index 0.
         */
        public FragmentBuilder_ index(int value) {
            this.args.putInt(AchievementsProfileFragment_.INDEX_ARG, value);
            return this;
        }

        public FragmentBuilder_ showHeader(boolean value) {
            this.args.putBoolean(AchievementsProfileFragment_.SHOW_HEADER_ARG, value);
            return this;
        }

        public FragmentBuilder_ achievementsListDTO(AchievementListDTO value) {
            this.args.putParcelable(AchievementsProfileFragment_.ACHIEVEMENTS_LIST_DTO_ARG, value);
            return this;
        }

        public FragmentBuilder_ isUser(boolean value) {
            this.args.putBoolean(AchievementsProfileFragment_.IS_USER_ARG, value);
            return this;
        }
    }
}
