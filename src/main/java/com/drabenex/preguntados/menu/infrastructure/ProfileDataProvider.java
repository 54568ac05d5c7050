/*
 * Declares a single synchronous source of ProfileData, which the profile repository reads once for
 * each subscription to its Single.
 */
package com.drabenex.preguntados.menu.infrastructure;

public interface ProfileDataProvider {

    ProfileData provide();

}
