/*
 * A dashboard game-mode button for missions, driven by a presenter that the factory may or may not
 * supply. When a presenter exists, the constructor calls its onViewReady, and clicks are forwarded
 * to it as onButtonClicked. The MissionsButtonView methods show or hide the button, toggle its
 * badge, and open either the resource loading screen or the missions screen, each after playing a
 * click sound. If there is no presenter, none of these calls reach anything and clicks do nothing.
 */
package com.drabenex.preguntados.missions.v3.presentation.button.dashboardv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.missions.MissionsCommands;
import com.drabenex.preguntados.missions.MissionsButtonPresenterFactory;
import com.drabenex.preguntados.missions.MissionsButtonView;
import com.drabenex.preguntados.missions.v3.presentation.view.MissionsActivity;
import com.drabenex.preguntados.missions.v3.presentation.view.MissionsActivityNavigator;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadActivity;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadIntentFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v2.GameModeButton;

public final class MissionsButton extends GameModeButton implements MissionsButtonView {

    /**
     * A stateless consumer shared through INSTANCE. It starts the presenter once the button is
     * built.
     */
    static final class LoadMissionsConsumer<T> implements Consumer<MissionsCommands> {
        public static final LoadMissionsConsumer INSTANCE = new LoadMissionsConsumer();

        LoadMissionsConsumer() {
        }

        @Override
        public final void accept(MissionsCommands missionsCommands) {
            missionsCommands.onViewReady();
        }
    }

    static final class MissionsButtonClickListener implements OnClickListener {
        final MissionsButton button;

        MissionsButtonClickListener(MissionsButton missionsButton) {
            this.button = missionsButton;
        }

        @Override
        public final void onClick(View view) {
            // If the Optional is empty, the click is ignored.
            MissionsButton.getPresenter(this.button).ifPresent(UnloadMissionsConsumer.INSTANCE);
        }

        static final class UnloadMissionsConsumer<T> implements Consumer<MissionsCommands> {
            public static final UnloadMissionsConsumer INSTANCE = new UnloadMissionsConsumer();

            UnloadMissionsConsumer() {
            }

            @Override
            public final void accept(MissionsCommands missionsCommands) {
                // Passes the click on to the presenter's onButtonClicked.
                missionsCommands.onButtonClicked();
            }
        }
    }

    /**
     * The Optional is empty when the factory returns no presenter. Every use of it goes through
     * ifPresent.
     */
    private final Optional<MissionsCommands> presenter;
    private final SoundManager soundManager;

    public MissionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter receives this before the title and icon are set. subscribeToEvents is
        // called last, so the presenter starts only after the button has its title and icon.
        this.presenter = MissionsButtonPresenterFactory.Companion.create(this);
        this.soundManager = SoundManager.getInstance();
        String string = context.getString(R.string.mission_plural);
        setButtonTitle(string);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mission_button_v2);
        setButtonIcon(drawable);
        subscribeToEvents();
    }

    /**
     * A static accessor that the nested click listener uses to reach the private presenter field.
     */
    public static final Optional getPresenter(MissionsButton $this) {
        return $this.presenter;
    }

    public final void loadMissions() {
        showBadge();
    }

    public final void unloadMissions() {
        hideBadge();
    }

    @Override
    public void hideButton() {
        // GONE removes the button from the layout entirely, rather than leaving an empty gap.
        setVisibility(View.GONE);
    }

    @Override
    public void onShown() {
        // The badge follows visibility: onShown shows it and onHidden hides it.
        loadMissions();
    }

    @Override
    public void onHidden() {
        unloadMissions();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showButton() {
        setVisibility(View.VISIBLE);
        // The click listener is installed only here, so the button ignores taps until showButton
        // has been called. Each call replaces the previous listener.
        setOnClickListener(new MissionsButtonClickListener(this));
    }

    @Override
    public void openLoadingScreen() {
        // The click sound plays before the next screen is launched.
        this.soundManager.play(R.raw.sfx_click_2);
        Context context = getContext();
        ResourceLoadIntentFactory navigator = ResourceLoadActivity.intentFactory;
        Context navigatorContext = getContext();
        Intent intent = navigator.newIntent(navigatorContext);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openMissions() {
        this.soundManager.play(R.raw.sfx_click_2);
        Context context = getContext();
        MissionsActivityNavigator navigator = MissionsActivity.Companion;
        Context navigatorContext = getContext();
        Intent intent = navigator.newIntent(navigatorContext);
        // The same flag as in openLoadingScreen, for the same reason.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void subscribeToEvents() {
        // Calls onViewReady only when a presenter exists.
        this.presenter.ifPresent(LoadMissionsConsumer.INSTANCE);
    }
}
