/*
 * Supplies the current feature flags as a map from key to on/off.
 */
package com.drabenex.preguntados.utils.toggle;

import java.util.HashMap;

public interface FlagSource {
    HashMap<String, Boolean> flags();
}
