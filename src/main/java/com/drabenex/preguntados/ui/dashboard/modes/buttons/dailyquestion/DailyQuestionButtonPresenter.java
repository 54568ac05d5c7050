/*
 * Decides whether the daily question button is visible and what badge it shows, using a stream of
 * feature status events and a feature toggle. onViewReady subscribes to the status stream. Each
 * event looks up the daily question feature: if it is present, a one-shot toggle lookup starts and
 * its result shows or hides the button; if it is missing, the button is hidden at once. All
 * subscriptions live in one composite that onViewReleased clears, so onViewReady must run again
 * before updates resume. Errors from either source are only logged.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract$Presenter {
   private final FeatureToggleService featureToggleService;
   private final Observable<FeatureStatusEvent> featureStatus;
   /**
    * Holds the status subscription and at most one toggle lookup, because each new status event
    * removes the previous lookup before adding another.
    */
   private final CompositeDisposable subscriptions;
   private final DailyQuestionButtonContract$View view;
   /**
    * The latest toggle lookup, kept so a newer status event can cancel it before starting its own.
    */
   private Disposable toggleSubscription;

   public DailyQuestionButtonPresenter(DailyQuestionButtonContract$View view, FeatureToggleService featureToggleService, Observable<FeatureStatusEvent> featureStatus) {
      this.view = view;
      this.featureToggleService = featureToggleService;
      this.featureStatus = featureStatus;
      this.subscriptions = new CompositeDisposable();
   }

   // Accessors used by the callback classes of this presenter.
   public static final void access$onError(DailyQuestionButtonPresenter presenter, Throwable error) {
      presenter.logError(error);
   }

   public static final void access$onFeatureStatusEventReceived(DailyQuestionButtonPresenter presenter, FeatureStatusEvent event) {
      presenter.handleFeatureStatus(event);
   }

   public static final void access$showButton(DailyQuestionButtonPresenter presenter, int notificationCount) {
      presenter.showButton(notificationCount);
   }

   /**
    * Looks up the toggle by its tag value and maps it to its enabled flag through IsEnabledMapper.
    */
   private final Single<Boolean> isDailyQuestionEnabled() {
      return this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V1_ENABLED.getValue()).map(DailyQuestionButtonPresenter$IsEnabledMapper.INSTANCE);
   }

   private final void logError(Throwable error) {
      Log.e("DailyQuestionButton", "error al intentar mostrar el boton", error);
   }

   @Override
   public void onButtonClicked() {
      this.view.openDailyQuestion();
   }

   @Override
   public void onViewReady() {
      // Calling this twice without a release in between would add a second status subscription,
      // and the view would get each event twice.
      this.subscriptions.add(this.featureStatus.compose(RXUtils.applySchedulers()).subscribe(new DailyQuestionButtonPresenter$FeatureStatusObserver(this), new DailyQuestionButtonPresenter$StatusErrorObserver(this)));
   }

   @Override
   public void onViewReleased() {
      // clear disposes every subscription but leaves the composite usable, so a later onViewReady
      // can subscribe again. toggleSubscription still points to the disposed lookup, and the next
      // status event simply removes it.
      this.subscriptions.clear();
   }

   private final void handleFeatureStatus(FeatureStatusEvent event) {
      Feature feature = event.findFeature(Feature.Type.DAILY_QUESTION_V1);
      // Removing from the composite also disposes a pending lookup, so a late result from an older
      // event cannot override the newest one.
      if(this.toggleSubscription != null) {
         this.subscriptions.remove(this.toggleSubscription);
         this.toggleSubscription = null;
      }
      // With no daily question feature in the event, the button is hidden without asking the
      // toggle service.
      if(feature != null) {
         this.subscribeToToggle(feature);
      } else {
         this.hideButton();
      }
   }

   /**
    * Package-private because ToggleEnabledObserver calls it directly rather than through an
    * accessor.
    */
   final void hideButton() {
      this.view.hide();
   }

   private final void showButton(int notificationCount) {
      this.view.show();
      // For example, a count of 3 shows a badge of 3, while 0 or a negative count clears the
      // badge.
      if(notificationCount > 0) {
         this.view.showNotifications(notificationCount);
      } else {
         this.view.hideNotifications();
      }

   }

   private final void subscribeToToggle(Feature feature) {
      this.toggleSubscription = this.isDailyQuestionEnabled().compose(RXUtils.applySingleSchedulers()).subscribe(new DailyQuestionButtonPresenter$ToggleEnabledObserver(this, feature), new DailyQuestionButtonPresenter$ToggleErrorObserver(this));
      this.subscriptions.add(this.toggleSubscription);
   }
}
