/*
 * Runs the gacha panel's collect-with-video flow. It decides from the app edition and the ad space
 * status whether the button is hidden, enabled or disabled. When the button is pressed it shows a
 * rewarded video, and on completion or on a failed show it collects the available card boosts and
 * pushes the slots and rewards to the view. The button state is kept in a field so it can be
 * reapplied when the panel is populated again. Ad events arrive through one observer per ad space
 * instance, and every Rx subscription goes into a shared composite that is released in
 * onDestroyView.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.Stream;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.CollectGachaEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker;
import com.drabenex.preguntados.dashboard.core.action.UpdateShopBadgeValue;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PanelPresenter {
   private final GachaPanelContract.View view;
   private final CollectAvailableCardBoosts collectAvailableCardBoosts;
   private final GachaRewardTracker gachaRewardTracker;
   private final UpdateShopBadgeValue updateShopBadgeValue;
   private final AppVersion appVersion;
   /**
    * May be null or replaced through setAdSpace; every use checks for null, and a missing ad space
    * is treated as a disabled ad.
    */
   private AdSpace adSpace;
   /**
    * The ad space that already holds this presenter's observer, so repeated clicks do not register
    * duplicate observers on the same instance.
    */
   private AdSpace observedAdSpace;
   private final CredentialsManager credentialManager;
   /**
    * Last applied button state, starting as HIDDEN; applyCollectWithVideoState resets the view to
    * it.
    */
   private CollectWithVideoState collectByVideoButtonState;
   private final CompositeDisposable disposables;

   public PanelPresenter(GachaPanelContract.View view, CollectAvailableCardBoosts collectAvailableCardBoosts, GachaRewardTracker gachaRewardTracker, UpdateShopBadgeValue updateShopBadgeValue, AppVersion appVersion, AdSpace adSpace, CredentialsManager credentialManager) {

      this.view = view;
      this.collectAvailableCardBoosts = collectAvailableCardBoosts;
      this.gachaRewardTracker = gachaRewardTracker;
      this.updateShopBadgeValue = updateShopBadgeValue;
      this.appVersion = appVersion;
      this.adSpace = adSpace;
      this.credentialManager = credentialManager;
      this.disposables = new CompositeDisposable();
      this.collectByVideoButtonState = CollectWithVideoState.HIDDEN;
   }

   /**
    * Maps a null ad space or a null status to DISABLED, so callers always get a non-null status.
    */
   private final AdStatus getAdStatus() {

      AdStatus status;
      if (this.adSpace != null) {
         status = this.adSpace.status();
         AdStatus result;
         if (status != null) {
            result = status;
         } else {
            result = AdStatus.DISABLED;
         }

         return result;
      } else {
         return AdStatus.DISABLED;
      }
   }

   private final void collectCardBoosts() {

      // Runs the collect action on the Single schedulers; both callbacks hide the loading and
      // re-enable the clicks that were turned off before the video.
      Disposable disposable = this.collectAvailableCardBoosts.invoke().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<List<CollectedCardBoost>>() {

         @Override
         public final void accept(List<CollectedCardBoost> response) {

            // Both lists are built from the same response, so the slot and the reward at the same
            // index come from the same boost.
            List slots = Stream.of(response).map(BoostToSlotMapper.INSTANCE).toList();
            List cards = Stream.of(response).map(BoostToRewardMapper.INSTANCE).toList();
            GachaPanelContract.View view = PanelPresenter.this.view;
            view.hideLoading();
            view.launchCollectWithVideoAnimation(cards);
            view.refreshSlots(slots);
            view.refreshInventory();
            view.enableClicks();
            // Disables the button in the view only; collectByVideoButtonState keeps its previous
            // value.
            view.disableCollectWithVideo();
            PanelPresenter.this.trackCollectedPrizes(response);
         }
      }, new Consumer<Throwable>() {

         @Override
         public final void accept(Throwable error) {

            // On failure the slots are not refreshed and the video button is left as it was; only
            // the inventory is reloaded.
            GachaPanelContract.View view = PanelPresenter.this.view;
            view.hideLoading();
            view.refreshInventory();
            view.enableClicks();
         }
      });
      // Tracked so onDestroyView disposes it; once the composite is disposed, RxJava disposes any
      // newly added subscription immediately.
      DisposableKt.addTo(disposable, this.disposables);
   }

   private final void disableCollectWithVideoButton() {

      this.collectByVideoButtonState = CollectWithVideoState.DISABLED;
      this.view.disableCollectWithVideo();
   }

   private final void enableCollectWithVideoButton() {

      this.collectByVideoButtonState = CollectWithVideoState.ENABLED;
      this.view.enableCollectWithVideoIfAvailable();
   }

   private final void hideCollectWithVideoButton() {

      this.collectByVideoButtonState = CollectWithVideoState.HIDDEN;
      this.view.hideCollectWithVideo();
   }

   // Re-applies the last known state of the collect-with-video button to the view.
   private final void applyCollectWithVideoState() {

      switch (this.collectByVideoButtonState) {
         case ENABLED:
            this.view.enableCollectWithVideoIfAvailable();
            break;
         case DISABLED:
            this.view.disableCollectWithVideo();
            break;
         default:
            this.view.hideCollectWithVideo();
            break;
      }
   }

   /**
    * Example: a count of 0 or a negative count returns true; a count of 1 returns false.
    */
   private final boolean hasNoRemainingCards(int remainingGachaSlotCount) {

      return remainingGachaSlotCount < 1;
   }

   private final void lockClicks() {

      this.view.disableClicks();
   }

   private final void onVideoRewardCompleted() {

      Logger.d("VIDEO_AD", "El usuario ha terminado de ver el video de Gacha");
      this.collectCardBoosts();
   }

   /**
    * Cancelling the video collects nothing; it only restores clicks and hides the loading
    * indicator shown by showRewardedVideo.
    */
   private final void onVideoRewardDismissed() {

      Logger.d("VIDEO_AD", "Se hizo dismiss del video reward de Gacha");
      this.unlockClicks();
      this.view.hideLoading();
   }

   /**
    * A video that fails to show still collects the boosts, the same as a completed video.
    */
   private final void onVideoRewardFailed() {

      Logger.d("VIDEO_AD", "Falló el video reward de Gacha");
      this.collectCardBoosts();
   }

   private final void preloadAdSpace() {

      if (this.adSpace != null) {
         this.adSpace.preload();
      }

   }

   /**
    * A pro build always ends hidden; otherwise updateCollectWithVideoState decides from the ad
    * status, and it also hides the button for DISABLED.
    */
   private final void refreshCollectWithVideoState() {

      if (this.getAdStatus() == AdStatus.DISABLED) {
         this.hideCollectWithVideoButton();
      }

      if (this.appVersion.isPro()) {
         this.hideCollectWithVideoButton();
      } else {
         this.updateCollectWithVideoState();
      }

   }

   private final void showRewardedVideo() {

      this.view.showLoading();
      // The observer is added once per ad space instance; after setAdSpace installs a different
      // instance, the next click registers on the new one.
      if (this.adSpace != null && this.adSpace != this.observedAdSpace) {
         this.observedAdSpace = this.adSpace;
         this.adSpace.addObserver(new Observer<AdSpaceEvent>() {
            @Override
            public void notify(AdSpaceEvent event) {

               switch (event.getType()) {
                  case COMPLETED:
                     PanelPresenter.this.onVideoRewardCompleted();
                     break;
                  case FAILED_SHOW:
                     PanelPresenter.this.onVideoRewardFailed();
                     break;
                  case CANCELED:
                     PanelPresenter.this.onVideoRewardDismissed();
                     break;
                  default:
                     break;
               }

            }
         });
      }

      AdSpace currentAdSpace = this.adSpace;
      if (currentAdSpace != null) {
         currentAdSpace.show();
      }
   }

   // Tracks every collected boost that granted a reward, then the total count.
   private final void trackCollectedPrizes(List<CollectedCardBoost> response) {

      // Example: three boosts, two of them with a non-null second component, give two prize events
      // and a collect event with a count of 2.
      final AtomicInteger creditedCardBoosts = new AtomicInteger(0);
      Stream.of(response).filter(RewardedBoostFilter.INSTANCE).forEach(new PrizeTrackingConsumer(creditedCardBoosts));
      this.trackGachaCollect(creditedCardBoosts.get());
   }

   private final void trackGachaCollect(int creditedCardBoosts) {

      this.gachaRewardTracker.collectGacha(CollectGachaEvent.Companion.fromDashboardPanel(creditedCardBoosts));
   }

   private final void trackVideoRewardClick() {

      this.gachaRewardTracker.videoRewardButtonClicked();
   }

   private final void unlockClicks() {

      this.view.enableClicks();
   }

   /**
    * AVAILABLE enables the button, UNAVAILABLE disables it, and any other status or a null status
    * hides it; each path also stores the new state.
    */
   private final void updateCollectWithVideoState() {

      AdStatus status;
      if (this.adSpace != null) {
         status = this.adSpace.status();
      } else {
         status = null;
      }

      if (status != null) {
         switch (status) {
            case AVAILABLE:
               this.enableCollectWithVideoButton();
               return;
            case UNAVAILABLE:
               this.disableCollectWithVideoButton();
               return;
            default:
               this.hideCollectWithVideoButton();
               return;
         }
      } else {
         this.hideCollectWithVideoButton();
      }
   }

   public final AdSpace getAdSpace() {

      return this.adSpace;
   }

   /**
    * Called after each card is collected; when no slots remain, the button is disabled and that
    * state is recorded.
    */
   public final void onCardCollected(int remainingGachaSlotCount) {

      if (this.hasNoRemainingCards(remainingGachaSlotCount)) {
         this.disableCollectWithVideoButton();
      }

   }

   public final void onDestroyView() {

      this.disposables.dispose();
   }

   /**
    * Clicks are locked before the video is shown, so the panel cannot be used while the ad and the
    * collect run.
    */
   public final void onGachaCollectWithVideo() {

      this.lockClicks();
      this.trackVideoRewardClick();
      this.showRewardedVideo();
   }

   public final void onPopulateGachaPanel(final CountdownTimer countDownTimer) {

      // Reapplies the stored button state first, because the view may have been rebuilt since the
      // state was last set.
      this.applyCollectWithVideoState();
      Disposable disposable = countDownTimer.getObservable().filter(FinishedGachaSlotFilter.INSTANCE).compose(RXUtils.applySchedulers()).subscribe(new Consumer<CountdownTimer.CountDownTimerEvent>() {

         @Override
         public final void accept(CountdownTimer.CountDownTimerEvent event) {

            // When a slot timer finishes, the view is asked to enable the button if it is
            // available; collectByVideoButtonState is not changed.
            PanelPresenter.this.view.enableCollectWithVideoIfAvailable();
         }
      });
      DisposableKt.addTo(disposable, this.disposables);
   }

   public final void onResume() {

      // Each resume starts a preload and then recomputes the button state from the current ad
      // status.
      this.preloadAdSpace();
      this.refresh();
   }

   public final void onStop() {

      this.view.onStop();
   }

   public final void onUpdateShopBadgeValues(int remainingGachaSlots) {

      // Updates the badge for the user id of the current credentials with the given count.
      this.updateShopBadgeValue.invoke(this.credentialManager.getUserId(), remainingGachaSlots);
   }

   public final void refresh() {

      this.refreshCollectWithVideoState();
   }

   /**
    * The previous ad space keeps its observer; the next showRewardedVideo call attaches an
    * observer to the new instance.
    */
   public final void setAdSpace(AdSpace adSpace) {

      this.adSpace = adSpace;
   }
}
