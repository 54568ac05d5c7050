/*
 * Hosts the single mode screens, swapping the home, game and result fragments into
 * R.id.mainContent as SingleModeView callbacks ask. It also binds the interstitial provider and
 * attaches the banner in onCreate. It keeps the shop registered only between onStart and onStop
 * and forwards activity results to it. In onDestroy it detaches the banner and disposes the
 * interstitial provider only if an interstitial was shown.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.main.view;

import android.content.Intent;
import android.os.Bundle;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.ads.providers.BannerProvider;
import com.drabenex.preguntados.ads.providers.BannerProviderFactory;
import com.drabenex.preguntados.ads.providers.InterstitialProvider;
import com.drabenex.preguntados.ads.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.factory.ShopManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v2.core.domain.Game;
import com.drabenex.preguntados.singlemode.v2.infrastructure.ads.InterstitialBinder;
import com.drabenex.preguntados.singlemode.v2.presentation.game.view.GameFragment;
import com.drabenex.preguntados.singlemode.v2.presentation.home.view.HomeFragment;
import com.drabenex.preguntados.singlemode.v2.presentation.main.SingleModeView;
import com.drabenex.preguntados.singlemode.v2.presentation.result.view.ResultFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public final class SingleModeActivityV2 extends BaseActivity implements SingleModeView {

    public static final Companion Companion = new Companion(null);
    /**
     * The ad providers and the shop manager are created once per activity instance, when the
     * activity object is constructed.
     */
    private final InterstitialProvider interstitialProvider = InterstitialProviderFactory.create();
    private final BannerProvider bannerAds = BannerProviderFactory.create();
    private final ShopManager shop = ShopManagerFactory.create();
    /**
     * Set by showInterstitial and never cleared; onDestroy reads it to decide whether to dispose
     * the interstitial provider.
     */
    private boolean interstitialShown;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InterstitialBinder binder = new InterstitialBinder();
        binder.bind(interstitialProvider, this);


        bannerAds.attach(this);
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was showing, and adding home again would replace it.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, HomeFragment.Companion.newFragment(), R.id.mainContent);
        }
    }
    
    @Override
    public void showInterstitial() {
        // Uses the "single_mode" placement with the no-op callback, so nothing runs when the ad is
        // dismissed.
        interstitialProvider.show(EmptyCallback.INSTANCE, "single_mode");
        interstitialShown = true;
    }
    
    @Override
    public void showGame(Game game) {
        ActivityUtils.replaceFragment(this, GameFragment.Companion.newFragment(game), R.id.mainContent);
    }
    
    @Override
    public void showMainScreen() {
        // Unlike the other screen changes, returning home slides in from the left.
        ActivityUtils.replaceFragment(this, HomeFragment.Companion.newFragment(), R.id.mainContent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    
    @Override
    public void showResults(Game game) {
        ActivityUtils.replaceFragment(this, ResultFragment.Companion.newFragment(game), R.id.mainContent);
    }
    
    @Override
    public boolean isActive() {
        // XOR with true negates the flag, so the view counts as active until the activity starts
        // finishing.
        return (isFinishing() ^ true);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The provider is disposed only when it was used to show an ad; otherwise it is left
        // alone.
        if(interstitialShown) {
            interstitialProvider.dispose();
        }
        bannerAds.detach();
    }
    
    @Override
    protected void onStop() {
        // Unregistering in onStop pairs with registering in onStart, so the shop holds the
        // activity only while it is started.
        shop.unRegisterActivity(this);
        super.onStop();
    }
    
    @Override
    protected void onStart() {
        shop.registerActivity(this);
        super.onStart();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the base activity first and are then also passed to the shop.
        shop.onActivityResult(requestCode, resultCode, data);
    }
    
}
