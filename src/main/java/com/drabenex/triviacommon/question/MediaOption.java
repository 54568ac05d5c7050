/*
 * The two media kinds, video and image; getAllOptions builds a new array on each call.
 */
package com.drabenex.triviacommon.question;

public enum MediaOption {
    VIDEO,IMAGE;

    public static MediaOption[] getAllOptions(){
        return new  MediaOption[] {VIDEO,IMAGE};
    }
}
