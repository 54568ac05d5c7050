/*
 * Extends PasswordFragment by filling the parent's data source, error mapper, Facebook,
 * credentials and analytics fields from their singleton getters in onCreate. It also tracks the
 * fragment's root view so view listeners can find its children. The view is captured in
 * onCreateView, listeners are told in onViewCreated, and the reference is dropped in
 * onDestroyView.
 */
package com.drabenex.gamescommon.login.ui;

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

public final class PasswordFragment_
    extends PasswordFragment
    implements HasViews
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Root view of the current view lifecycle; null before onCreateView and after onDestroyView.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Runs while the fragment is attached, so getActivity() returns the host activity for the
        // getters; injecting before super.onCreate means the parent's onCreate already sees the
        // fields.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            // Lookups outside the view lifecycle return null instead of throwing.
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the destroyed view hierarchy be freed while the fragment
        // instance itself stays alive.
        rootView = null;
    }

    private void injectServices(Bundle savedInstanceState) {
        dataSource = LoginDataSource_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        // dataSource and loginDataSource are both filled by calls to
        // LoginDataSource_.getInstance_.
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so listeners see views the parent has already set
        // up.
        viewBinder.notifyViewChanged(this);
    }

    public static PasswordFragment_$FragmentBuilder_ builder() {
        return new PasswordFragment_$FragmentBuilder_();
    }

}
