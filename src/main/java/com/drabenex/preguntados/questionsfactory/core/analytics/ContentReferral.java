/*
 * A marker annotation with no members that is kept only in source and dropped at compile time.
 */
package com.drabenex.preguntados.questionsfactory.core.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentReferral {
}
