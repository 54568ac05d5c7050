/*
 * Shows a password screen for an email passed in through the fragment arguments, and from it signs
 * in by email and password, sends a password-reset request, or hands off to Facebook login.
 * getNewFragment stores the email under "mEmail"; onCreate reads it back together with an optional
 * "newPassword" flag that, when true, hides the recovery link and the Facebook controls in
 * onCreateView. The keyboard send action and the ok menu item both go through submitPassword,
 * which rejects an empty password before starting the background login task. The trackers used by
 * that task's callbacks are created in onViewCreated, so a login can only be started after the
 * view exists.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginFactory;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginTracker;
import com.drabenex.gamescommon.login.firstlogin.IsFirstLoginAction;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Utils;

public class PasswordFragment extends FacebookLogInFragment {

    /**
     * Set by the AndroidAnnotations bean (PasswordFragment_) when it builds this class.
     */
    protected LoginDataSource dataSource;
    protected ErrorMapper errorMapper;
    protected FacebookManager facebookManager;
    protected CredentialsManager credentialsManager;
    protected AnalyticsLogger analyticsLogger;
    protected LoginDataSource loginDataSource;

	private LoginDataSource mDataSource;
	private String mEmail;
	private boolean newUser;
	protected EditText passwordEditText;
    private LoginEventsTracker loginEventsTracker;
    private UserPropertiesTracker userPropertiesTracker;
    protected TextView mButtonFacebookText;
    private IsFirstLoginAction isFirstLoginAction;
    private FirstLoginTracker firstLoginTracker;

    /**
     * Focus is requested at once, but the keyboard is shown 200 ms later; if the fragment has lost
     * its activity by then, the runnable does nothing. Besides onResume, the login task calls this
     * after a LoginException so the user can retype.
     */
    private void showKeyboard() {
		passwordEditText.requestFocus();
		passwordEditText.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Context activity = getActivity();
				if (activity == null)
					return;
				
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(passwordEditText, 0);
			}
		}, 200);
	}	

	/**
	 * Only the email is put into the arguments, so fragments made here always read newPassword as
	 * false.
	 */
	public static Fragment getNewFragment(String email) {
		Fragment fragment = new PasswordFragment();
        Bundle args = new Bundle();
        args.putString("mEmail", email);
        fragment.setArguments(args);
		return fragment;
	}
	
	private void hideKeyboardAndLoginWithFacebook() {
		Utils.hideKeyboard(getActivity());
		connectWithFacebook();	
	}
	
	/**
	 * Runs resetPassword off the main thread behind a "connecting" progress dialog and shows a
	 * confirmation dialog on success.
	 */
	private void sendPasswordReset(String email) {
		new DialogErrorManagedAsyncTask<PasswordFragment, Void>(getString(R.string.connecting)) {

			@Override
			public Void doInBackground() {
				mDataSource.resetPassword(email);
				return null;
			}

			@Override
			protected void onException(PasswordFragment c, Exception e) {				
				// The class is compared exactly, so a subclass of LoginException skips the 610
				// check and goes to the base handler.
				if (e.getClass() == LoginException.class) {
					LoginException loginException = (LoginException) e;
					
					// 610: a password reset was already requested recently
					if ( loginException.getCode() == 610 ) {				
						AcceptDialogFragment.newFragment(c.getString(R.string.password_reseted_recently), c.getString(R.string.ok)).show(c.getFragmentManager(),"reset_ok_dialog");
						// The early return skips super.onException, so the progress dialog is
						// dismissed here directly.
						dismissDialog(c.getFragmentManager());
						return;
					}
				}
					
				super.onException(c, e);				
			}

			@Override
			protected void onPostExecute(PasswordFragment c, Void result) {
				super.onPostExecute(c, result);

				AcceptDialogFragment.newFragment(c.getString(R.string.recover_password_success) , c.getString(R.string.ok)).show(c.getFragmentManager(),"reset_ok_dialog");
			}

		}.execute(this);

	}

	/**
	 * Runs the login off the main thread behind an "authenticating" dialog; the newUser parameter
	 * is not read inside the task.
	 */
	private void loginWithEmail(final String email, final String password, final boolean newUser) {
		new DialogErrorManagedAsyncTask<PasswordFragment, UserDTO>(getString(R.string.authenticating)) {

			@Override
			public UserDTO doInBackground() {
				return mDataSource.login(email,password);
			}

			@Override
			protected void onException(PasswordFragment c, Exception e) {
				String loginType = "email";
				// Any other exception is tracked as a failed email login with code 0 and handled
				// by the base class; the keyboard is not shown again on this path.
				if (!(e instanceof LoginException)) {
					c.loginEventsTracker.loginFail(loginType, 0);
					super.onException(c, e);
					return;
				}

				int code = ((LoginException)e).getCode();
				showKeyboard();
				// 614: the app version is too old and must be updated
                if (code == 614) {
                    // The flag is set before super.onException runs, so the base handler sees it
                    // when the force-update dialog follows.
                    setShowError(false);
                    super.onException(c, e);
                    ForceUpdateDialogFragment.getForceUpdateDialogFragment(getActivity()).show(getActivity());
                } else {
                    super.onException(c, e);
                }
            }

			@Override
			protected void onPostExecute(PasswordFragment c, UserDTO result) {
				// On success the host callback runs first, then the success and registration
				// tracking with type "email", and finally the first-login tracking.
				super.onPostExecute(c, result);
				c.mCallbacks.onSuccessfulLogin();
				String loginType = "email";
				c.loginEventsTracker.loginSuccess(loginType);
				c.userPropertiesTracker.registerSuccess(loginType);
				new LoginEvent().setType("user_pass");
				trackFirstLogin();
			}
		}.execute(this);
	}

	void recoverPassword() {
		sendPasswordReset(mEmail);
	}

	/**
	 * Reads the field from the current view, so it needs the view to exist. An empty text such as
	 * "" puts a white error on the field and sends nothing; "a" hides the keyboard and starts the
	 * login.
	 */
	void submitPassword() {
		EditText passwordEditText = (EditText)getView().findViewById(R.id.password_edit_text);
		String password = passwordEditText.getText().toString();

		if (!(password.length() > 0)) {
			Utils.setEditTextErrorWithColor(passwordEditText, getString(R.string.error_password_required),Color.WHITE);
		} else {
			Utils.hideKeyboard(getHostActivity());
			loginWithEmail(mEmail, password, newUser);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDataSource = LoginDataSource.getInstance();
		mEmail = getArguments().getString("mEmail");
		// The key defaults to false when the arguments lack it.
		this.newUser = getArguments().getBoolean("newPassword", false);

		// Without this, onCreateOptionsMenu would not be called and the ok item would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.ok_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.login_password_fragment, container, false);		
		TextView recoverPasswordButton = (TextView)rootView.findViewById(R.id.password_forgot_button);
		// The underline flag is OR'ed in so the existing paint flags are kept.
		recoverPasswordButton.setPaintFlags(recoverPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		recoverPasswordButton.setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View view) {
				recoverPassword();
			}
		});
		EditText passwordEditText = (EditText)rootView.findViewById(R.id.password_edit_text);
		passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {          
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false for other actions lets the default editor handling run.
				if (actionId != EditorInfo.IME_ACTION_SEND)
					return false;
				submitPassword();
				return true;
			}
		});		
		rootView.findViewById(R.id.fb_login_button).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				hideKeyboardAndLoginWithFacebook();
			}
		});

		// A new user only sets a password, so recovery and Facebook sign-in are hidden.
		if (newUser) {
			recoverPasswordButton.setVisibility(View.GONE);
			rootView.findViewById(R.id.fb_login_button).setVisibility(View.GONE);
			rootView.findViewById(R.id.password_offer_facebook).setVisibility(View.GONE);
		}
		TextView facebookLoginText = (TextView) rootView.findViewById(R.id.button_facebook_text);
		facebookLoginText.setText(R.string.login_with_facebook);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.ok) {
			submitPassword();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// passwordEditText is assigned in onViewCreated, which runs before onResume.
		showKeyboard();
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both trackers use the view's context and are read by the login task's callbacks.
        loginEventsTracker = new LoginEventsTracker(view.getContext());
        userPropertiesTracker = new UserPropertiesTracker(view.getContext());
        passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
		mButtonFacebookText = (TextView) view.findViewById(R.id.button_facebook_text);

        isFirstLoginAction = FirstLoginFactory.createIsFirstLoginAction(getContext());
        firstLoginTracker = FirstLoginFactory.createFirstLoginTracker();
    }
}
