/*
 * Hosts the lobby screen. onCreate inflates activity_lobby, subscribes to the view model's loading
 * and showRoom LiveData, and wires the Play Now and close views, while onStart calls updateToNow
 * on the badge last check. The view model, loading dialog, analytics tracker and last-check
 * service sit behind lazy delegates, so each is built on first read and reused after that. Loading
 * values show or dismiss one dialog, and each showRoom emission records a play click and starts
 * ElreRioActivity.
 */
package com.drabenex.preguntados.elrerio.lobby;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck;
import com.drabenex.preguntados.elrerio.ElreRioActivity;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;
import com.drabenex.preguntados.widgets.Button3D;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

/**
 * Lobby screen. The Play Now button goes through the view model, and the activity opens ElreRio
 * only when showRoom emits.
 */
public final class LobbyActivity extends AppCompatActivity {

    // Property references backing the lazy delegates below
    static final KProperty[] delegatedProperties;
    /**
     * The only Companion, created at the end of the static block; newIntent and returnIntent are
     * reached through it.
     */
    public static final Companion Companion;

    /**
     * Inner, so it captures this activity as the dialog's context; it runs only on the first
     * getLoadingDialog call.
     */
    private final class LoadingDialogInitializer extends Lambda<Dialog> implements Function0<Dialog> {
        LoadingDialogInitializer() {
            super(0);
        }

        @Override
        public final Dialog invoke() {
            return LoadingExtensionsKt.createLoadingAlert(LobbyActivity.this);
        }
    }

