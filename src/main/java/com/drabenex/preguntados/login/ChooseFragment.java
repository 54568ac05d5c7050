/*
 * Runs the landing login screen, which offers Facebook, email and Google sign-in and a privacy
 * link, and keeps the Facebook button pulsing. Each login button records a conversion event and
 * then starts its flow: Facebook through the inherited login, email and privacy through
 * mCallbacks, and Google through googleSignInClient. The Google client is built with this fragment
 * as its GoogleSignInContract.View. Its navigation intent runs through the activity-result
 * launcher, and the result goes back to the same client through onGoogleSignInResult. Setup order
 * matters: the view model is made in onCreateView, then views, listeners, client and launcher are
 * set up in onViewCreated.
 */
package com.drabenex.preguntados.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.ConversionClickButtonAttributes;
import com.drabenex.gamescommon.analyticsevent.IAccountStateKnower;
import com.drabenex.gamescommon.google.signin.GoogleSignInClient;
import com.drabenex.gamescommon.google.signin.GoogleSignInContract;
import com.drabenex.gamescommon.login.ui.FacebookLogInFragment;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.notifications.permission.presentation.NotificationPermissionView;
import com.drabenex.preguntados.notifications.permission.presentation.NotificationPermissionViewModel;
import com.drabenex.preguntados.notifications.permission.presentation.NotificationPermissionViewModelFactory;
import com.drabenex.tools.widget.dialog.TwoVerticalButtonsDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

public class ChooseFragment extends FacebookLogInFragment implements TwoVerticalButtonsDialogFragment.IDialogTwoVerticalButtonsListener, IAccountStateKnower, GoogleSignInContract.View {

    private TextView termsPrivacyView;
    private View facebookButton;
    private View emailLoginButton;
    /**
     * Kept so a new pulse or onDestroy can cancel the running infinite animators.
     */
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    private GoogleSignInClient googleSignInClient;
    private View googleSignInButton;
    /**
     * Set in onViewCreated; onNavigate launches through it, so it must exist before the Google
     * client asks to navigate.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;
    private LoginChooseViewModel viewModel;
    /**
     * Null until setState is called; getState returns whatever was last stored.
     */
    private AccountState accountState;
    /**
     * Created with the fragment and bound to the notification permission view model in onAttach.
     */
    private final NotificationPermissionView notificationPermissionView = new NotificationPermissionView();

    private void setPrivacyText() {
        termsPrivacyView.setText(R.string.agree_privacy);
    }

    /**
     * Must run before setPrivacyText, setClickListeners, onResume and the enable/disable hooks,
     * which all dereference these fields.
     */
    private void bindViews(View view) {
        facebookButton = view.findViewById(R.id.fb_view);
        emailLoginButton = view.findViewById(R.id.email_login_button);
        termsPrivacyView = view.findViewById(R.id.agree_privacy_button);
        googleSignInButton = view.findViewById(R.id.google_view);
    }

    public static ChooseFragment getNewFragment() {
        return new ChooseFragment();
    }

