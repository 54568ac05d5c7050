package com.drabenex.preguntados.singlemodetopics.v4.core.domain

import java.io.Serializable

/**
 * A topic's channel, as the server's ChannelResponse gives it; iconImageUrl may be null.
 */
data class Channel(val id: String, val name: String, val iconImageUrl: String?) : Serializable
