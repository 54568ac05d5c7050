/*
 * Contract for anything that can return the current user id as a String.
 */
package com.drabenex.ads.manager;

public interface UserIdSupplier {
	String getUserId();
}
