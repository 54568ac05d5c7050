/*
 * Dashboard mode button that opens the missions entry and shows or hides a badge as its presenter
 * directs. The constructor builds the presenter with this button as its view, sets the title and
 * icon, and then gives the presenter onViewCreated. The presenter then drives the button back
 * through the MissionsView callbacks. show() wires clicks to the presenter's onButtonClicked.
 * openMissions and openResourceLoading each play the click sound and then start an activity.
 */
package com.drabenex.preguntados.missions.v3.presentation.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.preguntados.missions.MissionsPresenter;
import com.drabenex.preguntados.missions.MissionsPresenterFactory;
import com.drabenex.preguntados.missions.MissionsView;
import com.drabenex.preguntados.missions.v3.presentation.view.MissionsActivity;
import com.drabenex.preguntados.missions.v3.presentation.view.MissionsActivityCompanion;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadActivity;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadIntentFactory;
import com.drabenex.preguntados.ui.dashboard.modes.GameModeButton;

public final class MissionsButton extends GameModeButton implements MissionsView {
   /**
    * May be empty, and then neither observePresenter nor a click reaches any presenter.
    */
   private final Optional<MissionsPresenter> presenter;
   private final SoundPlayer soundPlayer;

   // Gives the click listener access to the presenter.
   public static final Optional<MissionsPresenter> getPresenter(MissionsButton button) {
      return button.presenter;
   }

   public final void refresh() {
      this.showBadge();
   }

   public final void reset() {
      this.hideBadge();
   }

   @Override
   public void hide() {
      // GONE, so the hidden button also gives up its layout space.
      this.setVisibility(View.GONE);
   }

   /**
    * Presenter callback; it and onReset only forward to the public refresh and reset.
    */
   @Override
   public void onRefresh() {
      this.refresh();
   }

   @Override
   public void onReset() {
      this.reset();
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void openMissions() {
      // The sound is played first, and then the intent from MissionsActivity's companion is
      // started with this view's context.
      soundPlayer.play(R.raw.sfx_click_2);
      Context context = this.getContext();
      MissionsActivityCompanion companion = MissionsActivity.Companion;
      context.startActivity(companion.newIntent(this.getContext()));
   }

   @Override
   public void openResourceLoading() {
      soundPlayer.play(R.raw.sfx_click_2);
      Context context = this.getContext();
      ResourceLoadIntentFactory companion = ResourceLoadActivity.intentFactory;
      context.startActivity(companion.newIntent(this.getContext()));
   }

   @Override
   public void show() {
      // Each call installs a new listener, which replaces the one set before.
      this.setVisibility(View.VISIBLE);
      this.setOnClickListener(new MissionsButtonClickListener(this));
   }

   /**
    * The order matters: the presenter, sound player, title and icon are all set before
    * observePresenter runs, so any callback the presenter makes from onViewCreated finds a fully
    * set up view.
    */
   public MissionsButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.presenter = MissionsPresenterFactory.INSTANCE.create(this);
      soundPlayer = SoundPlayerFactory.create(context);
      String title = context.getString(R.string.mission_plural);
      this.setButtonTitle(title);
      Drawable icon = ContextCompat.getDrawable(context, R.drawable.mission_button_v2);
      // A missing icon makes construction fail with NullPointerException rather than leaving the
      // button without an icon.
      if (icon == null) {
         throw new NullPointerException();
      }

      this.setButtonIcon(icon);
      this.observePresenter();
   }

   public final void observePresenter() {
      this.presenter.ifPresent(MissionsButtonRefreshAction.INSTANCE);
   }
}
