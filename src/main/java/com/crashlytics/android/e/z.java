/*
 * Declares five methods; one takes a timestamp and a header, and others return bytes or a d_2.
 */
package com.crashlytics.android.e;

interface z {

	void a(long timestamp, String header);

	byte[] c();

	void a();

	void d();

	d_2 b();
}
