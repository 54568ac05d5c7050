/*
 * Shows a bottom sheet with three Facebook actions: opening the like page, inviting friends, and
 * linking or unlinking the account. onCreate fetches the credentials manager, Facebook actions,
 * Facebook manager and login data source, which onCreateView relies on when it sets up the link
 * button. updateLinkAccountButton picks the link button's label and click handler from the current
 * Facebook state and is called again after a successful link, invite start or unlink, so the
 * button follows the new state. Unlinking runs as a background task that shows a loading message.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveBottomSheetDialogFragment;
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtils;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

import java.util.List;

public class BottomSheetFacebookDialog extends ImmersiveBottomSheetDialogFragment {

    private FacebookManager mFacebookManager;
    private CredentialsManager mCredentialsManager;
    private LoginDataSource mLoginDataSource;
    private TextView mLinkAccountText;
    private View mLinkAccountButton;
    private FacebookActions mFacebookActions;

    private void onLikeClicked(View v) {
        openFacebookLikePage();
    }

    private void onInviteClicked(View v) {
        // The manual invite is recorded in analytics before the invite flow starts.
        PreguntadosAnalytics.trackSocialInviteManual(getContext());
        inviteFriends(getActivity());
    }

    /**
     * Inviting needs a linked account, so checkLinkAndExecuteAction links first if needed and the
     * invite dialog opens only in onLinkSuccess; a null activity does nothing, and a link failure
     * shows a toast.
     */
    public final void inviteFriends(final FragmentActivity activity) {
        if (activity != null) {
            mFacebookActions.checkLinkAndExecuteAction(
                activity, new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkSuccess() {
                        // The invite text is the try_out string formatted with the app name.
                        String message = getResources().getString(R.string.try_out, getResources().getString(R.string.app_name));
                        mFacebookManager.invite(activity, message, new FacebookManager.FacebookDialogRequestCallback<List<String>>() {
                            @Override
                            public void onCompleted(List<String> facebookIds) {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onError(String error) {
                                if (activity != null) {
                                    Toast.makeText(activity, R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
                                    // Users see a generic failure toast; the raw Facebook error is
                                    // added only in debug builds.
                                    if (StaticConfiguration.isDebug()) {
                                        Toast.makeText(activity,
                                            "Facebook Error: " + error,
                                            Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                }
                            }
                        });

                        // Refreshed because the check above may have just linked the account,
                        // which switches the button to unlink; this runs right after the invite
                        // dialog is requested, without waiting for its result.
                        updateLinkAccountButton();
                    }

                    @Override
                    public void onLinkError() {
                        Utils.showShortToast(getActivity(), R.string.facebook_link_failed);
                    }

                    @Override
                    public void onLinkCancelled() {

                    }
                }
            );


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dependencies are set here because onCreateView runs after onCreate and its call to
        // updateLinkAccountButton needs mFacebookManager and mCredentialsManager.
        super.onCreate(savedInstanceState);
        mCredentialsManager = CredentialsManager.getInstance();
        mFacebookActions = FacebookActionsFactory.create();
        mFacebookManager = FacebookModule.getManager();
        mLoginDataSource = LoginDataSource.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_bottom_sheet_facebook, container, false);
        mLinkAccountButton = view.findViewById(R.id.link_account_button);
        View mLikeButton = view.findViewById(R.id.like_button);
        View mInviteFriendsButton = view.findViewById(R.id.invite_friends_button);
        TextView likeText = view.findViewById(R.id.like_text);
        mLinkAccountText = view.findViewById(R.id.link_account_text);
        // The link button and its text must already be found, since updateLinkAccountButton writes
        // to both.
        updateLinkAccountButton();
        likeText.setText(getResources().getString(R.string.facebook_like, getResources().getString(R.string.app_name)));
        mLikeButton.setOnClickListener(this::onLikeClicked);
        mInviteFriendsButton.setOnClickListener(this::onInviteClicked);
        return view;
    }

    public final void updateLinkAccountButton() {
        // Skipped when the fragment is not attached, since getResources would throw; this matters
        // because async link and unlink callbacks also call it. The account counts as linked when
        // the Facebook manager reports a session or a non-empty Facebook id is stored, and then
        // the button offers unlink.
        if (isAdded()) {
            if (mFacebookManager.isSignedIn() || (mCredentialsManager.getFacebookId() != null && !mCredentialsManager.getFacebookId().isEmpty())) {
                mLinkAccountText.setText(getResources().getString(R.string.unlink));
                mLinkAccountButton.setOnClickListener(this::onUnlinkAccountClicked);
            } else {
                mLinkAccountText.setText(getResources().getString(R.string.link_account));
                mLinkAccountButton.setOnClickListener(this::onLinkAccountClicked);
            }
        }
    }

    public final void openFacebookLikePage() {
        DialogFacebookUtils.showLikeFacebookIntent(getActivity());
    }

    public final void onLinkAccountClicked(View v) {
        linkAccount();
    }

    public final void onUnlinkAccountClicked(View v) {
        unlinkAccount();
    }

    public final void linkAccount() {
        // Links without any follow-up action; a cancelled link leaves the button as it is.
        mFacebookActions.LinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                updateLinkAccountButton();
            }

            @Override
            public void onLinkError() {
                Utils.showShortToast(getActivity(), R.string.facebook_link_failed);
            }

            @Override
            public void onLinkCancelled() {

            }
        });
    }

    public final void unlinkAccount() {
        // The task runs with this fragment as host, which each callback receives as its first
        // argument, and shows the loading string while it works.
        new AuthDialogErrorManagedAsyncTask<BottomSheetFacebookDialog, Void>(getString(R.string.loading)) {

            @Override
            public Object doInBackground() throws Exception {
                // Unlinks the Facebook provider off the main thread; the result is null, so
                // success carries no value.
                mLoginDataSource.socialUnlink("Facebook", BottomSheetFacebookDialog.this.getActivity());
                return null;
            }

            @Override
            public void onException(BottomSheetFacebookDialog host, Exception exception) {
                super.onException(host, exception);
                showUnlinkFailure(getActivity());
            }

            public final void showUnlinkFailure(FragmentActivity fragmentActivity) {
                Toast.makeText(fragmentActivity,
                    R.string.facebook_unlink_failed,
                    Toast.LENGTH_LONG
                ).show();
                // After the failure toast, the task's own error display is turned off.
                setShowError(false);
            }

            public final void showUnlinkSuccess(FragmentActivity activity) {
                Utils.showShortToast(activity,
                    R.string.facebook_unlink_success
                );
                updateLinkAccountButton();
            }

            @Override
            public void onError(BottomSheetFacebookDialog context, Exception exception) {
                super.onError(context, exception);
                showUnlinkFailure(context.getActivity());
            }

            // Both onSuccess and onPostExecute call showUnlinkSuccess, which shows the success
            // toast and refreshes the link button.
            @Override
            public void onSuccess(BottomSheetFacebookDialog context, Void aVoid) {
                super.onSuccess(context, aVoid);
                showUnlinkSuccess(context.getActivity());
            }

            @Override
            public void onPostExecute(BottomSheetFacebookDialog host, Void aVoid) {
                super.onPostExecute(host, aVoid);
                showUnlinkSuccess(getActivity());
            }
        }.execute(this);
    }

}
