/*
 * Declares the tracking calls for shop opening, tutorial viewing, successful and failed purchases,
 * and balance; the last three take an event supplying key and attributes.
 */
package com.drabenex.preguntados.rightanswer.tracker.core;

import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent;

public interface RightAnswerTracker {

    void trackOnShopOpen();

    void trackTutorialSeen();

    void trackSuccessfulPurchase(RightAnswerTrackEvent successfulPurchaseEvent);

    void trackFailedPurchase(RightAnswerTrackEvent failedPurchaseEvent);

    void trackBalance(RightAnswerTrackEvent balanceTrackEvent);

}
