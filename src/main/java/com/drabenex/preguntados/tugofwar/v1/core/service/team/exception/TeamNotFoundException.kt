/*
 * Unchecked exception GameTeamsService throws when Teams has no matching team.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service.team.exception

class TeamNotFoundException : RuntimeException()
