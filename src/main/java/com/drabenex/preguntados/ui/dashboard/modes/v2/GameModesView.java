/*
 * A vertical dashboard panel that holds the stack-challenge, missions and global-mission buttons
 * plus an optional single-mode button, and that serves as the SingleModeView for a single-mode
 * presenter. On attach it gets the button and presenter from SingleModeProviders, initializes the
 * presenter and subscribes to ModesStateStream; on detach it disposes that subscription. Mode
 * events arrive through ModesStateListener, and single-mode clicks arrive through
 * SingleModeButtonShower and SingleModeClickListener. Those helpers call back through the public
 * static accessors, because the handlers they need are private. The small Consumer classes act on
 * the Optional button or presenter only when a value is present.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.preguntados.globalmission.v1.presentation.button.dashboardv2.GlobalMissionButton;
import com.drabenex.preguntados.missions.v3.presentation.button.dashboardv2.MissionsButton;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.SingleModePresenter;
import com.drabenex.preguntados.singlemode.SingleModeView;
import com.drabenex.preguntados.singlemode.infrastructure.factory.SingleModeFactory;
import com.drabenex.preguntados.singlemode.infrastructure.factory.SingleModeProviders;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.dashboardv2.SingleModeButton;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.dashboardv2.StackChallengeButtonView;
import com.drabenex.preguntados.ui.binding.ViewBinder;
import com.drabenex.preguntados.ui.dashboard.modes.ModesState;
import com.drabenex.preguntados.ui.dashboard.modes.ModesStateStream;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GameModesView extends LinearLayout implements SingleModeView {

    private final Lazy stackChallengeButton = ViewBinder.bindView(this, R.id.stack_challenge_button);
    private final Lazy missionsButton = ViewBinder.bindView(this, R.id.missions_button);
    private final Lazy globalMissionButton = ViewBinder.bindView(this, R.id.global_mission_button);
    /**
     * Assigned only in onAttachedToWindow, so any method that reads these two Optionals depends on
     * the view having been attached first.
     */
    private Optional<SingleModeButton> singleModeButton;
    private Optional<SingleModePresenter> singleModeButtonPresenter;
    /**
     * Holds the mode-state subscription; it is overwritten on each attach and disposed on detach.
     */
    private Disposable disposable;
    /**
     * Created once per view, so every subscription made on attach reuses this same listener
     * instance.
     */
    private final Function1<ModesState, Unit> modesStateListener = new ModesStateListener(this);
    private final SoundPlayer soundManager;

    public GameModesView(Context context) {
        this(context, null);
    }

    public GameModesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameModesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_game_modes, this);
        // These parameters give full width and content height, and they apply until a parent
        // supplies its own when it adds the view.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Turning off child clipping lets the children draw outside this view's bounds.
        setClipChildren(false);
        soundManager = SoundPlayerFactory.create(context);
    }

    // Accessors used by the listener classes to reach the private handlers.
    public static final void onGachaClicked(GameModesView view) {
        view.playGachaSound();
    }

    public static final void onModesUpdated(GameModesView view) {
        view.refreshModeButtons();
    }

    public static final void onModesResumed(GameModesView view) {
        view.refreshSingleMode();
    }

    /**
     * Runs for a RESUMED event and cleans the presenter if one was bound.
     */
    private final void refreshSingleMode() {
        this.singleModeButtonPresenter.ifPresent(PresenterCleanAction.INSTANCE);
    }

    /**
     * Runs for an UPDATED event: it refreshes the stack-challenge and global-mission buttons and
     * re-subscribes the missions button. The first call to each getter also resolves its lazy
     * binding.
     */
    private final void refreshModeButtons() {
        getStackChallengeButton().refresh();
        getMissionsButton().subscribeToEvents();
        getGlobalMissionButton().refresh();
    }

    @Override
    public void showSingleMode() {
        Optional<SingleModeButton> singleModeButton = this.singleModeButton;
        // Each call builds a new shower, which installs a new click listener and replaces any
        // listener set before.
        singleModeButton.ifPresent(new SingleModeButtonShower(this));
    }

    /**
     * Handles a single-mode button click by playing the gacha sound and then pausing the
     * presenter, if one is present.
     */
    private final void playGachaSound() {
        soundManager.play(R.raw.sfx_gatcha_boton);
        this.singleModeButtonPresenter.ifPresent(PresenterPauseAction.INSTANCE);
    }

    @Override
    public void onSingleModePaused() {
    }

    @Override
    public void onSingleModeResumed() {
    }

    @Override
    public boolean isSingleModeButtonOnScreen() {
        // A Consumer cannot assign a local variable, so the answer passes through a mutable
        // BooleanRef. If there is no button it stays false.
        Ref.BooleanRef result = new Ref.BooleanRef();
        result.element = false;
        this.singleModeButton.ifPresent(new AttachedStateCapture(result));
        return result.element;
    }

    @Override
    public void loadSingleMode() {
        SingleModeFactory singleModeFactory = SingleModeProviders.instance;
        Context context = getContext();
        // When the factory yields no intent holder, nothing is started; otherwise IntentStarter
        // adds the new-task flag and starts the activity.
        singleModeFactory.createIntentHolder(context).ifPresent(new IntentStarter(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The button and presenter are requested from the provider again on every attach, and the
        // result overwrites whatever an earlier attach stored.
        singleModeButton = SingleModeProviders.instance.bindButton(this);
        singleModeButtonPresenter = SingleModeProviders.instance.bindPresenter(this);
        this.singleModeButtonPresenter.ifPresent(PresenterInitAction.INSTANCE);
        // Subscribing last means mode events can only reach this view after the presenter has been
        // initialized.
        subscribeToModeChanges();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the subscription is released here; the presenter is neither cleaned nor paused on
        // detach.
        disposePresenter();
    }

    private final void disposePresenter() {
        // The null check covers a detach that happens before any attach has created a
        // subscription.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private final void subscribeToModeChanges() {
        disposable = ModesStateStream.instance.subscribe(modesStateListener);
    }

    private StackChallengeButtonView getStackChallengeButton() {
        return (StackChallengeButtonView) stackChallengeButton.getValue();
    }

    private MissionsButton getMissionsButton() {
        return (MissionsButton) missionsButton.getValue();
    }

    private GlobalMissionButton getGlobalMissionButton() {
        return (GlobalMissionButton) globalMissionButton.getValue();
    }

    // Property metadata for the lazily bound views.
    static final KProperty[] delegatedProperties = {((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "stackChallengeButton", "getStackChallengeButton()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/button/dashboardv2/StackChallengeButtonView;"))), ((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "missionsButton", "getMissionsButton()Lcom/drabenex/preguntados/missions/v3/presentation/button/dashboardv2/MissionsButton;"))), ((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "globalMissionButton", "getGlobalMissionButton()Lcom/drabenex/preguntados/globalmission/v1/presentation/button/dashboardv2/GlobalMissionButton;")))};
}
