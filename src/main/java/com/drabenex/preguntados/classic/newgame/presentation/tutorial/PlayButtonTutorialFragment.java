/*
 * Shows the play-button tutorial screen and forwards taps on its play button to a NewGameViewModel
 * shared with the host activity. The view is inflated in onCreateView, the click listener is wired
 * in onViewCreated, and the view model is fetched lazily through ViewModelInitializer the first
 * time getViewModel is called. A per-view lookup cache maps ids to views and is emptied in
 * onDestroyView.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class PlayButtonTutorialFragment extends Fragment {
    /**
     * Reflective reference to the viewModel property; getViewModel reads index 0, but the value
     * comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayButtonTutorialFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/classic/newgame/presentation/NewGameViewModel;"))};
    private HashMap _$_findViewCache;
    /**
     * Created once per fragment instance; the initializer runs only on the first getValue call, so
     * the fragment must be attached to an activity by then.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is destroyed, lookups return null and nothing is
            // cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Passing false for attachToRoot means the container only supplies layout params, and the
        // returned view is added by the fragment machinery.
        return layoutInflater.inflate(R.layout.fragment_play_button_tutorial, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((Button3D) _$_findCachedViewById(com.drabenex.preguntados.R.id.playButton)).setOnClickListener(new PlayButtonClickListener(this));
    }

    final NewGameViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        // The property reference is read but plays no part in the returned value.
        KProperty kProperty = $$delegatedProperties[0];
        return (NewGameViewModel) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops references to the old views, so a recreated
        // view is never served stale entries.
        _$_clearFindViewByIdCache();
    }
}
