/*
 * Hosts the end-of-season flow. It inflates a layout that holds a navigation host, hides the
 * action bar, and moves between destinations in that host whenever its view model emits a
 * navigation event. The view model is created lazily through EndSeasonViewModelFactory and is
 * scoped to this activity by ViewModelProviders, so it survives configuration changes. Each
 * emitted NavigationEvent is mapped to one navigation action, and back presses are swallowed.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.NavigationEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndSeasonActivity extends AppCompatActivity {

    /**
     * Holds the static intent builder; the outer newIntent only forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy so that ViewModelProviders is first called from getViewModel() in onCreate, once the
     * activity is attached and created, rather than from the constructor.
     */
    private final Lazy<EndSeasonViewModel> viewModelLazy;

    public EndSeasonActivity() {
        viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Looked up on every call from the nav_host_fragment view, so this only works after
     * setContentView has inflated activity_end_season.
     */
    private final NavController getNavController() {
        return ActivityKt.findNavController(this, R.id.nav_host_fragment);
    }

    private final EndSeasonViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * Static shortcut so callers can build the launch intent without naming Companion.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any navigation, since getNavController finds the host fragment inside
        // this layout.
        setContentView(R.layout.activity_end_season);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // First access to getViewModel() here creates or fetches the view model, then
        // NavigationObserver is registered, with this activity as owner, on its single-shot
        // navigation action.
        LiveDataExtensionsKt.onChange(this,
                                      getViewModel().getNavigationAction(),
                                      new NavigationObserver());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds an explicit intent aimed at this activity; a null context makes Intrinsics throw
         * before the intent is built.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, EndSeasonActivity.class);
        }
    }

    /**
     * Lazy initializer: ViewModelProviders returns the EndSeasonViewModel already in this
     * activity's store, or uses EndSeasonViewModelFactory to create one when none exists.
     */
    private final class ViewModelInitializer extends Lambda<EndSeasonViewModel> implements Function0<EndSeasonViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final EndSeasonViewModel invoke() {
            return ViewModelProviders.of(EndSeasonActivity.this, new EndSeasonViewModelFactory())
                    .get(EndSeasonViewModel.class);
        }
    }

    private final class NavigationObserver extends Lambda implements Function1 {
        NavigationObserver() {
            super(1);
        }

        /**
         * Null events are ignored; for example GO_TO_LEAGUE_REWARD navigates with
         * action_go_to_league_reward, GO_TO_NEXT_LEAGUE with action_go_to_next_league, and any
         * other value does nothing.
         */
        public final void handleNavigation(NavigationEvent navigationEvent) {
            if (navigationEvent != null) {
                switch (navigationEvent) {
                    case GO_TO_LEAGUE_REWARD:
                        EndSeasonActivity.this.getNavController().navigate(R.id
                                                                                   .action_go_to_league_reward);
                        break;
                    case GO_TO_NEXT_LEAGUE:
                        EndSeasonActivity.this.getNavController().navigate(R.id
                                                                                   .action_go_to_next_league);
                        break;
                    default:
                        return;
                }
            }
        }

        @Override
        public Object invoke(Object obj) {
            // The raw argument is cast to NavigationEvent, and Unit is returned to satisfy the
            // Function1 contract.
            handleNavigation((NavigationEvent) obj);
            return Unit.INSTANCE;
        }
    }
}
