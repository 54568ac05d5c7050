/*
 * The five value kinds a preference record can carry, one per accepted Java value class.
 */
package com.drabenex.preguntados.devtools.domain;

public enum SharedPreferenceType {
    INT, LONG, FLOAT, BOOLEAN, STRING
}
