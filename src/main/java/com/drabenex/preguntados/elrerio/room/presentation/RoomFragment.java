/*
 * Shows the two players of a room and moves on to image selection once the room is complete. The
 * view model, built from the shared room event bus, exposes the local player, the opponent and a
 * completion signal. Each of these is observed with a small Function1 class that either writes a
 * Player's profile into its ProfileView or swaps the container content for ImageSelectionFragment.
 * Observation is set up in onViewCreated, after the layout holding both profile views exists.
 */
package com.drabenex.preguntados.elrerio.room.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.imageselection.presentation.ImageSelectionFragment;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomCompleted;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Player;
import com.drabenex.preguntados.elrerio.room.presentation.profile.ProfileView;
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModel;
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RoomFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private RoomViewModel roomViewModel;

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes no arguments, because the fragment gets what it needs from ElreRioModule when its
         * view is created.
         */
        public final RoomFragment newInstance() {
            return new RoomFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_room, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be assigned before the observe calls, which read its LiveData fields
        // and would otherwise dereference null.
        roomViewModel = createViewModel();
        observeMePlayer();
        observeOpponentPlayer();
        observeRoomCompleted();
    }

    private RoomViewModel createViewModel() {
        // ViewModelProviders keeps one RoomViewModel per fragment scope across configuration
        // changes. The factory's create, and with it the use of the event bus, runs only when no
        // instance exists yet.
        return ViewModelProviders
                .of(this, new RoomViewModelFactory(
                        ElreRioModule.Companion.getInstance().provideRoomEventBus()))
                .get(RoomViewModel.class);
    }

    private void observeMePlayer() {
        LiveDataExtensionsKt.onChange(this, roomViewModel.getMePlayer(),
                new MePlayerObserver());
    }

    private void observeOpponentPlayer() {
        LiveDataExtensionsKt.onChange(this, roomViewModel.getOpponentPlayer(),
                new OpponentPlayerObserver());
    }

    private void observeRoomCompleted() {
        LiveDataExtensionsKt.onChange(this, roomViewModel.getRoomCompleted(),
                new RoomCompletedObserver());
    }

    private void showImageSelection() {
        // Replacing the content of elrerioContainer removes the fragment currently shown there,
        // and commit schedules the transaction rather than running it immediately.
        requireFragmentManager()
                .beginTransaction()
                .replace(R.id.elrerioContainer, ImageSelectionFragment.Companion.newInstance())
                .commit();
    }

    final class MePlayerObserver extends Lambda<Unit> implements Function1<Player, Unit> {
        MePlayerObserver() {
            // The argument 1 is the arity that Kotlin's Lambda base class reports for this
            // one-parameter function.
            super(1);
        }

        public final void showMeProfile(Player it) {
            ((ProfileView) getView().findViewById(R.id.meProfile))
                    .setProfile(it.getProfile());
        }

        @Override
        public Unit invoke(Player p1) {
            showMeProfile(p1);
            return Unit.INSTANCE;
        }
    }

    final class OpponentPlayerObserver extends Lambda<Unit> implements Function1<Player, Unit> {
        OpponentPlayerObserver() {
            super(1);
        }

        public final void showOpponentProfile(Player it) {
            ((ProfileView) getView().findViewById(R.id.opponentProfile))
                    .setProfile(it.getProfile());
        }

        @Override
        public Unit invoke(Player p1) {
            showOpponentProfile(p1);
            return Unit.INSTANCE;
        }
    }

    final class RoomCompletedObserver extends Lambda<Unit> implements Function1<RoomCompleted, Unit> {
        RoomCompletedObserver() {
            super(1);
        }

        public final void onRoomCompleted(RoomCompleted it) {
            RoomFragment.this.showImageSelection();
        }

        @Override
        public Unit invoke(RoomCompleted p1) {
            onRoomCompleted(p1);
            return Unit.INSTANCE;
        }
    }
}
