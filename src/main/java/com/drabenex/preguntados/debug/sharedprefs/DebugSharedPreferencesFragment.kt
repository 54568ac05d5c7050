/*
 * Lists, searches, edits and deletes shared preferences on a debug screen. onCreate builds the
 * adapter and the disposable container once. onViewCreated wires the search stream, the list and
 * the LiveData observer before asking the view model to load, so the first result lands on a ready
 * list. Row clicks go through the listener to the view model, and search text reaches filter after
 * a debounce. The search subscription is cleared in onDestroyView, which also unbinds the search
 * listener.
 */
package com.drabenex.preguntados.debug.sharedprefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.R
import com.drabenex.preguntados.databinding.FragmentDebugSharedPreferencesBinding
import com.drabenex.preguntados.debug.action.DeleteSharedPreferenceAction
import com.drabenex.preguntados.debug.action.EditSharedPreferenceAction
import com.drabenex.preguntados.debug.action.FindSharedPreferencesAction
import com.drabenex.preguntados.debug.domain.SharedPreference
import com.drabenex.preguntados.debug.sharedprefs.adapter.DebugSharedPreferencesAdapter
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

class DebugSharedPreferencesFragment : Fragment() {

    /**
     * The binding comes from the inflated view, so it is used only from onViewCreated onward.
     */
    private val binding: FragmentDebugSharedPreferencesBinding by FragmentViewBindingProperty(
        ViewBinder(FragmentDebugSharedPreferencesBinding::bind)
    )

    /**
     * The view model is built on first use through a provider scoped to this fragment, so it is
     * cleared when the fragment is finally destroyed.
     */
    private val viewModel: DebugSharedPreferencesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory()).get(DebugSharedPreferencesViewModel::class.java)
    }

    /**
     * clear() is used rather than dispose(), so the container stays usable when the view is
     * created again.
     */
    private lateinit var disposable: CompositeDisposable

    private lateinit var adapter: DebugSharedPreferencesAdapter

    /**
     * Only forwards each row action to the view model; the resulting list comes back through the
     * sharedPreferences LiveData.
     */
    private val listener = object : DebugSharedPreferencesAdapter.SharedPreferenceClickListener {

        override fun onDelete(sharedPreference: SharedPreference) {
            viewModel.deleteSharedPreference(sharedPreference)
        }

        override fun onEdit(sharedPreference: SharedPreference) {
            viewModel.editSharedPreference(sharedPreference)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DebugSharedPreferencesAdapter(listener)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_debug_shared_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToSearch()
        configureRecyclerView()
        observeSharedPreferences()
        // Runs each time a view is created, including on return from the back stack, so the list
        // is reloaded from storage.
        viewModel.loadSharedPreferences()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Once the toolbar is the action bar with Up enabled, Up reaches the host's
        // onSupportNavigateUp.
        setupActionBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the search subscription, which runs its doOnDispose and detaches the
        // SearchView listener.
        disposable.clear()
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun subscribeToSearch() {
        // distinctUntilChanged drops repeats of the same text. debounce then waits for 400 ms of
        // quiet, so typing "a" then "ab" within that time filters only by "ab". debounce emits on
        // a background scheduler, so observeOn brings the value back to the main thread for the
        // view model.
        Observable.create<String> { emitter -> bindSearchListener(emitter) }
            .distinctUntilChanged()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { unbindSearchListener() }
            .subscribe({ viewModel.filter(it.toString()) }, { error -> error.message })
            .let { it.addTo(disposable) }
    }

    /**
     * Ignores modelClass and always builds DebugSharedPreferencesViewModel. The cast holds only
     * because that is the one class requested.
     */
    private fun viewModelFactory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
    }

    private fun createViewModel(): DebugSharedPreferencesViewModel {
        // Throws if the factory has no context to give yet.
        val context = AndroidComponentsFactory.provideContext()!!
        val findSharedPreferences = FindSharedPreferencesAction(context)
        val deleteSharedPreference = DeleteSharedPreferenceAction(context)
        val editSharedPreference = EditSharedPreferenceAction(context)
        return DebugSharedPreferencesViewModel(
            findSharedPreferences,
            deleteSharedPreference,
            editSharedPreference
        )
    }

    private fun observeSharedPreferences() {
        // Tying the observer to the view's lifecycle avoids stacking duplicate observers when the
        // view is recreated.
        viewModel.sharedPreferences.observe(viewLifecycleOwner) { submitSharedPreferences(it) }
    }

    private fun configureRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, RecyclerView.VERTICAL))
    }

    private fun submitSharedPreferences(sharedPreferences: List<SharedPreference>) {
        adapter.submitList(sharedPreferences)
        // Forces every visible row to rebind after the new list is handed over.
        adapter.notifyDataSetChanged()
    }

    private fun bindSearchListener(emitter: ObservableEmitter<String>) {
        val listener = object : SearchView.OnQueryTextListener {

            // Returning true marks submit as handled; only text changes feed the search stream.
            override fun onQueryTextSubmit(query: String) = true

            // Every change is emitted, including clearing the box, so an empty query also reaches
            // filter.
            override fun onQueryTextChange(newText: String) = true.also {
                emitter.onNext(newText)
            }
        }
        binding.searchView.setOnQueryTextListener(listener)
    }

    private fun unbindSearchListener() {
        binding.searchView.setOnQueryTextListener(null)
    }
}
