/*
 * Shows placement events in a list, or an empty view when there are none, and opens the deeplinks
 * that the view model emits. The adapter is created in onCreate, so the same instance outlives
 * view recreation. Its timer is disposed in onStop, and the view model is notified on every
 * resume. A click goes to the view model, which may answer through its navigation LiveData, and
 * that command becomes a VIEW intent limited to this app's package.
 */
package com.drabenex.preguntados.events.presentation.v4

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.common.EventsViewModel
import com.drabenex.preguntados.events.presentation.common.model.NavigationCommand
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import com.drabenex.preguntados.events.presentation.v4.adapter.PlacementsEventsAdapter

class EventsFragmentV4 : Fragment(R.layout.fragment_events_v4) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var placementsAdapter: PlacementsEventsAdapter
    private lateinit var emptyView: View

    /**
     * The fragment-scoped view model is created lazily on first access, through the factory below.
     */
    private val viewModel: EventsViewModel by viewModels { createViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        placementsAdapter = PlacementsEventsAdapter()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewVisible()
    }

    override fun onStop() {
        // The adapter's timer is disposed before calling super, so it does not keep running while
        // the fragment is not visible.
        placementsAdapter.disposeTimer()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.eventsRecycler)!!
        emptyView = view.findViewById<View>(R.id.emptyView)!!

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when it is recreated.
        observeViewModel()
        setupAdapter()
    }

    private fun observeViewModel() {
        viewModel.placementEvents.observe(viewLifecycleOwner) { placementEvents -> updatePlacements(placementEvents) }
        viewModel.navigation.observe(viewLifecycleOwner) { onNavigationCommand(it) }
    }

    private fun updatePlacements(placementsEvents: List<UiPlacementEvent>) {
        // The adapter is attached on the first data update only, so later updates do not reassign
        // it and reset the list.
        if (recyclerView.adapter !is PlacementsEventsAdapter) {
            recyclerView.adapter = placementsAdapter
        }
        placementsAdapter.submitList(placementsEvents)

        // INVISIBLE rather than GONE keeps each view's layout space while it is hidden.
        recyclerView.visibility = if (placementsEvents.isEmpty()) View.INVISIBLE else View.VISIBLE
        emptyView.visibility = if (placementsEvents.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun onNavigationCommand(navigation: NavigationCommand?) {
        // A null command is ignored.
        navigation?.let { openDeeplink(it) }
    }

    private fun setupAdapter() {
        placementsAdapter.eventClickListener = { viewModel.onPlacementEventClicked(it) }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        EventsViewModelFactoryV4(requireActivity().applicationContext)

    fun openDeeplink(navigation: NavigationCommand) {
        try {
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navigation.deeplinkUrl))
            // Restricting the intent to the app's own package means the deeplink can resolve only
            // to this app's activities.
            launchIntent.setPackage(requireContext().packageName)
            // Any exception from parsing or launching is caught and discarded, so a deeplink that
            // cannot be opened does nothing.
            startActivity(launchIntent)
        } catch (ghostActivity: Exception) {
        }
    }
}
