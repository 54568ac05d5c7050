/*
 * Handles HTML in-app message custom events that ask to open another app. The event URL is parsed,
 * its query values are read, and if a "package" value is present the ExternalAppLauncher is asked
 * to launch it. The message is then dismissed through BrazeTracker whether or not a package was
 * given. Close, news feed and other-URL actions do nothing and return false.
 */
package com.drabenex.preguntados.appboy.inappmessage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.deeplinking.ExternalAppLauncher;

public class InAppMessageCrossPromotion implements IHtmlInAppMessageActionListener {

    /**
     * Name of the query value passed to the launcher as the app to open.
     */
    public static String CROSS_PROMOTION_KEY = "package";
    private Context context;
    private BrazeTracker brazeTracker;

    private ExternalAppLauncher appLauncher;

    public InAppMessageCrossPromotion(Context context, BrazeTracker brazeTracker){
        this.context = context;
        this.brazeTracker = brazeTracker;
        // The launcher is built once from the same Context and reused for every event.
        appLauncher = new ExternalAppLauncher(this.context);
    }

    @Override
    public void onCloseClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {

    }

    @Override
    public boolean onCustomEventFired(IInAppMessage inAppMessage, String url, Bundle bundle) {

        // The action arrives as a URL string, and its query values are read through
        // ParametersParser.
        Uri uri = Uri.parse(url);
        Bundle params = ParametersParser.parseParameters(uri);

        if (params.containsKey(CROSS_PROMOTION_KEY)) {
            appLauncher.launchApp(params.getString(CROSS_PROMOTION_KEY));
        }
        // Runs even when no package key is present, so any custom event closes the message.
        brazeTracker.dismissInAppMessage();

        return false;
    }

    @Override
    public boolean onNewsfeedClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {
        return false;
    }

    @Override
    public boolean onOtherUrlAction(IInAppMessage inAppMessage, String s, Bundle bundle) {
        return false;
    }
}
