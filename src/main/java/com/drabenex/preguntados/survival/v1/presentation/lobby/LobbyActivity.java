/*
 * Drives the survival lobby screen: onCreate inflates the layout, keeps the display on, creates
 * the loading dialog, wires the play and close buttons, and subscribes to three view-model
 * streams. Pressing play disables the button and calls play on LobbyViewModel. The view model then
 * drives the loading dialog and reports either a join error, which shows a toast and closes the
 * lobby, or a join success, which opens the game screen. Views and the view model live in Lazy
 * values that resolve on the first getter call, which onCreate makes only after setContentView.
 * onResume re-enables the play button, so returning to the lobby allows another attempt.
 */
package com.drabenex.preguntados.survival.v1.presentation.lobby;

import androidx.lifecycle.ViewModelProvider;
import com.drabenex.preguntados.survival.v1.presentation.SurvivalModuleKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v1.presentation.Navigation;
import com.drabenex.preguntados.widgets.Button3D;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class LobbyActivity extends AppCompatActivity {

    /**
     * Property references for the lazily held members, indexed 0 close button, 1 play button, 2
     * view model; each getter reads its entry, but the value itself comes from the matching Lazy.
     */
    static final KProperty[] viewProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "closeButton", "getCloseButton()Landroid/widget/FrameLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "playButton", "getPlayButton()Lcom/drabenex/preguntados/widgets/Button3D;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LobbyActivity.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/survival/v1/presentation/lobby/LobbyViewModel;"))};
    private final Lazy closeButtonLazy = UIBindingsKt.bind(this, R.id.button_close_container);
    private final Lazy playButtonLazy = UIBindingsKt.bind(this, R.id.survival_play_button);
    /**
     * Deferred to first access, which happens in onCreate once the activity is attached, rather
     * than at field initialisation.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new LobbyViewModelInitializer(this));
    /**
     * Assigned in onCreate; until then it is null, which the getter accessor below turns into an
     * uninitialised-property exception.
     */
    Dialog loadingAlert;
    /**
     * Created on the first cached lookup and keyed by view id.
     */
    private HashMap viewCache;

    // Accessors for the lateinit loading alert; reading it before onCreate throws.
    public static final Dialog access$getLoadingAlert$p(LobbyActivity activity) {
        Dialog loadingAlert = activity.loadingAlert;
        if (loadingAlert == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAlert");
            // Not reached, since the call above always throws; it only closes the branch for
            // Java's flow analysis.
            throw null;
        }
        return loadingAlert;
    }

    public static final void access$setLoadingAlert$p(LobbyActivity activity, Dialog loadingAlert) {
        activity.loadingAlert = loadingAlert;
    }

    private void keepScreenOn() {
        // FLAG_KEEP_SCREEN_ON keeps the display lit for as long as the lobby window
        // is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reached from JoinGameErrorObserver: a long toast with the generic error text, then finish
     * closes the lobby.
     */
    final void showErrorAndFinish() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        finish();
    }

    final void goToGame() {
        Navigation.INSTANCE.goToGameActivityFrom(this);
    }

    final void startGame() {
        // Disabled before play so that repeated taps cannot call play again while the join runs;
        // onResume turns it back on.
        getPlayButton().setEnabled(false);
        getViewModel().play();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lobby);
        keepScreenOn();
        // Must come before the observers are registered, because LoadingVisibilityObserver reads
        // loadingAlert and would throw if it were still null.
        loadingAlert = LoadingExtensionsKt.createLoadingAlert(this);
        getPlayButton().setOnClickListener(new PlayButtonClickListener(this));
        getCloseButton().setOnClickListener(new CloseButtonClickListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getJoinGameError(), new JoinGameErrorObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getJoinGameSuccess(), new JoinGameSuccessObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getLoadingIsVisible(), new LoadingVisibilityObserver(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disable from startGame, so play is usable again when this screen comes back
        // from the game.
        getPlayButton().setEnabled(true);
    }

    /**
     * The cast requires button_close_container to be a FrameLayout in the layout; the play button
     * getter likewise requires a Button3D.
     */
    private final FrameLayout getCloseButton() {
        Lazy closeButtonLazy = this.closeButtonLazy;
        KProperty closeButtonProperty = viewProperties[0];
        return (FrameLayout) closeButtonLazy.getValue();
    }

    private final Button3D getPlayButton() {
        Lazy playButtonLazy = this.playButtonLazy;
        KProperty playButtonProperty = viewProperties[1];
        return (Button3D) playButtonLazy.getValue();
    }

    private final LobbyViewModel getViewModel() {
        Lazy viewModelLazy = this.viewModelLazy;
        KProperty viewModelProperty = viewProperties[2];
        return (LobbyViewModel) viewModelLazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null)
            this.viewCache.clear();

    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null looks the same as a miss, so an id with no matching view is searched again
        // on every call and its null is stored again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);

        }

        return view;
    }

    /** The lobby's view model, for the session configuration of the intent. */
    static final class LobbyViewModelInitializer implements Function0<LobbyViewModel> {
        private final LobbyActivity activity;

        LobbyViewModelInitializer(LobbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public LobbyViewModel invoke() {
            // ViewModelProvider hands back the instance already stored for this activity when
            // there is one, so LobbyViewModelFactory and the session configuration are only used
            // when none exists yet.
            return new ViewModelProvider(activity, new LobbyViewModelFactory(activity,
                    SurvivalModuleKt.sessionConfiguration(activity))).get(LobbyViewModel.class);
        }
    }

    static final class PlayButtonClickListener implements View.OnClickListener {
        private final LobbyActivity activity;

        PlayButtonClickListener(LobbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.startGame();
        }
    }

    static final class CloseButtonClickListener implements View.OnClickListener {
        private final LobbyActivity activity;

        CloseButtonClickListener(LobbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    static final class JoinGameErrorObserver implements Function1<Boolean, Unit> {
        private final LobbyActivity activity;

        JoinGameErrorObserver(LobbyActivity activity) {
            this.activity = activity;
        }

        /**
         * Calls showErrorAndFinish for any emitted value, true or false alike, so the view model
         * should post here only on failure.
         */
        @Override
        public Unit invoke(Boolean error) {
            activity.showErrorAndFinish();
            return Unit.INSTANCE;
        }
    }

    static final class JoinGameSuccessObserver implements Function1<Boolean, Unit> {
        private final LobbyActivity activity;

        JoinGameSuccessObserver(LobbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Boolean success) {
            // Like the error observer, this ignores the Boolean: any emission navigates to the
            // game.
            activity.goToGame();
            return Unit.INSTANCE;
        }
    }

    /** Shows the loading alert while the join runs, and dismisses it after. */
    static final class LoadingVisibilityObserver implements Function1<Boolean, Unit> {
        private final LobbyActivity activity;

        LoadingVisibilityObserver(LobbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Boolean visible) {
            // Boolean.TRUE.equals treats null as false, so a null value dismisses the dialog
            // instead of failing on unboxing.
            if (Boolean.TRUE.equals(visible)) {
                access$getLoadingAlert$p(activity).show();
            } else {
                access$getLoadingAlert$p(activity).dismiss();
            }
            return Unit.INSTANCE;
        }
    }
}
