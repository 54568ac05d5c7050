package com.drabenex.tools.social.twitter;

import android.app.Activity;
import android.content.Context;

import com.drabenex.tools.ToolModule;

/**
 * Stand-in for the Twitter sign-in and posting service, which this build does not hold: sign-in
 * always fails with a message, so nothing is followed or posted. The shared instance is the
 * AndroidAnnotations bean TwitterManager_, which sets appContext.
 */
public class TwitterManager {

    static final String NOT_AVAILABLE = "Twitter sign-in is not available in this build";

    protected Context appContext;

    public static TwitterManager getInstance() {
        return TwitterManager_.getInstance_(ToolModule.getContext());
    }

    protected void afterInject() {
    }

    public void login(Activity activity, ITwitterListener listener) {
        listener.onError(NOT_AVAILABLE);
    }

    /**
     * Forgets the session, so that the next login starts afresh.
     */
    public void reset() {
    }

    public void follow(String accountName) {
        throw new IllegalStateException(NOT_AVAILABLE);
    }

    public void broadcast(String message) {
        throw new IllegalStateException(NOT_AVAILABLE);
    }

    public interface ITwitterListener {

        void onError(String message);

        void onComplete();
    }
}
