/*
 * Shows the league list in a RecyclerView that is driven by a LeaguesViewModel. The view model is
 * created lazily with LeaguesViewModelFactory. onCreate inflates the layout, builds the loading
 * dialog, and registers four observers on view-model data. League data replaces the adapter and
 * layout manager, a scroll position triggers a delayed smooth scroll through
 * ScrollPositionObserver, dismiss finishes the activity, and loading shows or hides the dialog.
 * The close button only reports the tap to the view model, and the view model's onCreate is called
 * after all of this wiring is in place.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.ScrollVelocity;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.SmoothScrollerLinearLayoutManager;
import com.drabenex.preguntados.widgets.design.red.CloseButton;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class LeaguesActivity extends AppCompatActivity {

    /**
     * Created in onCreate, shown or hidden by the loading observer, and dismissed in onDestroy. It
     * is null until onCreate runs.
     */
    private Dialog loadingAlert;

    private static final long DELAY_FOR_SCROLL_IN_MILLIS = 150L;

    public static final Companion Companion = new Companion();

    /**
     * Holds a LeagueViewModelInitializer. The view model is built on the first getViewModel call,
     * which happens inside onCreate, not when the activity is constructed.
     */
    private final Lazy viewModelLazy;

    public LeaguesActivity() {

        final class LeagueViewModelInitializer extends Lambda<LeaguesViewModel> implements Function0<LeaguesViewModel> {
            LeagueViewModelInitializer() {
                super(0);
            }

            @Override
            public final LeaguesViewModel invoke() {

                // Runs at first access from onCreate, when the activity's context is attached.
                // Calling getApplicationContext in the constructor itself would be too early.
                Context applicationContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");

                LeaguesViewModelFactory factory = new LeaguesViewModelFactory(applicationContext);

                // Scoped to this activity, so the same LeaguesViewModel survives configuration
                // changes. The factory is used only when no instance exists yet.
                ViewModel viewModel = new ViewModelProvider(LeaguesActivity.this, factory).get(LeaguesViewModel.class);

                return (LeaguesViewModel) viewModel;
            }
        }

        viewModelLazy = LazyKt.lazy(new LeagueViewModelInitializer());
    }

    private final LeaguesViewModel getViewModel() {
        return (LeaguesViewModel) viewModelLazy.getValue();
    }

    /**
     * Package-private so ScrollPositionObserver can call it from a background thread. post queues
     * the smooth scroll on the view's UI thread, after any pending layout.
     */
    final void scrollToPosition(final int position) {
        RecyclerView recyclerView = findViewById(R.id.leagues_recycler);
        recyclerView.post(new Runnable() {

            public final void run() {
                RecyclerView recyclerView = findViewById(R.id.leagues_recycler);
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Static shortcut that delegates to Companion.intent.
     */
    public static final Intent intent(Context context) {
        return Companion.intent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues);

        // Built before the observers are registered, because the loading observer calls show and
        // dismiss on it.
        loadingAlert = LoadingExtensionsKt.createLoadingAlert(this);

        final class LeagueDataObserver extends Lambda implements Function1 {

            LeagueDataObserver() {
                super(1);
            }

            /**
             * Each emission installs a new LeaguesAdapter and a new vertical, non-reversed
             * SmoothScrollerLinearLayoutManager with SLOW velocity. Any earlier scroll state is
             * discarded.
             */
            public final void onLeagueDataChanged(LeagueData leagueData) {
                RecyclerView recyclerView = findViewById(R.id.leagues_recycler);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "leagues_recycler");
                Intrinsics.checkExpressionValueIsNotNull(leagueData, "it");
                recyclerView.setAdapter(new LeaguesAdapter(leagueData));

                RecyclerView layoutRecycler = findViewById(R.id.leagues_recycler);
                Intrinsics.checkExpressionValueIsNotNull(layoutRecycler, "leagues_recycler");
                layoutRecycler.setLayoutManager(
                        new SmoothScrollerLinearLayoutManager(LeaguesActivity.this, RecyclerView.VERTICAL, false, ScrollVelocity.SLOW));
            }

            @Override
            public Object invoke(Object obj) {
                onLeagueDataChanged((LeagueData) obj);
                return Unit.INSTANCE;
            }

        }

        LiveDataExtensionsKt.onChange(this, getViewModel().getLeagueData(), new LeagueDataObserver());

        // Each new position is scrolled to 150 ms later. See ScrollPositionObserver.
        LiveDataExtensionsKt.onChange(this, getViewModel().getScrollPosition(), new ScrollPositionObserver(this) );

        final class DismissObserver extends Lambda implements Function1 {
            DismissObserver() {
                super(1);
            }

            /**
             * Finishes on any emitted value, false included.
             */
            public final void onDismissChanged(Boolean dism) {
                finish();
            }

            @Override
            public Object invoke(Object obj) {
                onDismissChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        LiveDataExtensionsKt.onChange(this, getViewModel().getDismiss(), new DismissObserver());

        final class LoadingObserver extends Lambda implements Function1 {
            LoadingObserver() {
                super(1);
            }

            public final void onLoadingChanged(Boolean isLoadingVisible) {
                // Throws if the value is null, before the if statement unboxes it.
                Intrinsics.checkExpressionValueIsNotNull(isLoadingVisible, "isLoadingVisible");
                if (isLoadingVisible) {
                    loadingAlert.show();
                    return;
                }
                loadingAlert.dismiss();
            }

            @Override
            public Object invoke(Object obj) {
                onLoadingChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        LiveDataExtensionsKt.onChange(this, getViewModel().getLoading(), new LoadingObserver());

        final class CloseObserver implements View.OnClickListener {
            CloseObserver() {
            }

            public final void onClick(View view) {
                // Does not finish the activity directly. The activity closes only when getDismiss
                // emits.
                getViewModel().closeClick();
            }
        }
        ((CloseButton) findViewById(R.id.button_close)).setOnClickListener(new CloseObserver());

        // Called only after every observer and the close listener are attached.
        getViewModel().onCreate();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate never created the dialog. Dismissing it
        // keeps a still-showing dialog from outliving the activity's window.
        if (loadingAlert != null) {
            loadingAlert.dismiss();
        }
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Explicit intent for this activity, with no extras.
         */
        public final Intent intent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, LeaguesActivity.class);
        }
    }
}
