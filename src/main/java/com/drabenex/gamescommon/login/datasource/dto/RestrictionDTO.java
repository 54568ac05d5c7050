package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;

/**
 * The restriction the server puts on an account (for example "restricted" for an under-age user).
 * Gson fills it from the "restriction" object of the user.
 */
public class RestrictionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    public RestrictionDTO() {
    }

    public RestrictionDTO(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
