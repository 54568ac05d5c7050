package com.drabenex.gamescommon;

/**
 * A user that the avatar and name views can show: id, name, picture url, and the Facebook id whose
 * picture is shown when isFbShowPicture() allows it.
 */
public interface IUserPopulable extends java.io.Serializable {

    Long getId();

    String getName();

    String getPhotoUrl();

    boolean isFbShowPicture();

    String getFacebookId();
}
