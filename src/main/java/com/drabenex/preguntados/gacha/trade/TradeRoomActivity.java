/*
 * Bare activity that hosts the trade room screen by placing a new TradeRoomFragment into its
 * mainContent container.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class TradeRoomActivity extends BaseActivity {

    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, TradeRoomActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the framework restores the fragment from saved state, so adding another
        // one here would stack a duplicate on top of it.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this,
                TradeRoomFragment.newInstance(),
                R.id.mainContent);
        }
    }
}
