/*
 * Pairs a numeric id with a Status as a plain immutable value.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.parser

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Status

data class FeatureData(val id: Long, val status: Status)
