/*
 * Sends the social and profile requests for the signed-in player: each public method builds a call
 * on the CommonClient with the user id from the credentials manager and runs it synchronously on
 * the calling thread. One shared instance comes from getInstance; its constructor wires singletons
 * and a factory-built client, and afterInject can later swap in injected ones. Some methods
 * execute directly, returning the body or letting IOException through, while others go through
 * executeRequest, which turns an unsuccessful HTTP status into an exception built by
 * buildException. Favorite changes also refresh the friends cache, the recently-searched state and
 * every registered FriendsUpdateListener.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.datasource.client.CommonClient;
import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.datasource.errorhandler.CommonException;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.UnknownException;
import com.drabenex.preguntados.profile.infrastructure.connection.PictureData;
import com.drabenex.preguntados.profile.infrastructure.connection.PictureResponse;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.api.datasource.RequestLogger;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CommonDataSource {
    /**
     * Published through double-checked locking; volatile makes the fully built instance visible to
     * threads that skip the lock.
     */
    private static volatile CommonDataSource instance;
    private CredentialsManager mCredentialsManager;
    /**
     * Shared friends cache; afterInject never replaces it, unlike the m-prefixed fields.
     */
    protected FriendsManager friendsManager = FriendsManager.getInstance();
    private Context mContext;
    private RecentlySearchedManager mRecentlyManager;

    // Set by the injected CommonDataSource_, which then calls afterInject.
    protected AppUtils appUtils;
    protected RequestLogger requestLogger;
    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;
    protected URLManager urlManager;
    protected DtoPersistanceManager dtoPersistanceManager;
    protected RecentlySearchedManager recentlySearchedManager;
    protected ShopDataSouce shopDataSource;
    protected Context appContext;
    protected CommonClient commonClient;

    /**
     * The client every request goes through; the constructor sets it, afterInject replaces it with
     * the injected client and refreshBaseURL with a freshly built one.
     */
    private CommonClient mClient;
    /**
     * Created on the first addFriendsUpdateListener call and null until then, which is why the
     * notifying and removing code checks for null.
     */
    private ArrayList<FriendsUpdateListener> friendsUpdateListeners;

    public interface FriendsUpdateListener {
        void onFriendAdded(Long addedUserId);

        void onFriendRemoved(Long removedFriendId);
    }

    /**
     * The client is built last because createCommonClient reads mContext, which must already hold
     * the application context.
     */
    protected CommonDataSource() {
        mRecentlyManager = RecentlySearchedManager.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mContext = CommonModule.provideApplicationContext();
        mClient = createCommonClient();
    }

    /**
     * Called by CommonDataSource_ once its fields are set: the requests go through the injected
     * client, user and managers.
     */
    protected void afterInject() {
        mCredentialsManager = credentialsManager;
        mContext = appContext;
        mRecentlyManager = recentlySearchedManager;
        mClient = commonClient;
    }

    /**
     * Builds a client through the Retrofit factory with its default exception mapper, bound to the
     * current mContext.
     */
    private CommonClient createCommonClient() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(mContext, CommonClient.class);
    }

    /**
     * The instance made here comes from the plain constructor, so afterInject does not run on this
     * path and the constructor's managers and client stay in use.
     */
    public static CommonDataSource getInstance() {
        if (null == instance) {
            synchronized (CommonDataSource.class) {
                if (null == instance) {
                    instance = new CommonDataSource();
                }
            }
        }
        return instance;
    }

    public void reportUser(AbusiveReportDTO report) throws IOException {
        // The response is executed but not read; only an IOException reaches the caller.
        mClient.reportUser(mCredentialsManager.getUserId(), report).execute();
    }

    public void addBlock(final long userId) throws IOException {
        UserDTO user = new UserDTO();
        user.setId(userId);
        mClient.addBlacklisted(mCredentialsManager.getUserId(), user).execute();
    }

    public void addFavorite(final long userId) throws IOException {
        UserDTO user = new UserDTO();
        user.setId(userId);
        // The local updates below run once the call returns, whatever its status; an IOException
        // from execute skips them and the listeners.
        mClient.addFavorite(mCredentialsManager.getUserId(), user).execute();
        // Force the FriendsManager uses the new data
        friendsManager.forceFriendListUpdate();

        //update this profile for recently users using
        mRecentlyManager.changeStateFavorite(userId, true);

        // Listeners are told in registration order, on the thread that called addFavorite.
        if (friendsUpdateListeners != null)
            for (FriendsUpdateListener listener : friendsUpdateListeners)
                listener.onFriendAdded(userId);
    }

    public void addFriendsUpdateListener(FriendsUpdateListener listener) {
        if (friendsUpdateListeners == null)
            friendsUpdateListeners = new ArrayList<FriendsUpdateListener>();
        // Duplicates are not filtered, so a listener added twice is notified twice.
        friendsUpdateListeners.add(listener);
    }

    /**
     * Uploads the picture as the profile picture (base64 "image_content") and keeps the URL that the
     * server gives it as the user's photo URL. Returns that URL, or null when the server gives none.
     */
    public String changeProfilePicture(final File picture) throws IOException {
        // The whole file is read into memory and base64-encoded before the request is built, so a
        // read failure throws IOException before anything is sent.
        final String content = Base64.getEncoder().encodeToString(Files.readAllBytes(picture.toPath()));
        final PictureResponse response = mClient.putProfilePicture(mCredentialsManager.getUserId(), new PictureData(content)).execute().body();
        final String url = response == null ? null : response.getUrl();
        if (url != null) {
            mCredentialsManager.storePhotoUrl(url);
        }
        return url;
    }

    /**
     * Removes the profile picture; the user has no photo URL afterwards.
     */
    public void deleteProfilePicture() throws IOException {
        mClient.deleteProfilePicture(mCredentialsManager.getUserId()).execute();
        mCredentialsManager.storePhotoUrl(null);
    }

    public MessagingPanelSearchDTO findFriendsFromPanel(final String filter) throws IOException {
        MessagingPanelSearchDTO result = null;

        // TextUtils.isEmpty also covers null; for example "ab" gives null with no request, while
        // "abc" is sent.
        if (!TextUtils.isEmpty(filter) && filter.length() >= 3)
            result = executeRequest(
                () -> mClient.searchFriendsPanel(mCredentialsManager.getUserId(), filter),
                response -> {});

        return result;
    }

    public AchievementListDTO getAchievements(AchievementDTO.Status status) throws IOException {
        return mClient.getAchievements(mCredentialsManager.getUserId(), status).execute().body();
    }

    public ChatHeaderListDTO getChatHeaders(final int chatHeaderId) {
        // As with the other executeRequest callers, the handler does nothing, so the result is
        // just the body of a successful response.
        return executeRequest(() -> mClient.getChatHeaders(mCredentialsManager.getUserId(), chatHeaderId), response -> {});
    }

    public GiftsDTO getGifts() throws IOException {
        return mClient.getGifts(mCredentialsManager.getUserId()).execute().body();
    }

    public MessagingPanelDTO getMessagingPanel() {
        return executeRequest(
            () -> mClient.getMessagingPanel(mCredentialsManager.getUserId()),
            response -> {});
    }

    public MessagingPanelDTO getMoreFriendsFromPanel(final int page) {
        // Same endpoint as getMessagingPanel, with a section string and a page number to fetch a
        // further page.
        return executeRequest(
            () -> mClient.getMessagingPanel(mCredentialsManager.getUserId(), "mf", page),
            response -> {});
    }

    public MessagingPanelDTO getMoreSuggestedFromPanel(final int page) {
        // Differs from getMoreFriendsFromPanel only in the section string.
        return executeRequest(
            () -> mClient.getMessagingPanel(mCredentialsManager.getUserId(), "so", page),
            response -> {});
    }

    public UserListDTO getFavorites() throws IOException {
        return mClient.getFavorites(mCredentialsManager.getUserId()).execute().body();
    }

    public void inviteFriend(final Long id) throws IOException {
        UserDTO lDTO = new UserDTO(id);
        mClient.inviteFriend(mCredentialsManager.getUserId(), lDTO).execute();

        // After the invite, the favorites are fetched again and handed to the friends cache so it
        // holds the server's current list.
        UserListDTO favorites = mClient.getFavorites(mCredentialsManager.getUserId()).execute().body();
        friendsManager.persistUserList(favorites);
    }

    public void postGifts(GiftActionDTO giftAction) throws IOException {
        mClient.postGifts(mCredentialsManager.getUserId(), giftAction).execute();
    }

    public void putGift(final long giftId, GiftActionDTO giftAction) throws IOException {
        mClient.putGift(mCredentialsManager.getUserId(), giftId, giftAction).execute();
    }

    /**
     * Replaces even a client set by afterInject, using whatever context mContext holds at that
     * moment.
     */
    public void refreshBaseURL() {mClient = createCommonClient();}

    public void removeBlock(final long userId) throws IOException {
        mClient.removeBlacklisted(mCredentialsManager.getUserId(), userId).execute();
    }

    public void removeFavorite(final long userId) throws IOException {
        // As in addFavorite, the cache refresh, the recently-searched flag and the listeners
        // follow the server call.
        mClient.removeFavorite(mCredentialsManager.getUserId(), userId).execute();
        // Force the FriendsManager uses the new data
        friendsManager.forceFriendListUpdate();

        //updating this profile for recently users using
        mRecentlyManager.changeStateFavorite(userId, false);

        if (friendsUpdateListeners != null)
            for (FriendsUpdateListener listener : friendsUpdateListeners)
                listener.onFriendRemoved(userId);
    }

    public void removeFriendsUpdateListener(FriendsUpdateListener listener) {
        // Removes only the first listener equal to the argument; returning right after the removal
        // keeps the loop from advancing over a modified list, which would throw
        // ConcurrentModificationException.
        if (friendsUpdateListeners != null)
            for (FriendsUpdateListener innerListener : friendsUpdateListeners)
                if (innerListener.equals(listener)) {
                    Log.d(CommonDataSource.class.getSimpleName(), "Borrando: " + innerListener.getClass().getName());
                    friendsUpdateListeners.remove(innerListener);
                    return;
                }
    }

    public SuggestedOpponentDTO searchUsers(final String query) throws IOException {
        return mClient.searchUsers(mCredentialsManager.getUserId(), query, query).execute().body();
    }

    /**
     * The search of the children protection policy: only the friends the player can chat with
     * (the messaging panel's search), in the form searchUsers gives; empty for a query the panel
     * search does not run (under three characters).
     */
    public SuggestedOpponentDTO searchUsersToChat(final String query) throws IOException {
        MessagingPanelSearchDTO panel = findFriendsFromPanel(query);
        SuggestedOpponentDTO result = new SuggestedOpponentDTO();
        // A null panel (query under three characters) and a null friends list both give an empty
        // list, never a null one.
        result.setList(panel != null && panel.getFriends() != null ? panel.getFriends() : new ArrayList<UserDTO>());
        return result;
    }

    public void setUserBirthday(Date date) {
        // Re-stores every stored credential unchanged except the birthday; the arguments follow
        // storeCredentials' parameter order, so any change there must be mirrored here.
        mCredentialsManager.storeCredentials(mCredentialsManager.getCookie(),
                mCredentialsManager.getUserId(), mCredentialsManager.getEmail(),
                mCredentialsManager.getUsername(), mCredentialsManager.getHasPass(),
                mCredentialsManager.getPhotoUrl(), mCredentialsManager.getFacebookId(),
                mCredentialsManager.getFacebookName(), mCredentialsManager.getFbShowName(),
                mCredentialsManager.getFbShowPicture(), mCredentialsManager.getGender(), date,
                mCredentialsManager.getNationality());
    }

    /**
     * Hook run on a successful response before its body is returned; every caller in this class
     * passes a no-op.
     */
    private interface ResponseHandler<T> {
        void onResponse(Response<T> response);
    }

    /**
     * Returns only for HTTP 400, reading the error body as JSON with an int "code" and an optional
     * "message" that defaults to "no message". Any other status throws UnknownException with that
     * status, and a 400 whose body cannot be read or lacks "code" throws UnknownException wrapping
     * the cause. For example a 400 body {"code":5} yields CommonException(5, "no message"), and a
     * 500 yields UnknownException(500).
     */
    @NonNull
    private <T> CommonException buildException(Response<T> response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                JSONObject errorBodyObject = new JSONObject(response.errorBody().string());
                int code = errorBodyObject.getInt("code");
                String message = errorBodyObject.optString("message", "no message");
                return new CommonException(code, message);
            }
        } catch (Exception e) {
            throw new UnknownException(e, response.code());
        }
        throw new UnknownException(response.code());
    }

    /**
     * Defers building the call so that executeRequest creates it itself.
     */
    private interface CallSupplier<T> {
        Call<T> run();
    }

    /**
     * On a successful status the handler runs and the body, which may be null, is returned; an
     * unsuccessful status throws what buildException produces, and an IOException from the
     * transport is rethrown wrapped in RuntimeException, so callers need no throws clause for it.
     */
    private <T> T executeRequest(CallSupplier<T> callSource, ResponseHandler<T> handler) {
        Call<T> call = callSource.run();
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                handler.onResponse(response);
            } else {
                throw buildException(response);
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
