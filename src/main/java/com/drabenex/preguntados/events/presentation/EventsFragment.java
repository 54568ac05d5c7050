/*
 * Shows placement events in a RecyclerView backed by an EventsViewModel, switches to an empty view
 * when the list is empty, and opens deeplinks that the view model emits. The view model is created
 * lazily and scoped to this fragment's own ViewModelStore. It is built by an
 * EventsViewModelFactory from the activity's application context. onCreate makes the adapter;
 * onViewCreated finds the views, subscribes to the view model and sets the click listener; onStop
 * disposes the adapter's timer.
 */
package com.drabenex.preguntados.events.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.events.R;
import com.drabenex.preguntados.events.presentation.adapter.PlacementsEventsAdapter;
import com.drabenex.preguntados.events.presentation.infrastructure.EventsViewModelFactory;
import com.drabenex.preguntados.events.presentation.model.NavigationCommand;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EventsFragment extends Fragment {

    /**
     * Resolved on the first getViewModel call. At that point the factory lambda needs an attached
     * activity, or it throws NullPointerException.
     */
    private final Lazy viewModelDelegate;

    private PlacementsEventsAdapter placementsAdapter;

    private RecyclerView recyclerView;

    private View emptyView;

    public EventsFragment() {
        super(R.layout.fragment_events);
        // Builds the view model factory from the hosting activity's application context.
        final class ViewModelFactoryProvider extends Lambda<EventsViewModelFactory> implements Function0<EventsViewModelFactory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final EventsViewModelFactory invoke() {
                Activity activity = EventsFragment.this.getActivity();
                // getActivity returns null when the fragment is detached. throwNpe throws, so the
                // following throw null is never reached.
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity!!.applicationContext");
                return new EventsViewModelFactory(applicationContext);
            }
        }
        // The store, extras and factory are all supplied as functions, so nothing is resolved
        // until viewModelDelegate.getValue is first called.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EventsViewModel.class), new ViewModelStoreProvider(new ThisFragmentProvider(this)), this::getDefaultViewModelCreationExtras, new ViewModelFactoryProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View recyclerView = view.findViewById(R.id.eventsRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.findViewById(R.id.eventsRecycler)");
        this.recyclerView = (RecyclerView) recyclerView;
        View emptyView = view.findViewById(R.id.emptyView);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.findViewById(R.id.emptyView)");
        this.emptyView = emptyView;
        // Both observers read recyclerView, emptyView and placementsAdapter, so the views are
        // looked up first; placementsAdapter already exists from onCreate.
        observeViewModel();
        bindEventsAdapter();
    }

    private final EventsViewModel getViewModel() {
        return (EventsViewModel) this.viewModelDelegate.getValue();
    }

    private final void observeViewModel() {
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not receive duplicate callbacks.
        getViewModel().getPlacementEvents().observe(getViewLifecycleOwner(), new Observer<List<UiPlacementEvent>>() {
            @Override
            public final void onChanged(List<UiPlacementEvent> list) {
                // Attaches the adapter on the first list update, and again if the recycler holds
                // an adapter of any other type.
                if (!(recyclerView.getAdapter() instanceof PlacementsEventsAdapter)) {
                    recyclerView.setAdapter(placementsAdapter);
                }
                placementsAdapter.submitList(list);
                // An empty list hides the recycler and shows the empty view; a non-empty list does
                // the reverse. INVISIBLE keeps each view's layout space.
                recyclerView.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            }
        });
        getViewModel().getNavigation().observe(getViewLifecycleOwner(), new Observer<NavigationCommand>() {
            @Override
            public final void onChanged(NavigationCommand command) {
                // Null commands are ignored.
                if (command != null) {
                    openDeeplink(command);
                }
            }
        });
    }

    private final void bindEventsAdapter() {
        PlacementsEventsAdapter placementsEventsAdapter = this.placementsAdapter;
        if (placementsEventsAdapter != null) {
            // Clicks on events are forwarded to the view model's onPlacementEventClicked through
            // the handler.
            placementsEventsAdapter.setEventClickListener(new PlacementEventClickHandler(getViewModel()));
        } else {
            // Reached only if onCreate has not run. The helper throws, so throw null is never
            // executed.
            Intrinsics.throwUninitializedPropertyAccessException("placementsAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.placementsAdapter = new PlacementsEventsAdapter();
    }

    @Override
    public void onStop() {
        PlacementsEventsAdapter placementsEventsAdapter = this.placementsAdapter;
        if (placementsEventsAdapter != null) {
            // Disposes the adapter's timer before the superclass handles the stop, and throws if
            // onCreate never created the adapter.
            placementsEventsAdapter.disposeTimer();
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("placementsAdapter");
        throw null;
    }

    private final void openDeeplink(NavigationCommand navigationCommand) {
        // Any failure, such as an unparsable or null URL or no activity able to handle the intent,
        // is swallowed and nothing opens.
        try {
            Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigationCommand.getDeeplinkUrl()));
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            // Restricting the intent to this app's own package means only its own activities can
            // receive the deeplink.
            deeplinkIntent.setPackage(context.getPackageName());
            startActivity(deeplinkIntent);
        } catch (Exception ignore) {
        }
    }
}
