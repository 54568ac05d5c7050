package com.drabenex.preguntados.globalmission.v1.infrastructure.response

/**
 * The body of global missions v1's progress answer (`MissionClient.getMission`). No file reads a field of it, so it
 * holds none.
 */
class MissionProgressResponse
