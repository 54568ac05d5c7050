/*
 * Dashboard game-mode button for the live trivia mode that hands its behaviour to a lazily built
 * presenter and acts as that presenter's view. The constructor sets title and icon, sends clicks
 * to the presenter and subscribes to dashboard lifecycle events, whose RESUMED case reaches the
 * presenter through presenterOf. The presenter controls visibility through show and hide and
 * starts the game through openGame, which packs the user's credentials and the stored schedule id
 * into an intent. Detaching from the window notifies the presenter and then calls a() on the
 * subscription container.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.presentation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.drabenex.gamescommon.login.datasource.CredentialManager;
import com.drabenex.preguntados.data.schedule.core.factory.ScheduleRepositoryFactory;
import com.drabenex.preguntados.data.schedule.core.repository.ScheduleRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.trivialive.core.domain.schedule.GameSchedule;
import com.drabenex.preguntados.trivialive.presentation.TriviaLiveActivity;
import com.drabenex.preguntados.trivialive.presentation.TriviaLiveActivityCompanion;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardLifecycleObserver;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TriviaLiveButton extends GameModeButton implements TriviaLiveButtonContract.View {

    private final CredentialManager credentialManager;
    /**
     * The presenter is first built by whichever comes first of a click, a RESUMED event,
     * onButtonClicked or detachment.
     */
    private final Lazy presenterLazy;
    private final ScheduleRepository scheduleRepository;
    private final CompositeDisposable subscriptions;

    public TriviaLiveButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.credentialManager = CredentialManager.getInstance(context);
        this.presenterLazy = LazyKt.lazy((Function0) new PresenterProvider(this, context));
        this.scheduleRepository = ScheduleRepositoryFactory.createRepository();
        this.subscriptions = new CompositeDisposable();
        String string = context.getString(R.string.trivia_live);
        setButtonTitle(string);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_trivialive));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onClick();
            }
        });
        subscribeToModeChanges();
    }

    /**
     * Static bridge that lets ModeChangeListener reach the private getPresenter.
     */
    public static final TriviaLiveButtonContract.Presenter presenterOf(TriviaLiveButton button) {
        return button.getPresenter();
    }

    private final TriviaLiveButtonContract.Presenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        return (TriviaLiveButtonContract.Presenter) lazy.getValue();
    }

    /**
     * Calls onViewReady, not onClick; taps on the button itself go through the listener set in the
     * constructor.
     */
    public final void onButtonClicked() {
        getPresenter().onViewReady();
    }

    @Override
    public void show() {
        // 0 is View.VISIBLE.
        setVisibility(0);
    }

    @Override
    public void hide() {
        // 8 is View.GONE, so the hidden button also gives up its layout space.
        setVisibility(8);
    }

    @Override
    public void openGame(GameSchedule gameSchedule) {
        // The id comes from the repository's current schedule, not from the gameSchedule argument,
        // and the cast to int keeps only the low 32 bits of the long.
        int scheduleId = (int) this.scheduleRepository.find().getId();
        Context context = getContext();
        TriviaLiveActivityCompanion companion = TriviaLiveActivity.Companion;
        Context context2 = getContext();
        CredentialManager credentialManager = this.credentialManager;
        long userId = credentialManager.getUserId();
        credentialManager = this.credentialManager;
        String username = credentialManager.getUsername();
        credentialManager = this.credentialManager;
        String email = credentialManager.getEmail();
        credentialManager = this.credentialManager;
        String cookie = credentialManager.getCookie();
        // The activity is started from the view's own context, with the user id, username, email
        // and cookie read from CredentialManager when openGame runs.
        context.startActivity(companion.newIntent(context2, userId, username, email, cookie, scheduleId, gameSchedule));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If nothing built the presenter before, this call builds it first just to report the
        // detach.
        getPresenter().onViewDetached();
        this.subscriptions.a();
    }

    private final void subscribeToModeChanges() {
        Disposable subscribe = DashboardLifecycleObserver.subscribe((Function1) new ModeChangeListener(this));
        // Keeping the Disposable in subscriptions ties the lifecycle subscription to the a() call
        // made in onDetachedFromWindow.
        this.subscriptions.a(subscribe);
    }
}
