/*
 * Extends the new-conversation activity so that its social manager, login data source and common
 * utils fields are set from their getInstance(this) singletons before the inherited onCreate runs.
 * This instance's view notifier is current during onCreate, and each setContentView overload
 * notifies it once the layout is attached. buildHelper gives callers a
 * NewConversationIntentBuilder for a context.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.utils.CommonUtils;
import com.drabenex.tools.social.core.SocialManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewConversationActivity_
    extends NewConversationActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must come before super.onCreate so the inherited code finds all three fields set; the
        // Bundle is passed in but not read.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initFields(Bundle savedInstanceState) {
        socialManager = SocialManager.getInstance(this);
        loginDataSource = LoginDataSource.getInstance(this);
        commonUtils = CommonUtils.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Only wraps the given context in a new builder and starts nothing itself.
     */
    public static NewConversationIntentBuilder buildHelper(Context context) {
        return new NewConversationIntentBuilder(context);
    }

}
