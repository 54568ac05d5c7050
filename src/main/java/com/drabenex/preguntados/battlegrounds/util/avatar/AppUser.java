/*
 * Supplies the current user's data and equipped profile frame. User data is copied from
 * CredentialsManager into a new UserDTO on every call, so name() and id() each do a separate read
 * and never share an object. The profile frame is loaded synchronously from the inventory
 * provider.
 */
package com.drabenex.preguntados.battlegrounds.util.avatar;

import android.content.Context;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;

public class AppUser {

    private CredentialsManager credentialsManager;
    private final UserInventoryProvider inventoryProvider;

    public AppUser(Context context) {
        // Both collaborators are obtained once here and reused by every later call.
        credentialsManager = CredentialsManager_.getInstance_(context);
        inventoryProvider = UserInventoryProviderFactory.provide();
    }

    public IUserPopulable getUserPopulable() {
        UserDTO userDTO = new UserDTO();
        credentialsManager.updateUserDTO(userDTO);
        return userDTO;
    }

    /**
     * Any exception while reading the inventory is caught and Optional.empty() returned, so this never
     * throws.
     */
    public Optional<ProfileFrame> getProfileFrame() {
        // blockingGet holds the calling thread until the inventory arrives, while subscribeOn runs
        // the request itself on the io scheduler.
        try {
            return inventoryProvider.inventory(false)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .getEquippedProfileFrame();
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public String name() {
        return getUserPopulable().getName();
    }

    public long id() {
        // The Long from getId is unboxed to long here, so a null id throws NullPointerException.
        return getUserPopulable().getId();
    }
}
