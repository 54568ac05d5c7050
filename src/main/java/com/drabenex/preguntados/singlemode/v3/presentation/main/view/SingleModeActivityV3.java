/*
 * Runs the single-mode flow inside one container view, swapping the welcome, game and end
 * fragments as the SingleModeView callbacks arrive. onCreate preloads an interstitial and
 * initialises the ads provider before any fragment is shown. The shop manager is registered from
 * onStart until onStop, and it receives results forwarded from onActivityResult. Ad resources are
 * released in onDestroy.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.main.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.ads.providers.AdsProvider;
import com.drabenex.preguntados.ads.providers.AdsProviderFactory;
import com.drabenex.preguntados.ads.providers.InterstitialProvider;
import com.drabenex.preguntados.ads.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.factory.ShopManagerFactory;
import com.drabenex.preguntados.navigation.fragments.FragmentNavigator;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.infrastructure.ads.InterstitialPreloader;
import com.drabenex.preguntados.singlemode.v3.presentation.end.view.GameEndFragment;
import com.drabenex.preguntados.singlemode.v3.presentation.game.view.GameFragment;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeView;
import com.drabenex.preguntados.singlemode.v3.presentation.welcome.view.WelcomeFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragmentFactory;
import com.drabenex.preguntados.utils.ActivityUtils;

public final class SingleModeActivityV3 extends BaseActivity implements SingleModeView {
   public static final Companion Companion = new Companion(null);
   private final InterstitialProvider interstitialProvider = InterstitialProviderFactory.provide();
   private final AdsProvider adsProvider = AdsProviderFactory.provide();
   private final ShopManager shopHelper = ShopManagerFactory.provide();
   /**
    * Becomes true after the first interstitial is shown and never resets.
    */
   private boolean interstitialShown;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (new InterstitialPreloader()).preload(this.interstitialProvider, this);
      this.adsProvider.init(this);
      // A null bundle means a fresh launch. On recreation the fragment manager restores the
      // current fragment, and adding here again would stack a second welcome screen.
      if(savedInstanceState == null) {
         Fragment gameFragment = WelcomeFragment.Companion.newInstance();
         ActivityUtils.addFragment(this, gameFragment, R.id.mainContent);
      }

   }

   @Override
   public void showInterstitial() {
      // The empty listener means nothing runs when the ad is dismissed. The flag is set right
      // after the show call so onDestroy knows to dispose.
      this.interstitialProvider.show(EmptyAdDismissListener.instance, "single_mode");
      interstitialShown = true;
   }

   @Override
   public void showRightAnswerMiniShop() {
      DialogFragment miniShop = RightAnswerMiniShopFragmentFactory.create();
      Fragment miniShopFragment = (Fragment)miniShop;
      FragmentNavigator.showWithTag(this, miniShopFragment, "right_answer_mini_shop_tag");
   }

   @Override
   public void showCoinsMiniShop() {
      CoinsMiniShopFragment miniShop = MiniShopFactory.getCoinsMiniShop();
      Fragment miniShopFragment = (Fragment)miniShop;
      FragmentNavigator.showWithTag(this, miniShopFragment, "coins_mini_shop_tag");
   }

   @Override
   public void showGameStart(Game game) {
      FragmentNavigator.replaceFragment(this, GameFragment.Companion.newInstance(game), R.id.mainContent);
   }

   @Override
   public void showGameEnd(Game game) {
      FragmentNavigator.replaceFragment(this, GameEndFragment.Companion.newInstance(game), R.id.mainContent);
   }

   @Override
   public boolean isAlive() {
      // Becomes false once finish has been called, so callers can skip UI work on an activity that
      // is closing.
      return !this.isFinishing();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The interstitial provider is disposed only if an interstitial was shown during this
      // activity's life. The ads provider is destroyed in every case.
      if(this.interstitialShown) {
         this.interstitialProvider.dispose();
      }

      this.adsProvider.destroy();
   }

   @Override
   protected void onStop() {
      // Unregistering here and registering in onStart keep the shop manager attached to this
      // activity only between start and stop.
      this.shopHelper.unRegisterActivity(this);
      super.onStop();
   }

   @Override
   protected void onStart() {
      this.shopHelper.registerActivity(this);
      super.onStart();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The base class handles the result first, then the shop manager gets the same request code,
      // result code and data.
      this.shopHelper.onActivityResult(requestCode, resultCode, data);
   }
}
