/*
 * Shows the room-creation screen: it inflates a layout, arranges opponents in a three-column grid,
 * and keeps the current player's avatar and the opponent list in step with LiveData from
 * CreateRoomViewModel. Views are resolved lazily through binding delegates. The view model is
 * created on first use via ViewModelProviders, with a CreateRoomViewModelFactory built from the
 * module's session configuration. The delegates and the view model are first read in
 * onViewCreated, after onCreateView has returned the inflated layout.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.room.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.SurvivalModuleKt;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.presentation.game.room.PlayerViewData;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData;
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CreateRoomFragment extends Fragment {

    /**
     * Each delegate records a view id and resolves it on its first getValue, so none of them may
     * be read before the layout exists.
     */
    private final Lazy currentPlayerView$delegate = UIBindingsKt.bind(this, R.id.current_player_view);
    private final Lazy opponentRecyclerView$delegate = UIBindingsKt.bind(this, R.id.opponents);
    private final Lazy sendLinkButton$delegate = UIBindingsKt.bind(this, R.id.survival_send_link_button);
    /**
     * Lazy so that getActivity() is read when the view model is first needed, not at construction,
     * when the fragment is not yet attached to any activity.
     */
    private final Lazy viewModel$delegate;

    public CreateRoomFragment() {
        viewModel$delegate = LazyKt.lazy(new Function0<CreateRoomViewModel>() {
            @Override
            public final CreateRoomViewModel invoke() {
                CreateRoomFragment fragment = CreateRoomFragment.this;
                FragmentActivity activity = fragment.getActivity();
                // Throws a NullPointerException if the fragment is detached; the activity is only
                // checked here, since the provider below is scoped to the fragment itself.
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                SessionConfiguration sessionConfiguration = SurvivalModuleKt.sessionConfiguration();
                // Scoped to this fragment, so the same CreateRoomViewModel comes back across
                // configuration changes while the fragment's ViewModelStore lives; the factory is
                // consulted only when no instance exists yet.
                return ViewModelProviders.of(fragment, new CreateRoomViewModelFactory(sessionConfiguration)).get(CreateRoomViewModel.class);
            }
        });
    }

    private final CurrentPlayerView getCurrentPlayerView() {
        return (CurrentPlayerView) this.currentPlayerView$delegate.getValue();
    }

    private final RecyclerView getOpponentRecyclerView() {
        return (RecyclerView) this.opponentRecyclerView$delegate.getValue();
    }

    private final CreateRoomViewModel getViewModel() {
        return (CreateRoomViewModel) this.viewModel$delegate.getValue();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_create_room, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Three cells per row; the empty adapter set just below is replaced on every opponent-list
        // update.
        getOpponentRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3));
        getOpponentRecyclerView().addItemDecoration(new OpponentGridItemDecorator());
        getOpponentRecyclerView().setAdapter(new OpponentViewAdapter());
        // Each current-player update redraws the avatar from that player's name and Facebook id.
        LiveDataExtensionsKt.onChange(this, getViewModel().getCurrentPlayer(), new Function1<PlayerViewData, Unit>() {
            @Override
            public Unit invoke(PlayerViewData data) {
                getCurrentPlayerView().showAvatar(data.getName(), data.getFacebookId());
                return Unit.INSTANCE;
            }
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getOpponents(), new Function1<List<PlayerViewData>, Unit>() {
            @Override
            public Unit invoke(List<PlayerViewData> opponents) {
                RecyclerView recyclerView = getOpponentRecyclerView();
                Intrinsics.checkExpressionValueIsNotNull(opponents, "it");
                // collectionSizeOrDefault returns the list's own size for a collection, so the
                // array is sized exactly and the 10 is unused here.
                ArrayList<OpponentViewData> opponentViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(opponents, 10));
                for (PlayerViewData data : opponents) {
                    // Copies id, name and Facebook id; both trailing flags are false for every
                    // entry built on this screen.
                    opponentViews.add(new OpponentViewData(data.getId(), data.getName(), data.getFacebookId(), false, false));
                }
                // A fresh adapter is set on each change, rebuilding the whole grid; for example, 4
                // opponents give one full row of 3 and a second row with 1.
                recyclerView.setAdapter(new OpponentViewAdapter(opponentViews));
                return Unit.INSTANCE;
            }
        });
    }
}
