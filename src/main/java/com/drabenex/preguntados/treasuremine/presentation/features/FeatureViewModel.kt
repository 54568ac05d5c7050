/*
 * Sealed root that makes the feature view model kinds a closed set.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

sealed class FeatureViewModel