    /**
     * Every result from the launched activity reaches onGoogleSignInResult, which hands it to the
     * Google client unchanged.
     */
    public final void registerSignInLauncher() {
        startActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGoogleSignInResult);
    }

    public final void createGoogleSignInClient() {
        // The fragment is passed twice, once as host and once as the GoogleSignInContract.View
        // that receives the client's navigation and outcome calls.
        googleSignInClient = new GoogleSignInClientFactory().create(this, this);
    }

    public final void setClickListeners() {
        facebookButton.setOnClickListener(this::onFacebookButtonClick);
        emailLoginButton.setOnClickListener(this::onEmailButtonClick);
        termsPrivacyView.setOnClickListener(this::onTermsPrivacyClick);
        googleSignInButton.setOnClickListener(this::onGoogleButtonClick);
    }

    public final void onGoogleSignInResult(ActivityResult result) {
        googleSignInClient.onSignInResult(result);
    }

    public final void onFacebookButtonClick(View view) {
        onFacebookLogin();
    }

    public final void onEmailButtonClick(View view) {
        onEmailLogin();
    }

    public final void onTermsPrivacyClick(View view) {
        onAgreePrivacy();
    }

    public final void onGoogleButtonClick(View view) {
        startGoogleSignIn();
    }

    public void onAgreePrivacy() {
        trackPrivacyNavigation();
        mCallbacks.onAgreePrivacyClicked();
    }

    /**
     * Each entry point tracks its conversion click first and only then starts the login flow.
     */
    public void onEmailLogin() {
        trackConversionClick(ConversionClickButtonAttributes.fromEmail());
        mCallbacks.onLoginWithMail();
    }

    public void onFacebookLogin() {
        trackConversionClick(ConversionClickButtonAttributes.fromFacebook());
        startFacebookLogin();
    }

    public final void startGoogleSignIn() {
        trackConversionClick(ConversionClickButtonAttributes.fromGoogle());
        googleSignInClient.onSignInClicked();
    }

    public final void startButtonPulse(View view) {
        // Any earlier pair is cancelled first, so two infinite animators never drive the same view
        // at once.
        if (scaleX != null) scaleX.cancel();
        if (scaleY != null) scaleY.cancel();
        // Each axis grows from 1 to 1.05 over 500 ms and then reverses forever, so one
        // grow-and-shrink cycle takes 1000 ms at an even, linear speed.
        scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.05f);
        scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.05f);

        scaleX.setDuration(500);
        scaleY.setDuration(500);

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);

        scaleX.setInterpolator(new LinearInterpolator());
        scaleY.setInterpolator(new LinearInterpolator());

        scaleX.start();
        scaleY.start();
    }

    public final void trackConversionClick(ConversionClickButtonAttributes attributes) {
        // Sends the click event with the button's attributes and flushes right away, using
        // whatever activity the fragment is attached to.
        FragmentActivity activity = getActivity();
        UserInfoAnalytics.trackCustomEvent(activity, CommonUserInfoKeys.CONVERSION_CLICK_BUTTON, attributes.get());
        UserInfoAnalytics.flush(activity);
    }

    public final void trackPrivacyNavigation() {
        FragmentActivity activity = getActivity();
        UserInfoAnalytics.trackCustomEvent(activity, PreguntadosUserInfoKey.NAVIGATION_VIEW_PRIVACY);
        UserInfoAnalytics.flush(activity);
    }

    @Override
    public AccountState getState() {
        return accountState;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        UserInfoAnalytics.trackCustomEvent(activity, CommonUserInfoKeys.CONVERSION_SHOW_LANDING);
        NotificationPermissionViewModel viewModel = new ViewModelProvider(this, new NotificationPermissionViewModelFactory(activity)).get(NotificationPermissionViewModel.class);
        notificationPermissionView.observe(this, viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Created here because onViewCreated, which runs after this, calls
        // viewModel.onViewCreated.
        viewModel = new ViewModelProvider(this, new LoginChooseViewModelFactory()).get(LoginChooseViewModel.class);
        View view = inflater.inflate(R.layout.login_choose_fragment, container, false);
        // The pulse is applied to the Facebook container, not to the button, and starts as soon as
        // the layout is inflated.
        startButtonPulse(view.findViewById(R.id.facebook_button_container));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The pulse repeats forever, so without this cancel the animators would keep running after
        // the fragment is gone.
        if (scaleX != null) scaleX.cancel();
        if (scaleY != null) scaleY.cancel();
    }

    @Override
    public void onDisableLoginButton() {
        facebookButton.setEnabled(false);
        emailLoginButton.setEnabled(false);
        googleSignInButton.setEnabled(false);
    }

    @Override
    public void onEnableLoginButton() {
        googleSignInButton.setEnabled(true);
        facebookButton.setEnabled(true);
        emailLoginButton.setEnabled(true);
    }

    @Override
    public void onFirstButtonClick(Bundle extras) {
        // First dialog button asks to link the account; the second continues without linking.
        mCallbacks.onAskLink();
    }

    @Override
    public void onNavigate(@NonNull Intent intent) {
        // Needs the launcher from registerSignInLauncher, so it only works after onViewCreated has
        // run.
        startActivityForResult.launch(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the Facebook button's window token, which is safe only because onViewCreated binds
        // the views before onResume runs.
        Utils.hideKeyboardFromWindow(requireContext(), facebookButton.getWindowToken());
    }

    @Override
    public void onSecondButtonClick(Bundle extras) {
        continueWithoutLinking(this);
    }

    @Override
    public void onShowFailedLogin() {
        Toast.makeText(requireContext(), getString(R.string.error_authentication_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessfulLogin() {
        mCallbacks.onSuccessfulLogin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        setPrivacyText();
        setClickListeners();
        createGoogleSignInClient();
        registerSignInLauncher();

        // Runs last, once views, listeners, the Google client and the launcher are all ready.
        viewModel.onViewCreated();
    }

    @Override
    public void setState(AccountState accountState) {
        this.accountState = accountState;
    }

}
