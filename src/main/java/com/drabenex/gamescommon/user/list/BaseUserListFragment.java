/*
 * Shows a user's friends alongside live search results and recent searches, and lets the user
 * befriend, unfriend, invite, chat with or play against other users. setupRecyclerView creates the
 * adapter and starts loadFriends, which fills items from a cached or fetched favorites list.
 * onResume uses that adapter, so setupRecyclerView must have run first; onResume then points the
 * adapter at compositeItems. Each query goes through userFilter, which narrows the friend rows
 * into filteredItems and, 500 ms after the last non-empty query, runs a remote search whose
 * non-friend hits fill otherUsers. Friend and invite changes are applied to the UserDTO at once
 * and undone if the request fails, each followed by adapter.notifyDataSetChanged.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.CompositeList;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Gets its host callbacks of type Callbacks through NavigationFragment, and is itself both the
 * context-menu click listener and the target of the unfriend confirmation dialog.
 */
@SuppressWarnings("unused")
public class BaseUserListFragment extends NavigationFragment<BaseUserListFragment.Callbacks> implements MenuItem.OnMenuItemClickListener, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * No-op Callbacks whose three methods ignore their user, so calls through mCallbacks do
     * nothing while this instance is in use.
     */
    @Override
    public BaseUserListFragment.Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onChat(UserDTO user) {
            }

            @Override
            public void onPlay(UserDTO user) {
            }

            @Override
            public void onFriendSelected(UserDTO u) {
            }
        };
    }

    public static BaseUserListFragment getNewFragment() {
        return BaseUserListFragment_.builder().build();
    }

    protected ViewGroup rootLayout;

    protected CredentialsManager credentialsManager;

    protected CommonDataSource dataSource;
    protected FacebookActions facebookActions;
    protected LoginDataSource loginDataSource;

    protected AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> searchTask;
    protected RecentlySearchedManager recentlySearchedManager;
    protected FriendsManager friendsManager;
    protected EmptyRecyclerView recyclerView;
    protected ViewSwitcher loadingViewSwitcher;

    protected UsersListAdapter adapter;
    protected DtoPersistanceManager dtoPersistanceManager;

    /**
     * Last query handed to performSearch. It starts null, which userFilter treats like an empty
     * query, so every friend row is kept.
     */
    protected String query;
    protected FacebookManager facebookManager;
    /**
     * Friend DTOs from the last loaded list. Remote search hits equal to one of them are dropped
     * so a friend does not show twice.
     */
    protected List<UserDTO> allUsers = new ArrayList<>();
    /**
     * Unfiltered friend rows: a FOLLOWED header plus one row per friend, or empty when there are
     * none. It is replaced by a new list on each load.
     */
    protected List<BaseUserListItem> items = new ArrayList<>();
    /**
     * Friend rows that pass the current query. The shown code only clears and refills this list
     * and never reassigns it, since compositeItems is built from this exact list object.
     */
    protected List<BaseUserListItem> filteredItems = new ArrayList<>();
    /**
     * Rows for remote search hits that are not friends, under an OTHER header. Like filteredItems,
     * it is only refilled in place, and it is emptied when the query becomes empty.
     */
    protected List<BaseUserListItem> otherUsers = new ArrayList<>();
    /**
     * Friend rows followed by search rows, handed to the adapter in onResume. It is only read
     * through the adapter.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private List<BaseUserListItem> compositeItems = new CompositeList<>(filteredItems, otherUsers);
    private View emptyView;
    /**
     * Pending delayed remote search, kept so that the next filter result can cancel it before it
     * runs.
     */
    Runnable searchRunnable;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. publishResults uses it to delay searches.
     */
    final Handler handler = new Handler();
    protected AnalyticsLogger analyticsLogger;

    /**
     * Requested recent-searches visibility. It is remembered before the adapter exists and applied
     * to the adapter in setupRecyclerView.
     */
    private boolean displayRecentSearches = false;

    /**
     * Only looks up views. setupRecyclerView, setLoading and updateEmptyView all need these
     * lookups to have run first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = (ViewGroup) view.findViewById(R.id.root);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.friend_list);
        loadingViewSwitcher = (ViewSwitcher) view.findViewById(R.id.loading_view_switcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so that searches recorded by onFriendSelected while away show
        // up. An empty history yields no rows and no header.
        List<BaseUserListItem> recentSearches = new ArrayList<>();
        buildSectionItems(recentlySearchedManager.getRecentlySearched().getList(), recentSearches, UserListItemSection.Section.RECENT_SEARCHES);
        adapter.setRecentSearches(recentSearches);
        // From here on, filter and search runs change the lists inside compositeItems and only
        // need notifyDataSetChanged.
        updateAdapterItems(compositeItems);
    }

    /**
     * Creates the adapter that onResume, the filter and every task use, installs the empty view
     * and starts the first friends load.
     */
    protected void setupRecyclerView() {
        adapter = new UsersListAdapter(itemCallback);
        adapter.setDisplayRecentSearches(displayRecentSearches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
        recyclerView.setAdapter(adapter);
        registerForContextMenu(recyclerView);
        // Builds a menu only for user rows with a server id. Section headers and id-less users get
        // no menu, which onMenuItemClick relies on when it casts the row.
        recyclerView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                final EmptyRecyclerView.RecyclerContextMenuInfo info = (EmptyRecyclerView.RecyclerContextMenuInfo) menuInfo;
                BaseUserListItem baseItem = adapter.getItem(info.position);

                if (!(baseItem instanceof UserListItemUser))
                    return;

                UserDTO user = ((UserListItemUser) baseItem).getUserDto();
                if (user.getId() == null)
                    return;
                getActivity().getMenuInflater().inflate(R.menu.friends_list_options_menu, menu);
                // A favorite gets only remove_friend and anyone else gets only add_friend.
                if (user.isFavorite()) {
                    menu.removeItem(R.id.add_friend);
                } else {
                    menu.removeItem(R.id.remove_friend);
                }
                // Routes every remaining item to onMenuItemClick on this fragment.
                for (int i = 0; i < menu.size(); i++) {
                    menu.getItem(i).setOnMenuItemClickListener(BaseUserListFragment.this);
                }

            }
        });
        updateEmptyView();
        loadFriends();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        final EmptyRecyclerView.RecyclerContextMenuInfo info = (EmptyRecyclerView.RecyclerContextMenuInfo) menuInfo;

        // The cast below holds because the menu is only created for user rows. Adding happens at
        // once, while removing first asks for confirmation through onUnfollow; any other id
        // returns false and is left unhandled here.
        BaseUserListItem baseListItem = adapter.getItem(info.position);

        UserDTO user = ((UserListItemUser) baseListItem).getUserDto();
        if (id == R.id.add_friend) {
            addFavorite(user);
        } else if (id == R.id.remove_friend) {
            onUnfollow(user);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Subclasses may override this to supply a different empty view, or null for none, in which
     * case updateEmptyView adds nothing.
     */
    protected View createEmptyView(final Context context, final ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.empty_search_view, container, false);
    }

    public void updateEmptyView() {
        // Removes the previous empty view before inflating a fresh one, so repeated calls leave at
        // most one in rootLayout.
        rootLayout.removeView(emptyView);
        emptyView = createEmptyView(getActivity(), rootLayout);
        recyclerView.setEmptyView(emptyView);
        if (emptyView != null) {
            rootLayout.addView(emptyView);
        }
    }

    public void setDisplayRecentSearches(boolean displayRecentSearches) {
        // Only real changes are forwarded. Before setupRecyclerView the adapter is null, and the
        // stored flag is applied there instead.
        if (this.displayRecentSearches != displayRecentSearches) {
            this.displayRecentSearches = displayRecentSearches;
            if (adapter != null) {
                adapter.setDisplayRecentSearches(displayRecentSearches);
            }
        }
    }

    public void setLoading(boolean isFetchingResults) {
        // Child 1 is shown while fetching and child 0 otherwise. The switch happens only when the
        // displayed child differs from the wanted one.
        if (isFetchingResults && loadingViewSwitcher.getDisplayedChild() == 0) {
            loadingViewSwitcher.setDisplayedChild(1);
        } else if (!isFetchingResults && loadingViewSwitcher.getDisplayedChild() == 1) {
            loadingViewSwitcher.setDisplayedChild(0);
        }
    }

    private void updateAdapterItems(List<BaseUserListItem> filteredItems) {
        adapter.setUsers(filteredItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rewrites the given list in place. It is cleared first and left empty for a null or empty
     * list; otherwise it gets one section header followed by a user row per DTO, in order. For
     * example, two users give three entries, with the header first.
     */
    protected void buildSectionItems(List<UserDTO> users, List<BaseUserListItem> items, UserListItemSection.Section section) {
        items.clear();
        if (users == null) return;

        if (!users.isEmpty())
            items.add(new UserListItemSection(section));
        for (UserDTO user : users) {
            items.add(new UserListItemUser(BaseUserListItem.ItemType.USER, user));
        }
    }

    /**
     * The action code 1 and the user travel in the dialog's bundle and come back to onAccept,
     * where the removal actually starts. The target fragment link is what routes the answer here.
     */
    public void onUnfollow(UserDTO user) {
        Bundle args = new Bundle();
        args.putInt("action", 1);
        args.putSerializable("userObject", user);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, user.getName()), getString(R.string.yes), getString(R.string.no), args);
        dialog.setTargetFragment(BaseUserListFragment.this, 0);
        dialog.show(getFragmentManager(), "unfriend_dialog_tag");
    }

    public void performSearch(final String query) {
        // Compares by reference, so only a different String object starts filtering. The filter
        // runs asynchronously, and publishResults then schedules the remote search.
        if (this.query != query) {
            this.query = query;

            userFilter.filter(query);
        }
    }

    @Override
    public void onAccept(Bundle params) {
        // Only action 1 (unfriend) is acted on; bundles without the key are ignored.
        if (params != null && params.containsKey("action")) {
            if (params.getInt("action") == 1) {
                UserDTO user = (UserDTO) params.getSerializable("userObject");
                removeFavorite(user);
            }
        }
    }

    @Override
    public void onCancel(Bundle params) {
    }

    protected void loadFriends() {
        // We don't want to show the loading view if the adapter had previous entries (an already loaded list)
        setLoading(adapter.getItemCount() == 0);
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, UserListDTO>() {

            @Override
            public UserListDTO doInBackground() throws Exception {
                return loadFriendList();
            }

            @Override
            protected void onPostExecute(FragmentActivity activity, UserListDTO dto) {
                onFriendListLoaded(activity, dto);
            }

            public UserListDTO loadFriendList() throws IOException {
                // The cached friend_list DTO is used when present; otherwise the list comes from a
                // getFavorites call. Every loaded user is then flagged as a favorite, so the
                // context menu and the filter treat each of them as a friend.
                UserListDTO friendsDto = dtoPersistanceManager.getDto("friend_list", UserListDTO.class);

                if (friendsDto == null) {
                    friendsDto = dataSource.getFavorites();
                }
                if (friendsDto != null && friendsDto.getList() != null) {
                    for (UserDTO user : friendsDto.getList()) {
                        user.setIsFavorite(true);
                    }
                }
                return friendsDto;
            }

            protected void onFriendListLoaded(FragmentActivity activity, UserListDTO friendsList) {
                // Runs the base onPostExecute first, because the override routes here instead. A
                // null list leaves all current rows untouched.
                super.onPostExecute(activity, friendsList);

                if (friendsList == null) return;

                List<BaseUserListItem> newItems = new ArrayList<>();
                buildSectionItems(friendsList.getList(), newItems, UserListItemSection.Section.FOLLOWED);
                // items is replaced, while filteredItems is refilled in place with the unfiltered
                // rows so the list shows at once. filter(query) then narrows the list to the
                // current query.
                items = newItems;
                allUsers = friendsList.getList();
                filteredItems.clear();
                filteredItems.addAll(items);
                adapter.notifyDataSetChanged();
                userFilter.filter(query);
                setLoading(false);
            }
        }.execute(getActivity());
    }

    protected void searchUsers(final String searchString) {
        // Cancels an unfinished earlier search so that only the latest query's results are
        // applied. The spinner is shown only if the list is empty.
        if (searchTask != null && !searchTask.isFinished()) searchTask.cancel();

        setLoading(adapter.getItemCount() == 0);

        searchTask = new AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO>() {
            @Override
            public SuggestedOpponentDTO doInBackground() throws Exception {
                return searchRemote();
            }

            @Override
            protected void onPostExecute(FragmentActivity activity, SuggestedOpponentDTO result) {
                onSearchResults(activity, result);
            }

            public SuggestedOpponentDTO searchRemote() throws Exception {
                return dataSource.searchUsers(searchString);
            }

            protected void onSearchResults(FragmentActivity activity, SuggestedOpponentDTO result) {
                super.onPostExecute(activity, result);

                if (result != null && result.getList() != null) {
                    List<UserDTO> newResults = result.getList();
                    List<UserDTO> filteredResult = new ArrayList<>(newResults.size());
                    // Keeps only hits that are not already in allUsers, judged by UserDTO
                    // equality. For example, hits [ann, bob] with bob a friend leave [ann] under
                    // the OTHER header.
                    for (int i = 0, length = newResults.size(); i < length; i++) {
                        UserDTO userDTO = newResults.get(i);
                        if (!allUsers.contains(userDTO)) {
                            filteredResult.add(userDTO);
                        }
                    }

                    buildSectionItems(filteredResult, otherUsers, UserListItemSection.Section.OTHER);
                    adapter.notifyDataSetChanged();
                }
                setLoading(false);
            }
        };
        // The task only starts while the fragment is attached to an activity.
        if (getActivity() != null) {
            searchTask.execute(getActivity());
        }
    }

    private void addFavorite(final UserDTO user) {
        // The user shows as a friend before the request is made. On failure the flag returns to
        // false and the list refreshes, while success needs no extra work.
        user.setIsFavorite(true);
        adapter.notifyDataSetChanged();

        new AuthDialogErrorManagedAsyncTask<BaseUserListFragment, Void>() {

            @Override
            public Void doInBackground() throws Exception {
                dataSource.addFavorite(user.getId());
                return null;
            }

            @Override
            protected void onException(BaseUserListFragment activity, Exception exception) {
                onAddFavoriteFailed(activity, exception);
            }

            protected void onAddFavoriteFailed(BaseUserListFragment target, Exception exception) {
                super.onException(target, exception);
                user.setIsFavorite(false);

                target.adapter.notifyDataSetChanged();
            }
        }.execute(this);
    }

    /**
     * Reached only after confirmation in onAccept. onPreExecute clears the flag and refreshes
     * before the request, and a failure restores it. On success the user stays in the lists, shown
     * as not a friend.
     */
    private void removeFavorite(final UserDTO user) {

        new AuthDialogErrorManagedAsyncTask<BaseUserListFragment, Void>() {

            @Override
            public Void doInBackground() throws Exception {
                dataSource.removeFavorite(user.getId());
                return null;
            }

            @Override
            protected void onException(BaseUserListFragment target, Exception exception) {
                onRemoveFavoriteFailed(target, exception);
            }

            @Override
            protected void onPostExecute(BaseUserListFragment target, Void result) {
                onRemoveFavoriteSucceeded(target, result);
            }

            @Override
            protected void onPreExecute(FragmentActivity target) {
                super.onPreExecute(target);
                user.setIsFavorite(false);
                adapter.notifyDataSetChanged();

            }

            protected void onRemoveFavoriteFailed(BaseUserListFragment target, Exception exception) {
                super.onException(target, exception);
                user.setIsFavorite(true);

                adapter.notifyDataSetChanged();
            }

            protected void onRemoveFavoriteSucceeded(BaseUserListFragment target, Void result) {
                super.onPostExecute(target, result);
            }

        }.execute(this);
    }

    final void inviteUser(final UserDTO user) {
        // Marks the user INVITED before the request and again on success. A failure sets
        // NOT_INVITED.
        user.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        adapter.notifyDataSetChanged();

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {
            @Override
            public Void doInBackground() throws Exception {
                dataSource.inviteFriend(user.getId());
                return null;
            }

            @Override
            protected void onPostExecute(FragmentActivity activity, Void result) {
                onInviteSucceeded(activity, result);
            }

            @Override
            protected void onException(FragmentActivity activity, Exception e) {
                onInviteFailed(activity, e);
            }

            protected void onInviteSucceeded(FragmentActivity activity, Void result) {
                super.onPostExecute(activity, result);

                user.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
                adapter.notifyDataSetChanged();
            }

            protected void onInviteFailed(FragmentActivity activity, Exception e) {
                super.onException(activity, e);

                user.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
                adapter.notifyDataSetChanged();
            }
        }.execute(getActivity());
    }

    /**
     * Forwards row actions. Play, chat and avatar taps go straight to mCallbacks, while selecting
     * a friend first records that user in recent searches. Adding and inviting are handled here,
     * and a long click opens the row's context menu built in setupRecyclerView.
     */
    private UsersListItemView.Callback itemCallback = new UsersListItemView.Callback() {

        @Override
        public void onPlay(UserDTO user) {
            mCallbacks.onPlay(user);
        }

        @Override
        public void onFriendSelected(UserDTO user) {
            recentlySearchedManager.addNewSearch(user);
            mCallbacks.onFriendSelected(user);
        }

        @Override
        public void onChat(UserDTO user) {
            mCallbacks.onChat(user);
        }

        @Override
        public void onAddNewFriend(UserDTO user) {
            addFavorite(user);
        }

        @Override
        public void onInvite(UserDTO user) {
            inviteUser(user);
        }

        @Override
        public void onAvatarClicked(UserDTO user) {
            mCallbacks.onFriendSelected(user);
        }

        @Override
        public void onLongClick(UserDTO dto, View view) {
            recyclerView.showContextMenuForChild(view);
        }
    };

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * the shared filteredItems list is only touched in publishResults.
     */
    protected final Filter userFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence result) {
            final FilterResults filterResults = new FilterResults();
            List<BaseUserListItem> filteredItems = new ArrayList<>();

            // For a non-empty query, headers are always kept. A user row is kept when the user is
            // a favorite and the query appears, ignoring case, in the username joined with the
            // Facebook name when shown. Pattern.quote makes the query literal, so characters like
            // a dot or a star match only themselves. For example, query "AL" keeps a favorite
            // "alice" but not "bob".
            if (result != null && result.length() != 0) {
                final Pattern pattern = Pattern.compile(Pattern.quote(result.toString()), Pattern.CASE_INSENSITIVE);
                if (BaseUserListFragment.this.items != null) {
                    for (BaseUserListItem item : BaseUserListFragment.this.items) {
                        UserDTO user;

                        switch (item.getItemType()) {
                            case SECTION:
                                filteredItems.add(item);
                                break;

                            case USER:
                                user = ((UserListItemUser) item).getUserDto();
                                String name = user.getUsername() + (user.getFb_show_name() ? user.getFacebook_name() : "");

                                boolean containsQuery = pattern.matcher(name).find();

                                if ((containsQuery || result.length() == 0)
                                        && (user.isFavorite()
                                        || result.length() == 0)) {
                                    filteredItems.add(item);
                                }
                                break;
                        }

                    }
                }
            } else {
                // An empty or null query keeps every friend row.
                if (BaseUserListFragment.this.items != null) {
                    filteredItems.addAll(BaseUserListFragment.this.items);
                }
            }

            // A single entry can only be a header with no user under it. For example, query "zz"
            // on [header, alice, bob] leaves only the header, and that entry is dropped here too.
            if (filteredItems.size() == 1) {
                // just the user header
                filteredItems.clear();
            }

            filterResults.values = filteredItems;
            filterResults.count = filteredItems.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(final CharSequence result, FilterResults filterResults) {
            if (filterResults != null && filterResults.values != null) {
                // Refills the shared list in place rather than assigning a new one.
                BaseUserListFragment.this.filteredItems.clear();
                BaseUserListFragment.this.filteredItems.addAll(((List<BaseUserListItem>) filterResults.values));
            }
            // Recent searches show only while the query is empty.
            setDisplayRecentSearches(result == null || result.length() == 0);
            // A search still waiting from a previous keystroke is dropped, so only a query left
            // unchanged for 500 ms reaches the server.
            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable);
            }

            if (!TextUtils.isEmpty(result)) {
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        searchUsers(result.toString());
                    }
                };
                handler.postDelayed(searchRunnable, 500);
            } else {
                // Clearing the query also clears the remote results.
                otherUsers.clear();
            }
            adapter.notifyDataSetChanged();
        }
    };




    /**
     * Implemented by the host to act on chat, play and friend selection for a user.
     */
    public interface Callbacks {

        void onChat(UserDTO user);

        void onPlay(UserDTO user);

        void onFriendSelected(UserDTO user);
    }
}
