/*
 * Declares a success-reporting initialize() and an a() that may throw IOException.
 */
package com.crashlytics.android.ndk;

import com.crashlytics.android.report.p;

import java.io.IOException;

interface f_2 {

	p a() throws IOException;

	boolean initialize();
}
