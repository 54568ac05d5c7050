/*
 * Read-only lives settings: an increment interval and an increment quantity. They have no
 * SerializedName, so Gson maps them by their field names as written, and a missing key leaves 0.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import java.io.Serializable;

public class LivesConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int increment_interval;

    private int increment_quantity;

    public int getIncrement_interval() {
        return increment_interval;
    }

    public int getIncrement_quantity() {
        return increment_quantity;
    }

}
