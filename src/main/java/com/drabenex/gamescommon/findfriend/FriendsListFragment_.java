/*
 * Wires FriendsListFragment to its collaborators and views. In onCreate, dependency lookup and
 * argument reading run while this fragment's notifier is installed, so the fragment registers as
 * its view-change listener; after onViewCreated the notifier calls onViewChanged, which binds the
 * clear-filter button and then runs initViews and afterViews. The root view is kept in
 * contentView_ from onCreateView until onDestroyView for view lookups, and friend added and
 * removed callbacks are re-posted to the UI thread.
 */
package com.drabenex.gamescommon.findfriend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.ChatDataSource_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("InflateParams")
public final class FriendsListFragment_
        extends FriendsListFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Bundle keys shared with the builder; readArguments copies a key into its field only when
     * that key is present.
     */
    public static final String SHOW_ACTIONS_ARG = "showActions";
    public static final String SHOW_INVITE_ARG = "showInvite";
    public static final String SHOW_CHAT_ARG = "showChat";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Listeners registered while injecting are bound to this fragment's notifier.
        OnViewChangedNotifier onSavedStates = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        // Injection runs before super.onCreate, so fields and argument flags are already set when
        // it executes.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was active before, so later registrations elsewhere are not
        // bound to this fragment.
        OnViewChangedNotifier.replaceNotifier(onSavedStates);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before the view is created or after it is destroyed, so lookups in
        // onViewChanged skip missing views.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Runs only if the superclass supplies no view; the layout is inflated unattached,
            // with the container used only for layout parameters.
            contentView_ = inflater.inflate(R.layout.friend_list_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops internalFindViewById from reaching a detached view
        // hierarchy.
        contentView_ = null;
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        // Registers with the notifier installed by onCreate, so onViewChanged fires after
        // onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Each getInstance_ call below is handed the hosting activity; for FriendsManager_ and
        // RecentlySearchedManager_ only the first call creates the instance, from the application
        // context.
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        //noinspection ConstantConditions
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getActivity());
        //noinspection ConstantConditions
        friendsManager = FriendsManager_.getInstance_(getActivity());
        //noinspection ConstantConditions
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        //noinspection ConstantConditions
        facebookActions = FacebookActions_.getInstance_(getActivity());
        //noinspection ConstantConditions
        facebookManager = FacebookManager_.getInstance_(getActivity());
        //noinspection ConstantConditions
        drabenexGamesPreferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        //noinspection ConstantConditions
        chatDataSource = ChatDataSource_.getInstance_(getActivity());
        //noinspection ConstantConditions
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        //noinspection ConstantConditions
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged each time the view is created, so binding and setup run again
        // after every view recreation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * This Fragment's builder is reusable, meaning you can call build method multiple times,
     * it will create different instance with same arguments each time.
     *
     * @return a builder to create the Fragment
     */
    public static FriendsListFragment_$FragmentBuilder_ builder() {
        return new FriendsListFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        View clearFilterButton = hasViews.internalFindViewById(R.id.clearFilterButton);
        // Needed because internalFindViewById returns null without a content view or when the
        // layout lacks this id.
        if (clearFilterButton != null) {
            clearFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FriendsListFragment_.this.onClearFilterClicked(view);
                }
            });
        }
        // initViews runs before afterViews, after the click listener is bound.
        initViews();
        afterViews();
    }

    private void readArguments() {
        //noinspection ConstantConditions
        Bundle args = getArguments();
        // With no arguments bundle, all three flags keep their field defaults.
        if (args != null) {
            if (args.containsKey(SHOW_ACTIONS_ARG)) {
                showActions = args.getBoolean(SHOW_ACTIONS_ARG);
            }
            if (args.containsKey(SHOW_INVITE_ARG)) {
                showInvite = args.getBoolean(SHOW_INVITE_ARG);
            }
            if (args.containsKey(SHOW_CHAT_ARG)) {
                showChat = args.getBoolean(SHOW_CHAT_ARG);
            }
        }
    }

    @Override
    public void onFriendAdded(final Long friendId) {
        // Posts the superclass handler to the UI thread with no delay, so changes can be reported
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FriendsListFragment_.super.onFriendAdded(friendId);

            }
        }, 0L);
    }

    @Override
    public void onFriendRemoved(final Long friendId) {
        // Same UI-thread handoff as onFriendAdded, applied to removals.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FriendsListFragment_.super.onFriendRemoved(friendId);

            }
        }, 0L);
    }
}
