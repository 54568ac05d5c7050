/*
 * Holds one int, next_match_time_gap, with a getter and nothing that sets it.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class NewClassicDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int next_match_time_gap;

    public int getNext_match_time_gap() {
        return next_match_time_gap;
    }

}
