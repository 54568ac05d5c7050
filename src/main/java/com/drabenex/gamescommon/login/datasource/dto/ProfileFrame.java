/*
 * Serializable holder of a profile frame's numeric id, set only by subclasses or this package.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;

public class ProfileFrame implements Serializable{

    protected long id;

    public long getId() {
        return id;
    }

}
