/*
 * Continues the invite flow once FacebookActions reports the account as linked. It builds the
 * try-out message with the app name and asks the dialog's FacebookManager to send invites, with
 * results going to InviteResultCallback. Link errors and cancellation do nothing.
 */
package com.drabenex.gamescommon.social;

import android.app.Activity;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.social.facebook.FacebookManager;

public class LinkedInviteCallback implements FacebookActions.FacebookActionCallback {

    final FacebookActionsDialog dialog;
    final Activity activity;

    public LinkedInviteCallback(FacebookActionsDialog dialog, Activity activity){
        this.dialog= dialog;
        this.activity = activity;
    }

    @Override
    public void onLinkError() {
    }

    @Override
    public void onLinkSuccess() {
        String template = activity.getString(R.string.try_out);
        String message = String.format(template, activity.getString(R.string.app_name));

        // The manager is read from the dialog's private field through the static accessor.
        FacebookManager fbManager = FacebookActionsDialog.getFacebookManager(dialog);
        fbManager.invite(activity, message, new InviteResultCallback(LinkedInviteCallback.this));
    }

    @Override
    public void onLinkCancelled() {
    }


}
