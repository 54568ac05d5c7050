/*
 * Dashboard game-mode button for Trivia Live that serves as the view for a presenter. The
 * constructor sets the title and icon, and its click handler forwards clicks to a presenter a
 * factory builds lazily on first use. show, hide and startTriviaLive implement the view interface
 * handed to that presenter. Starting reads the coin balance and the stored credentials and
 * launches the Trivia Live activity with them. Detaching from the window notifies the presenter
 * and clears the subscriptions container.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v2.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.economy.domain.service.EconomyManager;
import com.drabenex.preguntados.modules.economy.infrastructure.factory.EconomyManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.presentation.TriviaLiveActivity;
import com.drabenex.preguntados.trivialive.v2.presentation.TriviaLiveActivityCompanion;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class TriviaLiveV2Button extends GameModeButton implements TriviaLiveButtonView {
    static final KProperty[] presenterOf = { (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TriviaLiveV2Button.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/ui/dashboard/modes/buttons/trivialive/v2/presentation/TriviaLiveButtonContract$Presenter;")) };
    private final CredentialsManager credentialManager;
    /**
     * Holds the presenter, created on the first getPresenter call rather than during construction.
     */
    private final Lazy presenterHolder;
    private final EconomyManager economyManager;
    private final CompositeDisposable subscriptions;

    public TriviaLiveV2Button(final Context context, AttributeSet set) {
        super(context, set);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The attribute set is null-checked, so a null set throws here; the button must be built
        // with attributes, as XML inflation provides.
        Intrinsics.checkExpressionValueIsNotNull((Object)set, "attrs");
        this.credentialManager = CredentialsManager.getInstance();
        this.presenterHolder = LazyKt.lazy((Function0)new Function0() {
            @Override
            public Object invoke() {
                // Passes this button as the view the presenter works with.
                return TriviaLivePresenterFactory.INSTANCE.create(context, (TriviaLiveButtonView)TriviaLiveV2Button.this);
            }
        });
        this.economyManager = EconomyManagerFactory.create();
        this.subscriptions = new CompositeDisposable();
        final String title = context.getString(R.string.trivia_live);
        Intrinsics.checkExpressionValueIsNotNull((Object)title, "context.getString(R.string.trivia_live)");
        this.setButtonTitle(title);
        this.setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_trivialive));
        this.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // If nothing touched the presenter before, the first click creates it.
                TriviaLiveV2Button.this.getPresenter().onButtonClicked();
            }
        });
    }

    private final TriviaLiveButtonPresenter getPresenter() {
        final Lazy presenterHolder = this.presenterHolder;
        final KProperty property = presenterOf[0];
        return (TriviaLiveButtonPresenter)presenterHolder.getValue();
    }

    @Override
    public void hide() {
        // A hidden button takes no space in the dashboard layout.
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Notifies the presenter before clearing subscriptions. If the presenter was never
        // created, getPresenter creates it here just to receive this call.
        this.getPresenter().onDetached();
        // clear disposes current subscriptions but leaves the container usable, so the button can
        // be attached again later.
        this.subscriptions.clear();
    }

    public final void requestVisibilityUpdate() {
        // Lets the owner of this button ask the presenter to check whether the button should be
        // shown.
        this.getPresenter().checkVisibility();
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void startTriviaLive(final GameSchedule gameSchedule) {
        // The balance amount is narrowed to int before it goes into the intent.
        final int balance = (int)this.economyManager.getBalance().getAmount();
        final Context context = this.getContext();
        final TriviaLiveActivityCompanion companion = TriviaLiveActivity.Companion;
        final Context context2 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context2, "context");
        final CredentialsManager credentialManager = this.credentialManager;
        Intrinsics.checkExpressionValueIsNotNull((Object)credentialManager, "credentialManager");
        // User id, name, Facebook id and cookie all come from the credentials singleton. Only the
        // cookie is null-checked, so it must be present, while the name and Facebook id may pass
        // through as null.
        final long userId = credentialManager.getUserId();
        final CredentialsManager credentialManager2 = this.credentialManager;
        Intrinsics.checkExpressionValueIsNotNull((Object)credentialManager2, "credentialManager");
        final String username = credentialManager2.getUsername();
        final CredentialsManager credentialManager3 = this.credentialManager;
        Intrinsics.checkExpressionValueIsNotNull((Object)credentialManager3, "credentialManager");
        final String facebookId = credentialManager3.getFacebookId();
        final CredentialsManager credentialManager4 = this.credentialManager;
        Intrinsics.checkExpressionValueIsNotNull((Object)credentialManager4, "credentialManager");
        final String cookie = credentialManager4.getCookie();
        Intrinsics.checkExpressionValueIsNotNull((Object)cookie, "credentialManager.cookie");
        // Started from the button's own context, with the schedule given by the caller.
        context.startActivity(companion.newIntent(context2, userId, username, facebookId, cookie, balance, gameSchedule));
    }
}
