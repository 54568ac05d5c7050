/*
 * Keeps the signed-in user's friend list in three places: a copy in memory, a persisted DTO under
 * FRIEND_LIST, and a private preferences file that holds the list's owner id and its last update
 * time. getUserList returns the cached list at once. When the owner has changed, an update was
 * forced, or the config TTL has passed, it also starts an async fetch of favorites from the
 * server. That result, or an empty list on failure, is then merged with the user's Facebook
 * friends who have the app. Listeners receive the list through IFriendListListener after each
 * successful step. inProcess and needRefresh coordinate these loads with callers that poll
 * isNeedRefresh.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.client.CommonClient;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.datasource.errorhandler.CommonServerExceptionMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.errormapper.IErrorException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FriendsManager {
    /**
     * Key under which DtoPersistanceManager stores the whole UserListDTO.
     */
    public static final String FRIEND_LIST = "friend_list";
    /**
     * Key for the wall-clock millis of the last successful list save; 0 if never saved.
     */
    public static final String UPDATE_TIME = "friend_list_update_time";
    /**
     * Used both as the preferences file name and as the key for the owner's user id inside it.
     */
    private static final String FRIEND_LIST_OWNER = "friend_list_owner";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FriendsManager instance;
    private UserListDTO mFriendsList;
    /**
     * One-shot flag: isFriendListUpdateNeeded returns true once and clears it.
     */
    private boolean forceFriendListUpdate = false;
    /**
     * True while a server or Facebook load runs; it blocks TTL-driven reloads and hides
     * isNeedRefresh.
     */
    private boolean inProcess = false;
    /**
     * Raised by forceFriendListUpdate and persistUserList, cleared on every getUserList call.
     */
    private boolean needRefresh = false;
    protected Context mContext;
    protected CredentialsManager mCredentialsManager;
    protected FriendListsMerger friendListsMerger;
    protected DtoPersistanceManager mDtoPersistanceManager;
    protected CommonAppData mCommonAppData;
    protected RecentlySearchedManager mRecentlyManager;
    protected FacebookActions mFacebookActions;
    protected FacebookManager mFacebookManager;
    private SharedPreferences preferences;
    private CommonClient client;

    // Set by the injected FriendsManager_, which then calls afterInject.
    protected Context context;
    protected CredentialsManager credentialsManager;
    protected DtoPersistanceManager dtoPersistanceManager;
    protected CommonDataSource commonDataSource;
    protected CommonAppData commonAppData;
    protected RecentlySearchedManager recentlySearchedManager;
    protected FacebookActions facebookActions;
    protected FacebookManager facebookManager;

    /**
     * Resolves each collaborator from its singleton. preferences and client are built here from
     * the application context and are not rebuilt by afterInject.
     */
    protected FriendsManager() {
        mContext = CommonModule.provideApplicationContext();
        mCredentialsManager = CredentialsManager.getInstance();
        friendListsMerger = FriendListsMergerAlphabetical.getInstance();
        mDtoPersistanceManager = DtoPersistanceManager.getInstance();
        mCommonAppData = CommonAppData.getInstance();
        mRecentlyManager = RecentlySearchedManager.getInstance();
        mFacebookActions = FacebookActions.getInstance();
        mFacebookManager = FacebookManager.getInstance();
        preferences = mContext.getSharedPreferences(FRIEND_LIST_OWNER, Context.MODE_PRIVATE);
        // Must come after mContext is set, because createClient2 reads it.
        client = createClient2();
    }

    /**
     * Called by FriendsManager_ once its fields are set: the list is kept and fetched with the
     * injected collaborators.
     */
    protected void afterInject() {
        mContext = context;
        mCredentialsManager = credentialsManager;
        mDtoPersistanceManager = dtoPersistanceManager;
        mCommonAppData = commonAppData;
        mRecentlyManager = recentlySearchedManager;
        mFacebookActions = facebookActions;
        mFacebookManager = facebookManager;
    }

    /**
     * An update is needed when it was forced, or when no load is running, app config exists and
     * more whole seconds than its friends TTL have passed since UPDATE_TIME. Example: TTL 3600 and
     * a save 10 minutes ago gives 600, so no update; a missing UPDATE_TIME of 0 gives a huge age,
     * so an update runs.
     */
    private boolean isFriendListUpdateNeeded() {
        if (forceFriendListUpdate) {
            // Cleared here so that a forced update fires only once, even if inProcess is true.
            forceFriendListUpdate = false;
            return true;
        } else {
            AppConfigDTO configDTO = mCommonAppData.getAppConfig(new AppConfigDTO(), AppConfigDTO.class);
            long updateTime = preferences.getLong(UPDATE_TIME, 0);
            long now = System.currentTimeMillis();
            long secondsSinceLastUpdate = (now - updateTime) / 1000;
            return !inProcess && configDTO != null && secondsSinceLastUpdate > configDTO.getFriendsPanelFriendsTTL();
        }
    }

    /**
     * Double-checked locking; it builds the instance through the protected constructor.
     */
    public static FriendsManager getInstance() {
        if (instance == null) {
            synchronized (FriendsManager.class) {
                if (instance == null) {
                    instance = new FriendsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only if Facebook is linked; every outcome path resets inProcess. On success, Facebook
     * friends with the app are merged into the current list, then saved and delivered.
     */
    public void fireGetFacebookFriends(final FragmentActivity fragmentActivity, final IFriendListListener friendListListener, final boolean forceUpdate) {
        inProcess = true;
        mFacebookActions.executeActionIfLinked(fragmentActivity, new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                Logger.d("FriendsManager", "Getting Facebook friends");

                mFacebookManager.loadFriends(new FacebookManager.FacebookRequestCallback<List<FacebookUser>>() {
                    @Override
                    public void onCompleted(List<FacebookUser> object) {
                        // A null or empty Facebook result leaves the list, the update time and the
                        // listener untouched.
                        if (object != null && !object.isEmpty()) {
                            List<UserDTO> facebookFriendsList = convertFacebookUsers(object);
                            // Merge strategy comes from friendListsMerger, alphabetical by
                            // default; converted users are already marked favorite.
                            List<UserDTO> resultUserList = friendListsMerger.merge(mFriendsList.getList(), facebookFriendsList);
                            mFriendsList.setList(resultUserList);

                            // Stores both the update time and the current owner id.
                            saveFriendListUpdateTime();
                            mDtoPersistanceManager.persistDto(FRIEND_LIST, mFriendsList);
                            friendListListener.onFriendListReceived(mFriendsList);
                        }

                        inProcess = false;
                    }
                    @Override
                    public void onError(String error) {
                        Logger.d("FriendsManager", "Error cargando los amigos de Facebook: " + error);
                        inProcess = false;
                    }
                }, forceUpdate);
            }
            @Override
            public void onLinkCancelled() {
                inProcess = false;
            }
            @Override
            public void onLinkError() {
                Logger.d("FriendsManager", "Error linkeadndo a Facebook");
                inProcess = false;
            }
        });
    }

    /**
     * Makes the next getUserList reload regardless of TTL or inProcess, and makes isNeedRefresh
     * report true until then.
     */
    public void forceFriendListUpdate() {
        forceFriendListUpdate = true;
        needRefresh = true;
    }

    /**
     * Asks the server for the account tied to a Facebook id and hands the first match to the
     * callback; no match shows a toast instead.
     */
    public void getUserFromFacebook(FragmentActivity fragmentActivity, final String facebookID, final ISearchFacebook callback) {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, UserDTO>() {
            @Override
            public UserDTO doInBackground() throws Exception {
                UserListDTO listDTO = client.searchUsers(mCredentialsManager.getUserId(), facebookID).execute().body();
                // An empty result list maps to null, which onPostExecute treats as not found.
                return listDTO.getList().isEmpty() ? null : listDTO.getList().get(0);
            }
            @Override
            protected void onPostExecute(FragmentActivity fragmentActivity, UserDTO user) {
                super.onPostExecute(fragmentActivity, user);
                if (user != null) {
                    callback.onUserFound(fragmentActivity, user);
                } else {
                    Toast.makeText(fragmentActivity, R.string.your_friend_account, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            protected void onException(FragmentActivity fragmentActivity, Exception exception) {
                // For code 4300, shows the same not-found toast and calls setShowError(false)
                // before delegating, so the flag is already off when the base handler runs.
                if (exception instanceof IErrorException && ((IErrorException) exception).getCode() == 4300) {
                    Toast.makeText(fragmentActivity, R.string.your_friend_account, Toast.LENGTH_SHORT).show();
                    setShowError(false);
                }
                super.onException(fragmentActivity, exception);
            }
        }.execute(fragmentActivity);
    }

    /**
     * Returns the list as it stands now; any reload it starts is async and reaches the listener
     * later.
     */
    public UserListDTO getUserList(IFriendListListener listener, FragmentActivity fragmentActivity) {
        needRefresh = false;
        if (!mCredentialsManager.isUserSignedIn()) {
            // Signed-out callers get a fresh empty list, and the cache is left as is.
            return markAsFavorites((UserListDTO) null);
        }
        // A stored owner other than the current user (or none, read as -1) means the cache belongs
        // to someone else. In that case recent searches are wiped, the list is emptied and a
        // reload is forced.
        if (preferences.getLong(FRIEND_LIST_OWNER, -1) != mCredentialsManager.getUserId()) {
            mRecentlyManager.clean();
            mFriendsList = markAsFavorites((UserListDTO) null);
            forceFriendListUpdate();
        } else if (mFriendsList == null) {
            // Lazily restores the persisted list the first time it is needed for the same owner.
            mFriendsList = mDtoPersistanceManager.getDto(FRIEND_LIST, UserListDTO.class);
        }

        if (isFriendListUpdateNeeded()) {
            loadDrabenexFriends(listener, fragmentActivity);
        }
        return mFriendsList;
    }

    /**
     * Lets callers poll for a pending refresh, but not while a load is still running.
     */
    public boolean isNeedRefresh() {
        return needRefresh && !inProcess;
    }

    /**
     * Stores a list supplied by the caller as the current user's list, marking every entry
     * favorite. It writes the owner id but not UPDATE_TIME, so the TTL check is unaffected.
     */
    public void persistUserList(UserListDTO listDTO) {
        needRefresh = true;
        preferences.edit().putLong(FRIEND_LIST_OWNER, mCredentialsManager.getUserId()).commit();
        mFriendsList = markAsFavorites(listDTO);
        mDtoPersistanceManager.persistDto(FRIEND_LIST, mFriendsList);
    }

    /**
     * Rebuilds the Retrofit client so that later requests use what the factory produces now.
     */
    public void refreshBaseURL() {
        client = createClient2();
    }

    public void setFriendListsMerger(FriendListsMerger merger) {
        friendListsMerger = merger;
    }

    /**
     * Builds the REST client with server errors mapped through CommonServerExceptionMapper, which
     * is how onException sees IErrorException codes.
     */
    private CommonClient createClient2() {
        return PreguntadosRetrofitFactory
                .withExceptionMapper(CommonServerExceptionMapper.create())
                .createClient(mContext, CommonClient.class);
    }

    /**
     * commit writes synchronously, so the owner and time are on disk before the list is persisted.
     */
    protected void saveFriendListUpdateTime() {
        long now = System.currentTimeMillis();
        preferences.edit()
                .putLong(UPDATE_TIME, now)
                .putLong(FRIEND_LIST_OWNER, mCredentialsManager.getUserId())
                .commit();
    }

    /**
     * Keeps only Facebook friends who have the app installed and turns them into favorite
     * UserDTOs.
     */
    private List<UserDTO> convertFacebookUsers(List<FacebookUser> fbUsers) {
        List<UserDTO> finalList = new ArrayList<>();
        for (FacebookUser fbUser : fbUsers) {
            Boolean installed = fbUser.getInstalled();
            // A null installed flag counts as not installed.
            if (installed != null && installed) {
                UserDTO userDTO = new UserDTO();
                // No server id is known for a Facebook-only friend, so only the Facebook id
                // identifies it.
                userDTO.setId(null);
                userDTO.setFacebook_id(fbUser.getId());
                userDTO.setFacebook_name(fbUser.getName());
                userDTO.setFb_show_name(true);
                userDTO.setFb_show_picture(true);
                userDTO.setIs_app_user(true);
                userDTO.setIsFavorite(true);
                finalList.add(userDTO);
            }
        }
        return finalList;
    }

    /**
     * Fetches the user's favorites from the server, then always chains to the Facebook load with
     * forceUpdate true, whether the fetch succeeds or fails.
     */
    private void loadDrabenexFriends(final IFriendListListener friendListListener, FragmentActivity fragmentActivity) {
        inProcess = true;
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, UserListDTO>() {
            @Override
            protected void onPostExecute(FragmentActivity fragmentActivity, UserListDTO userListDTO) {
                Logger.d("FriendsManager", "Getting Drabenex Friends");
                mFriendsList = markAsFavorites(userListDTO);

                saveFriendListUpdateTime();
                mDtoPersistanceManager.persistDto(FRIEND_LIST, mFriendsList);
                friendListListener.onFriendListReceived(mFriendsList);

                // Cleared before fireGetFacebookFriends, which sets it again for its own load.
                inProcess = false;
                fireGetFacebookFriends(fragmentActivity, friendListListener, true);
            }
            @Override
            protected void onException(FragmentActivity fragmentActivity, Exception exception) {
                super.onException(fragmentActivity, exception);
                Logger.e("FriendsManager", "Exception Getting Drabenex Friends");
                // On failure the empty list is neither persisted nor timestamped and the listener
                // is not called, so the next TTL check still sees the old update time.
                mFriendsList = markAsFavorites((UserListDTO) null);

                inProcess = false;
                fireGetFacebookFriends(fragmentActivity, friendListListener, true);
            }
            @Override
            public UserListDTO doInBackground() throws IOException {
                return client.getFavorites(mCredentialsManager.getUserId()).execute().body();
            }
        }.execute(fragmentActivity);
    }

    /**
     * Mutates the given DTO in place and returns it. A null DTO or list becomes a new empty list
     * with total 0.
     */
    private UserListDTO markAsFavorites(UserListDTO userListDTO) {
        if (userListDTO == null || userListDTO.getList() == null) {
            userListDTO = new UserListDTO();
            userListDTO.setList(new ArrayList<UserDTO>());
            userListDTO.setTotal(0L);
        }
        for (UserDTO userDTO : userListDTO.getList()) {
            userDTO.setIsFavorite(true);
        }
        return userListDTO;
    }

    public interface IFriendListListener {
        void onFriendListReceived(UserListDTO listDTO);
    }

    public interface ISearchFacebook {
        void onUserFound(FragmentActivity fragmentActivity, UserDTO user);
    }
}
