/*
 * Account facts the suggestion service needs: the user's id and whether a Facebook account is
 * linked.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

public interface UserAccount {

  long getUserId();

  boolean hasFacebook();
}
