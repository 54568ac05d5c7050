/*
 * Drives the Facebook link popup. When the view is created, it records an analytics event and
 * updates the suggestion date. The close button closes the view directly. The link button runs the
 * link action off the main thread and closes the view only after the action completes; a failure
 * is logged and the popup stays open. The don't-show checkbox is stored as the inverted
 * suggest-again flag.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.drabenex.preguntados.facebooklink.v1.action.FacebookLinkAction;
import com.drabenex.preguntados.facebooklink.v1.service.AnalyticsService;
import com.drabenex.preguntados.facebooklink.v1.service.FacebookLinkSuggestionService;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLinkPopupPresenter implements FacebookLinkContract$Presenter {
    /**
     * Package-private so that CloseOnSuccess can close this view from the Rx callback.
     */
    final FacebookLinkContract$View view;
    private final AnalyticsService analyticsService;
    private final FacebookLinkAction facebookLinkAction;
    private final FacebookLinkSuggestionService facebookLinkSuggestionService;

    public FacebookLinkPopupPresenter(FacebookLinkContract$View view, FacebookLinkAction facebookLinkAction, FacebookLinkSuggestionService facebookLinkSuggestionService, AnalyticsService analyticsService) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(facebookLinkAction, "facebookLinkAction");
        Intrinsics.checkParameterIsNotNull(facebookLinkSuggestionService, "facebookLinkSuggestionService");
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        this.view = view;
        this.facebookLinkAction = facebookLinkAction;
        this.facebookLinkSuggestionService = facebookLinkSuggestionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewCreated() {
        this.analyticsService.trackShowPopup();
        this.facebookLinkSuggestionService.updateSuggestionDate();
    }

    @Override
    public void onCloseButtonClicked() {
        this.view.close();
    }

    @Override
    public void onLinkButtonClicked() {
        // Runs the action on the IO scheduler tagged "suggested_popup" and observes on the main
        // thread, so close() runs on the UI thread; a second click starts another independent
        // execution.
        this.facebookLinkAction.execute("suggested_popup").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action) new CloseOnSuccess(this), ErrorLogger.INSTANCE);
    }

    @Override
    public void onDontShowSettingChanged(boolean dontShow) {
        // Inverted: checking "don't show" (dontShow true) stores false for suggesting again.
        this.facebookLinkSuggestionService.updateSuggestAgain(!dontShow);
    }
}
