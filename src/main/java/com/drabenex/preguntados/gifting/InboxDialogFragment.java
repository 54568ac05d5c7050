/*
 * Shows a dialog listing the gifts and asks of a GiftsDTO inbox, and lets the user accept them one
 * at a time or all at once through GiftingManager. setMessages must supply the inbox before
 * onCreateView, because the InboxMessagesAdapter built there reads mInbox and writes the
 * mRemainingGifts and mRemainingAsks counters back into this fragment. Accept callbacks mark
 * entries READ, lower those counters and refresh the rows. When both counters reach zero, or after
 * the bulk path for asks, the dialog closes two seconds later. On dismissal the remaining gift
 * count goes to the INBOX badge, and the dashboard is flagged for update if a gift was accepted.
 */
package com.drabenex.preguntados.gifting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialSendExtraLiveAttributes;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.GiftingManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.GiftingManagerFactory;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.ArrayList;
import java.util.List;

public class InboxDialogFragment extends PreguntadosBaseDialogFragment {

    /**
     * Set by the AndroidAnnotations bean (InboxDialogFragment_) when it builds this class.
     */
    protected CredentialsManager credentialsManager;
    protected CommonDataSource commonDataSource;
    protected FacebookManager facebookManager;
    protected GiftingManager giftingManager;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Delay in milliseconds used by dismissDelayed, so rows shown as accepted stay visible for two
     * seconds before the dialog closes.
     */
    public static final int TIME_BEFORE_CLOSE = 2000;
    GiftsDTO mInbox;
    /**
     * Pending counters: the adapter constructor sets them to the array lengths, read entries
     * included, and accept callbacks lower them; with 2 gifts and 1 ask they start at 2 and 1 and
     * sum to zero after three single accepts.
     */
    int mRemainingAsks;
    int mRemainingGifts;

    protected BaseAdapter mMessagesListAdapter;
    protected ListView mMessagesListView;
    protected CustomLinearButton mCloseDialogButton;
    protected Button mAcceptButton;
    /**
     * Set once a gift accept succeeds and saved across recreation; onDismiss passes it to
     * updateNotifications to decide whether the dashboard must refresh.
     */
    protected boolean giftItemUpdated;
    /**
     * These four are filled in onCreate and are the instances the accept and dismiss paths
     * actually use.
     */
    private CredentialsManager mCredentialsManager;
    private GiftingManager mGiftingManager;
    private PreguntadosDataSource preguntadosDataSource;
    private NotificationBadgeManager notificationBadgeManager;

    public static InboxDialogFragment getNewFragment() {
        return new InboxDialogFragment();
    }

    /**
     * Both bulk requests start back to back; acceptAllAsks does not wait for the gift request to
     * finish, and only the asks path schedules the close.
     */
    private void onAcceptClicked(View v) {
        acceptAllGifts();
        acceptAllAsks();
    }

    /**
     * Sends the ticket message to the senders of all unread asks in one request; on success every
     * ask is set READ and the counter drops to zero, and the analytics event fires once if any
     * ask's first item is a LIFE.
     */
    public final void acceptAllAsks() {
        final GiftsDTO.Gift[] asks = mInbox.getAsks();

        if (asks != null && mRemainingAsks > 0) {

            List<String> userIds = new ArrayList<>();
            // Only asks not yet READ contribute a Facebook id, so requests already answered one by
            // one are not sent again.
            for (int i = 0; i < asks.length; i++) {
                if (asks[i].getState() != GiftsDTO.GiftState.READ) {
                    userIds.add(asks[i].getSender().getFacebook_id());
                }
            }
            String message = mCredentialsManager.getUsername() + " " + getString(R.string.user_sent_ticket);
            mGiftingManager.acceptAskedGifts(InboxDialogFragment.this, message, null, userIds.toArray(new String[userIds.size()]),
                    new GiftingManager.IGiftingResult() {

                        @Override
                        public void onSuccess() {
                            boolean requestedLifes = false;
                            for (int i = 0; i < asks.length; i++) {
                                asks[i].setState(GiftsDTO.GiftState.READ);
                                if(asks[i].getItems()[0].getType() == GiftItemDTO.GiftType.LIFE) {
                                    requestedLifes = true;
                                }
                            }

                            // Zeroing the counter and notifying the adapter redraws every ask row
                            // as accepted through getView's READ check.
                            mRemainingAsks = 0;
                            mMessagesListAdapter.notifyDataSetChanged();

                            if ( requestedLifes ) {
                                SocialSendExtraLiveAttributes extraLiveAttributes = new SocialSendExtraLiveAttributes( "all_requests" );
                                UserInfoAnalytics.trackCustomEvent( getContext(), CommonUserInfoKeys.SOCIAL_SEND_EXTRA_LIVE, extraLiveAttributes.getAttributes() );
                            }

                            dismissDelayed();
                        }

                        // On failure nothing is changed, so the dialog stays open and the asks
                        // keep their state.
                        @Override
                        public void onError(Exception ignorableError) {
                        }
                    });
        } else {
            // With no asks array or nothing pending, no request is made and the dialog just closes
            // after the delay.
            dismissDelayed();
        }
    }

