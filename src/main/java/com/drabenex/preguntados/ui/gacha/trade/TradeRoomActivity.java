/*
 * Hosts the trade room by placing a TradeRoomFragment into the main content container.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class TradeRoomActivity extends BaseActivity {
    @NonNull
    public static Intent getIntent(@NonNull final Context context) {
        return new Intent(context, TradeRoomActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addInitialFragment(savedInstanceState);
    }

    private void addInitialFragment(final Bundle savedInstanceState) {
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this, TradeRoomFragment.newInstance(), R.id.mainContent);
        }
    }
}
