/*
 * Lists shared preference entries so they can be searched and deleted. The view model comes from a
 * Lazy that ViewModelInitializer fills on first use. The fragment calls the view model's load,
 * filter and delete methods, and redraws the adapter whenever the view model's LiveData publishes
 * a list. Search text reaches filter through a debounced RxSearchView stream, and delete taps
 * reach deleteSharedPreference through the adapter's listener. The adapter must exist before
 * onViewCreated, because setupRecyclerView and the observer both use it, so it is built in
 * onCreate.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.debug.sharedprefs.adapter.DebugSharedPreferencesAdapter;
import com.drabenex.preguntados.devtools.domain.SharedPreference;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DebugSharedPreferencesFragment extends Fragment {

    static final KProperty[] $$delegatedProperties;
    private DebugSharedPreferencesAdapter adapter;
    /**
     * Filled on the first getViewModel call and reused afterwards; because it is an instance
     * field, a newly created fragment gets a new view model and loads again.
     */
    private final Lazy viewModel = LazyKt.lazy(ViewModelInitializer.INSTANCE);
    /**
     * Adapter callbacks: edit only checks its argument, while delete passes the entry to the view
     * model, which removes it from the list once the delete action completes.
     */
    private final DebugSharedPreferencesAdapter.SharedPreferenceClickListener listener = new DebugSharedPreferencesAdapter.SharedPreferenceClickListener() {

        @Override
        public void onEdit(SharedPreference it) {
            Intrinsics.b(it, "sharedPreference");
        }

        @Override
        public void onDelete(SharedPreference it) {
            Intrinsics.b(it, "sharedPreference");
            DebugSharedPreferencesFragment.this.getViewModel().deleteSharedPreference(it);
        }
    };

    private final void observeSharedPreferences() {
        // The fragment is the lifecycle owner, so updates arrive only while it is started, and the
        // observer is dropped when the fragment is destroyed.
        getViewModel().getSharedPreferences().observe(this, new Observer<List<SharedPreference>>() {

            @Override
            public final void onChanged(List<SharedPreference> it) {
                // Each published list is the filtered result, not the full set, and it replaces
                // the adapter's contents.
                DebugSharedPreferencesFragment.this.adapter.submitList(it);
            }
        });
    }

    private final void setupSearch() {
        SearchView searchView = (SearchView) getView().findViewById(R.id.searchView);
        // Uses getView, so it must run after onCreateView has returned a view. Only an event
        // followed by 400 ms of quiet reaches filter, so typing "abc" quickly filters once, with
        // "abc". debounce emits on RxJava's computation scheduler, and observeOn moves delivery to
        // the main thread, where filter's LiveData setValue has to run.
        RxSearchView.a(searchView)
                .b()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchViewQueryTextEvent>() {

                    @Override
                    public final void accept(SearchViewQueryTextEvent it) {
                        getViewModel().filter(it.b().toString());
                    }
                }, ErrorLoggingConsumer.INSTANCE);
    }

    private final void setupToolbar() {
        Toolbar toolbar;
        FragmentActivity activity = getActivity();
        // A host that is not an AppCompatActivity is treated as absent, and toolbar setup is
        // skipped without error.
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity != null) {
            // The toolbar is looked up in the activity's layout, not the fragment's; if the action
            // bar is still null afterwards, no up arrow is shown.
            toolbar = (Toolbar) appCompatActivity.findViewById(R.id.toolbar);
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.a((Object)recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView1 = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.a((Object)recyclerView1, "recyclerView");
        FragmentActivity activity = getActivity();
        // Orientation 1 is vertical and false keeps normal item order; the divider added below
        // also uses vertical orientation.
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        ((RecyclerView) getView().findViewById(R.id.recyclerView)).addItemDecoration(new DividerItemDecoration(((RecyclerView) getView().findViewById(R.id.recyclerView)).getContext(),
                1));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the toolbar belongs to the host activity, whose onCreate and layout
        // are complete by this callback.
        setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists, so setupRecyclerView and the observer find it set; each
        // fragment creation makes a new adapter.
        this.adapter = new DebugSharedPreferencesAdapter(this.listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.b(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_debug_shared_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.b(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Loading is started last, after the search, the recycler view and the observer are wired,
        // because its result arrives through the LiveData that the observer watches.
        setupSearch();
        setupRecyclerView();
        observeSharedPreferences();
        getViewModel().loadSharedPreferences();
    }

    /**
     * Returns the Lazy's value; ViewModelInitializer runs only on the first call, and later calls
     * return the same view model.
     */
    private final DebugSharedPreferencesViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        KProperty kProperty = $$delegatedProperties[0];
        return (DebugSharedPreferencesViewModel) lazy.getValue();
    }

    static {
        // Holds the single property reference for viewModel, which getViewModel reads at index 0;
        // the signature names the getter and its view model return type.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.a(DebugSharedPreferencesFragment.class), "viewModel",
                "getViewModel()Lcom/drabenex/preguntados/debug/sharedprefs/DebugSharedPreferencesViewModel;");
        Reflection.property1(propertyReference);
        KProperty[] arrkProperty = new KProperty[]{propertyReference};
        $$delegatedProperties = arrkProperty;
    }
}
