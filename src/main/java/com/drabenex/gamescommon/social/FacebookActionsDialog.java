/*
 * Dialog fragment offering three Facebook actions: invite friends, like the app's page and link
 * the account. onCreate copies the manager, credentials, login source and FacebookActions
 * singletons into private fields. onCreateView wires each button to those fields. Invites go
 * through FacebookActions with a LinkedInviteCallback, and likes open the Facebook app or the
 * mobile site. Linking runs LinkFacebookAsyncTask and reports success to any registered
 * ActionsCallbacks.
 */
package com.drabenex.gamescommon.social;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class FacebookActionsDialog extends BaseDialogFragment {

    /**
     * Set by the AndroidAnnotations bean (FacebookActionsDialog_) when it builds this class.
     */
    protected FacebookManager facebookManager;
    protected CredentialsManager credentialsManager;
    protected ErrorMapper errorMapper;
    protected LoginDataSource loginDataSource;
    protected AnalyticsLogger analyticsLogger;
    protected FacebookActions facebookActions;

    /**
     * Filled in onCreate; the click handlers and getFacebookManager read these fields, not the
     * protected ones above.
     */
    private FacebookManager mFacebookManager;
    private CredentialsManager mCredentialsManager;
    private LoginDataSource mLoginDataSource;
    private ActionsCallbacks mCallbacks;
    private FacebookActions mFacebookActions;

    public interface ActionsCallbacks {
        public void onLinkSuccess();
    }

    /**
     * Static accessor used by LinkedInviteCallback to reach the manager; it returns null until
     * onCreate has run.
     */
    public static FacebookManager getFacebookManager(FacebookActionsDialog dialog) {
        return dialog.mFacebookManager;
    }

    /**
     * Create instances through this factory, because the link button reads the FROM argument back
     * from getArguments when it starts the link task.
     */
    public static FacebookActionsDialog newFragment(String from) {
        FacebookActionsDialog facebookActionsDialog = new FacebookActionsDialog();

        Bundle args = new Bundle();
        args.putString("FROM", from);
        facebookActionsDialog.setArguments(args);

        return facebookActionsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFacebookManager = FacebookModule.getManager();
        mCredentialsManager = CredentialsManager.getInstance();
        mLoginDataSource = LoginDataSource.getInstance();
        mFacebookActions = FacebookActions.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView =  inflater.inflate(R.layout.facebook_actions, container);
        setCancelable(true);

        // getDialog can be null when the fragment is not shown as a dialog, hence the check before
        // setting outside-touch cancelling.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialogView.findViewById(R.id.btnFacebookInvite).setOnClickListener(view -> { inviteFriends(view); });

        RelativeLayout fbLikeButton = (RelativeLayout) dialogView.findViewById(R.id.btnFacebookLike);
        CustomFontTextView fbLikeTextBox = (CustomFontTextView)dialogView.findViewById(R.id.txtFbLike);
        // The like label is a format string filled with the app name.
        String likeText = String.format(getActivity().getString(R.string.facebook_like), getActivity().getString(R.string.app_name));
        fbLikeTextBox.setText(likeText);

        fbLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {
                    Intent intent;

                    try {
                        getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                        String fbAppID = getActivity().getString(R.string.facebook_app_profile_id);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + fbAppID));
                    } catch (Exception e) {
                        String facebookURL = getActivity().getString(R.string.facebook_mobile_web);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookURL));
                    }

                    getActivity().startActivity(intent);
                }

                // Dismisses whether or not an activity was attached, so a detached click simply
                // closes the dialog.
                dismiss();
            }
        });

        RelativeLayout fbLinkButton = (RelativeLayout) dialogView.findViewById(R.id.btnFacebookLink);
        fbLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task gets the manager, login source, credentials, analytics logger and the
                // FROM tag. Its onPostExecute override then notifies mCallbacks when one is set.
                // Because the dialog dismisses right after launching the task, callbacks must be
                // registered before the click.
                new LinkFacebookAsyncTask<FragmentActivity, FacebookActionsDialog>(getString(R.string.loading), mFacebookManager,
                        mLoginDataSource, mCredentialsManager, AnalyticsLogger.getInstance(), getArguments().getString("FROM")) {

                    @Override
                    public void onPostExecute(FragmentActivity activity) {
                        super.onPostExecute(activity);

                        if (mCallbacks != null) {
                            mCallbacks.onLinkSuccess();
                        }
                    }
                }.execute(getActivity());

                dismiss();
            }
        });

        // A stored Facebook id means the account is already linked. The link row and its separator
        // are hidden, and the like row switches to the top-styled background.
        if (mCredentialsManager.getFacebookId() != null) {
            fbLinkButton.setVisibility(View.GONE);
            dialogView.findViewById(R.id.sepFacebookLink).setVisibility(View.GONE);
            fbLikeButton.setBackgroundResource(R.drawable.social_item_background_top);

        } else {
            fbLikeButton.setBackgroundResource(R.drawable.social_item_background);
        }

        return dialogView;
    }

    /**
     * Optional; with no callbacks set, a finished link task notifies no one.
     */
    public void setActionsCallbacks (ActionsCallbacks  callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Delegates to FacebookActions, which checks the account link and reports to
     * LinkedInviteCallback; that callback then sends the invite through this dialog's manager.
     * Without an attached activity nothing happens and the dialog stays open.
     */
    private void inviteFriends(View v) {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            mFacebookActions.checkLinkAndExecuteAction(getActivity(), new LinkedInviteCallback(this, activity));
            dismiss();
        }
    }

}
