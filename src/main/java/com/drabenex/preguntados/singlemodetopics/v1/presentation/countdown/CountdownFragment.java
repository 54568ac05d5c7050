/*
 * Shows a days, hours, minutes and seconds countdown that an activity-scoped view model keeps
 * publishing. The view model is built lazily on its first use in onCreate, where one observer is
 * registered with the fragment as lifecycle owner. Each value the observer receives is written
 * into four text views, found through a per-view id cache. The cache fills on demand while a view
 * exists and is emptied in onDestroyView, so lookups after the view is recreated reach the new
 * widgets.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountdownFragment extends Fragment {

    /**
     * Maps ids to views found under the current root view; it is created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap _$_findViewCache;
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(CountdownFragment.class), "viewModel",
                    "getViewModel()Lcom/drabenex/preguntados/singlemodetopics/v1/presentation/countdown/CountdownViewModel;"))};

    /**
     * Runs ViewModelInitializer on the first getViewModel call and reuses the result, so each
     * fragment asks the factory only once.
     */
    private final Lazy<CountdownViewModel> viewModelLazy =
            LazyKt.lazy(new ViewModelInitializer(this));

    /**
     * Trims the days label's own text of surrounding whitespace, once per created view.
     */
    private final void formatDaysLabel() {
        TextView daysLabel = (TextView) _$_findCachedViewById(R.id.daysLabel);
        Intrinsics.checkExpressionValueIsNotNull(daysLabel, "daysLabel");
        TextView daysLabel2 = (TextView) _$_findCachedViewById(R.id.daysLabel);
        Intrinsics.checkExpressionValueIsNotNull(daysLabel2, "daysLabel");
        // Writes the label's current text back trimmed, so " days " becomes "days"; it runs from
        // onViewCreated, when getView() is set and the lookup can succeed.
        daysLabel.setText(kotlin.text.StringsKt.trim((CharSequence) daysLabel2.getText().toString()));
    }

    /**
     * Only single-character strings are padded: "7" becomes "07", while "12" and "100" are
     * returned as they are.
     */
    final String padWithZero(@NotNull String stringValue) {
        return stringValue.length() == 1 ? ("0" + stringValue) : stringValue;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so a recreated view does not add a second
        // observer. The fragment itself is the owner (the Fragment overload would ask for the view's
        // owner, which does not exist yet).
        LiveDataExtensionsKt.onChange((LifecycleOwner) this, getViewModel().getCountdown(), new CountdownChangeObserver(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_single_mode_topics_countdown_v2, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.formatDaysLabel();
    }

    private final CountdownViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = $$delegatedProperties[0];
        return (CountdownViewModel) lazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * With no view it returns null and caches nothing. A miss calls findViewById and stores the
     * result; a stored null counts as a miss, so an id that is absent is searched again on the
     * next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View) this._$_findViewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this._$_findViewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed widgets, so the next view's lookups start
        // fresh.
        this._$_clearFindViewByIdCache();
    }
}

/**
 * The fragment's lazy view model: the one its activity shares (CountdownViewModelFactory scopes it
 * to the activity).
 */
final class ViewModelInitializer implements Function0<CountdownViewModel> {
    private final CountdownFragment fragment;

    ViewModelInitializer(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CountdownViewModel invoke() {
        // requireActivity throws if the fragment is detached; the first access happens in
        // onCreate, when an activity is attached.
        return CountdownViewModelFactory.INSTANCE.create(this.fragment.requireActivity());
    }
}

/**
 * Shows each countdown value: the days as they are, hours, minutes and seconds with two digits.
 * Values that arrive while the fragment has no view are dropped.
 */
final class CountdownChangeObserver implements Function1<Countdown, Unit> {
    private final CountdownFragment fragment;

    CountdownChangeObserver(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Countdown countdown) {
        // The check matters because the lookups below return null when there is no view. Each id
        // must name a TextView in the inflated layout.
        if (this.fragment.getView() != null) {
            ((TextView) this.fragment._$_findCachedViewById(R.id.daysText)).setText(String.valueOf(countdown.getDays()));
            ((TextView) this.fragment._$_findCachedViewById(R.id.hoursText)).setText(this.fragment.padWithZero(String.valueOf(countdown.getHours())));
            ((TextView) this.fragment._$_findCachedViewById(R.id.minutesText)).setText(this.fragment.padWithZero(String.valueOf(countdown.getMinutes())));
            ((TextView) this.fragment._$_findCachedViewById(R.id.secondsText)).setText(this.fragment.padWithZero(String.valueOf(countdown.getSeconds())));
        }
        return Unit.INSTANCE;
    }
}
