/*
 * Produces an invite link and builds the parameter map for a given connection id.
 */
package com.drabenex.preguntados.survival.v2.friends.core.service;

import java.util.Map;

public interface LinkGenerator {
    String generate();

    Map<String, String> createParams(long connectionId);
}
