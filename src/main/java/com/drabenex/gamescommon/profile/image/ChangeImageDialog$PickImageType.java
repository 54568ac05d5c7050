package com.drabenex.gamescommon.profile.image;

/**
 * Where an entry of the change-image list takes the picture from: a gallery-type app, a camera,
 * and, in the profile dialog, the Facebook picture or deleting the current one.
 */
public enum ChangeImageDialog$PickImageType {
    APP,
    CAMERA,
    FACEBOOK,
    DELETE
}
