/*
 * Exposes the signed-in user's data by building a fresh UserDTO from the shared CredentialsManager
 * on each call, so id(), name() and userName() read the manager's current values rather than a
 * cached copy; getBragId() instead asks BragModule using the app context from
 * AndroidComponentsFactory.
 */
package com.drabenex.preguntados.avatar.domain;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.brags.BragModule;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class AppUser {

    private CredentialsManager credentialsManager;

    public AppUser() {
        credentialsManager = CredentialsManager.getInstance();
    }

    /**
     * A new DTO is created and passed to updateUserDTO on every call, so changes made to a
     * returned object are not seen by later calls.
     */
    public final UserDTO getUserDTO() {
        UserDTO userDTO = new UserDTO();
        credentialsManager.updateUserDTO(userDTO);
        return userDTO;
    }

    public String getBragId() {
        return BragModule.bragId(AndroidComponentsFactory.provideContext());
    }

    public IUserPopulable getUserPopulable() {
        return getUserDTO();
    }

    public long id() {
        return getUserPopulable().getId();
    }

    public String name() {
        return getUserPopulable().getName();
    }

    public String userName() {
        return getUserDTO().getUsername();
    }

}
