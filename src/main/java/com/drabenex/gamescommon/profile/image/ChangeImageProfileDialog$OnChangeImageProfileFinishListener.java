package com.drabenex.gamescommon.profile.image;

/**
 * Told by ChangeImageProfileDialog how uploading or deleting the profile picture goes.
 */
public interface ChangeImageProfileDialog$OnChangeImageProfileFinishListener extends ChangeImageDialog$OnChangeImageFinishListener {

    void onStartUpload(String photoPath);

    void onFinishUpload(String url);

    void onStartDelete();

    void onFinishDelete();

    void onError();
}
