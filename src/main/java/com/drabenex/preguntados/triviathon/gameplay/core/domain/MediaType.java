/*
 * Media kind a question reports: plain NORMAL or IMAGE.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

public enum MediaType {
    NORMAL, IMAGE
}
