/*
 * Facebook-backed dialog actions: opening the game's Facebook page, and asking Facebook friends
 * for a gift. The gift flow first checks that the account is linked through FacebookActions. On
 * success it routes through the static askGiftFromFacebook to chooseFriendsAndAskGift, which
 * builds a request message with the current username and hands it to GiftingManager as an ASK
 * action.
 */
package com.drabenex.preguntados.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.social.GiftingManager;
import com.drabenex.preguntados.R;

public class DialogFacebookUtils {

    private final FacebookActions mFacebookActions;
    private final GiftingManager mGiftingManager;
    private final CredentialsManager mCredentialsManager;

    public DialogFacebookUtils( FacebookActions mFacebookActions,
                                GiftingManager mGiftingManager,
                                CredentialsManager mCredentialsManager ) {
        this.mFacebookActions = mFacebookActions;
        this.mGiftingManager = mGiftingManager;
        this.mCredentialsManager = mCredentialsManager;
    }

    public static void askGiftFromFacebook( DialogFacebookUtils mDialogFacebookUtils, DialogFragment dialogFragment, GiftItemDTO.GiftType giftType ) {
        mDialogFacebookUtils.chooseFriendsAndAskGift(dialogFragment, giftType);
    }

    /**
     * A null context does nothing.
     */
    public static void showLikeFacebookIntent( Context context ) {
        if ( context != null ) {
            try {
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + context.getString(R.string.facebook_app_profile_id))));
            }
            catch ( Exception e ) {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.facebook_mobile_web))));
            }
        }
    }

    public final void chooseFriendsAndAskGift( DialogFragment dialogFragment, GiftItemDTO.GiftType giftType ) {
        // A null fragment skips the request, since its resources are needed for the message.
        if ( dialogFragment != null ) {
            Resources resources = dialogFragment.getResources();
            // The user_request string is formatted with the logged-in username.
            String message = resources.getString(R.string.user_request, mCredentialsManager.getUsername());
            mGiftingManager.chooseFromFBAndPostAction(
                        dialogFragment,
                        message,
                        GiftActionDTO.Action.ASK,
                        0,
                        giftType,
                        new GiftingManager.IGiftingResult() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError( Exception e ) {

                            }
                        }
                );
        }
    }

    /**
     * The gift picker opens only from onLinkSuccess; a cancelled or failed link ends the flow
     * here.
     */
    public void showAskGiftFacebook( final DialogFragment fragment, final GiftItemDTO.GiftType giftType ) {
        mFacebookActions.checkLinkAndExecuteAction(fragment.getActivity(),
                new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkCancelled() {

                    }

                    @Override
                    public void onLinkSuccess() {
                        askGiftFromFacebook(DialogFacebookUtils.this, fragment, giftType);
                    }

                    @Override
                    public void onLinkError() {

                    }
                }
        );
    }
}
