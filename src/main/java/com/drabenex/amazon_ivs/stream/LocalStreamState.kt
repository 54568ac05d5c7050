/*
 * Models which of the two local slots holds a real device stream and which holds a placeholder,
 * with Idle meaning no streams at all. The four two-stream variants are immutable data classes, so
 * a state change means building a new variant rather than mutating one. The derived properties
 * turn a variant into the list to publish, the live video stream and the mute flags.
 */
package com.drabenex.amazon_ivs.stream

import com.amazonaws.ivs.broadcast.LocalStageStream

internal sealed class LocalStreamState {
    object Idle : LocalStreamState()

    data class AudioAndVideo(
        val audio: LocalStageStream,
        val video: LocalStageStream
    ) : LocalStreamState()

    data class AudioWithVideoPlaceholder(
        val audio: LocalStageStream,
        val videoPlaceholder: LocalStageStream
    ) : LocalStreamState()

    data class AudioPlaceholderWithVideo(
        val audioPlaceholder: LocalStageStream,
        val video: LocalStageStream
    ) : LocalStreamState()

    data class AudioAndVideoPlaceholders(
        val audioPlaceholder: LocalStageStream,
        val videoPlaceholder: LocalStageStream
    ) : LocalStreamState()

    /**
     * The audio stream always comes first and the video stream second; Idle yields an empty list,
     * which makes hasActiveStream false.
     */
    val streams: List<LocalStageStream>
        get() = when (this) {
            is AudioAndVideo -> listOf(audio, video)
            is AudioWithVideoPlaceholder -> listOf(audio, videoPlaceholder)
            is AudioPlaceholderWithVideo -> listOf(audioPlaceholder, video)
            is AudioAndVideoPlaceholders -> listOf(audioPlaceholder, videoPlaceholder)
            Idle -> emptyList()
        }

    val hasActiveStream: Boolean get() = streams.isNotEmpty()

    val videoStream: LocalStageStream?
        get() = when (this) {
            is AudioAndVideo -> video
            is AudioPlaceholderWithVideo -> video
            is AudioWithVideoPlaceholder -> null
            is AudioAndVideoPlaceholders -> null
            Idle -> null
        }

    /**
     * Decided by the variant alone: any audio placeholder, and Idle, count as muted.
     */
    val isAudioMuted: Boolean
        get() = when (this) {
            is AudioAndVideoPlaceholders -> true
            is AudioPlaceholderWithVideo -> true
            is AudioWithVideoPlaceholder -> false
            is AudioAndVideo -> false
            Idle -> true
        }

    /**
     * Reads the real video stream's own flag; placeholder variants and Idle have no videoStream,
     * so they give true.
     */
    val isVideoMuted: Boolean
        get() = videoStream?.muted ?: true
}
