/*
 * Runs the two-page ranking tutorial in a pager with a tab indicator. onCreate records the
 * tutorial as shown, hides the action bar and builds the steps. The same step list is then passed
 * to the pager setup, the tap handler and the tab listener. Tapping a page advances it, and tab
 * selection switches between the footer image and the finish button, which appears on the last
 * page. Finishing logs completion, opens the dashboard on the ranking tab, optionally refreshes
 * the ranking module, and closes the activity. Back presses are ignored.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory;
import com.drabenex.preguntados.ranking.infrastructure.analytics.RankingTutorialAnalytics;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class RankingTutorialActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Each view is resolved through its kotlin.Lazy on first access, so the getters must only be
     * called after setContentView in onCreate.
     */
    private final kotlin.Lazy viewPager$delegate = UIBindingsKt.bind(this, R.id.ranking_tutorial_viewpager);
    private final kotlin.Lazy finishButton$delegate = UIBindingsKt.bind(this, R.id.ranking_tutorial_button_finish);
    private final kotlin.Lazy stepIndicator$delegate = UIBindingsKt.bind(this, R.id.ranking_tutorial_tab_indicator);
    private final kotlin.Lazy footerImage$delegate = UIBindingsKt.bind(this, R.id.tutorial_step_footer_image);

    /**
     * Assigned in initAnalytics near the end of onCreate. finishTutorial depends on it, and the
     * finish click can only arrive after onCreate returns.
     */
    private RankingTutorialAnalytics analytics;
    private TutorialViewPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // The shown flag is saved on entry, before the user reaches the last page, so leaving the
        // tutorial early still counts as shown.
        markTutorialShown();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // One list instance is used by the adapter, the tap handler and the tab listener, so all
        // of their last-index checks use the same size.
        List<TutorialStepItem> steps = createTutorialSteps();
        setupViewPager(steps);
        getFinishButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finishTutorial();
            }
        });
        initAnalytics();
        setupTabListener(steps);
    }

    private final void setupViewPager(final List<TutorialStepItem> steps) {
        adapter = new TutorialViewPagerAdapter(steps);
        getViewPager().setAdapter(adapter);
        // A tap on any page advances the pager; the tapped position is not used.
        getViewPager().setClickListener(new RankingTutorialViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onNextStepRequested(steps);
            }
        });
        // Creates one indicator tab per adapter page so that the selected tab follows paging.
        getStepIndicator().setupWithViewPager(getViewPager());
    }

    /**
     * The empty override does not call super, so the back key does nothing and the finish button
     * is the only exit offered here.
     */
    public void onBackPressed() {
    }

    private final void setupTabListener(final List<TutorialStepItem> steps) {
        getStepIndicator().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // With two steps, tab 1 shows the finish button, while tab 0 or a null tab shows
                // the footer image. Swiping back from the last page therefore hides the button
                // again.
                if (tab == null || tab.getPosition() != steps.size() - 1) {
                    showFooterImage();
                } else {
                    showFinishButton();
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private final void onNextStepRequested(List<TutorialStepItem> steps) {
        // The index is read before paging. For example, a tap on page 0 moves to page 1 and the
        // tab listener shows the button. A tap on page 1, the last page, shows the button directly
        // here.
        int currentStep = getViewPager().getCurrentItem();
        goToNextPage(currentStep, steps);
        if(isLastStep(currentStep, steps)){
            showFinishButton();
        }
    }

    private final boolean isLastStep(int currentStep, List<TutorialStepItem> steps) {
        return currentStep == steps.size() - 1;
    }

    private final void goToNextPage(int step, List<TutorialStepItem> steps) {
        if (step < steps.size()) getViewPager().setCurrentItem(step + 1);
    }

    private final void showFooterImage() {
        getFinishButton().setVisibility(View.GONE);
        getFooterImage().setVisibility(View.VISIBLE);
    }

    private final void showFinishButton() {
        getFinishButton().setVisibility(View.VISIBLE);
        getFooterImage().setVisibility(View.GONE);
    }

    private final List<TutorialStepItem> createTutorialSteps() {
        // Builds exactly two steps, so the last index checked by the tap and tab handlers is 1.
        List<TutorialStepItem> steps = new ArrayList<>();
        String title = getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_1_title);
        String description = getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_1_txt);
        steps.add(new TutorialStepItem(title, description, com.drabenex.preguntados.ranking.R.drawable.ranking_tutorial_characters, com.drabenex.preguntados.ranking.R.drawable.ranking_tutorial_tabbar));

        title = getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_2_title);
        description = getString(com.drabenex.preguntados.ranking.R.string.ranking_tutorial_2_txt);
        steps.add(new TutorialStepItem(title, description, com.drabenex.preguntados.ranking.R.drawable.ranking_tutorial_character_2, com.drabenex.preguntados.R.color.transparent));
        return steps;
    }

    private final void finishTutorial() {
        analytics.trackTutorialCompleted();
        startActivity(DashboardTabsActivity.getGoToRankingIntent(this));
        // The extra defaults to false, so intents made without it skip the module refresh.
        if (getIntent().getBooleanExtra("has_to_refresh", false)) {
            RankingModule.INSTANCE.refresh();
        }
        // Runs after the dashboard intent is started, which takes this tutorial off the back
        // stack.
        finish();
    }

    private final void markTutorialShown() {
        // Saves the shown flag through the preferences object created by the factory.
        RankingPreferencesFactory.INSTANCE.createTutorialPreferences().saveTutorialShown();
    }

    private final void initAnalytics() {
        analytics = new RankingTutorialAnalytics(AnalyticsFactory.createTrackEventAction());
        analytics.trackShowTutorial();
    }

    private final View getFinishButton() {
        kotlin.Lazy $receiver = finishButton$delegate;
        KProperty $return = $$delegatedProperties[1];
        return (View) $receiver.getValue();
    }

    private final RankingTutorialViewPager getViewPager() {
        kotlin.Lazy $receiver = viewPager$delegate;
        KProperty $return = $$delegatedProperties[0];
        return (RankingTutorialViewPager) $receiver.getValue();
    }

    // Property metadata for the view binding delegates
    static final KProperty[] $$delegatedProperties = new KProperty[4];
    static {
        // Each array index must match the index its getter reads: 0 viewPager, 1 finishButton, 2
        // stepIndicator, 3 footerImage.
        PropertyReference1Impl viewPagerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingTutorialActivity.class), "viewPager", "getViewPager()Lcom/drabenex/preguntados/ranking/presentation/tutorial/RankingTutorialViewPager;");
        Reflection.property1(viewPagerProperty);
        $$delegatedProperties[0] = viewPagerProperty;
        PropertyReference1Impl finishButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingTutorialActivity.class), "finishButton", "getFinishButton()Landroid/view/View;");
        Reflection.property1(finishButtonProperty);
        $$delegatedProperties[1] = finishButtonProperty;
        PropertyReference1Impl stepIndicatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingTutorialActivity.class), "stepIndicator", "getStepIndicator()Lcom/google/android/material/tabs/TabLayout;");
        Reflection.property1(stepIndicatorProperty);
        $$delegatedProperties[2] = stepIndicatorProperty;
        PropertyReference1Impl footerImageProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingTutorialActivity.class), "footerImage", "getFooterImage()Landroid/widget/ImageView;");
        Reflection.property1(footerImageProperty);
        $$delegatedProperties[3] = footerImageProperty;
    }

    private final TabLayout getStepIndicator() {
        kotlin.Lazy $receiver = stepIndicator$delegate;
        KProperty $return = $$delegatedProperties[2];
        return (TabLayout) $receiver.getValue();
    }

    private final ImageView getFooterImage() {
        kotlin.Lazy $receiver = footerImage$delegate;
        KProperty $return = $$delegatedProperties[3];
        return (ImageView) $receiver.getValue();
    }

    /**
     * Delegates to the companion's single-argument newIntent, so intents built this way carry no
     * has_to_refresh extra.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, RankingTutorialActivity.class);
        }

        public final Intent newIntent(Context context, boolean hasToRefresh) {
            // Sets the flag that finishTutorial reads to decide whether to refresh RankingModule.
            return newIntent(context).putExtra("has_to_refresh", hasToRefresh);
        }
    }
}
