/*
 * A dialog that cannot be dismissed by cancelling and offers one continue button. Callers create
 * it through newFragment, show it, and subscribe to getOnCollectedObservable. The button's click
 * listener, set once the view exists, receives the fragment. The button is resolved lazily by id,
 * while other views go through an id cache that is emptied when the view is destroyed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeoutDialogFragment extends PreguntadosBaseDialogFragment {

    public static final String TAG = "single_mode_topics_timeout_fragment";

    private HashMap _$_findViewCache;

    static final /* synthetic */ KProperty[] $$delegatedProperties =
            {Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(TimeoutDialogFragment.class),
                    "continueButton", "getContinueButton()Landroid/view/View;"))};

    /**
     * Resolved on the first getContinueButton call, which happens in onViewCreated, after the
     * layout exists.
     */
    private final Lazy continueButtonLazy =
            UIBindingsKt.bind(this, R.id.topics_continue_button);

    /**
     * A PublishSubject typed as Observable, so callers can only subscribe. Subscribers get only
     * events emitted after they subscribe, so they need to subscribe before the button can be
     * pressed.
     */
    private final Observable<Void> onCollectedSubject;
    public static final TimeoutDialogFragment.Companion Companion = new TimeoutDialogFragment.Companion((DefaultConstructorMarker) null);

    private void setupContinueButton() {
        View continueButton = this.getContinueButton();
        continueButton.setOnClickListener(new CollectedClickListener(this));
    }

    private void disableCancel() {
        this.setCancelable(false);
    }

    @NotNull
    public final Observable<Void> getOnCollectedObservable() {
        return this.onCollectedSubject;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstance) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_single_mode_topics_timeout_popup, container, false);
        // With cancel turned off, back presses and touches outside the dialog leave it open.
        this.disableCancel();
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Wired after super, so the view, and therefore the bound button, already exists.
        this.setupContinueButton();
    }

    private View getContinueButton() {
        Lazy lazy = this.continueButtonLazy;
        KProperty property = $$delegatedProperties[0];
        return (View) lazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Same lookup as in the countdown fragment: it returns null when there is no view,
        // resolves misses with findViewById and stores them, and looks up stored nulls again.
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
        // Clearing drops references to the old widgets, so a recreated view is searched afresh.
        this._$_clearFindViewByIdCache();
    }

    /**
     * A static shortcut to the Companion, for Kotlin callers.
     */
    public static final TimeoutDialogFragment newFragment() {
        return Companion.newFragment();
    }

    public TimeoutDialogFragment() {
        // Created per instance, so each dialog has its own event stream.
        PublishSubject<Void> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Void>()");
        this.onCollectedSubject = (Observable<Void>) subject;
    }

    public static final class Companion {

        @NotNull
        public final TimeoutDialogFragment newFragment() {
            // Each call returns a new dialog with no arguments.
            return new TimeoutDialogFragment();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
