/*
 * Extends UserDTO with one extra field, the user's level data, read through getLevelData and
 * written through setLevelDataDTO.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class PregUserDTO extends UserDTO {
    private static final long serialVersionUID = 1L;

    private UserLevelDataDTO level_data;

    public UserLevelDataDTO getLevelData() {
        return level_data;
    }

    public void setLevelDataDTO(UserLevelDataDTO levelDataDto) {
        this.level_data = levelDataDto;
    }
}
