/*
 * Holds one stage member's identity, user info, media streams and publish and subscribe states,
 * and answers questions by scanning the stream list; audio checks look only at the first audio
 * stream found.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream

class Participant(
    val isLocal: Boolean,
    var participantId: String? = null,
    var userId: String? = null,
    var userInfo: Map<String, String> = emptyMap(),
    var streams: MutableList<StageStream> = ArrayList(),
    var publishState: Stage.PublishState = Stage.PublishState.NOT_PUBLISHED,
    var subscribeState: Stage.SubscribeState = Stage.SubscribeState.NOT_SUBSCRIBED,
) {
    fun findAudioStream(): StageStream? = streams.firstOrNull { it.streamType == StageStream.Type.AUDIO }

    /**
     * With no audio stream this returns true, so hasUnmutedAudioStream is false for a member
     * without audio.
     */
    fun hasMutedAudioStream(): Boolean = findAudioStream()?.muted ?: true
    fun hasUnmutedAudioStream(): Boolean = !hasMutedAudioStream()
    fun hasUserId(userId: String): Boolean = this.userId == userId
    fun hasVideoStream(): Boolean = streams.any { it.streamType == StageStream.Type.VIDEO }
}
