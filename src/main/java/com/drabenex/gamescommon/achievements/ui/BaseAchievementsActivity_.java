/*
 * Fills in BaseAchievementsActivity's dependencies and view-change notifications. onCreate
 * installs its own notifier, looks up the credentials and achievements managers with this activity
 * as context, runs the superclass onCreate and then restores the previous notifier. Each
 * setContentView overload notifies registered listeners once the content is set. The static intent
 * methods return a builder that launches this class from a context, a platform fragment or a
 * support fragment.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseAchievementsActivity_
    extends BaseAchievementsActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier around creation means anything registered during
        // initDependencies or super.onCreate attaches to it and not to an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Assigns both managers before super.onCreate, so the fields are set before any superclass
        // code runs and before onBackPressed can use achievementsManager.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unlike the fragment, there is no null guard; lookups go straight to the activity's own
        // findViewById.
        return ((T) findViewById(id));
    }

    private void initDependencies(Bundle savedInstanceState) {
        credentialsManager = CredentialsManager_.getInstance_(this);
        achievementsManager = AchievementsManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super.setContentView, so listeners can find the newly set views.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static BaseAchievementsActivity_$IntentBuilder_ intent(Context context) {
        return new BaseAchievementsActivity_$IntentBuilder_(context);
    }

    public static BaseAchievementsActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new BaseAchievementsActivity_$IntentBuilder_(fragment);
    }

    public static BaseAchievementsActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BaseAchievementsActivity_$IntentBuilder_(supportFragment);
    }

}
