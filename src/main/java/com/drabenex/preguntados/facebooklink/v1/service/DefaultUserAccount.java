/*
 * Answers the Facebook link feature's account queries by reading the current credentials. Every
 * call gets a CredentialsManager afresh from CredentialManagerFactory instead of caching one.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

public final class DefaultUserAccount implements UserAccount {

  /**
   * Shared singleton, since the class holds no state.
   */
  public static final DefaultUserAccount INSTANCE = new DefaultUserAccount();

  private DefaultUserAccount() {
  }

  @Override
  public long getUserId() {
    CredentialsManager provide = CredentialManagerFactory.provide();
    return provide.getUserId();
  }

  @Override
  public boolean hasFacebook() {
    CredentialsManager provide = CredentialManagerFactory.provide();
    return provide.getFacebookId() != null;
  }
}
