/*
 * A dashboard game-mode button that serves as the passive view of the daily question presenter.
 * The constructor titles it, builds its presenter through the factory and sends clicks through a
 * listener to that presenter. Attaching to a window starts the presenter's subscriptions, and
 * detaching clears them. The presenter calls back into show, hide and the badge methods. It also
 * calls openDailyQuestion, which starts the welcome activity with a new daily question
 * configuration.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.dailyquestion.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.WelcomeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import java.util.HashMap;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract$View {
   /**
    * Map from view id to the view found for it, created on first lookup and filled by
    * _$_findCachedViewById.
    */
   private HashMap _$_findViewCache;
   /**
    * Package-visible so the click listener can read it; it can also be replaced through
    * access$setPresenter$p.
    */
   DailyQuestionButtonContract$Presenter presenter;

   public DailyQuestionButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setButtonTitle("Daily Question");
      // Created before the click listener is set, so the first click already has a presenter to
      // reach.
      this.presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(this);
      this.setOnClickListener(new DailyQuestionButton$ClickListener(this));
   }

   public static final void access$setPresenter$p(DailyQuestionButton button, DailyQuestionButtonContract$Presenter presenter) {
      button.presenter = presenter;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      // A missing entry and a stored null look the same here, so an id that was not found before
      // is searched again and the result stored anew.
      View cachedView = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View view = cachedView;
      if(cachedView == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Each attach subscribes again, because detaching only clears the presenter's subscriptions
      // and does not end the presenter.
      this.presenter.onViewReady();
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Clears the presenter's subscriptions so no later status or toggle result reaches a
      // detached view.
      this.presenter.onViewReleased();
   }

   @Override
   public void openDailyQuestion() {
      Context context = this.getContext();
      WelcomeActivity.Companion companion = WelcomeActivity.Companion;
      Context intentContext = this.getContext();
      // A new configuration object is built for every click.
      context.startActivity(companion.newIntent(intentContext, new PreguntadosDailyQuestionConfiguration()));
   }

   @Override
   public void show() {
      this.setVisibility(View.VISIBLE);
   }

   @Override
   public void showNotifications(int notificationCount) {
      // The presenter calls this only with a count above zero, and calls hideNotifications
      // otherwise.
      this.showBadge(notificationCount);
   }

   @Override
   public void hide() {
      // The hidden button takes no layout space.
      this.setVisibility(View.GONE);
   }

   @Override
   public void hideNotifications() {
      this.hideBadge();
   }
}
