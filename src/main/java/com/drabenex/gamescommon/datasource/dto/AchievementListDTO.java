package com.drabenex.gamescommon.datasource.dto;

import java.util.ArrayList;

/**
 * The achievements of a user, as the server sends and the app stores them.
 */
public class AchievementListDTO extends ArrayList<AchievementDTO> {

    private static final long serialVersionUID = 1L;
}
