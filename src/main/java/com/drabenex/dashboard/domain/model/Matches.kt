/*
 * Carries a list of Match values as one domain model object.
 */
package com.drabenex.dashboard.domain.model

import com.drabenex.dashboard.domain.Match

class Matches(val matches: List<Match>)
