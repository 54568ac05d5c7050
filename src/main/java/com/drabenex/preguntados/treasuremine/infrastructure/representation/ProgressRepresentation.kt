/*
 * Holds the parsed score that becomes the domain Progress.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal class ProgressRepresentation(
    @SerializedName("score") val score: Int
)
