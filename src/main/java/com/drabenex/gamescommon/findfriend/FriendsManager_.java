/*
 * Holds a single process-wide FriendsManager, created on the first getInstance_ call from the
 * application context and returned to every later caller. Creation fills its collaborators from
 * their own shared instances and then calls afterInject, so those fields are set before that hook
 * runs.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;

import com.drabenex.gamescommon.config.CommonAppData_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsManager_ extends FriendsManager {
    private Context context_;
    private static FriendsManager_ instance_;

    private FriendsManager_(final Context context) {
        context_ = context;
    }

    public static FriendsManager_ getInstance_(final Context context) {
        if (instance_ == null) {
            // Clears the current notifier while building, so nothing registered during creation
            // attaches to a fragment's notifier, then restores it.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's activity keeps the
            // singleton from retaining an activity.
            instance_ = new FriendsManager_(context.getApplicationContext());
            instance_.initFields();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void initFields() {
        friendListsMerger = FriendListsMergerAlphabetical_.getInstance_(context_);
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context_);
        credentialsManager = CredentialsManager_.getInstance_(context_);
        commonDataSource = CommonDataSource_.getInstance_(context_);
        commonAppData = CommonAppData_.getInstance_(context_);
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(context_);
        facebookActions = FacebookActions_.getInstance_(context_);
        facebookManager = FacebookManager_.getInstance_(context_);
        context = context_;
        afterInject();
    }
}
