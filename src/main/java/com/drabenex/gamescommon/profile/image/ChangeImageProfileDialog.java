/*
 * Adapts the image dialog to the user's profile picture. It adds Facebook and delete-picture rows
 * depending on the stored credentials, starts an upload task on a crop result and a delete task on
 * the delete row. Its collaborators are protected fields that ChangeImageProfileDialog_ fills in;
 * buildItems and the tasks read them, so they must be set before buildDialog.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.List;

public class ChangeImageProfileDialog
    extends ChangeImageDialog {

    protected FacebookManager facebookManager;

    protected CommonDataSource dataSource;

    protected LoginDataSource loginDataSource;

    protected CredentialsManager credentialsManager;

    protected AnalyticsLogger analyticsLogger;

    @Override
    public void buildDialog(Fragment fragment, ChangeImageDialog$OnChangeImageFinishListener listener, boolean isBeta) {
        super.buildDialog(fragment, listener, isBeta);
        if (listener instanceof ChangeImageProfileDialog$OnChangeImageProfileFinishListener) {
            profileListener = (ChangeImageProfileDialog$OnChangeImageProfileFinishListener) listener;
        }
    }

    DtoPersistanceManager dtoPersistanceManager;

    /**
     * Null unless the listener given to buildDialog implements the profile listener interface;
     * both tasks check it before every callback.
     */
    ChangeImageProfileDialog$OnChangeImageProfileFinishListener profileListener;

    @Override
    protected List<ChangeImageDialog$ListItem> buildItems(final Context context) {
        final List<ChangeImageDialog$ListItem> items = super.buildItems(context);

        // The Facebook row is shown when there is no Facebook id, when the Facebook picture is not
        // shown, or when a custom photo URL exists. It is hidden only for a linked account showing
        // its Facebook picture with no custom photo.
        if (TextUtils.isEmpty(credentialsManager.getFacebookId()) || credentialsManager.getFbShowPicture() == false
                || !TextUtils.isEmpty(credentialsManager.getPhotoUrl())) {
            items.add(new ChangeImageDialog$ListItem(this, ChangeImageDialog$PickImageType.FACEBOOK, context
                    .getString(R.string.facebook), context.getResources().getDrawable(R.drawable.icon_fb), "", ""));
        }

        // Delete is offered only when a photo URL is stored. Both added rows carry empty package
        // and class names, since they never start an activity.
        if (!TextUtils.isEmpty(credentialsManager.getPhotoUrl())) {
            items.add(new ChangeImageDialog$ListItem(this, ChangeImageDialog$PickImageType.DELETE, context
                    .getString(R.string.delete_picture), context.getResources().getDrawable(R.drawable.icon_close), "", ""));
        }

        return items;
    }

    @Override
    protected void handleItem(final ChangeImageDialog$ListItem item) {
        // Unlike the base class, APP goes straight to startPickerActivity, with no permission
        // check and without setting selectedItem.
        switch (item.type) {
        case APP:
            startPickerActivity(item.context, item.packageClassName);
            break;
        case FACEBOOK:

            break;
        case CAMERA:
            launchCamera();
            break;
        case DELETE:
            deleteCustomImage();
            break;
        }
    }

    public void deleteCustomImage() {
        new ChangeImageProfileDialog$1(this).execute(fragment);
    }

    /**
     * A crop result starts the upload task; in this class it is the only path that starts an
     * upload.
     */
    @Override
    protected void onCropResult() {
        uploadImage();
    }

    /**
     * Unlike the base class, nothing reaches the listener when cropImage is off; in this class the
     * file goes on only through startCrop.
     */
    @Override
    protected void deliverGalleryResult() {
        if (cropImage) {
            startCrop();
        }
    }

    @Override
    protected void deliverCameraResult() {
        if (cropImage) {
            startCrop();
        }
    }

    protected void uploadImage() {
        new ChangeImageProfileDialog$2(this).execute(fragment);
    }
}
