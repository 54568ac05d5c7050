/*
 * The popup view offers only one operation to its presenter: closing.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

public interface FacebookLinkContract$View {
    void close();
}
