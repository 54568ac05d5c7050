/*
 * Hosts the tournament result fragment, which is added into the main content area on creation.
 * Back presses are swallowed, so the screen is left only through the fragment's own actions.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class TournamentResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addFragment(this, TournamentResultFragment.newInstance(), R.id.mainContent);
    }

    /**
     * A plain intent with no extras or flags.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TournamentResultActivity.class);
    }

    @Override
    public void onBackPressed() {
        // disabling back
    }
}
