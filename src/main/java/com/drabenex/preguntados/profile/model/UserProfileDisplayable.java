/*
 * Adds a level and the underlying user DTO to the shared profile-user contract; InitialUserProfile
 * and UserProfile implement it.
 */
package com.drabenex.preguntados.profile.model;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.ui.IProfileUser;

public interface UserProfileDisplayable extends IProfileUser {

    int getLevel();

    UserDTO getUser();

}
