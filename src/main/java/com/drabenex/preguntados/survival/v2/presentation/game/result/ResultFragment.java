/*
 * Shows the result screen of a survival game: the current player's avatar and status, plus a
 * three-column grid of opponents. Views and the ResultViewModel are held as Lazy values set up in
 * the constructor and read only through the private getters, so nothing reaches the view tree or
 * the activity until a getter runs. onCreateView inflates the layout. onViewCreated then sets up
 * the grid and subscribes to the view model's player and allPlayers LiveData, routing each value
 * to showPlayerInfo or updateOpponents. The view model is scoped to this fragment, so it is built
 * once and its data outlives a re-created view.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.survival.v2.SurvivalModuleKt;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter;
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultFragment extends Fragment {

    /**
     * Property references for the five delegated members, in this order: currentPlayerView,
     * opponentRecyclerView, resultTitleLabel, cannibalAnimation, viewModel. Each getter reads its
     * own index, 0 to 4, so this order and those indexes must change together.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Lazy holders returned by bind() for this fragment and a layout id; the getters unwrap them
     * with getValue() and cast to the expected view type.
     */
    private final Lazy currentPlayerView$delegate;
    private final Lazy opponentRecyclerView$delegate;
    private final Lazy resultTitleLabel$delegate;
    private final Lazy cannibalAnimation$delegate;
    /**
     * Created with LazyKt.lazy around ViewModelInitializer, so the view model is built on the
     * first getViewModel() call and that same instance is returned afterwards.
     */
    private final Lazy viewModel$delegate;

    static {
        // Each reference pairs a property name with its getter signature and is passed to
        // Reflection.property1; the array built below keeps them for the getters.
        PropertyReference1Impl currentPlayerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "currentPlayerView", "getCurrentPlayerView()Lcom/drabenex/preguntados/survival/v2/presentation/widgets/CurrentPlayerView;");
        Reflection.property1(currentPlayerViewProperty);
        PropertyReference1Impl opponentRecyclerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "opponentRecyclerView", "getOpponentRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(opponentRecyclerViewProperty);
        PropertyReference1Impl resultTitleLabelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "resultTitleLabel", "getResultTitleLabel()Landroid/widget/TextView;");
        Reflection.property1(resultTitleLabelProperty);
        PropertyReference1Impl cannibalAnimationProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "cannibalAnimation", "getCannibalAnimation()Lcom/airbnb/lottie/LottieAnimationView;");
        Reflection.property1(cannibalAnimationProperty);
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/survival/v2/presentation/game/result/ResultViewModel;");
        Reflection.property1(viewModelProperty);
        $$delegatedProperties = new KProperty[]{currentPlayerViewProperty, opponentRecyclerViewProperty, resultTitleLabelProperty, cannibalAnimationProperty, viewModelProperty};
    }

    public ResultFragment() {
        super();
        // The getters cast these four results to CurrentPlayerView, RecyclerView, TextView and
        // LottieAnimationView, so each id must point at a view of that type.
        this.currentPlayerView$delegate = UIBindingsKt.bind((Fragment)this, R.id.current_player_view);
        this.opponentRecyclerView$delegate = UIBindingsKt.bind((Fragment)this, R.id.opponents);
        this.resultTitleLabel$delegate = UIBindingsKt.bind((Fragment)this, R.id.result_title_label);
        this.cannibalAnimation$delegate = UIBindingsKt.bind((Fragment)this, R.id.survival_cannibal_animation);

        // Lazily builds the view model from the hosting activity's session configuration and game variants
        final class ViewModelInitializer extends Lambda<ResultViewModel> implements Function0<ResultViewModel> {
            @Override
            public final ResultViewModel invoke() {
                // Needs an attached activity: each of the three getActivity() calls ends in
                // Intrinsics.throwNpe() when it returns null. The first getViewModel() call must
                // therefore happen while the fragment is attached, as it does in onViewCreated.
                Fragment fragment = (Fragment) ResultFragment.this;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                // The session configuration and the game variants are both read from the activity,
                // and the activity itself is passed to the factory as its Context.
                SessionConfiguration configuration = SurvivalModuleKt.sessionConfiguration(activity);
                FragmentActivity context = ResultFragment.this.getActivity();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "activity!!");
                FragmentActivity variantsActivity = ResultFragment.this.getActivity();
                if (variantsActivity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(variantsActivity, "activity!!");
                GameVariants variants = SurvivalModuleKt.gameVariants(variantsActivity);
                // ViewModelProviders.of(fragment, ...) keeps the view model in this fragment's
                // store. The factory is asked to create one only when no ResultViewModel is stored
                // yet, so a retained instance keeps its running request and its LiveData values.
                return ViewModelProviders.of(fragment, new ResultViewModelFactory(configuration, context, variants)).get(ResultViewModel.class);
            }

            ViewModelInitializer() {
                super(0);
            }
        }

        this.viewModel$delegate = LazyKt.lazy((Function0)(new ViewModelInitializer()));
    }

    /**
     * Picks the title from isDefeated(). A defeated player gets the lose title and the avatar's
     * defeated state; otherwise the keep-playing title is shown and d() is called on the animation
     * view.
     */
    private final void updatePlayerStatus(PlayerViewData data) {
        if (data.isDefeated()) {
            this.getResultTitleLabel().setText((CharSequence)this.getResources().getString(R.string.survival_status_lose_title));
            this.getCurrentPlayerView().showDefeated();
        } else {
            this.getResultTitleLabel().setText((CharSequence)this.getResources().getString(R.string.survival_status_keep_playing));
            this.getCannibalAnimation().d();
        }
    }

    /**
     * Runs for every player emission, refreshing the avatar from the name and id and then the
     * status, so each emission redraws both.
     */
    private final void showPlayerInfo(PlayerViewData data) {
        this.getCurrentPlayerView().showAvatar(data.getName(), data.getFacebookId());
        this.updatePlayerStatus(data);
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_result_v2, container, false);
    }

    /**
     * The animation view is resolved through its getter, and the null check guards that result
     * before clearAnimation() is called.
     */
    public void onDestroy() {
        super.onDestroy();
        LottieAnimationView animation = this.getCannibalAnimation();
        if (animation != null) {
            animation.clearAnimation();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Three columns per row. The layout manager and the decoration are set here;
        // updateOpponents later only replaces the adapter.
        this.getOpponentRecyclerView().setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)(new GridLayoutManager(this.getContext(), 3)));
        this.getOpponentRecyclerView().addItemDecoration((RecyclerView.ItemDecoration)(new OpponentGridItemDecorator()));
        // Hands each LiveData value to showPlayerInfo; the "it" check throws on a null
        // PlayerViewData before it reaches any view code.
        final class PlayerObserver extends Lambda implements Function1 {
            public final void update(PlayerViewData data) {
                ResultFragment fragment = ResultFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(data, "it");
                fragment.showPlayerInfo(data);
            }

            PlayerObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                update((PlayerViewData) o);
                return Unit.INSTANCE;
            }
        }

        // Both observers use this fragment as lifecycle owner. This is the fragment's first
        // getViewModel() call, so it also creates the view model, and with it the game-status
        // request.
        LiveDataExtensionsKt.onChange((LifecycleOwner)this, this.getViewModel().getPlayer(), (Function1)(new PlayerObserver()));

        // Same pattern for the opponent lists, routed to updateOpponents.
        final class PlayersObserver extends Lambda implements Function1 {
            public final void update(PlayersViewData data) {
                ResultFragment fragment = ResultFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(data, "it");
                fragment.updateOpponents(data);
            }

            PlayersObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                update((PlayersViewData) o);
                return Unit.INSTANCE;
            }
        }
        LiveDataExtensionsKt.onChange((LifecycleOwner)this, this.getViewModel().getAllPlayers(), (Function1)(new PlayersObserver()));
    }

    /**
     * Builds one list with the remaining opponents first and the eliminated ones after; for
     * example, remaining {A, B} and eliminated {C} give [A, B, C]. A new OpponentViewAdapter
     * replaces the old one on every emission.
     */
    private final void updateOpponents(PlayersViewData data) {
        List opponents = (List)(new ArrayList());
        opponents.addAll((Collection)data.getRemaining());
        opponents.addAll((Collection)data.getEliminated());
        RecyclerView recyclerView = this.getOpponentRecyclerView();
        List opponentList = (List)opponents;
        OpponentViewAdapter adapter = new OpponentViewAdapter(opponentList);
        recyclerView.setAdapter((RecyclerView.Adapter)adapter);
    }

    /**
     * Returns the Lazy's value cast to the view type; index 3 matches cannibalAnimation's place in
     * the static block.
     */
    private final LottieAnimationView getCannibalAnimation() {
        Lazy delegate = this.cannibalAnimation$delegate;
        KProperty property = $$delegatedProperties[3];
        return (LottieAnimationView)delegate.getValue();
    }

    private final CurrentPlayerView getCurrentPlayerView() {
        Lazy delegate = this.currentPlayerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (CurrentPlayerView)delegate.getValue();
    }

    private final RecyclerView getOpponentRecyclerView() {
        Lazy delegate = this.opponentRecyclerView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (RecyclerView)delegate.getValue();
    }

    private final TextView getResultTitleLabel() {
        Lazy delegate = this.resultTitleLabel$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView)delegate.getValue();
    }

    /**
     * Index 4. The first call runs ViewModelInitializer, and later calls return the cached view
     * model.
     */
    private final ResultViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[4];
        return (ResultViewModel)delegate.getValue();
    }
}
