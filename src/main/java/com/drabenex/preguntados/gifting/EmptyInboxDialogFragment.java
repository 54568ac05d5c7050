/*
 * Extends the empty-inbox dialog so the accept button sends a life gift. The user picks Facebook
 * friends, and a LIFE gift with action SEND is posted with the username followed by a localized
 * line. onCreate sets up analytics, credentials and the gifting manager after the base setup.
 * onViewCreated then attaches the accept listener, which depends on the base onCreateView having
 * found the button. Success and failure are both tracked under the menu_inbox referral, and both
 * dismiss the dialog. Dismissing in turn tells any dialog-ended listener false.
 */
package com.drabenex.preguntados.gifting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.social.GiftingManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.GiftingManagerFactory;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.utils.Logger;

public class EmptyInboxDialogFragment extends BaseEmptyInboxDialogFragment {

    /**
     * Set by the AndroidAnnotations bean (EmptyInboxDialogFragment_) when it builds this class.
     */
    protected FacebookManager facebookManager;
    protected FacebookActions facebookActions;

    private static final String REFERAL = "menu_inbox";
    private PreguntadosAnalytics analyticsTracker;
    private CredentialsManager credentialsManager;
    private GiftingManager giftingManager;
    /**
     * The lambda is created with the instance, but it runs only after onViewCreated has attached
     * it.
     */
    private View.OnClickListener acceptButtonListener = view -> onAcceptClicked(view);

    public EmptyInboxDialogFragment() {
    }

    public static EmptyInboxDialogFragment getNewFragment() {
        return new EmptyInboxDialogFragment();
    }

    private void chooseFriendsAndSendLife() {
        // Friend selection is tracked before the picker opens, so it is logged whatever the gift's
        // outcome.
        analyticsTracker.trackSocialGiftSelectFriends();

        // The gifting result comes back through the static helpers, which call this instance's
        // success or error method.
        giftingManager.chooseFromFBAndPostAction(this, getGiftMessage(), GiftActionDTO.Action.SEND, 0,
                GiftItemDTO.GiftType.LIFE, new GiftingManager.IGiftingResult() {

                    @Override
                    public void onSuccess() {
                        handleSendLivesSuccess(EmptyInboxDialogFragment.this);
                    }

                    @Override
                    public void onError(Exception e) {
                        handleSendLivesError(EmptyInboxDialogFragment.this, e);
                    }
                });
    }

    /**
     * The static helpers only forward to the instance methods, so the anonymous callback has a
     * named entry point.
     */
    public static void handleSendLivesSuccess(EmptyInboxDialogFragment handler){
        handler.onSendLivesSuccess();
    }
    public static void handleSendLivesError(EmptyInboxDialogFragment handler, Throwable throwable){
        handler.onSendLivesError(throwable);
    }

    @NonNull
    public final String getGiftMessage() {
        // getString needs the fragment attached to a context. The username and text are joined
        // with a single space.
        return credentialsManager.getUsername() + " " + getString(R.string.user_sent_life);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker = new PreguntadosAnalytics(getActivity());
        credentialsManager = CredentialsManager.getInstance();
        giftingManager = GiftingManagerFactory.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAcceptButton.setOnClickListener(acceptButtonListener);
    }

    public final void onAcceptClicked(View view) {
        chooseFriendsAndSendLife();
    }

    /**
     * The error is logged, tracked and ends the dialog, the same as the success path apart from
     * the analytics event.
     */
    public final void onSendLivesError(Throwable throwable) {
        Logger.d("EmptyInboxDialogFragment", throwable.getMessage());
        analyticsTracker.trackSocialSendLivesError(REFERAL);
        dismiss();
    }

    public final void onSendLivesSuccess() {
        analyticsTracker.trackSocialSendLivesSuccess(REFERAL);
        dismiss();
    }

}
