/*
 * Wraps TwitterActionsDialog as a fragment that fills its error, Twitter, credentials and
 * analytics fields from the host activity and keeps its root view. onCreate sets those fields
 * while this fragment's notifier is installed, then restores the old notifier. onCreateView stores
 * the root and onDestroyView clears it. After onViewCreated, the notifier's listeners are told
 * that the views exist.
 */
package com.drabenex.gamescommon.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.twitter.TwitterManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwitterActionsDialog_ extends TwitterActionsDialog
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners that register during the parent's onCreate go to this fragment's notifier,
        // which onViewCreated fires once the views exist.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no root view is held, for example before onCreateView or after
        // onDestroyView.
        return (rootView == null)?((T)(null)):((T)rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void initFields(Bundle savedInstanceState) {
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        twitterManager = TwitterManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the parent's own view setup finishes first.
        viewNotifier.notifyViewChanged(this);
    }

    public static TwitterActionsDialog_$FragmentBuilder_ builder() {
        return new TwitterActionsDialog_$FragmentBuilder_();
    }

}
