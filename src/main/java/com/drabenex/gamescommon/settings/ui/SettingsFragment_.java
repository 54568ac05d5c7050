/*
 * Extends SettingsFragment with service injection and view tracking. onCreate fills the eight
 * service fields from their singletons before the parent's onCreate runs. onCreateView records the
 * root view, which backs internalFindViewById until onDestroyView clears it. onViewCreated then
 * notifies the listeners that were registered while this fragment's notifier was current.
 * Instances come from builder().
 */
package com.drabenex.gamescommon.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.settings.dialog.PasswordAcceptCancelDialogFragment_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_
    extends SettingsFragment
    implements HasViews
{

    /**
     * Collects the view-change listeners registered while onCreate has it installed as the current
     * notifier.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;

    public SettingsFragment_() {
        
    }

    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the span of injection and the parent's onCreate,
        // then restores the previous one so registrations made elsewhere later do not land here.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Runs before super.onCreate so the parent's onCreate already sees its service fields set;
        // getActivity() must be non-null at this point.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView; the cast to T is
        // unchecked.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void injectServices(Bundle savedInstanceState) {
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        appUtils = AppUtils_.getInstance_(getActivity());
        preferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        passwordDialog = PasswordAcceptCancelDialogFragment_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static SettingsFragment_$FragmentBuilder_ builder() {
        return new SettingsFragment_$FragmentBuilder_();
    }

}
