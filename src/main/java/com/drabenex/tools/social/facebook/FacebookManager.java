/*
 * Wraps the Facebook SDK for the app. A single process-wide instance is created lazily and sets up
 * the SDK, the login callback and profile tracking. It then handles login, Graph API reads and
 * writes, and game request dialogs. Most public actions go through login: with a valid token it
 * reports success at once, and otherwise it starts the SDK login, whose result comes back through
 * onActivityResult into the shared CallbackManager and then LoginResultCallback. The current user,
 * the friends list and per-user covers stay cached in fields until clean or a reload clears them.
 * getMe, getID, getEmail and post block on the network, while deleteFbRequest and logout move
 * their work onto the internal thread pool themselves.
 */
package com.drabenex.tools.social.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.tools.ToolModule;
import com.drabenex.tools.social.facebook.graph.FacebookAgeRange;
import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.utils.Logger;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {

    /**
     * Fields requested for the current user by both getMe and getMeAsync, so both fill mMe with
     * the same data.
     */
    private static final String REQUEST_ME_FIELDS =  "id,email,name,first_name,last_name,gender,birthday,location,age_range";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * initialized manager.
     */
    private static volatile FacebookManager instance;
    /**
     * Pool sized at twice the processor count, e.g. 8 threads on 4 cores; it is created as a
     * scheduled pool, which is why the casts to ExecutorService in deleteFbRequest and logout
     * succeed.
     */
    private final Executor executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);

    /**
     * Kept current by the profile tracker's callback.
     */
    private Profile mUserProfile;

    /**
     * Cover cache keyed by Facebook user id; only successful fetchCover calls fill it, and clean
     * does not clear it.
     */
    private Map<String, FacebookCover> mUsersCoversURL;
    /**
     * Cached /me user, where null means not loaded yet; getMe, getMeAsync and getUserAgeRange all
     * read it.
     */
    private FacebookUser mMe;
    /**
     * Cached friend list, where null means fetchFriends must request it again.
     */
    private List<FacebookUser> mFriends;
    private ProfileTracker mProfileTracker;
    private AccessTokenTracker mAccessTokenTracker;
    private LoginResultCallback mLoginCallback;
    private CallbackManager mCallbackManager;
    private Map<String, Boolean> mCanPostList;
    private PreguntadosFacebookPermissionsService preguntadosFacebookPermissions;
    private PendingAction mLoginPendingAction;

    /**
     * Double-checked locking: the manager is fully initialized before it is assigned, so other
     * threads never see it half set up. If initialize throws, instance stays null and the next
     * call tries again.
     */
    public static FacebookManager getInstance() {

        if (instance == null) { //if there is no instance available... create new one
            synchronized (FacebookManager.class) {
                if (instance == null) {

                    FacebookManager manager = new FacebookManager();
                    manager.initialize();
                    instance = manager;
                }
            }
        }

        return instance;
    }

    /**
     * SDK trackers begin tracking when constructed, so these start as soon as initialize runs;
     * clean stops them and nothing here restarts them.
     */
    private void initTrackers() {
        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                mUserProfile = currentProfile;
            }
        };

        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
    }

    /**
     * Batch requests are always started from the main looper, whatever the calling thread;
     * deleteFbRequest relies on this because it builds its request on a pool thread.
     */
    private void postBatchRequest(final GraphRequest facebookRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {   GraphRequest.executeBatchAsync(facebookRequest); }
        });
    }

    /**
     * Returns the cached list unless reload is true or nothing is cached; otherwise it requests up
     * to 5000 friends with id, name and installed fields. Entries that FacebookUser.fromJson turns
     * into null are dropped. Only a successful response replaces the cache, so after an error the
     * cache stays empty and the next call fetches again.
     */
    private void fetchFriends(final FacebookRequestCallback<List<FacebookUser>> callback, boolean reload) {

        if(reload) {
            mFriends = null;
        }

        if (mFriends == null) {
            Bundle params = new Bundle();
            params.putString("fields", "id,name,installed");
            params.putString("limit", "5000");

            GraphRequest meRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONArrayCallback() {
                        @Override
                        public void onCompleted(JSONArray result, GraphResponse response) {

                            if (response != null && response.getError() != null) {
                                callback.onError(response.getError().getErrorMessage());

                            } else {
                                List<FacebookUser> friends = new ArrayList<>();
                                for (int i = 0; i < result.length(); i++) {
                                    FacebookUser user = FacebookUser.fromJson(result.optJSONObject(i));
                                    if (user != null) {
                                        friends.add(user);
                                    }
                                }
                                mFriends = friends;
                                callback.onCompleted(friends);
                            }
                        }
                    });

            meRequest.setParameters(params);
            executeAsyncFacebookRequest(meRequest);

        } else {
            callback.onCompleted(mFriends);
        }
    }

    /**
     * Requests only the cover field for the given id. The cover is cached and returned only when
     * the response parses into a user with a non-null cover; otherwise the callback gets an error
     * and nothing is cached.
     */
    private void fetchCover(final String facebookId, final FacebookRequestCallback<FacebookCover> callback) {
        Bundle params = new Bundle();
        params.putString("fields", "cover");

        GraphRequest coverRequest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
                "/" + facebookId, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response == null) {
                            callback.onError("Error requesting cover");
                        } else if (response.getError() != null) {
                            callback.onError(response.getError().getErrorMessage());
                        } else {
                            FacebookUser coverUser = FacebookUser.fromJson(response.getJSONObject());
                            if (coverUser != null && coverUser.getCover() != null) {

                                mUsersCoversURL.put(facebookId, coverUser.getCover());
                                callback.onCompleted(coverUser.getCover());
                            } else {
                                callback.onError("Error no cover");
                            }
                        }
                    }
                });

        coverRequest.setParameters(params);
        executeAsyncFacebookRequest(coverRequest);
    }

    /**
     * Blocking Graph call. With no current token it sends nothing and returns null. Any exception
     * thrown while executing is wrapped in an SDK FacebookException with no message, and an error
     * response throws one carrying the server message.
     */
    private GraphResponse executeGraphRequest(String graphPath, Bundle parameters, HttpMethod method) {

        if (AccessToken.getCurrentAccessToken() == null) {
            return null;
        }

        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath,
                                                parameters, method);

        GraphResponse response;

        try {
            response = request.executeAndWait();
        } catch (Exception e) {
            throw new com.facebook.FacebookException();
        }

        if(response.getError() != null) {
            throw new com.facebook.FacebookException(response.getError().getErrorMessage());
        }

        return response;
    }

    /**
     * The dialog callback is registered on the shared CallbackManager, so the result only arrives
     * if the host forwards onActivityResult. When canShow rejects the content, nothing is shown
     * and the callback is never called. A cancelled-operation exception is reported as onCancel,
     * not onError.
     */
    private void showGameRequestDialog(Activity activity , GameRequestContent gameRequestContent, final FacebookDialogRequestCallback<List<String>> callback ) {

        FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> gameRequestDialog = new
                GameRequestDialog(activity);

        if (gameRequestDialog.canShow(gameRequestContent)) {
            gameRequestDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                @Override
                public void onSuccess(GameRequestDialog.Result result) {
                    if(result != null && result.getRequestRecipients() != null) {
                        callback.onCompleted(result.getRequestRecipients());
                    } else {
                        callback.onError("Error no request recipients");
                    }
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onError(com.facebook.FacebookException error) {
                    if(error instanceof FacebookOperationCanceledException) {
                        callback.onCancel();
                    } else {
                        callback.onError(error.getMessage());
                    }
                }
            });

            gameRequestDialog.show(gameRequestContent);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //Public methods
    /////////////////////////////////////////////////////////////////////////////////

    public void clean() {
        // Drops the cached user, friends and post flags and stops both trackers; the cover cache
        // and the SDK login state are left as they are, and logout handles the latter.
        mMe = null;
        mFriends = null;

        if(mCanPostList != null) {
            mCanPostList.clear();
        }

        mCanPostList = null;

        mProfileTracker.stopTracking();
        mAccessTokenTracker.stopTracking();
    }

    /**
     * Runs on the pool because getID may make a blocking /me request. Only the last id in
     * request_ids is deleted: for "111,222" the graph path becomes "222_" followed by the user id.
     * Nothing is sent when the parameter is absent or the user id is null, and the DELETE result
     * is ignored.
     */
    public void deleteFbRequest(final Uri data) {
        ExecutorService s = (ExecutorService) executor;

        s.submit(new Runnable() {
            @Override
            public void run() {
                final String request_ids = data.getQueryParameter("request_ids");

                if(request_ids != null) {

                    String[] params = request_ids.split(",");
                    String request_id = params[params.length-1];

                    String userId = getID();

                    if(userId != null) {
                        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), request_id + "_" + userId, new Bundle(),
                                                                HttpMethod.DELETE, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {}
                        });

                        postBatchRequest(request);
                    }
                }
            }
        });
    }

    /**
     * Returns the raw token string, or null when no one is logged in; expiry is not checked here.
     */
    public String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();

        return token != null ? token.getToken() : null;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so callers must be on a thread that has
     * one. The cover comes from the /me data, and a missing cover or an empty source URL is
     * reported as an error.
     */
    public void getCover(final FacebookRequestCallback<FacebookCover> callback) {

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                getMeAsync(new FacebookRequestCallback<FacebookUser>() {
                    @Override
                    public void onCompleted(FacebookUser meUser) {
                        if(meUser.getCover() != null && !TextUtils.isEmpty(meUser.getCover().getSource())){
                            callback.onCompleted(meUser.getCover());
                        } else {
                            callback.onError("No cover");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Both this getter and getID go through getMe, so they may block on the network and throw when
     * the /me request fails.
     */
    public String getEmail() {
        FacebookUser meUser = getMe();
        return meUser.getEmail();
    }

    public String getID() {
        FacebookUser meUser = getMe();
        return meUser.getId();
    }

    /**
     * Synchronous, cached /me lookup; the first call blocks on the network, so callers must be off
     * the main thread. On an error response it throws the unqualified FacebookException with the
     * server message and code, which is a different type from the SDK exception thrown in
     * executeGraphRequest.
     */
    public FacebookUser getMe() {

        if(mMe == null) {
            Bundle params = new Bundle();
            params.putString("fields", REQUEST_ME_FIELDS);

            GraphRequest meRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), null);
            meRequest.setParameters(params);

            GraphResponse response = meRequest.executeAndWait();

            if (response == null || response.getError() != null) {
                if(response != null) {
                    String errorMessage = "Error getting /me info: " + response.getError().getErrorMessage();
                    throw new FacebookException(errorMessage, response.getError().getErrorCode());
                } else {
                    String errorMessage = "Error getting /me info";
                    throw new FacebookException(errorMessage);
                }
            } else {
                mMe = FacebookUser.fromJson(response.getJSONObject());
            }
        }

        return mMe;
    }

    /**
     * Async counterpart of getMe that shares its cache. A cached user goes to the callback at once
     * on the calling thread; otherwise the callback runs when the SDK completes the request. A
     * null JSON object is checked first and reported as "No user".
     */
    public void getMeAsync(final FacebookRequestCallback<FacebookUser> callback) {

        if(mMe == null){
            Bundle params = new Bundle();
            params.putString("fields", REQUEST_ME_FIELDS);

            GraphRequest meRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                                                               new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {

                    if (object == null) {
                        callback.onError("No user");

                    } else if (response != null && response.getError() != null) {
                        callback.onError(response.getError().getErrorMessage());

                    } else {
                        mMe = FacebookUser.fromJson(object);
                        callback.onCompleted(mMe);
                    }
                }
            });

            meRequest.setParameters(params);
            executeAsyncFacebookRequest(meRequest);

        } else {
            callback.onCompleted(mMe);
        }
    }

    /**
     * Null until getMe or getMeAsync has loaded mMe; this method never makes a request.
     */
    @Nullable
    public FacebookAgeRange getUserAgeRange() {
        return (mMe != null) ? mMe.getAgeRange() : null;
    }

    /**
     * Checks the cover cache first. An id whose earlier fetch failed was never cached, so each
     * call for it goes to the network again.
     */
    public void getUserCover(final String facebookId, final FacebookRequestCallback<FacebookCover> callback) {

        if(mUsersCoversURL.containsKey(facebookId)) {
            callback.onCompleted(mUsersCoversURL.get(facebookId));

        } else {
            fetchCover(facebookId, callback);
        }
    }

    /**
     * Logs in first if needed, then opens a game request dialog limited to people who do not use
     * the app yet.
     */
    public void invite(final Activity activity, final String message, final FacebookDialogRequestCallback<List<String>> callback) {
        login(activity, new IFacebookListener() {
            @Override
            public void onComplete() {

                GameRequestContent content = new GameRequestContent.Builder()
                        .setMessage(message)
                        .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                        .build();

                showGameRequestDialog(activity, content, callback);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public boolean isSessionActive() {
        return isSignedIn();
    }

    /**
     * Signed in means a current token exists and has not expired; isSessionActive makes the same
     * check.
     */
    public boolean isSignedIn() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && !token.isExpired();
    }

    /**
     * The application context from ToolModule must implement IApplicationFBManager, otherwise this
     * throws. The app id and Graph API version are set before sdkInitialize, and the
     * CallbackManager must exist before the login callback is registered on it. In debug builds
     * the SDK also logs access tokens.
     */
    protected void initialize() {
        Context context = ToolModule.getContext();
        String appFBID;

        if (context instanceof IApplicationFBManager) {
            appFBID = ((IApplicationFBManager) context).getFBAppID();
        } else {
            throw new RuntimeException("Application must implement IApplicationFBManager");
        }

        mUsersCoversURL = new HashMap<>();
        // here initialize the instance
        FacebookSdk.setApplicationId(appFBID);
        FacebookSdk.setGraphApiVersion("v2.9");
        FacebookSdk.sdkInitialize(context);

        if (StaticConfiguration.isDebug()) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
        }

        mCallbackManager = CallbackManager.Factory.create();

        mLoginCallback = new LoginResultCallback();
        LoginManager.getInstance().registerCallback(mCallbackManager, mLoginCallback);


        initTrackers();

        // This service supplies the read permissions that login requests.
        preguntadosFacebookPermissions = FacebookPermissionsServiceFactory.createPermissionsService(context);
    }

    /**
     * Protected hook that fetchFriends, fetchCover and getMeAsync use to send their requests, so a
     * subclass can change how they run.
     */
    protected void executeAsyncFacebookRequest(GraphRequest request) {
        request.executeAsync();
    }

    public void loadFriends(final FacebookRequestCallback<List<FacebookUser>> callback, final boolean reload) {
        fetchFriends(callback, reload);
    }

    /**
     * Logs in if needed, then draws from the cached friend list (reload is false). When there are
     * at most requestedFriends friends, the whole list is returned.
     */
    public void loadRandomFriends(final int requestedFriends,final Fragment fragment ,
                                  final FacebookRequestCallback<List<FacebookUser>> callback) {
          login(fragment.getActivity(), new IFacebookListener() {
              @Override
              public void onComplete() {
                  fetchFriends(new FacebookRequestCallback<List<FacebookUser>>() {

                      @Override
                      public void onCompleted(List<FacebookUser> friends) {
                          if(friends.size() <= requestedFriends) {
                              callback.onCompleted(friends);
                              return;
                          }

                          List<FacebookUser> selectedFriends = new ArrayList<>();

                          Random rand = new Random();

                          int facebookFriendsSize = friends.size();

                          // Picks a contiguous run from a random start, wrapping with modulo: with
                          // 10 friends, 3 requested and start index 8, it returns indices 8, 9 and
                          // 0. This branch only runs when there are more friends than requested,
                          // so no friend repeats.
                          int friendIndex = rand.nextInt(friends.size());

                          while(selectedFriends.size() < requestedFriends) {
                              selectedFriends.add(friends.get(friendIndex%facebookFriendsSize));
                              friendIndex++;
                          }

                          callback.onCompleted(selectedFriends);
                      }

                      @Override
                      public void onError(String error) {
                          callback.onError(error);
                      }

                  }, false);
              }

              @Override
              public void onCancel() {

              }

              @Override
              public void onError(String error) {
                  callback.onError(error);
              }
          });
    }

    /**
     * Only one listener is held at a time, so a second login before the first finishes replaces
     * the earlier listener. Without a valid token it starts the SDK login with the service's read
     * permissions, and the outcome reaches the listener through LoginResultCallback once
     * onActivityResult is forwarded. With a valid token the listener completes at once on the
     * calling thread.
     */
    @SuppressLint("CheckResult")
    public void login(Activity activity, IFacebookListener listener) {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        mLoginCallback.setListener(listener);

        if (accessToken == null || accessToken.isExpired()) {
            LoginManager.getInstance().logInWithReadPermissions(activity,
                                                                preguntadosFacebookPermissions.getPermissions());
        } else {
            listener.onComplete();
        }
    }

    /**
     * Runs on the pool: clears caches and trackers, logs out of the SDK, then notifies observers
     * of the unlink on that pool thread. Any exception is logged, not passed to the caller.
     */
    public void logout() {
        ExecutorService s = (ExecutorService) executor;

        s.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    clean();
                    LoginManager.getInstance().logOut();
                    FacebookObserver.notifyFacebookUnlink();
                } catch (Exception ex) {
                    Logger.e("FacebookManager", ex.getLocalizedMessage(), ex);
                }
            }
        });
    }

    /**
     * The host Activity must forward its results here, because login and game request callbacks
     * depend on it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Blocking feed post through executeGraphRequest, so it throws on failure and does nothing
     * without a token. Privacy is sent as a JSON object, e.g. "X" becomes {"value":"X"}, and is
     * left out when null.
     */
    public void post(String message, String image, String caption, String url, String name_post,
                     String description, String privacy) throws JSONException {

        Bundle params = new Bundle();

        params.putString("message", message);
        params.putString("picture", image);
        params.putString("link", url);
        params.putString("name", name_post);
        params.putString("caption", caption);
        params.putString("description", description);

        if (privacy != null) {
            JSONObject privacyJson = new JSONObject();
            privacyJson.put("value", privacy);
            params.putString("privacy", privacyJson.toString());
        }

        executeGraphRequest("me/feed", params, HttpMethod.POST);
    }

    /**
     * Errors and cancellation from the login step are ignored.
     */
    public void removeFBNotificationFromFBApp(final Activity activity, final Uri data) {

        login(activity, new IFacebookListener() {
            @Override
            public void onComplete() {
                deleteFbRequest(data);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Joins the recipient ids with commas, e.g. {"a","b","c"} gives "a,b,c"; an empty array sets
     * no recipients.
     */
    public void sendGift(final Activity activity, final String message, final String[] facebookIdsTo,
                         final FacebookDialogRequestCallback<List<String>> callback) {
        login(activity, new IFacebookListener() {
            @Override
            public void onComplete() {

                GameRequestContent.Builder builder = new GameRequestContent.Builder();

                if (facebookIdsTo.length > 0) {
                    String toAux = "";
                    for (int i = 0; i < facebookIdsTo.length - 1; i++) {
                        toAux += facebookIdsTo[i] + ",";
                    }
                    toAux += facebookIdsTo[facebookIdsTo.length - 1];
                    builder.setTo(toAux);
                }
                GameRequestContent content = builder.setMessage(message).build();

                showGameRequestDialog(activity, content, callback);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });

    }

    /**
     * Same flow as sendGift, but joined with TextUtils.join and also accepting a null array, which
     * sets no recipients.
     */
    public void sendMultipleRequest(final Activity activity, final String message, final
                                    String[] facebookIdsTo,
                                    final FacebookDialogRequestCallback<List<String>> callback) {
        login(activity, new IFacebookListener() {
            @Override
            public void onComplete() {

                GameRequestContent.Builder builder = new GameRequestContent.Builder()
                        .setMessage(message);
                if (facebookIdsTo != null && facebookIdsTo.length > 0) {
                    builder.setTo(TextUtils.join(",", facebookIdsTo));
                }
                GameRequestContent content = builder.build();

                showGameRequestDialog(activity, content, callback);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////
    //Private classes
    /////////////////////////////////////////////////////////////////////////////////

    private class LoginResultCallback implements FacebookCallback<LoginResult> {

        /**
         * Listener set by the latest login call.
         */
        private IFacebookListener mListener;

        public void setListener(IFacebookListener listener) {
            mListener = listener;
        }

        /**
         * A pending action, when set, takes priority over the listener and is cleared after it
         * runs; otherwise the listener completes. Whichever listener method runs, the listener is
         * cleared afterwards, so it fires at most once per login result.
         */
        @Override
        public void onSuccess(LoginResult loginResult) {

            if (mLoginPendingAction != null) {
                mLoginPendingAction.runPendingAction();
                mLoginPendingAction = null;
            } else if (mListener != null) {
                mListener.onComplete();
                mListener = null;
            }
        }

        @Override
        public void onCancel() {
            if (mListener != null) {
                mListener.onCancel();
                mListener = null;
            }
        }

        /**
         * A cancelled-operation exception is reported as a cancel, not an error.
         */
        @Override
        public void onError(com.facebook.FacebookException e) {
            if (mListener != null) {
                if(e instanceof FacebookOperationCanceledException) {
                    mListener.onCancel();
                } else {
                    mListener.onError(e.getMessage());
                }
                mListener = null;
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //Interfaces
    /////////////////////////////////////////////////////////////////////////////////

    private interface PendingAction {
        void runPendingAction();
    }

    /**
     * The application context must implement this; initialize reads the Facebook app id from it.
     */
    public interface IApplicationFBManager {

        String getFBAppID();
    }

    /**
     * Login outcome listener passed to login by its callers.
     */
    public interface IFacebookListener {
        void onComplete();

        void onCancel();

        void onError(String error);
    }

    /**
     * Result callback for Graph requests; error strings are either the SDK's messages or fixed
     * texts set in this class.
     */
    public interface FacebookRequestCallback<T> {
        void onCompleted(T result);

        void onError(String error);
    }

    /**
     * Callback for game request dialogs with an extra cancel outcome; onCompleted receives the
     * recipient ids.
     */
    public interface FacebookDialogRequestCallback<T> {
        void onCompleted(T result);

        void onCancel();

        void onError(String error);
    }
}