    private final class ViewModelInitializer extends Lambda<LobbyViewModel> implements Function0<LobbyViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final LobbyViewModel invoke() {
            // Runs once per activity instance. ViewModelProviders uses the factory only when this
            // activity's ViewModelStore holds no LobbyViewModel yet, so after a configuration
            // change the existing view model and its LiveData state are returned instead.
            return ViewModelProviders.of(LobbyActivity.this,
                    new LobbyViewModelFactory(ElreRioModule.INSTANCE.getProvider().provideConfigurationService(),
                            ElreRioModule.INSTANCE.getProvider().provideNextAttemptTimerFormatter(),
                            ElreRioModule.INSTANCE.getProvider().provideClockInitializer())).get(LobbyViewModel.class);
        }
    }

    // Reference to toggleLoading bound to the given activity
    private static final class ToggleLoadingReference extends FunctionReference implements Function1 {
        /**
         * Arity 1, with the activity stored as the bound receiver that invoke calls toggleLoading
         * on.
         */
        ToggleLoadingReference(LobbyActivity activity) {
            super(1, activity);
        }

        public final void invoke(boolean isVisible) {
            ((LobbyActivity) receiver).toggleLoading(isVisible);
        }

        /**
         * Entry point used through Function1: the value must be a non-null Boolean, or the cast
         * and unboxing fail; the result is always Unit.
         */
        @Override
        public Object invoke(Object o) {
            invoke(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "toggleLoading";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(LobbyActivity.class);
        }

        /**
         * JVM descriptor of toggleLoading taking a boolean and returning void; together with
         * getName and getOwner it identifies the referenced method, so it must change if
         * toggleLoading is renamed or re-typed.
         */
        @Override
        public final String getSignature() {
            return "toggleLoading(Z)V";
        }
    }

    /**
     * The emitted Unit carries no data; each value delivered here leads straight to openElreRio.
     */
    private final class ShowRoomObserver extends Lambda implements Function1 {
        ShowRoomObserver() {
            super(1);
        }

        public final void invoke(Unit it) {
            openElreRio();
        }

        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Each delegate keeps its value after the first read; all four are assigned in the constructor
     * and read only through their private getters.
     */
    private final Lazy analyticsTracker$delegate;
    private final Lazy badgeLastCheck$delegate;
    private final Lazy loadingDialog$delegate;
    private final Lazy viewModel$delegate;

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an
            // Activity.
            return new Intent(context, LobbyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        public final Intent returnIntent(Context context) {
            // FLAG_ACTIVITY_CLEAR_TOP: if a LobbyActivity is already in the task, activities above
            // it, such as an ElreRioActivity opened from it, are finished and the lobby returns to
            // the front.
            return new Intent(context, LobbyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        /**
         * The marker argument is unused; the static block creates the Companion through this
         * constructor, passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The getters rely on slot order: 0 viewModel, 1 loadingDialog, 2 analyticsTracker, 3
        // badgeLastCheck. Reordering here without changing their indexes would pair a delegate
        // with another property's reference.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/elrerio/lobby/LobbyViewModel;");
        Reflection.property1(viewModelProperty);
        properties[0] = viewModelProperty;
        PropertyReference1Impl loadingDialogProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "loadingDialog", "getLoadingDialog()Landroid/app/Dialog;");
        Reflection.property1(loadingDialogProperty);
        properties[1] = loadingDialogProperty;
        PropertyReference1Impl analyticsTrackerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "analyticsTracker", "getAnalyticsTracker()Lcom/drabenex/preguntados/elrerio/common/core/analytics/ElreRioAnalytics;");
        Reflection.property1(analyticsTrackerProperty);
        properties[2] = analyticsTrackerProperty;
        PropertyReference1Impl badgeLastCheckProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "badgeLastCheck", "getBadgeLastCheck()Lcom/drabenex/preguntados/elrerio/lobby/core/domain/lastcheck/LastCheck;");
        Reflection.property1(badgeLastCheckProperty);
        properties[3] = badgeLastCheckProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Only creates the delegates; kotlin's lazy defaults to synchronized initialization, so each
     * initializer runs at most once and the view model is first built when onCreate reads it.
     */
    public LobbyActivity() {
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        this.loadingDialog$delegate = LazyKt.lazy(new LoadingDialogInitializer());
        // The two stateless providers are shared singletons, while the two initializers above are
        // created per activity because they capture it.
        this.analyticsTracker$delegate = LazyKt.lazy(ElreRioAnalyticsProvider.INSTANCE);
        this.badgeLastCheck$delegate = LazyKt.lazy(LastCheckProvider.INSTANCE);
    }

    /**
     * All four getters follow this pattern: getValue runs the initializer on the first call and
     * returns the stored value afterwards, and the cast matches that initializer's return type.
     */
    private final ElreRioAnalytics getAnalyticsTracker() {
        Lazy lazy = this.analyticsTracker$delegate;
        KProperty property = delegatedProperties[2];
        return (ElreRioAnalytics) lazy.getValue();
    }

    private final LastCheck getBadgeLastCheck() {
        Lazy lazy = this.badgeLastCheck$delegate;
        KProperty property = delegatedProperties[3];
        return (LastCheck) lazy.getValue();
    }

    private final Dialog getLoadingDialog() {
        Lazy lazy = this.loadingDialog$delegate;
        KProperty property = delegatedProperties[1];
        return (Dialog) lazy.getValue();
    }

    private final LobbyViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = delegatedProperties[0];
        return (LobbyViewModel) lazy.getValue();
    }

    private final void observeLoading() {
        // This is the first read of viewModel, so ViewModelInitializer runs here.
        LiveDataExtensionsKt.onChange(this, getViewModel().getLoading(), new ToggleLoadingReference(this));
    }

    private final void observeShowRoom() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowRoom(), new ShowRoomObserver());
    }

    /**
     * Tracking happens here rather than in the click listener, so a play click is recorded only
     * once the view model has emitted showRoom.
     */
    private final void openElreRio() {
        getAnalyticsTracker().trackPlayClicked();
        // The session info provider is fetched from ElreRioModule on each launch and handed to
        // ElreRioActivity's newIntent.
        startActivity(ElreRioActivity.Companion.newIntent(this, ElreRioModule.INSTANCE.getProvider().provideSessionInfoProvider()));
    }

    private final void toggleLoading(boolean isVisible) {
        Dialog loadingDialog = getLoadingDialog();
        // Because the dialog is lazy, the first value, even false, creates it; later values reuse
        // it, so true then false shows and then dismisses the same dialog.
        if (isVisible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * setContentView must already have run, or findViewById returns null; the casts also expect
     * elreRioPlayNowButton to be a Button3D and elreRioCloseContainer a FrameLayout, or a
     * ClassCastException follows.
     */
    private final void setupClickListeners() {
        ((Button3D) findViewById(R.id.elreRioPlayNowButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only informs the view model; opening a room comes back through showRoom.
                LobbyActivity.this.getViewModel().onPlayNowClicked();
            }
        });
        ((FrameLayout) findViewById(R.id.elreRioCloseContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing behaves like a system back press, so this activity's normal back
                // handling applies.
                LobbyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupClickListeners looks up its views.
        setContentView(R.layout.activity_lobby);
        // Observers are attached before the listeners, so they are in place before any Play Now
        // click reaches the view model.
        observeLoading();
        observeShowRoom();
        setupClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the lobby becomes visible, including on return from ElreRio, not just on
        // first creation.
        getBadgeLastCheck().updateToNow();
    }
}
