/*
 * Declares a single method, a(), that returns a String.
 */
package com.crashlytics.android.e;

interface x0 {

	String a();
}
