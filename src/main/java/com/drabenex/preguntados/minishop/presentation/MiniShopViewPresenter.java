/*
 * When a view becomes visible, decides whether to show the minishop and, if so, builds the dialog,
 * records it as shown and hands it to the view. onViewVisible subscribes a chain:
 * shouldShowMiniShop yields a Boolean, a false value ends the chain without output, and a true
 * value asks the service for a dialog. setMiniShopAsShown then runs before that dialog is emitted
 * to view.showMinishop. The chain goes through the project's default scheduler setup, and its
 * Disposable is kept so that onViewNotVisible can cancel it.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.core.action.SetMiniShopAsShown;
import com.drabenex.preguntados.minishop.core.action.ShouldShowMiniShop;
import com.drabenex.preguntados.minishop.core.service.CreateMiniShopService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MiniShopViewPresenter {

    /**
     * Holds only the subscription from the latest onViewVisible call.
     */
    private Disposable subscriptions;

    private final MiniShopPresenterView view;

    private final ShouldShowMiniShop shouldShowMiniShop;

    private final CreateMiniShopService service;

    private final SetMiniShopAsShown setMiniShopAsShown;

    private final Observable<DialogFragment> setAsShownAndReturnMinishop(DialogFragment dialog) {
        // andThen subscribes to the dialog source only after the mark-as-shown step completes, so
        // the minishop is recorded as shown before it reaches the view, and a failure there means
        // no dialog is emitted.
        Observable observable1 = setMiniShopAsShown.invoke()
                .andThen(Observable.fromCallable(new DialogProvider(dialog)));
        Intrinsics.checkExpressionValueIsNotNull(observable1, "setMiniShopAsShown()\n   \u2026.fromCallable { dialog })");
        return observable1;
    }

    private final Disposable subscribeToMinishop(final String trigger) {
        // filterEnabled turns a false answer into an empty Maybe, so the service is never called
        // and nothing is shown. Errors from the show check or the service are turned into
        // completion by onErrorComplete, so such failures also show nothing instead of reaching
        // subscribe.
        Maybe maybe = MiniShopViewPresenterKt.filterEnabled(this.shouldShowMiniShop.invoke())
                .flatMap(new Function<Boolean, Maybe<DialogFragment>>() {
                    @Override
                    public final Maybe<DialogFragment> apply(Boolean it) {
                        // Only the first dialog from the service's stream is used; firstElement
                        // completes empty if the stream emits none.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The trigger from onViewVisible is passed on as given; the dashboard is the referral.
                        return Observable.fromPublisher(MiniShopViewPresenter.this.service.createMiniShopFor(trigger, "dashboard", "minishop").toFlowable()).firstElement();
                    }
                })
                .onErrorComplete();

        // Function reference to setAsShownAndReturnMinishop.
        final class ShowMinishopReference extends FunctionReference implements Function1 {

            /**
             * Arity one with the presenter as receiver; invoke casts the receiver back to call the
             * private method.
             */
            ShowMinishopReference(MiniShopViewPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((DialogFragment) p1);
            }

            public final Observable<DialogFragment> invoke(DialogFragment p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((MiniShopViewPresenter) receiver).setAsShownAndReturnMinishop(p1);
            }

            @Override
            public final String getName() {
                return "setAsShownAndReturnMinishop";
            }

            @Override
            public final KClass getOwner() {
                return Reflection.getOrCreateKotlinClass(MiniShopViewPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "setAsShownAndReturnMinishop(Landroidx/fragment/app/DialogFragment;)Lio/reactivex/Observable;";
            }
        }

        ShowMinishopReference reference = new ShowMinishopReference(this);

        // Each dialog is expanded into the Observable from setAsShownAndReturnMinishop; an empty
        // Maybe yields an empty Observable, so nothing reaches the view.
        Observable observable = maybe.flatMapObservable(dialog -> reference.invoke((DialogFragment) dialog));
        Intrinsics.checkExpressionValueIsNotNull(observable, "shouldShowMiniShop()\n   \u2026AsShownAndReturnMinishop)");
        Observable scheduled = SchedulerExtensionsKt.onDefaultSchedulers(observable);
        MinishopViewFunction showMinishop = new MinishopViewFunction(this.view);

        // Subscribing starts the work at once; each emitted dialog is forwarded to the view
        // through MinishopViewFunction.
        Disposable disposable = scheduled.subscribe(dialog -> showMinishop.invoke(dialog));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "shouldShowMiniShop()\n   \u2026cribe(view::showMinishop)");
        return disposable;
    }

    /**
     * Does nothing if onViewVisible was never called; otherwise disposing cancels a pending check,
     * dialog creation or mark-as-shown step. The field keeps the disposed handle afterwards.
     */
    public final void onViewNotVisible() {
        Disposable subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.dispose();
        }

    }

    /**
     * Each call starts a new check and overwrites the stored handle.
     */
    public final void onViewVisible(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        this.subscriptions = subscribeToMinishop(trigger);
    }

    public MiniShopViewPresenter(MiniShopPresenterView view, ShouldShowMiniShop shouldShowMiniShop,
                                 CreateMiniShopService service, SetMiniShopAsShown setMiniShopAsShown) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(shouldShowMiniShop, "shouldShowMiniShop");
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(setMiniShopAsShown, "setMiniShopAsShown");
        this.view = view;
        this.shouldShowMiniShop = shouldShowMiniShop;
        this.service = service;
        this.setMiniShopAsShown = setMiniShopAsShown;
    }
}
