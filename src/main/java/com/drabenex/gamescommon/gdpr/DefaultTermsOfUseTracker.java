/*
 * Sends terms-of-use events to analytics. Each TermsOfUseTracker callback sends one custom event,
 * keyed by a CommonUserInfoKeys constant, through UserInfoAnalytics using the stored Context.
 */
package com.drabenex.gamescommon.gdpr;

import android.content.Context;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class DefaultTermsOfUseTracker implements TermsOfUseTracker {
    /**
     * This is stored once and passed to every analytics call. No method checks it for null.
     */
    private final Context context;

    public DefaultTermsOfUseTracker(Context context) {
        this.context = context;
    }

    @Override
    public void trackAcceptTerms() {
        UserInfoAnalytics.trackCustomEvent(context, CommonUserInfoKeys.GDPR_ACCEPT_TERMS);
    }

    @Override
    public void trackShowPopup() {
        UserInfoAnalytics.trackCustomEvent(context, CommonUserInfoKeys.GDPR_SHOW_POPUP);
    }

    @Override
    public void trackTermsClicked() {
        UserInfoAnalytics.trackCustomEvent(context, CommonUserInfoKeys.GDPR_CLICK_TERMS);
    }
}
