/*
 * Dashboard button for trivia live that acts as the view of a presenter, which is built lazily on
 * first use. A click goes to the presenter's buttonClicked, while showButtonIfNeeded and each
 * dashboard event go to requestButton. The presenter answers by showing or hiding the button or by
 * launching TriviaLiveActivity with a schedule. The dashboard subscription lives from window
 * attach to detach, and on detach the presenter is cleared too.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdates;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class TriviaLiveV3Button extends GameModeButton implements TriviaLiveButtonContract.View {

    private final DashboardUpdates dashboardUpdates;
    private final CompositeDisposable compositeDisposable;
    /**
     * Lazy wrapper around PresenterProvider; the presenter is created on the first getPresenter
     * call and reused after that.
     */
    private final Lazy presenterDelegate;

    public TriviaLiveV3Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No presenter is built here; only the factory lambda is stored, and it captures this
        // button as the view.
        this.presenterDelegate = LazyKt.lazy(new PresenterProvider(context));
        this.dashboardUpdates = DashboardUpdatesFactory.create();
        this.compositeDisposable = new CompositeDisposable();

        setButtonTitle(context.getString(R.string.trivia_live));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                getPresenter().buttonClicked();
            }
        });
    }

    public void showButtonIfNeeded() {
        getPresenter().requestButton();
    }

    public void hideButton() {
        // GONE removes the button from layout, so it takes no space while hidden.
        setVisibility(android.view.View.GONE);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each dashboard event asks the presenter again whether the button should show; the
        // subscription is kept so that detach can drop it.
        compositeDisposable.add(dashboardUpdates.register(new DashboardEventListener()));
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If nothing has used the presenter yet, this call is what builds it, just before clearing
        // it.
        getPresenter().clear();
        // clear disposes the dashboard subscription but leaves the container usable, so a later
        // attach can register again.
        compositeDisposable.clear();
    }

    public void showButton() {
        setVisibility(android.view.View.VISIBLE);
    }

    public void startTriviaLive(GameSchedule schedule) {
        TriviaLiveActivity.Companion companion = TriviaLiveActivity.Companion;
        Context context = getContext();
        // The schedule from the presenter is passed on to TriviaLiveActivity.
        Intent intent = companion.newIntent(context, schedule);
        getContext().startActivity(intent);
    }

    private TriviaLiveButtonContract.Presenter getPresenter() {
        Lazy lazyPresenter = this.presenterDelegate;
        KProperty presenterProperty = propertyDelegates[0];
        return (TriviaLiveButtonContract.Presenter) lazyPresenter.getValue();
    }

    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TriviaLiveV3Button.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/ui/dashboard/modes/buttons/trivialive/v3/presentation/TriviaLiveButtonContract$Presenter;"))};

    /**
     * Function1 adapter for dashboard events; the event's content is ignored, and only its arrival
     * triggers a new button request.
     */
    private final class DashboardEventListener extends Lambda implements Function1 {
        public final void onEvent(DashboardEvent it) {
            TriviaLiveV3Button.this.showButtonIfNeeded();
        }

        public Object invoke(Object obj) {
            onEvent((DashboardEvent) obj);
            return Unit.INSTANCE;
        }

        DashboardEventListener() {
            super(1);
        }
    }

    /**
     * Function0 used by the lazy delegate; invoke asks the factory for a presenter bound to the
     * captured context and to this button.
     */
    private final class PresenterProvider extends Lambda<TriviaLiveButtonContract.Presenter> implements Function0<TriviaLiveButtonContract.Presenter> {

        private final Context context;

        public final TriviaLiveButtonContract.Presenter invoke() {
            return TriviaLiveButtonPresenterFactory.INSTANCE.create(this.context, TriviaLiveV3Button.this);
        }

        PresenterProvider(Context context) {
            super(0);
            this.context = context;
        }
    }
}
