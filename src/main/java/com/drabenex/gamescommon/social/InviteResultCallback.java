/*
 * Receives the result of the Facebook invite dialog started by LinkedInviteCallback. It shows a
 * success or failure toast using the activity held by that callback. Cancelling shows nothing, and
 * the returned ids are not used.
 */
package com.drabenex.gamescommon.social;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

import java.util.List;

public class InviteResultCallback implements FacebookManager.FacebookDialogRequestCallback<List<String>> {

    final LinkedInviteCallback linkedInviteCallback;

    public InviteResultCallback(LinkedInviteCallback linkedInviteCallback) {
        this.linkedInviteCallback= linkedInviteCallback;
    }

    @Override
    public void onCompleted(List<String> postId) {
        Toast.makeText(linkedInviteCallback.activity, R.string.facebook_invite_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {


        // Toasts need the activity as context, so errors are only shown when one is held.
        if (linkedInviteCallback.activity != null) {
            Toast.makeText(linkedInviteCallback.activity, R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
            // Debug builds show a second toast with the raw Facebook error message.
            if (StaticConfiguration.isDebug()){
                Toast.makeText(linkedInviteCallback.activity, "Facebook Error: " + message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
