/*
 * Vertical dashboard strip that holds the game-mode buttons and connects the single-mode button to
 * its presenter. On each attach it asks SingleModeFactory for an optional button and an optional
 * presenter, tells the presenter it is attached, and subscribes to DashboardStateNotifier. On
 * detach it disposes that subscription. States arrive through GameModesStateListener: UPDATED
 * restarts the stack challenge and missions presenters, and RESUMED tells the single-mode
 * presenter the view has resumed. The SingleModeView methods show the button, report whether it is
 * visible and launch the single-mode activity.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.missions.v3.presentation.button.MissionsButton;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.SingleModeFactory;
import com.drabenex.preguntados.singlemode.SingleModeFactoryCompanion;
import com.drabenex.preguntados.singlemode.SingleModePresenter;
import com.drabenex.preguntados.singlemode.SingleModeView;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.SingleModeButton;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonView;
import com.drabenex.preguntados.ui.binding.ViewBinder;

import androidx.core.view.ViewCompat;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameModesView extends LinearLayout implements SingleModeView {

	/**
	 * Null until the first onAttachedToWindow, so the methods that read it must not run before the
	 * view has been attached.
	 */
	private Optional<SingleModeButton> singleModeButtonHolder;

	/**
	 * Shares the holder's lifecycle: it is set on each attach and read by the resume and click
	 * paths.
	 */
	private Optional<SingleModePresenter> singleModeButtonPresenter;

	private final Lazy stackChallengeButtonDelegate;
	private final Lazy missionsButtonDelegate;
	/**
	 * A single listener instance, created once and registered again by subscribe on every attach.
	 */
	private final Function1<DashboardState, Unit> stateListener;
	private SoundManager soundManager;
	/**
	 * Holds the latest subscription; it is null only before the first attach, which is the case
	 * unsubscribe checks for.
	 */
	private Disposable disposable;

	public GameModesView(Context context) {
		this(context, null, 0);
	}

	public GameModesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameModesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.stackChallengeButtonDelegate = ViewBinder.bindView(this, R.id.stack_challenge_button);
		this.missionsButtonDelegate = ViewBinder.bindView(this, R.id.missions_button);
		this.stateListener = (Function1) new GameModesStateListener(this);

		// Inflation puts the stack challenge and missions buttons inside this view, where the lazy
		// delegates above find them on first use.
		inflate(context, R.layout.view_game_modes, this);
		// Full width, with the height fitted to the content.
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		// Lets children draw past this layout's bounds instead of being clipped.
		setClipChildren(false);

		// Fetched once here and used only for the single-mode click sound.
		SoundManager_ manager = SoundManager_.getInstance_(context);
		soundManager = manager;
	}

	/**
	 * Static bridge used by the click listener set in showSingleModeButton to reach the private
	 * click handler.
	 */
	public static final void handleClick(GameModesView view) {
		view.onButtonClick();
	}

	/**
	 * Called by GameModesStateListener when the dashboard reports RESUMED.
	 */
	public static final void handleResume(GameModesView view) {
		view.updateSingleMode();
	}

	private final void updateSingleMode() {
		Optional<SingleModePresenter> singleModeButtonPresenter = this.singleModeButtonPresenter;
		// Does nothing when the factory provided no presenter.
		singleModeButtonPresenter.ifPresent((Consumer) UpdatePresenterAction.INSTANCE);
	}

	/**
	 * Called by GameModesStateListener when the dashboard reports UPDATED.
	 */
	public static final void handleUpdate(GameModesView view) {
		view.updateChildren();
	}

	private final void updateChildren() {
		// Both buttons come from view_game_modes through the lazy delegates, so this requires the
		// inflated layout to contain both ids.
		getStackChallengeButton().startPresenter();
		getMissionsButton().observePresenter();
	}

	@Override
	public void showSingleModeButton() {
		Optional<SingleModeButton> singleModeButtonHolder = this.singleModeButtonHolder;
		// Does nothing when there is no single-mode button; otherwise it makes the button visible
		// and installs a new click listener on every call, replacing any earlier one.
		singleModeButtonHolder.ifPresent((Consumer) new Consumer<SingleModeButton>() {
			@Override
			public final void accept(SingleModeButton button) {
				button.setVisibility(VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						GameModesView.handleClick(GameModesView.this);
					}
				});
			}
		});
	}

	private final void onButtonClick() {
		// The sound plays before the presenter is checked, so it plays even when no presenter
		// exists.
		soundManager.play(R.raw.sfx_gatcha_boton);
		Optional<SingleModePresenter> singleModeButtonPresenter = this.singleModeButtonPresenter;
		singleModeButtonPresenter.ifPresent((Consumer) PressPresenterAction.INSTANCE);
	}

	/**
	 * Empty, so a request to hide the button leaves it in its current state;
	 * showSingleModeTutorial below is empty as well.
	 */
	@Override
	public void hideSingleModeButton() {

	}

	@Override
	public void showSingleModeTutorial() {
		
	}

	/**
	 * Returns false when there is no single-mode button; otherwise it returns whether the button
	 * is attached to a window, whatever its visibility flag says.
	 */
	@Override
	public boolean isSingleModeVisible() {
		// Holder so the callback can hand back its result
		final boolean[] visible = {false};
		Optional<SingleModeButton> singleModeButtonHolder = this.singleModeButtonHolder;
		singleModeButtonHolder.ifPresent((Consumer) new Consumer<SingleModeButton>() {
			@Override
			public final void accept(SingleModeButton button) {
				visible[0] = ViewCompat.isAttachedToWindow((View) button);
			}
		});
		return visible[0];
	}

	@Override
	public void loadSingleMode() {
		SingleModeFactoryCompanion loader = SingleModeFactory.Companion;
		Context context = getContext();
		// The factory may return no intent, and in that case nothing is started.
		loader.provideSingleModeIntent(context).ifPresent(new Consumer<Intent>() {
			@Override
			public final void accept(Intent intent) {
				getContext().startActivity(intent);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Fetched again on every attach, so a detach followed by a reattach replaces both fields
		// with whatever the factory returns at that time.
		singleModeButtonHolder = SingleModeFactory.Companion.provideSingleModeButton((View) this);
		singleModeButtonPresenter = SingleModeFactory.Companion.providePresenter((SingleModeView) this);
		// The presenter is told it is attached before the state subscription starts.
		this.singleModeButtonPresenter.ifPresent((Consumer) AttachPresenterAction.INSTANCE);
		subscribe();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Disposing stops state callbacks while detached; the disposed subscription stays in the
		// field until the next subscribe replaces it.
		unsubscribe();
	}

	private final void unsubscribe() {
		Disposable current = disposable;
		if (current != null) {
			current.dispose();
		}
	}

	private final void subscribe() {
		// Registers the same listener instance each time, so each attach forwards states to this
		// view again.
		disposable = DashboardStateNotifier.INSTANCE.subscribe(stateListener);
	}

	private final StackChallengeButtonView getStackChallengeButton() {
		Lazy delegate = this.stackChallengeButtonDelegate;
		return (StackChallengeButtonView) delegate.getValue();
	}

	private final MissionsButton getMissionsButton() {
		Lazy delegate = this.missionsButtonDelegate;
		return (MissionsButton) delegate.getValue();
	}

}
