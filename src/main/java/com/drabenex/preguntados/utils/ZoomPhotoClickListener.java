/*
 * Click handler that opens a full-size picture dialog for one user. The dialog is built once in
 * the constructor, and only when the user has a photo URL or shows a Facebook picture with a
 * Facebook id; otherwise clicks do nothing. Each click shows the same dialog instance unless it,
 * or a fragment found under the same tag, is already added.
 */
package com.drabenex.preguntados.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.ui.BigPictureDialog;

public class ZoomPhotoClickListener implements View.OnClickListener {

    /**
     * This tag is used both to show the dialog and to look for one already on screen.
     */
    private static final String FRAGMENT_TAG = "big_picture_dialog";

    private Fragment fragment;
    private BigPictureDialog dialog;

    public ZoomPhotoClickListener(final Fragment fragment, UserDTO userDTO) {
        this.fragment = fragment;
        boolean useCustomOrFbPicture = !TextUtils.isEmpty(userDTO.getPhotoUrl()) || (userDTO.isFbShowPicture() && !TextUtils.isEmpty(userDTO.getFacebookId()));
        if (useCustomOrFbPicture) {
            dialog = BigPictureDialog.newFragment(userDTO);
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragmentAlreadyOnScreen = fragment.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        boolean isThisDialogOpen = fragmentAlreadyOnScreen != null && fragmentAlreadyOnScreen.isAdded();
        // These checks keep repeated taps from adding the dialog again while it is still added.
        if (dialog != null && !dialog.isAdded() && fragment != null && !isThisDialogOpen) {
            dialog.show(fragment.getChildFragmentManager(), FRAGMENT_TAG);
        }

    }
}
