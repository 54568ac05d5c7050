package com.drabenex.tools.social.twitter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Twitter sign-in screen (the service is not in this build): it closes at once,
 * cancelled.
 */
public class TwitterLoginActivity extends Activity {

    protected TwitterManager twitterManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
