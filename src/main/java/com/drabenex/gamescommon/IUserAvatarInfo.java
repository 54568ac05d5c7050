package com.drabenex.gamescommon;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

/**
 * A user as UserInfoAvatarView and the new-game opponent lists show it: the avatar fields of
 * IUserPopulable and the profile details beside them. Null details are hidden by the views.
 */
public interface IUserAvatarInfo extends IUserPopulable {

    UserDTO.Status getOnlineStatus();

    Nationality getNationality();

    /** In metres. */
    Double getDistance();

    Integer getAge();

    Integer getFriendsInCommon();

    boolean getIsAppUser();

    UserDTO.InvitationStatus getInvitationStatus();

    void setInvitationStatus(UserDTO.InvitationStatus invitationStatus);
}
