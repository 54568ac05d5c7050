/*
 * Exposes the stored login credentials through IUserPopulable. Each getter reads the
 * CredentialsManager on every call and keeps no copy of its own. The only logic is choosing which
 * name to show.
 */
package com.drabenex.preguntados.utils;

import android.text.TextUtils;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;

public class AppUser implements IUserPopulable {

	private static final long serialVersionUID = 3215309674399548519L;
	private final CredentialsManager credentialsManager;

	public AppUser(CredentialsManager credentialsManager) {
		this.credentialsManager = credentialsManager;
	}

	@Override
	public boolean isFbShowPicture() {
		return credentialsManager.getFbShowPicture();
	}

	@Override
	public String getPhotoUrl() {
		return credentialsManager.getPhotoUrl();
	}

	@Override
	public String getName() {
		// The Facebook name is used only when showing it is allowed and it is non-empty, and
		// TextUtils.isEmpty also counts null as empty. Otherwise the app username is returned; for
		// example, with show-name off the username wins even if a Facebook name exists.
		if (credentialsManager.getFbShowName() && !TextUtils.isEmpty(credentialsManager.getFacebookName())) {
			return credentialsManager.getFacebookName();
		} else {
			return credentialsManager.getUsername();
		}
	}

	@Override
	public Long getId() {
		return credentialsManager.getUserId();
	}

	@Override
	public String getFacebookId() {
		return credentialsManager.getFacebookId();
	}
}