    public final void acceptAllGifts() {
        // Passes null as the gift id, unlike acceptGift, which passes one id. On success, and only
        // if the inbox has gifts and the counter is above zero, it marks every gift READ, zeroes
        // the counter and sets giftItemUpdated. This path never closes the dialog itself.
        mGiftingManager.acceptReceivedGifts(InboxDialogFragment.this, null,
                new GiftingManager.IGiftingResult() {
                    @Override
                    public void onSuccess() {

                        GiftsDTO.Gift[] gifts = mInbox.getGifts();
                        if (gifts != null && mRemainingGifts > 0) {
                            for (int i = 0; i < gifts.length; i++) {
                                gifts[i].setState(GiftsDTO.GiftState.READ);
                            }

                            mRemainingGifts = 0;
                            giftItemUpdated = true;
                            mMessagesListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("InboxDialogFragment", "Accepting all gifts failed", e);
                    }
                });
    }

    /**
     * Accepts one received gift. On success it marks the entry READ, flips its row to the accepted
     * look, lowers mRemainingGifts and closes the dialog once nothing is pending; for example,
     * with 1 gift and 0 asks the counter goes to 0 and the dialog closes.
     */
    public void acceptGift(final InboxItemViewHolder holder, final GiftsDTO.Gift anInvite) {
        mGiftingManager.acceptReceivedGifts(
                InboxDialogFragment.this,
                anInvite.getId(),
                new GiftingManager.IGiftingResult() {
                    @Override
                    public void onSuccess() {
                        anInvite.setState(GiftsDTO.GiftState.READ);
                        markAccepted(holder);

                        giftItemUpdated = true;
                        --mRemainingGifts;
                        if (checkNoPendingItems())
                            dismissDelayed();
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("InboxDialogFragment", "Accepting gift failed", e);
                    }
                });
    }

    /**
     * View.setBackground needs API 16, so the lint warning about newer API calls is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    public void setViewBackground(View aView, int aResource) {
        aView.setBackground(getResources().getDrawable(aResource));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The managers are obtained here so they exist before onCreateView and any accept callback
        // uses them.
        mCredentialsManager = CredentialsManager.getInstance();
        mGiftingManager = GiftingManagerFactory.create();
        notificationBadgeManager = NotificationBadgeManagerFactory.create();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        // Keys match onSaveInstanceState. The restored counters are replaced when onCreateView
        // builds the adapter, which recounts them from the restored arrays.
        if (savedInstanceState != null) {
            mInbox = (GiftsDTO) savedInstanceState.getSerializable("mInbox");
            giftItemUpdated = savedInstanceState.getBoolean("giftItemUpdated", false);

            mRemainingGifts = savedInstanceState.getInt("mRemainingGifts");
            mRemainingAsks = savedInstanceState.getInt("mRemainingAsks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.inbox_dialog_fragment, container, false);

        mCloseDialogButton = (CustomLinearButton) layout.findViewById(R.id.inbox_dialog_close_button);
        mCloseDialogButton.setOnClickListener(mCloseDialogListener);

        mAcceptButton = (Button) layout.findViewById(R.id.inbox_dialog_accept_button);
        mAcceptButton.setOnClickListener(v -> onAcceptClicked(v));

        mMessagesListView = (ListView) layout.findViewById(R.id.inbox_dialog_items);
        mMessagesListView.setScrollingCacheEnabled(false);
        mMessagesListView.setAnimationCacheEnabled(false);

        // A transparent window background lets only the inflated layout's own shape show around
        // the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The adapter reads mInbox once in its constructor, so the inbox must already be set or
        // restored at this point.
        mMessagesListAdapter = new InboxMessagesAdapter(this);
        mMessagesListView.setAdapter(mMessagesListAdapter);

        return layout;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before the superclass dismissal. The badge receives only mRemainingGifts, so asks
        // are not counted; 3 gifts with 1 accepted leave a badge of 2.
        updateNotifications(giftItemUpdated, mRemainingGifts);
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("mInbox", mInbox);
        savedInstanceState.putBoolean("giftItemUpdated", giftItemUpdated);
        savedInstanceState.putInt("mRemainingGifts", mRemainingGifts);
        savedInstanceState.putInt("mRemainingAsks", mRemainingAsks);
    }

    /**
     * INVISIBLE keeps the button's space so the row layout does not shift when the tilt image
     * appears; a null holder is ignored.
     */
    public void markAccepted(InboxItemViewHolder anHolder) {
        if (anHolder != null) {
            anHolder.acceptSendButton.setVisibility(View.INVISIBLE);
            anHolder.tiltImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses markAccepted, with the tilt image set to GONE. getView calls one of the two on
     * every bind, so a recycled row never keeps the previous entry's look.
     */
    public void markPending(InboxItemViewHolder anHolder) {
        if (anHolder != null) {
            anHolder.acceptSendButton.setVisibility(View.VISIBLE);
            anHolder.tiltImage.setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread, and dismissDialog runs
     * there after TIME_BEFORE_CLOSE.
     */
    public void dismissDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissDialog(), TIME_BEFORE_CLOSE);
    }

    public final void dismissDialog() {
        this.dismiss();
    }

    /**
     * Must be called before the view is created; the adapter copies the arrays once, so a later
     * call does not change the rows already shown.
     */
    public void setMessages(GiftsDTO aResponse) {
        mInbox = aResponse;
    }

    private View.OnClickListener mCloseDialogListener = v -> onCloseClicked(v);

    public final void onCloseClicked(View v) {
        this.dismiss();
    }

    /**
     * True only when both counters sum to zero; 0 gifts and 1 pending ask give false.
     */
    public final boolean checkNoPendingItems() {
        return (mRemainingGifts + mRemainingAsks == 0);
    }

    /**
     * The count is written under the key "INBOX". setUpdateDashboard is called only when
     * anythingChanged is true.
     */
    public final void updateNotifications(boolean anythingChanged, int notificationCount) {
        notificationBadgeManager.setNotifications("INBOX", notificationCount);

        if (anythingChanged) {
            preguntadosDataSource.setUpdateDashboard();
        }
    }

    /**
     * Sends the ticket message to a single ask's sender. On success the entry is marked READ and
     * the counter is lowered, and the dialog closes once nothing is pending. Assumes the ask has
     * at least one item, since its first item's type decides the LIFE analytics event.
     */
    public void acceptAsk(final InboxItemViewHolder holder, final GiftsDTO.Gift anInvite) {

        String userId = anInvite.getSender().getFacebook_id();
        String[] userIds = new String[] { userId };
        String message = mCredentialsManager.getUsername() + " " + getString(R.string.user_sent_ticket);

        mGiftingManager.acceptAskedGifts(
                InboxDialogFragment.this,
                message,
                anInvite.getId(),
                userIds,
                new GiftingManager.IGiftingResult() {
                    @Override
                    public void onSuccess() {
                        anInvite.setState(GiftsDTO.GiftState.READ);
                        markAccepted(holder);

                        --mRemainingAsks;

                        if ( anInvite.getItems()[0].getType() == GiftItemDTO.GiftType.LIFE ) {
                            PreguntadosAnalytics.trackSocialSendExtraLive( getContext(), "request" );
                        }

                        if (checkNoPendingItems())
                            dismissDelayed();
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("InboxDialogFragment", "Accepting request failed", e);
                    }
                });
    }

}
