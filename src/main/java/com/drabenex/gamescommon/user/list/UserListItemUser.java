/*
 * List item holding one user. The adapter casts to this class when the type is USER, so user rows
 * are built with USER.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class UserListItemUser extends BaseUserListItem {

    private UserDTO mUserDto;

    public UserListItemUser(ItemType type, UserDTO userDto) {
        super(type);
        mUserDto = userDto;
    }

    public UserDTO getUserDto() {
        return mUserDto;
    }

    public void setUserDto(UserDTO userDto) {
        mUserDto = userDto;
    }
}
