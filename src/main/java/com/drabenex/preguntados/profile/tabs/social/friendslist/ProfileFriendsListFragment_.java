/*
 * Adds argument, service and saved-state injection plus view tracking to
 * ProfileFriendsListFragment. During onCreate, with its own notifier current, it reads the builder
 * arguments, fetches the shared services, restores mSearch and registers itself as a view-change
 * listener, and then super.onCreate runs. When onViewCreated fires the notifier, onViewChanged
 * calls init(), so init runs only once the root view exists.
 */
package com.drabenex.preguntados.profile.tabs.social.friendslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.preguntados.datasource.PreguntadosDataSource_;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFriendsListFragment_ extends ProfileFriendsListFragment implements HasViews, OnViewChangedListener {
    private View view;
    /**
     * This is the current notifier during onCreate, so the registration in injectServices lands
     * here.
     */
    private final OnViewChangedNotifier viewNotifier;

    public ProfileFriendsListFragment_() {
        this.viewNotifier =  new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier;
        previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Injection comes before super.onCreate so the arguments and services are set when the
        // superclass runs.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the window between onCreateView and onDestroyView.
        if (this.view == null) {
            return null;
        }
        return (T) this.view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the friends layout is inflated with attachToRoot
        // false, because the fragment system adds the returned view to the container itself.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_new_profile_social_friends, container, false);
        }
        return this.view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.view = null;
    }


    private void injectServices(Bundle savedInstanceState) {
        // Arguments are read first, so mIsOwnProfile and mUserId are set before any later step
        // reads them.
        injectArguments();
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.commonDataSource = CommonDataSource_.getInstance_(getActivity());
        this.facebookActions = FacebookActions_.getInstance_(getActivity());
        this.facebookManager = FacebookManager_.getInstance_(getActivity());
        this.loginDataSource = LoginDataSource_.getInstance_(getActivity());
        this.analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        this.recentlySearchedManager = RecentlySearchedManager_.getInstance_(getActivity());
        this.friendsManager = FriendsManager_.getInstance_(getActivity());
        this.dtoPersistanceManager = DtoPersistanceManager_.getInstance_(getActivity());
        this.preguntadosDataSource = PreguntadosDataSource_.getInstance_(getActivity());
        restoreState(savedInstanceState);
        // Registers on whatever notifier is current, which is viewNotifier because onCreate
        // swapped it in beforehand.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so init(), each time the view is created, including after it
        // is recreated.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static ProfileFriendsListFragment_$FragmentBuilder_ builder() {
        return new ProfileFriendsListFragment_$FragmentBuilder_();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each key is applied only if it is present, so a missing argument leaves the field's
            // prior value, and a null bundle skips both.
            if (args_.containsKey("mIsOwnProfile")) {
                this.mIsOwnProfile = args_.getBoolean("mIsOwnProfile");
            }
            if (args_.containsKey("mUserId")) {
                this.mUserId = args_.getLong("mUserId");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only mSearch is carried through recreation this way; the two argument fields are read
        // from the arguments again in onCreate.
        outState.putString("mSearch", this.mSearch);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        this.mSearch = savedInstanceState.getString("mSearch");
    }

    /**
     * Equal to the literal keys used by the builder and by injectArguments.
     */
    public static final String M_IS_OWN_PROFILE_ARG = "mIsOwnProfile";
    public static final String M_USER_ID_ARG = "mUserId";

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called by the notifier from onViewCreated, so init runs after onCreateView has stored
        // the root view.
        this.init();
    }

}
