/*
 * Marks parameters that take a feature-flag key, with source retention only, so there is no
 * runtime effect. Its constants are the keys looked up in the flag map.
 */
package com.drabenex.preguntados.utils.toggle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface FeatureFlag {
    String PRIVACY_AGE_SLIDER = "age-slider";
    // Key that the profile-frame view models read.
    String PROFILE_FRAME = "user-profile-frame";
    String SPIN_VIDEO_REWARD = "spin-video-reward";
}
