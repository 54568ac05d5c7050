package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.trivialive.PreguntadosTriviaLiveConfiguration;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdates;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import e.b.h0.a_2;

import f.e0.c.b_2;
import f.e0.d.n;
import f.e0.d.r;
import f.e0.d.x;
import f.f_2;
import f.h_2;
import f.i0.g_2;

/**
 * A dashboard game-mode button whose visibility follows the presenter. It checks again on every
 * dashboard event while attached.
 */
public final class TriviaLiveV3Button extends GameModeButton implements TriviaLiveButtonContract.View {

    private final DashboardUpdates dashboardUpdates;
    private final a_2 compositeDisposable;
    private final f_2 presenterDelegate;

    public TriviaLiveV3Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter is built by PresenterProvider with this view, so it is reached only
        // through getPresenter().
        this.presenterDelegate = h_2.a(new PresenterProvider(context));
        this.dashboardUpdates = DashboardUpdatesFactory.create();
        this.compositeDisposable = new a_2();

        String string = context.getString(R.string.trivia_live);
        setButtonTitle(string);

        // Clicks are passed to the presenter, which decides whether to call startTriviaLive.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                getPresenter().buttonClicked();
            }
        });
    }

    private void showButtonIfNeeded() {
        getPresenter().requestButton();
    }

    public void hideButton() {
        // GONE also frees the button's layout space.
        setVisibility(android.view.View.GONE);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on attach and released on detach, so events only reach a button that is on
        // screen.
        compositeDisposable.b(dashboardUpdates.register(new DashboardEventListener()));
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the presenter before releasing the dashboard registration. A re-attach registers
        // again.
        getPresenter().clear();
        compositeDisposable.a();
    }

    public void showButton() {
        setVisibility(android.view.View.VISIBLE);
    }

    public void startTriviaLive(GameSchedule schedule) {
        TriviaLiveActivity.Companion companion = TriviaLiveActivity.Companion;
        Context context = getContext();
        // The schedule from the presenter is passed on to TriviaLiveActivity with a new
        // configuration.
        Intent intent = companion.newIntent(context, new PreguntadosTriviaLiveConfiguration(), schedule);
        getContext().startActivity(intent);
    }

    private TriviaLiveButtonContract.Presenter getPresenter() {
        f_2 lazyPresenter = this.presenterDelegate;
        g_2 presenterProperty = propertyDelegates[0];
        return (TriviaLiveButtonContract.Presenter) lazyPresenter.getValue();
    }

    static final g_2[] propertyDelegates = {x.a(new r(x.a(TriviaLiveV3Button.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/ui/dashboard/modes/buttons/trivialive/v3/presentation/TriviaLiveButtonContract$Presenter;"))};

    private final class DashboardEventListener extends n implements b_2 {
        /**
         * Any dashboard event, whatever its kind, asks the presenter to re-check the button.
         */
        public final void onEvent(DashboardEvent it) {
            TriviaLiveV3Button.this.showButtonIfNeeded();
        }

        public Object invoke(Object obj) {
            onEvent((DashboardEvent) obj);
            return f.x.a;
        }

        DashboardEventListener() {
            super(1);
        }
    }

    private final class PresenterProvider extends n implements f.e0.c.a_2<TriviaLiveButtonContract.Presenter> {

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
