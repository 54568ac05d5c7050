package com.drabenex.preguntados.tugofwar.v1.core.exception

/**
 * Thrown by the tug of war actions; TugOfWarErrorMapper turns it into its error code.
 */
class PlayerTeamScoreNotFound : RuntimeException()
