/*
 * Builds a Facebook Graph profile-picture URL by concatenating a user id with a picture type from
 * PictureType.
 */
package com.drabenex.preguntados.avatar.presentation.utils;

public class FacebookUtils {

    public static String profileUrlFrom(String userId, @PictureType String pictureType){
        return "https://graph.facebook.com/" + userId + "/picture?type=" + pictureType;
    }

    public @interface PictureType {
        String SMALL = "small";
        String NORMAL = "normal";
        String LARGE = "large";
        String SQUARE = "square";
    }

}
