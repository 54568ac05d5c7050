/*
 * Concrete report activity. onCreate swaps in its own notifier, assigns credentialsManager and
 * reads abuserId from the intent before the parent's onCreate, so both are set for anything the
 * parent does there. Each setContentView variant notifies viewHelper once the content is in place.
 * setIntent reads the extras again, so a replacement intent updates abuserId.
 */
package com.drabenex.gamescommon.profile.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportActivity_ extends ReportActivity
    implements HasViews
{

    public static final String ABUSER_ID_EXTRA = "abuserId";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ReportActivity_() {
    }

    public static ReportActivity_$IntentBuilder_ intent(Context context) {
        return new ReportActivity_$IntentBuilder_(context);
    }

    public static ReportActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new ReportActivity_$IntentBuilder_(fragment);
    }

    public static ReportActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ReportActivity_$IntentBuilder_(fragment);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key leaves abuserId unchanged, which is 0 on a new activity.
        if (bundle != null && bundle.containsKey("abuserId"))
            abuserId = bundle.getLong("abuserId");
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate, so abuserId and credentialsManager are set before any code
        // in the parent's onCreate reads them.
        initFields(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initFields(Bundle bundle) {
        credentialsManager = CredentialsManager_.getInstance_(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the content is set, so listeners can find the child views
        // through internalFindViewById.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps abuserId in step with the intent returned by getIntent.
        readIntentExtras();
    }
}
