/*
 * Enumerates three placement values, MATCH, END_MATCH and IMAGE_SELECTION, for reaction analytics.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.analytics;

public enum ReactionPlacement {
   MATCH,
   END_MATCH,
   IMAGE_SELECTION
}
