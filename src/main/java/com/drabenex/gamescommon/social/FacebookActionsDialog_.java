/*
 * Wraps FacebookActionsDialog as a fragment that fills its collaborator fields from the host
 * activity and keeps track of its root view. onCreate installs this fragment's own notifier while
 * the fields are set and the parent's onCreate runs, then restores the previous notifier.
 * onCreateView keeps the inflated root so internalFindViewById can search it, and onDestroyView
 * drops it again. onViewCreated then tells the notifier's listeners that views can be looked up.
 */
package com.drabenex.gamescommon.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookActionsDialog_ extends FacebookActionsDialog
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes any listener registered during the parent's onCreate
        // attach to this fragment; restoring it afterwards leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // The fields are filled before super.onCreate, so they are already set when the parent's
        // onCreate runs.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because no root view is held
        // then.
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
        facebookManager = FacebookManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        facebookActions = FacebookActions_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static FacebookActionsDialog_$FragmentBuilder_ builder() {
        return new FacebookActionsDialog_$FragmentBuilder_();
    }

}
