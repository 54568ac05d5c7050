/*
 * Hosts the ranking screen inside a dashboard tab and reacts when the tab is shown or hidden. When
 * its view is created, it puts the fragment supplied by RankingModule into its container. On each
 * selection, it attaches that fragment again if the child fragment manager no longer holds a
 * RankingFragment. Selection then either launches the ranking tutorial, when the tutorial
 * conditions hold, or refreshes the ranking and marks the tab visible. In both cases, when a
 * context is present, a feature-button click is tracked. Deselection only tells RankingModule that
 * the tab is hidden.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory;
import com.drabenex.preguntados.ranking.infrastructure.RankingTutorialSharedPreferences;
import com.drabenex.preguntados.ranking.presentation.RankingTutorialConditions;
import com.drabenex.preguntados.ranking.presentation.tutorial.RankingTutorialActivity;
import com.drabenex.preguntados.ranking.v2.presentation.RankingFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RankingFragmentContainer extends Fragment implements OnTabChangedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_ranking_tab_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        attachRankingFragment();
    }

    @Override
    public void onSelected() {
        // Tab callbacks can reach a fragment that is not attached. getChildFragmentManager would
        // throw in that case, so the whole selection is skipped.
        if (!isAdded()) {
            return;
        }

        if (!hasRankingFragment()) {
            attachRankingFragment();
        }

        Context context = this.getContext();
        // This behaves like a Kotlin non-null assertion: a missing context throws
        // NullPointerException instead of going on.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

        // When the tutorial is launched, refresh and onRankingTabVisible are not called for this
        // selection.
        if (shouldShowTutorial(context)) {
            RankingTutorialActivity.Companion companion = RankingTutorialActivity.Companion;
            Context context2 = getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
            startActivity(companion.newIntent(context2, true));
        } else {
            RankingModule.INSTANCE.refresh();
            RankingModule.INSTANCE.onRankingTabVisible();
        }

        // Tracking runs after either branch. The outer check and the inner assertion test the same
        // context for null.
        if (getContext() != null) {
            RankingModule module = RankingModule.INSTANCE;
            Context context2 = getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
            module.trackFeatureButtonClick(context2);
        }
    }

    @Override
    public void onDeselected() {
        RankingModule.INSTANCE.onRankingTabNotVisible();
    }

    private final void attachRankingFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // Committing after the state is saved would throw IllegalStateException, so nothing is
        // attached in that case. hasRankingFragment then stays false, and the next onSelected
        // tries again.
        if (!childFragmentManager.isStateSaved()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Fragment fragment = rankingFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // commitNow applies the replace synchronously, so the new fragment is already in the
            // child fragment list when this returns. replace also removes any fragment that the
            // container held.
            transaction.replace(R.id.ranking_tab_container, fragment).commitNow();
        }

    }

    private final boolean shouldShowTutorial(Context context) {
        RankingTutorialConditions conditions = RankingTutorialConditions.INSTANCE;
        PreguntadosDataSource dataSource = PreguntadosDataSourceFactory.provideDataSource();
        RankingTutorialSharedPreferences tutorialPreferences = RankingPreferencesFactory.INSTANCE.createTutorialPreferences();
        TutorialManager tutorialManager = TutorialManagerFactory.create();
        Intrinsics.checkExpressionValueIsNotNull(tutorialManager, "TutorialManagerFactory.create()");
        // The data source, tutorial preferences and tutorial manager are obtained from their
        // factories on every call. They are passed with true as the final argument.
        return conditions.evaluate(dataSource, tutorialPreferences, tutorialManager, context, true);
    }

    private final boolean hasRankingFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        List fragments = childFragmentManager.getFragments();
        Intrinsics.checkExpressionValueIsNotNull(fragments, "childFragmentManager.fragments");
        Iterable fragmentIterable = (Iterable) fragments;
        boolean found;
        // An empty list gives false at once. Otherwise the first RankingFragment found returns
        // true, and a list with no RankingFragment gives false.
        if (fragmentIterable instanceof Collection && ((Collection) fragmentIterable).isEmpty()) {
            found = false;
        } else {
            Iterator iterator = fragmentIterable.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Fragment it = (Fragment) element;
                if (it instanceof RankingFragment) {
                    found = true;
                    return found;
                }
            }

            found = false;
        }

        return found;
    }

    private final Fragment rankingFragment() {
        return RankingModule.INSTANCE.getRankingFragment();
    }
}
