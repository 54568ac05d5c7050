/*
 * Loads all feature toggles for the debug screen and writes switch changes back through two
 * injected actions. Every RxJava subscription it opens goes into one shared CompositeDisposable,
 * and onDestroyView clears it so pending work stops once the screen is gone. Results and errors
 * reach the view only through runIfActive, which drops them when the view reports it is no longer
 * active. Callers should call onViewReady to start loading and onDestroyView when the view is torn
 * down.
 */
package com.drabenex.preguntados.toggles.presentation.presenters;

import com.drabenex.preguntados.toggles.core.actions.GetAllFeatureToggles;
import com.drabenex.preguntados.toggles.core.actions.UpdateFeatureToggle;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.presentation.DebugFeatureTogglesContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DebugFeatureTogglesPresenter implements DebugFeatureTogglesContract.Presenter {

    /**
     * Shared by onViewReady and onToggleFeature, so the single call in onDestroyView cancels both
     * loads and updates.
     */
    private final CompositeDisposable subscriptions;
    private final GetAllFeatureToggles getAllFeatureToggles;
    private final DebugFeatureTogglesContract.View view;
    private final UpdateFeatureToggle updateFeatureToggle;

    /**
     * Sends the throwable's toString() text, which includes its class name as well as its message,
     * and sends nothing if the view is inactive.
     */
    private final void notifyError(final Throwable error) {
        this.runIfActive(new Function1<DebugFeatureTogglesContract.View, Unit>() {
            @Override
            public Unit invoke(DebugFeatureTogglesContract.View target) {
                this.applyTo(target);
                return Unit.INSTANCE;
            }

            public final void applyTo(DebugFeatureTogglesContract.View it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(error.toString());
            }
        });
    }

    private final void showToggles(final List<Toggle> toggles) {
        this.runIfActive(new Function1<DebugFeatureTogglesContract.View, Unit>() {
            @Override
            public Unit invoke(DebugFeatureTogglesContract.View target) {
                this.applyTo(target);
                return Unit.INSTANCE;
            }

            public final void applyTo(DebugFeatureTogglesContract.View it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showAvailableToggles(toggles);
            }
        });
    }

    // Runs the action only while the view is still active
    private final void runIfActive(Function1<? super DebugFeatureTogglesContract.View, Unit> action) {
        if(this.view.isActive()) {
            action.invoke(this.view);
        }

    }

    @Override
    public void onViewReady() {
        // The toggle list goes to showToggles and any failure to notifyError. Neither touches the
        // view unless it is active when the result arrives.
        Disposable disposable = this.getAllFeatureToggles.invoke().subscribe(new Consumer<List<Toggle>>() {
            @Override
            public final void accept(List<Toggle> it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                DebugFeatureTogglesPresenter.this.showToggles(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                Intrinsics.checkExpressionValueIsNotNull(e, "it");
                DebugFeatureTogglesPresenter.this.notifyError(e);
            }
        });
        this.subscriptions.add(disposable);
    }

    @Override
    public void onToggleFeature(String feature, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        // Subscribed with no callbacks, so the view is not told the outcome, and the list is not
        // reloaded here.
        Disposable disposable = this.updateFeatureToggle.execute(feature, enabled).subscribe();
        this.subscriptions.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Disposes every pending load and update. clear() rather than dispose() leaves the
        // container open for later subscriptions, so onViewReady can run again on this presenter.
        this.subscriptions.clear();
    }

    public DebugFeatureTogglesPresenter(GetAllFeatureToggles getAllFeatureToggles, DebugFeatureTogglesContract.View view, UpdateFeatureToggle updateFeatureToggle) {
        Intrinsics.checkParameterIsNotNull(getAllFeatureToggles, "getAllFeatureToggles");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(updateFeatureToggle, "updateFeatureToggle");
        this.getAllFeatureToggles = getAllFeatureToggles;
        this.view = view;
        this.updateFeatureToggle = updateFeatureToggle;
        this.subscriptions = new CompositeDisposable();
    }
}
