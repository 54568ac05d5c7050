/*
 * Hosts the room screen. On creation it inflates the layout and obtains a RoomViewModel built from
 * the factory's event bus, join action and socket connection service. It then observes the view
 * model's room status LiveData through RoomStatusObserver.
 */
package com.drabenex.preguntados.elrerio.room.presentation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.room.infrastructure.factory.RoomComponentsFactory;
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModel;
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModelFactory;

import java.util.HashMap;

public final class RoomActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;
    private RoomViewModel roomViewModel;

    /**
     * Looks up each view id once and caches the result in a lazily created map, so later calls
     * with the same id skip findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A cached null is treated as a miss, so ids that were not found are looked up again on
        // every call.
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * ViewModelProviders keeps one RoomViewModel per activity across configuration changes, and
     * the factory is only used when none exists yet.
     */
    private final RoomViewModel createRoomViewModel() {
        RoomActivity roomActivity = this;
        ViewModel viewModel = ViewModelProviders.of(roomActivity,
                new RoomViewModelFactory(RoomComponentsFactory.INSTANCE.createEventBus(),
                        RoomComponentsFactory.INSTANCE.createJoinRoomAction(),
                        RoomComponentsFactory.INSTANCE.createSocketConnectionService()))
                .get(RoomViewModel.class);
        return (RoomViewModel) viewModel;
    }

    private final void observeRoomStatus() {
        LiveDataExtensionsKt.onChange(this, this.roomViewModel.getRoomStatusLiveData(), new RoomStatusObserver(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_room);
        // This assignment must come before observeRoomStatus, which reads roomViewModel.
        this.roomViewModel = createRoomViewModel();
        observeRoomStatus();
    }

}
