/*
 * Holds the string constants for the three frame states; SOURCE retention drops the annotation
 * itself from compiled classes.
 */
package com.drabenex.preguntados.frames.core.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProfileFrameStatus {

    String EQUIPPED = "EQUIPPED";
    String PURCHASED = "PURCHASED";
    String NOT_PURCHASED = "NOT_PURCHASED";

}
