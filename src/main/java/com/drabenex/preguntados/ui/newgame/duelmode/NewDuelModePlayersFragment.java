/*
 * Keeps two lists. friends holds the loaded friends who play the game, in the same order as the
 * list rows. players holds the chosen users, seeded from the arguments and edited by row clicks.
 * Friends load asynchronously once the view exists, and each row's check then mirrors whether that
 * friend is in players, matched by id. The search and create callbacks receive these same list
 * objects, not copies, so the host works on the current selection.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The new duel's players step: the player's friends who play the game, the preselected ones
 * checked, up to the duel's most players; the search step adds other users; the create button
 * starts the duel with the players checked. Friends that can't be loaded close the setup.
 */
public class NewDuelModePlayersFragment extends NavigationFragment<NewDuelModePlayersFragment.Callbacks> {

    private static final String DUEL_NAME = "duel_name";
    private static final String PRESELECTED_FRIENDS = "preselected_friends";

    private String duelName;
    /**
     * Index i matches row i of the list view's adapter, and onFriendClicked relies on that to map
     * a clicked position to a user.
     */
    private final ArrayList<UserDTO> friends = new ArrayList<>();
    /**
     * May hold users who are not in friends, such as preselected ones or users added from search;
     * they are kept but have no row.
     */
    private final ArrayList<UserDTO> players = new ArrayList<>();
    private PreguntadosDataSource dataSource;
    private ListView friendsList;

    public static Fragment getNewFragment(String duelName, ArrayList<UserDTO> preselectedFriends) {
        NewDuelModePlayersFragment fragment = new NewDuelModePlayersFragment();
        Bundle args = new Bundle();
        args.putString(DUEL_NAME, duelName);
        args.putSerializable(PRESELECTED_FRIENDS, preselectedFriends);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        Bundle args = getArguments();
        if (args != null) {
            duelName = args.getString(DUEL_NAME);
            // A missing entry leaves players empty, and the duel then starts with no preselection.
            ArrayList<UserDTO> preselected = (ArrayList<UserDTO>) args.getSerializable(PRESELECTED_FRIENDS);
            if (preselected != null) {
                players.addAll(preselected);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_duel_mode_players_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.new_duel_header_title)).setText(duelName);
        friendsList = view.findViewById(R.id.new_duel_mode_players_listview);
        // In multiple choice mode a click toggles the row's check before the listener runs.
        // onFriendClicked then overwrites that check from players, so a refused add shows as
        // unchecked.
        friendsList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        friendsList.setOnItemClickListener((parent, item, position, id) -> onFriendClicked(position));
        view.findViewById(R.id.new_duel_mode_players_search_button)
                .setOnClickListener(v -> mCallbacks.onSearchPlayers(friends, players));
        view.findViewById(R.id.new_duel_mode_header_next_button)
                .setOnClickListener(v -> mCallbacks.onCreateDuel(players));
        // Started only after friendsList is assigned, because showFriends fills that view.
        loadFriends();
    }

    private void loadFriends() {
        new AuthDialogErrorManagedAsyncTask<Fragment, UserListDTO>() {
            @Override
            public Object doInBackground() {
                return dataSource.getAppUserFriends();
            }

            @Override
            protected void onPostExecute(Fragment fragment, UserListDTO result) {
                super.onPostExecute(fragment, result);
                // A null result or a null list shows an empty list instead of failing.
                showFriends(result == null || result.getList() == null ? new ArrayList<>() : result.getList());
            }

            @Override
            public void onError(Fragment fragment, Exception exception) {
                super.onError(fragment, exception);
                // A failed load ends in this callback, which the host uses to close the setup.
                mCallbacks.onErrorGettingFriends();
            }
        }.execute(this);
    }

    private void showFriends(List<UserDTO> appUserFriends) {
        // Cleared first so that a reload does not append the same friends twice.
        friends.clear();
        List<String> names = new ArrayList<>();
        for (UserDTO friend : appUserFriends) {
            // Friends who do not play are skipped for both lists together, keeping friends, names
            // and rows in the same order.
            if (friend.getIsAppUser()) {
                friends.add(friend);
                names.add(friend.getVisibleUsername());
            }
        }
        FragmentActivity activity = getActivity();
        // The task can finish after the fragment has lost its activity or view. friends is still
        // updated then, but no adapter is set.
        if (activity == null || friendsList == null) {
            return;
        }
        friendsList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < friends.size(); i++) {
            // Each row is checked only if its friend is already a player, matched by id.
            friendsList.setItemChecked(i, indexOfPlayer(friends.get(i)) >= 0);
        }
    }

    /**
     * Checks or unchecks the friend as a player; a new player only while the duel has room.
     */
    private void onFriendClicked(int position) {
        UserDTO friend = friends.get(position);
        int index = indexOfPlayer(friend);
        // A player is removed at once, but an add must fit under the configured maximum. For
        // example, with a maximum of 4 and 4 players, clicking an unchecked friend adds nothing.
        if (index >= 0) {
            players.remove(index);
        } else if (players.size() < dataSource.getAppConfig().getDuelModeMaxPlayers()) {
            players.add(friend);
        }
        // Re-read from players so that the check matches the outcome of the click, including a
        // refused add.
        friendsList.setItemChecked(position, indexOfPlayer(friend) >= 0);
    }

    private int indexOfPlayer(UserDTO user) {
        for (int i = 0; i < players.size(); i++) {
            // Matched by id, not by object, so a preselected user matches the loaded friend with
            // the same id. A player with a null id never matches.
            if (players.get(i).getId() != null && players.get(i).getId().equals(user.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onCreateDuel(List<UserDTO> players) {
            }

            @Override
            public void onErrorGettingFriends() {
            }

            @Override
            public void onSearchPlayers(ArrayList<UserDTO> friends, ArrayList<UserDTO> players) {
            }
        };
    }

    /**
     * Implemented by the host. onSearchPlayers and onCreateDuel receive the fragment's own lists,
     * so later changes the host makes to players are seen here.
     */
    public interface Callbacks {
        void onCreateDuel(List<UserDTO> players);

        void onErrorGettingFriends();

        void onSearchPlayers(ArrayList<UserDTO> friends, ArrayList<UserDTO> players);
    }
}
