/*
 * Maps account screen actions from the AccountAnalytics interface to named events on the injected
 * EventTracker, turning every argument into a string attribute. Cash-out events carry amount,
 * currency, mail, the success flag and the payment gateway. The account view carries the balance,
 * while the menu and ranking views send an empty attribute map.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TriviaLiveAccountAnalytics implements AccountAnalytics {

    private final EventTracker eventTracker;
    public static final Companion Companion = new Companion();
    public static final String CASH_OUT = "trl_cashout";
    public static final String SHOW_ACCOUNT = "trl_show_account";
    public static final String SHOW_MENU = "trl_show_menu";
    public static final String SHOW_RANKING = "trl_show_ranking";

    /**
     * Numbers and booleans go through String.valueOf, so an amount of 10.5 becomes "10.5" and
     * successful true becomes "true"; the email is sent under the key mail.
     */
    @Override
    public void trackCashOut(double amount, String currency, String email, boolean successful, String paymentGateway) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(paymentGateway, "paymentGateway");
        this.eventTracker.track(CASH_OUT, MapsKt.mapOf(TuplesKt.to("amount", String.valueOf(amount)), TuplesKt.to("currency", currency), TuplesKt.to("mail", email), TuplesKt.to("successful", String.valueOf(successful)), TuplesKt.to("payment_gateway", paymentGateway)));
    }

    @Override
    public void trackShowAccount(String balance) {
        Intrinsics.checkParameterIsNotNull(balance, "balance");
        this.eventTracker.track(SHOW_ACCOUNT, MapsKt.mapOf(TuplesKt.to("balance", balance)));
    }

    @Override
    public void trackShowMenu() {
        this.eventTracker.track(SHOW_MENU, MapsKt.emptyMap());
    }

    @Override
    public void trackShowRanking() {
        this.eventTracker.track(SHOW_RANKING, MapsKt.emptyMap());
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public TriviaLiveAccountAnalytics(EventTracker eventTracker) {
        Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
        this.eventTracker = eventTracker;
    }
}
