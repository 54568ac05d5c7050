/*
 * Hosts the battle summary fragment in the main content container; newIntent builds the explicit
 * intent that opens this screen.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BattleSummaryActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, BattleSummaryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation: on recreation savedInstanceState is non-null
        // and the framework restores fragments it already holds.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this,
                    BattleSummaryFragment.newInstance(),
                    R.id.mainContent);
        }
    }
}
