// Stand-in for com.appboy.ui.inappmessage.AppboyInAppMessageManager of the Braze UI SDK before 25.0.0 (not served):
// the listener and dismissal that AppboyTracker uses, handed on to the served BrazeInAppMessageManager.
package com.appboy.ui.inappmessage;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;

public final class AppboyInAppMessageManager {

    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomHtmlInAppMessageActionListener(IHtmlInAppMessageActionListener listener) {
        BrazeInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(listener);
    }

    public void hideCurrentlyDisplayingInAppMessage(boolean dismissed) {
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(dismissed);
    }
}
