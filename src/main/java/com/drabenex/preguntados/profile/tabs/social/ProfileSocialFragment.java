/*
 * Shows the social tab of a profile: the user's friends when viewing one's own profile, otherwise
 * mutual friends. The profile arrives through the arguments bundle written by newFragment.
 * onCreate resolves the credentials and Facebook helpers, reads the profile and creates the
 * adapter, so they exist before onViewCreated binds the recycler and builds the item list. That
 * list is one header item followed by up to four user tiles, or by a no-friends item on one's own
 * empty profile.
 */
package com.drabenex.preguntados.profile.tabs.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileNoFriendsItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileUserItem;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.profile.ProfileActivityProvider;
import com.drabenex.preguntados.profile.ProfileAdapter;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileSocialFragment extends NavigationFragment<ProfileSocialFragment.Callbacks> implements
        SocialProfileUserItem.Callbacks {
    private static final String PROFILE_KEY = "profile";

    /**
     * Grid column count, also passed as the span of header and no-friends items so they fill a
     * whole row.
     */
    private final int FRIENDS_GRID_COLUMNS = 4;

    /**
     * Cap on user tiles; a count above it makes the header show its "view more" link.
     */
    private final int
        MAX_FRIENDS_TO_SHOW = 4;

    private ProfileDTO mProfile;

    private RecyclerView mRecyclerView;

    protected ProfileAdapter mAdapter;

    private CredentialsManager credentialsManager;

    private FacebookActions facebookActions;

    private void initializeRecyclerView() {
        mRecyclerView.setLayoutManager(mAdapter.getLayoutManager(mRecyclerView.getContext(), FRIENDS_GRID_COLUMNS));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * mProfile stays null without arguments, and populateAdapter reads it with no check, so the
     * fragment is expected to come from newFragment.
     */
    private void loadProfileArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mProfile = (ProfileDTO) arguments.getSerializable(PROFILE_KEY);
        }
    }

    /**
     * The profile is stored as a Serializable under PROFILE_KEY. Fragment arguments are kept by
     * the framework when the fragment is re-created.
     */
    public static Fragment newFragment(ProfileDTO profile) {
        Fragment fragment = new ProfileSocialFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PROFILE_KEY, profile);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void resolveDependencies(){
        credentialsManager = CredentialsManager.getInstance();
        facebookActions = FacebookActionsFactory.create();
    }

    public void loadAdapter() {
        mAdapter = new ProfileAdapter();
    }

    public final void addUserItems(@NonNull List<UserDTO> friends, List<ISocialProfileItem> items) {
        // Adds at most MAX_FRIENDS_TO_SHOW tiles in list order: 10 friends give 4 tiles, 2 friends
        // give 2.
        for (int i = 0; i < friends.size() && i < MAX_FRIENDS_TO_SHOW; i++) {
            UserDTO user = friends.get(i);
            items.add(new SocialProfileUserItem(user, this, 1));
        }
    }

    public final void addMutualFriendsItems(List<ISocialProfileItem> items) {
        // The header uses the profile's reported count rather than the list size. A count of 7
        // shows "view more" even if fewer users are listed.
        int mutualFriendsCount = mProfile.getMutualFriendsCount();
        boolean addViewMoreLabel = (mutualFriendsCount > MAX_FRIENDS_TO_SHOW);
        // A null id (see populateAdapter) is passed as 0.
        items.add(new ProfileSocialViewHeader(getActivity(), FRIENDS_GRID_COLUMNS, false, mProfile.getId() != null ? mProfile.getId() : 0L,
                addViewMoreLabel, mutualFriendsCount));

        List<UserDTO> mutualFriends = mProfile.getMutualFriends();

        // A null list leaves only the header.
        if (mutualFriends != null)
            addUserItems(mutualFriends, items);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveDependencies();
        loadProfileArguments();
        loadAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_profile_social, container, false);
    }

    @Override
    public void onProfileUserClick(UserDTO user) {
        // Opens the tapped user's profile and tags the FRIENDS_PANEL origin for analytics.
        Intent intent = ProfileActivityProvider.getIntent(getAppContext(), user,
                ProfileEvent.ProfileEventFrom.FRIENDS_PANEL.toString());
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.profile_social_recycler_view);
        initializeRecyclerView();
        populateAdapter();
    }

    public interface Callbacks {

    }

    /**
     * Empty callbacks, since the interface declares no methods.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {};
    }

    public final void addFriendsItems(List<ISocialProfileItem> items) {
        int friendsCount = mProfile.getFriendsCount();
        boolean addViewMoreLabel = (friendsCount > MAX_FRIENDS_TO_SHOW);
        items.add(new ProfileSocialViewHeader(getActivity(), FRIENDS_GRID_COLUMNS, true, mProfile.getId(),
                addViewMoreLabel, friendsCount));

        // A positive count with a null list yields only the header, with no tiles and no
        // no-friends item.
        if (friendsCount > 0) {
            List<UserDTO> friends = mProfile.getFriends();

            if (friends != null)
                addUserItems(friends, items);
        } else {
            // Shown only on one's own profile with zero friends; it spans the full row.
            items.add(new SocialProfileNoFriendsItem(getActivity(), credentialsManager, facebookActions,
                    FRIENDS_GRID_COLUMNS));
        }
    }

    public final void populateAdapter() {
        List<ISocialProfileItem> items = new ArrayList<>();

        // Compares the boxed id with equals. A null id, or any other user's id, falls through to
        // the mutual-friends branch.
        if ( mProfile.getId() != null && mProfile.getId().equals(credentialsManager.getUserId()) ) {
            addFriendsItems(items);
        } else {
            addMutualFriendsItems(items);
        }

        // Replaces the adapter's items with the newly built list.
        mAdapter.setItems(items);
    }
}
