/*
 * Gets its login data source in onCreate from LoginDataSource.getInstance(). The logout button
 * wired in onCreateView therefore relies on onCreate having run first, which the fragment
 * lifecycle ensures. A click signs the user out through the data source and then tells the host
 * through onDebugLogout. getDummyCallbacks supplies no-op implementations of both callbacks.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * The login flow's debug screen: its logout button signs the current user out and hands the
 * restart of the login flow to the host.
 */
public class DebugFragment extends NavigationFragment<DebugFragment.Callbacks> {

    protected LoginDataSource loginDataSource;

    public interface Callbacks {
        void onDebugLogout();

        void onDebugSuccessfulLogin();
    }

    public static Fragment getNewFragment() {
        return new DebugFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Both methods do nothing, so calling either one through this object has no effect.
        return new Callbacks() {
            @Override
            public void onDebugLogout() {
            }

            @Override
            public void onDebugSuccessfulLogin() {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared instance, so signing out here affects the same session that the rest of the
        // app uses.
        loginDataSource = LoginDataSource.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_debug_fragment, container, false);
        view.findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(v);
            }
        });
        return view;
    }

    public void logout(View view) {
        // Signs the user out before telling the host, so the host restarts the login flow with no
        // session left.
        loginDataSource.logout();
        mCallbacks.onDebugLogout();
    }
}
