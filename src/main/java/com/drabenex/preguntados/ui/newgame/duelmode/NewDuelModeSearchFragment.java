/*
 * Drives the screen for choosing opponents in a named duel mode, built from a name and two user
 * lists passed as fragment arguments. onCreate reads those arguments and then builds the adapter
 * from the friends who are app users, all in one list section. Typing filters that adapter
 * locally, while the search-all-users toggle either restores the friend list or starts a pattern
 * search whose results arrive in onTaskComplete. Selecting an opponent toggles that user in the
 * players list, which is also handed to the list populator, up to a maximum from the app config.
 * The next button only forwards to the host callbacks.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.NewDuelUserItem;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox.INewDuelSearchBoxListener;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox.NewDuelSearchBoxAdapter;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

public class NewDuelModeSearchFragment extends NavigationFragment<NewDuelModeSearchFragment.Callbacks>
        implements SearchOpponentsHelper.IGetOpponentsTaskCallback, INewDuelSearchBoxListener{


	/**
	 * The keys written here must match the ones read in readArguments; the players list becomes
	 * the selection that onOpponentSelected edits.
	 */
	public static Fragment getNewFragment(String duelModeName, ArrayList<UserDTO> friends, ArrayList<UserDTO> players) {
		NewDuelModeSearchFragment newDuelModeSearchFragment = new NewDuelModeSearchFragment();
		Bundle args = new Bundle();
		args.putString("duel_name", duelModeName);
		args.putSerializable("friends",friends);
		args.putSerializable("players",players);
		newDuelModeSearchFragment.setArguments(args);
		return newDuelModeSearchFragment;
	}

	// Interfaces================================================================================
	public interface Callbacks {
		void onNextButtonClicked();
	}

	@Override
	public Callbacks getDummyCallbacks() {
		// Returns a callback whose method does nothing, so onNextButtonClicked can be called on it
		// without any effect.
		return new Callbacks() {
			@Override public void onNextButtonClicked() {}
		};
	}

	// Attributes================================================================================
	private String duelName;
	private PreguntadosDataSource dataSource;
	private ArrayList<UserDTO> friends;
	private ArrayList<UserDTO> players;
	private NewDuelModeSearchListPopulator listPopulator;
	private SearchOpponentsHelper opponentsHelper;
	NewDuelSearchBoxAdapter adapter;
	boolean searchAllUsers;

	// App life cycle=============================================================================
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataSource = PreguntadosDataSourceFactory.provideDataSource();
        // Must run before afterInject, which builds the populator from players and the adapter
        // from friends.
        readArguments();
        afterInject();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			duelName = args.getString("duel_name");
			friends = (ArrayList<UserDTO>) args.getSerializable("friends");
			players = (ArrayList<UserDTO>) args.getSerializable("players");
		}
	}

	// Fragment lifecycle========================================================================
	@Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The adapter must already exist here because the text watcher and onViewCreated both use
		// it; onCreate builds it first.
		View view = inflater.inflate(R.layout.new_duel_mode_search_fragment, null);
		((TextView)view.findViewById(R.id.new_duel_header_title)).setText(duelName);
		final EditText searchEditText =  (EditText)view.findViewById(R.id.new_duel_mode_search_edittext);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override public void afterTextChanged(Editable editable) {}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Editing the text leaves all-users mode, so the list shows the adapter's local
				// filter of the friends rather than server results.
				searchAllUsers = false;
				adapter.getFilter().filter(s);
			}
		});
		view.findViewById(R.id.new_duel_mode_search_clear_button).setOnClickListener(clearSearchTextListener(searchEditText));
		view.findViewById(R.id.new_duel_mode_header_next_button).setOnClickListener(onNextClicked());
		return view;
	}

	@NonNull
	private View.OnClickListener clearSearchTextListener(final EditText searchEditText) {
		return new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing the text fires onTextChanged, which refilters with an empty string
					// before the adapter is notified.
					searchEditText.getText().clear();
					adapter.notifyDataSetChanged();
				}
			};
	}

	@NonNull
	private View.OnClickListener onNextClicked() {
		return new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					newDuelModeHeaderNextButtonClicked();
				}
			};
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ListView)view.findViewById(R.id.new_duel_mode_search_listview)).setAdapter(adapter);
	}

	// Listeners event  handling=================================================================
	public void newDuelModeHeaderNextButtonClicked() {
		mCallbacks.onNextButtonClicked();
	}


	// Fragment methods==========================================================================
	public void afterInject() {
		opponentsHelper = SearchOpponentsHelperFactory.create();
		listPopulator = new NewDuelModeSearchListPopulator(getFragmentContext(), players, this);

        // A null list becomes empty so the loop below is safe; otherwise friends is replaced by
        // its app users only, so later filterAppUsers(friends) calls return the same users.
        if(friends==null){
            friends = new ArrayList<UserDTO>();
        } else {
            friends = (ArrayList<UserDTO>) filterAppUsers(friends);
        }
		List userItems = new ArrayList();
		for (UserDTO user : friends) {
			userItems.add(new NewDuelUserItem(user, 0));
		}

		List<ListSection> listSections = new ArrayList<ListSection>();
		ListSection section = new ListSection(userItems, 0);
		listSections.add(section);

		adapter = new NewDuelSearchBoxAdapter(getFragmentContext(), (List) listSections, listPopulator);
	}

	// Interface methods=========================================================================
	@Override
	public void onOpponentSelected(UserDTO user) {
		UserDTO playerToRemove = null;
		// Matches by id through compareTo, not by object identity, so a user object from a search
		// still matches an equal-id entry already in players.
		for(UserDTO player : players) {
			if (player.getId().compareTo(user.getId()) == 0) {
				playerToRemove = player;
				break;
			}
		}
		// Adds only when the user is absent and there is room. Example with a maximum of 3: an
		// absent user joins when two are listed; with three listed playerToRemove is null, so
		// remove(null) leaves the list as it is; a user already present is removed.
		if (playerToRemove == null &&  players.size() < dataSource.getAppConfig().getDuelModeMaxPlayers()) {
			players.add(user);
		} else {
			players.remove(playerToRemove);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSearchAllUsers(boolean checked) {
		searchAllUsers = checked;
		// Reads the current search text from the live view, so this listener relies on the view
		// existing.
		EditText searchEditText = getView().findViewById(R.id.new_duel_mode_search_edittext);
		if (!searchAllUsers) {
			adapter.setResults(filterAppUsers(friends), true);
		} else {
			String filter = searchEditText.getText().toString();
			// With all-users on but an empty pattern, no search is sent and the friend list is
			// shown instead.
			if (!filter.isEmpty()) {
				// This fragment is passed both as the caller and as the callback, so the results
				// come back through onTaskComplete.
				opponentsHelper.searchByPattern(this, filter, this);
			} else {
				adapter.setResults(filterAppUsers(friends), true);
			}

		}

	}

	/**
	 * Builds a new list and keeps the order of the input; an empty input gives an empty list.
	 */
	private List<UserDTO> filterAppUsers(List<UserDTO> listToFilter) {
		List<UserDTO> appUsers = new ArrayList<UserDTO>();
		for (UserDTO user: listToFilter) {
			if (user.getIsAppUser()) {
				appUsers.add(user);
			}
		}
		return appUsers;
	}

	@Override
	public void onTaskComplete(SuggestedOpponentDTO dto) {
		// A missing list from the search is shown as no results, and server results are cut down
		// to app users just like the friends.
		if (dto.getList() != null) {
			adapter.setResults(filterAppUsers(dto.getList()), true);
		} else {
			adapter.setResults(new ArrayList<UserDTO>(), true);
		}
	}


}
