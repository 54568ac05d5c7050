/*
 * Age selection screen view that forwards user input to a presenter and carries out the
 * presenter's commands. onViewCreated builds the presenter from the session flag in the arguments
 * and attaches this view to it. It then wires the accept button, the seek bar and the privacy link
 * to presenter calls. Through the contract methods, the presenter drives the button state, the
 * loading dialog, the age label and navigation. Login results come back through onActivityResult,
 * and onDestroyView releases the presenter.
 */
package com.drabenex.preguntados.privacy.rules.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.webview.WebViewActivity;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.privacy.rules.UserAgeSelectionContract;
import com.drabenex.preguntados.privacy.rules.factories.UserAgeSelectionPresenterFactory;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import java.util.Locale;

public class UserAgeSelectionFragment extends Fragment implements UserAgeSelectionContract.View {

    private static final String HAS_SESSION = "has_session";
    /**
     * Matched in onActivityResult to recognize returns from the login screen.
     */
    private static final int LOGIN_REQUEST_CODE = 111;
    /**
     * Age zero means nothing has been picked yet; setUserAge shows it as a placeholder.
     */
    private static final int INITIAL_AGE_VALUE = 0;
    private CustomFontButton acceptButton;
    private CustomFontTextView userAgeTextView;
    private SeekBar seekBar;
    /**
     * Set in onViewCreated and then used by every listener and by the later lifecycle callbacks.
     */
    private UserAgeSelectionContract.Presenter presenter;

    private UserAgeSelectionContract.Presenter createPresenter(boolean hasSession) {
        return UserAgeSelectionPresenterFactory.createAgeSelectionPresenter(getContext(), hasSession);
    }

    private void bindSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is forwarded, whether it comes from the user or from code,
                // so the label follows the bar.
                presenter.changeUserAge(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Repeats the current value when a touch starts, so the presenter hears the age
                // even if the user lifts without moving.
                presenter.changeUserAge(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The session flag goes into the arguments so that it survives fragment recreation.
     */
    public static Fragment newInstance(boolean hasSession) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAS_SESSION, hasSession);
        Fragment fragment = new UserAgeSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void disableContinueButton() {
        acceptButton.setEnabled(false);
    }

    @Override
    public void enableContinueButton() {
        acceptButton.setEnabled(true);
    }

    @Override
    public void hideLoadingDialog() {
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), false);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached, so the presenter can check before it updates
        // the view.
        return isAdded();
    }

    @Override
    public void navigateToDashboard() {
        startActivity(DashboardTabsActivity.getIntent(getActivity()));
        // Finishing the host removes the age screen, so pressing back does not return to it.
        getActivity().finish();
    }

    @Override
    public void navigateToLogin() {
        // The result comes back through onActivityResult tagged with LOGIN_REQUEST_CODE.
        startActivityForResult(LoginActivity.getIntent(getActivity()), LOGIN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed logins are ignored; the presenter is told only when the login
        // request returns RESULT_OK.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.successfulLogin();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_age, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the views are torn down, so the presenter knows not to address them any more.
        presenter.onViewReleased();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is rebuilt on each view creation; a missing flag counts as no session.
        presenter = createPresenter(getArguments().getBoolean(HAS_SESSION, false));
        presenter.onViewReady(this);
        acceptButton = view.findViewById(R.id.user_age_accept_button);
        acceptButton.setOnClickListener(v -> presenter.userAgeConfirmed());
        userAgeTextView = view.findViewById(R.id.user_age_value);
        seekBar = view.findViewById(R.id.user_age_seekbar);
        // The progress is set before the listener is bound, so the presenter is given the starting
        // age directly on the next line.
        seekBar.setProgress(INITIAL_AGE_VALUE);
        presenter.changeUserAge(INITIAL_AGE_VALUE);
        // The upper bound comes from the presenter; the label adds a plus from 65 upward.
        seekBar.setMax(presenter.maxUserAge());
        bindSeekBarListener();
        TextView privacyButton = view.findViewById(R.id.agree_privacy_button);
        privacyButton.setOnClickListener(v -> presenter.privacyLinkClicked());
        // The string resource is parsed as HTML so that markup in it renders as styled text.
        privacyButton.setText(Html.fromHtml(getResources().getString(R.string.agree_privacy)));
    }

    @Override
    public void openPrivacyWeb() {
        // Opens the terms URL in the in-app web view, titled with the terms of use string.
        startActivity(WebViewActivity.builder(getContext(), getString(R.string.terms_url))
                .setTitle(getString(R.string.terms_of_use)).buildIntent());
    }

    /**
     * For example, 0 shows "--", 30 shows "30" and 70 shows "70+".
     */
    @Override
    public void setUserAge(int age) {
        // Zero shows a placeholder; the top of the range is shown as "65+".
        userAgeTextView.setText(String.valueOf(String.format(Locale.ENGLISH, "%s",
                age == 0 ? "--" : Integer.toString(age)) + (age >= 65 ? "+" : "")));
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingDialog() {
        // Uses the child fragment manager so that the dialog belongs to this fragment.
        ActivityUtils.setShowLoadingDialog(getChildFragmentManager(), true);
    }

}
