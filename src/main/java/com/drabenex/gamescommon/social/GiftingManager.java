/*
 * Every gifting action ends in one server call, which runOnServer runs on a single worker thread;
 * its success or exception is posted to the main thread as the IGiftingResult. Sending paths first
 * open a Facebook game request and call the server only with the recipients the dialog returns.
 * Accepting received gifts calls the server directly. FacebookCallback turns dialog errors into
 * result errors and ignores cancels.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends, asks for and accepts gifts: the Facebook game request tells the friends, the server
 * (CommonDataSource) moves the items. Results come back on the main thread; a cancelled Facebook
 * dialog reports nothing.
 */
public class GiftingManager {

    /**
     * Set by the AndroidAnnotations bean (GiftingManager_) when it builds this class.
     */
    protected AnalyticsLogger analyticsLogger;
    protected FacebookActions facebookActions;
    protected Context appContext;

    private static GiftingManager instance;

    protected FacebookManager facebookManager;
    protected CommonDataSource commonDataSource;

    /**
     * A single thread, so server calls run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here so that callers can update views from them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized GiftingManager getInstance() {
        if (instance == null) {
            instance = new GiftingManager();
            instance.facebookManager = FacebookManager.getInstance();
            instance.commonDataSource = CommonDataSource.getInstance();
        }
        return instance;
    }

    public interface IGiftingResult {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * Like Runnable but allowed to throw, so runOnServer can catch any exception and report it.
     */
    private interface ServerCall {
        void run() throws Exception;
    }

    /**
     * Accepts one received gift, or all of them when giftId is null.
     */
    public void acceptReceivedGifts(Fragment fragment, Long giftId, IGiftingResult result) {
        // There is no Facebook step here: received gifts are accepted on the server only, and the
        // fragment is not used.
        accept(giftId, GiftActionDTO.Action.SEND, result);
    }

    /**
     * Sends the asked items: a Facebook request to the askers, then the server accepts one ask, or
     * all of them when giftId is null.
     */
    public void acceptAskedGifts(Fragment fragment, String message, final Long giftId, String[] facebookIds,
                                 final IGiftingResult result) {
        // The askers are told first. If the dialog fails or is cancelled, the accept is never sent
        // to the server.
        facebookManager.sendGift(fragment.getActivity(), message, facebookIds,
                new FacebookCallback(result) {
                    @Override
                    public void onCompleted(List<String> recipients) {
                        accept(giftId, GiftActionDTO.Action.ASK, result);
                    }
                });
    }

    /**
     * The player picks the Facebook friends (randomFriends of them picked beforehand when above
     * 0), then the server gets the action with the gift type for those friends.
     */
    public void chooseFromFBAndPostAction(final Fragment fragment, final String message, final GiftActionDTO.Action action,
                                          int randomFriends, final GiftItemDTO.GiftType giftType,
                                          final IGiftingResult result) {
        // With 0 or less, no friends are preselected: the dialog opens with an empty id list and
        // the player picks the friends.
        if (randomFriends <= 0) {
            sendAndPost(fragment, message, new String[0], action, giftType, result);
            return;
        }
        facebookManager.loadRandomFriends(randomFriends, fragment,
                new FacebookManager.FacebookRequestCallback<List<FacebookUser>>() {
                    @Override
                    public void onCompleted(List<FacebookUser> friends) {
                        // Copies the friends' ids in order; for example, 3 friends give a 3-id
                        // array for the dialog.
                        final String[] ids = new String[friends.size()];
                        for (int i = 0; i < ids.length; i++) {
                            ids[i] = friends.get(i).getId();
                        }
                        sendAndPost(fragment, message, ids, action, giftType, result);
                    }

                    @Override
                    public void onError(String error) {
                        // Posted to the main thread, like the server errors.
                        deliverError(result, new Exception(error));
                    }
                });
    }

    private void sendAndPost(Fragment fragment, String message, String[] facebookIds, final GiftActionDTO.Action action,
                             final GiftItemDTO.GiftType giftType, final IGiftingResult result) {
        facebookManager.sendGift(fragment.getActivity(), message, facebookIds, new FacebookCallback(result) {
            @Override
            public void onCompleted(List<String> recipients) {
                final GiftItemDTO item = new GiftItemDTO();
                item.setType(giftType);
                // Receivers come from the recipients the dialog returns, not from the ids passed
                // in, so the server hears only of the friends actually sent to.
                final UserDTO[] receivers = new UserDTO[recipients.size()];
                for (int i = 0; i < receivers.length; i++) {
                    receivers[i] = new UserDTO();
                    receivers[i].setFacebook_id(recipients.get(i));
                }
                final GiftActionDTO giftAction = new GiftActionDTO();
                giftAction.setAction(action);
                // One item of the chosen gift type goes to all receivers.
                giftAction.setItems(new GiftItemDTO[]{item});
                giftAction.setReceivers(receivers);
                runOnServer(() -> commonDataSource.postGifts(giftAction), result);
            }
        });
    }

    private void accept(final Long giftId, GiftActionDTO.Action acceptAction, IGiftingResult result) {
        final GiftActionDTO giftAction = new GiftActionDTO();
        // The action is always ACCEPT; acceptAction, which says what is being accepted, is set
        // only when accepting all at once.
        giftAction.setAction(GiftActionDTO.Action.ACCEPT);
        if (giftId != null) {
            // A single gift is accepted by id through putGift; the bulk case goes to postGifts
            // with acceptAction set.
            runOnServer(() -> commonDataSource.putGift(giftId, giftAction), result);
        } else {
            giftAction.setAcceptAction(acceptAction);
            runOnServer(() -> commonDataSource.postGifts(giftAction), result);
        }
    }

    private void runOnServer(final ServerCall call, final IGiftingResult result) {
        executor.execute(() -> {
            try {
                call.run();
                // onSuccess is posted only after run returns without an exception.
                mainHandler.post(result::onSuccess);
            } catch (Exception e) {
                // Any Exception, checked or unchecked, becomes onError on the main thread.
                deliverError(result, e);
            }
        });
    }

    private void deliverError(final IGiftingResult result, final Exception e) {
        mainHandler.post(() -> result.onError(e));
    }

    /**
     * A Facebook error is reported as the result's error; a cancel reports nothing.
     */
    private abstract class FacebookCallback implements FacebookManager.FacebookDialogRequestCallback<List<String>> {
        private final IGiftingResult result;

        FacebookCallback(IGiftingResult result) {
            this.result = result;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String error) {
            deliverError(result, new Exception(error));
        }
    }
}
