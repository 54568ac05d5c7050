/*
 * Hosts the gacha machine room screen. It reads the "from" extra, hands it to the main fragment
 * and logs an access event with it. The fragment's button callbacks become starting the album or
 * trade screens, or finishing. It also adds and removes the daily discount overlay fragment under
 * the "daily_discount" tag. The shop manager is registered from onStart to onStop and is passed
 * every activity result.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.gacha.GachaAccessRoomEvent;
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.ui.gacha.machines.temporal.MachineTemporalDailyDiscountFragment;
import com.drabenex.preguntados.ui.gacha.trade.TradeRoomActivity;
import com.drabenex.tools.logging.AnalyticsLogger;

public class GachaMachineRoomActivity extends BaseFragmentActivity
        implements GachaMachineRoomFragment.Callbacks, MachineTemporalDailyDiscountFragment.Callbacks {

    protected ShopManager shopManager;
    protected AnalyticsLogger analyticsLogger;
    protected String fromSource;
    private PreguntadosAnalytics preguntadosAnalytics;

    /**
     * fromSource stays null when the intent has no extras, and that null then reaches the fragment
     * and the access event.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromSource = extras.getString("from");
        }
    }

    public static Intent getIntent(final Context context, String from) {
        final Intent intent = new Intent(context, GachaMachineRoomActivity.class);
        intent.putExtra("from", from);
        // REORDER_TO_FRONT brings an already running instance of this activity forward instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    public Fragment createMainFragment() {
        return GachaMachineRoomFragment.newInstance(fromSource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shop manager after the base class has handled it.
        shopManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAlbumButtonClicked() {
        startActivity(GachaAlbumActivity.getIntent(this));
    }

    @Override
    public void onCloseButtonClicked() {
        finish();
    }

    @Override
    public void onCloseDiscount() {
        // The tag lookup makes this do nothing when no overlay was added. The inclusive pop
        // removes the back stack entry named "daily_discount" together with any entries above it.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("daily_discount");
        if (currentFragment != null) {
            removeFragmentWithAnimation(currentFragment);
            getSupportFragmentManager().popBackStack("daily_discount", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadExtras();
        shopManager = ShopManagerInstanceProvider.provide();
        analyticsLogger = AnalyticsLogger.getInstance();
        preguntadosAnalytics = new PreguntadosAnalytics(this);
        // The access event carries the "from" value that loadExtras read just above, so loadExtras
        // must stay before this line.
        analyticsLogger.tagEvent(new GachaAccessRoomEvent(fromSource));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShowDailyDiscount(Fragment daily_discount) {
        // Uses the same tag that onCloseDiscount looks up to remove the overlay.
        addFragmentWithAnimation(daily_discount, "daily_discount", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unRegisterActivity in onStop, so the shop manager drops this activity once
        // it is no longer visible.
        shopManager.registerActivity(this);
        preguntadosAnalytics.trackSamplingViewGachaMachines();
    }

    @Override
    protected void onStop() {
        super.onStop();
        shopManager.unRegisterActivity(this);
    }

    @Override
    public void onTradeButtonClicked() {
        startActivity(TradeRoomActivity.getIntent(this));
    }
}
