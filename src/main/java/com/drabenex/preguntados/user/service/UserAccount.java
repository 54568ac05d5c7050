/*
 * Read-only accessors for a user's ids, names and Facebook display flags.
 */
package com.drabenex.preguntados.user.service;

public interface UserAccount {

    String getFacebookId();

    String getFacebookName();

    boolean getShowFacebookName();

    boolean getShowFacebookPicture();

    long getUserId();

    String getUserName();

    boolean hasFacebook();
}
