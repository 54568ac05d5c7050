/*
 * Activity that hosts the report screen for one user. ReportActivity_ fills abuserId from the
 * "abuserId" intent extra, and createMainFragment passes it to the ReportFragment it builds.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class ReportActivity extends BaseFragmentActivity
    implements ReportFragment$Callbacks {

    long abuserId;
    CredentialsManager credentialsManager;

    public ReportActivity() {
    }

    /**
     * Carries no abuserId extra, so abuserId keeps its default of 0 when the fragment is created.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ReportActivity_.class);
    }

    public static Intent getIntent(Context context, long abuserId) {
        // Goes through the ReportActivity_ builder so the extra key matches the one
        // ReportActivity_ reads back.
        return ReportActivity_.intent(context).abuserId(abuserId).get();
    }

    @Override
    public Fragment createMainFragment() {
        return ReportFragment_.getNewFragment(abuserId);
    }

    @Override
    public void onReport() {
    }
}
