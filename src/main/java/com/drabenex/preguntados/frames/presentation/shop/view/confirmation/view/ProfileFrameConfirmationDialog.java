/*
 * Shows a dialog that asks the user to confirm buying one profile frame. The frame id travels in
 * the fragment arguments and is read in onCreate. Once the layout is inflated and bound, the id is
 * handed to a presenter, which loads the frame and calls back to fill in the avatar, name and
 * price. The content stays invisible until the frame arrives. A buy click goes through the
 * presenter back to confirmBuyAndClose, which passes the frame to an optional consumer set by the
 * caller and then dismisses the dialog.
 */
package com.drabenex.preguntados.frames.presentation.shop.view.confirmation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.frames.presentation.shop.view.confirmation.ProfileFrameConfirmationContract;
import com.drabenex.preguntados.frames.presentation.shop.view.confirmation.presenter.ProfileFrameConfirmationPresenterFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;

import com.annimon.stream.function.Consumer;

public class ProfileFrameConfirmationDialog extends PreguntadosBaseDialogFragment implements ProfileFrameConfirmationContract.View {

    /**
     * Bundle key shared by getInstance and getArgumentsFromBundle.
     */
    private static final String PROFILE_FRAME_ID_ARG = "profile_frame_id_arg";
    private ProfileFrameConfirmationContract.Presenter presenter;
    private AppUser appUser;
    private ProfileFrameView profileFrameView;
    private TextView profileFrameNameTextView;
    private TextView profileFramePriceTextView;
    private View buyButton;
    private View mainView;
    private ProfileFrameResourceProvider profileFrameResourceProvider;
    private long profileFrameId;
    /**
     * Set by the opener to react to a confirmed buy; when null, confirming only dismisses the
     * dialog.
     */
    @Nullable
    private Consumer<ProfileFrame> profileFrameBuyConsumer;

    /**
     * Use this instead of the constructor, because onCreate throws if the arguments are missing.
     */
    public static ProfileFrameConfirmationDialog getInstance(long profileFrameId) {
        Bundle args = new Bundle();
        args.putLong(PROFILE_FRAME_ID_ARG, profileFrameId);

        ProfileFrameConfirmationDialog fragment = new ProfileFrameConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void confirmBuyAndClose(ProfileFrame profileFrame) {
        if(profileFrameBuyConsumer != null) {
            profileFrameBuyConsumer.accept(profileFrame);
        }
        dismiss();
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    /**
     * Being added to an activity is the test the presenter uses before touching the UI.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Arguments must be checked before they are read, since getArgumentsFromBundle calls getLong
     * on the bundle without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appUser = new AppUser();
        profileFrameResourceProvider = new ProfileFrameResourceProvider();

        validateArguments();
        getArgumentsFromBundle();
    }

    private void validateArguments() {
        if (getArguments() == null) {
            throw new IllegalArgumentException("ProfileFrameId is mandatory");
        }
    }

    private void getArgumentsFromBundle() {
        profileFrameId = getArguments().getLong(PROFILE_FRAME_ID_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.drabenex.preguntados.R.layout.fragment_dialog_profile_frame_confirmation, container, false);
    }

    /**
     * Disposes the presenter's pending load when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewRelease();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    /**
     * The view is hidden until showProfileFrame runs, so the empty layout is never shown. The
     * presenter is built last because its constructor starts the load, and the callbacks need the
     * bound widgets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainView = view;
        mainView.setVisibility(View.INVISIBLE);

        bindViews(view);
        bindCloseButton(view);

        presenter = ProfileFrameConfirmationPresenterFactory.provide(this, profileFrameId);
    }

    private void bindCloseButton(View view) {
        View closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> dismiss());
    }

    private void bindViews(View view) {
        profileFrameView = (ProfileFrameView) view.findViewById(com.drabenex.preguntados.R.id.profile_frame);
        profileFrameNameTextView = (TextView) view.findViewById(com.drabenex.preguntados.R.id.profile_frame_name);
        profileFramePriceTextView = (TextView) view.findViewById(com.drabenex.preguntados.R.id.profile_frame_price);
        buyButton = view.findViewById(com.drabenex.preguntados.R.id.action_button);
    }

    /**
     * Takes effect for any buy confirmed after this call; passing null removes it.
     */
    public void setProfileFrameBuyConsumer(@Nullable Consumer<ProfileFrame> profileFrameBuyConsumer) {
        this.profileFrameBuyConsumer = profileFrameBuyConsumer;
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showProfileFrame(ProfileFrame profileFrame) {
        showFrameAvatar(profileFrame);
        showFrameName(profileFrame);
        showPrice(profileFrame);
        bindBuyButton(profileFrame);
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * The click listener captures this frame, so the presenter receives exactly the loaded
     * instance.
     */
    private void bindBuyButton(ProfileFrame profileFrame) {
        buyButton.setOnClickListener(v -> presenter.onBuyButtonClicked(profileFrame));
    }

    /**
     * The price is shown as its plain number, e.g. 250 becomes "250".
     */
    private void showPrice(ProfileFrame profileFrame) {
        profileFramePriceTextView.setText(String.valueOf(profileFrame.getPrice()));
    }

    private void showFrameName(ProfileFrame profileFrame) {
        profileFrameNameTextView.setText(profileFrameResourceProvider.getFrameNameResource(profileFrame.getId()));
    }

    /**
     * Shows the current user's avatar inside the chosen frame, unlike the shop rows for frames the
     * user does not own.
     */
    private void showFrameAvatar(ProfileFrame profileFrame) {
        profileFrameView.displayAvatarWithFrame(appUser.getUserPopulable(),profileFrameResourceProvider.getFrameImageResource(profileFrame.getId()));
    }

    /**
     * Closes the dialog after the toast because nothing could be loaded to confirm.
     */
    @Override
    public void showUnknownErrorAndClose() {
        Toast.makeText(getContext(), com.drabenex.preguntados.R.string.unknown_error, Toast.LENGTH_LONG).show();
        dismiss();
    }
}
