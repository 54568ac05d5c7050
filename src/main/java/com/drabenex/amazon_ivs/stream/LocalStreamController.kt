/*
 * Keeps the local audio and video publishing streams as one LocalStreamState and replaces it with
 * a new variant on each toggle. Real streams come from the microphone and camera of
 * mediaDeviceController. The side that is switched off gets a muted placeholder stream built from
 * the placeholder sources. Each toggle builds only the side that changes, carries the other stream
 * object over, and swaps the whole state in one assignment. Callers read allStreams and the mute
 * flags after each call, and release drops back to Idle with no streams.
 */
package com.drabenex.amazon_ivs.stream

import android.util.Log

import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.StageVideoConfiguration
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker

internal class LocalStreamController(
    private val mediaDeviceController: MediaDeviceController,
    private val errorTracker: ErrorTracker
) {
    /**
     * Starts as Idle and is assigned only by updateState, so the getters below always reflect the
     * last completed transition.
     */
    private var currentState: LocalStreamState = LocalStreamState.Idle
    val allStreams: List<LocalStageStream> get() = currentState.streams
    val isAudioMuted: Boolean get() = currentState.isAudioMuted
    val isVideoMuted: Boolean get() = currentState.isVideoMuted

    fun hasAtLeastOneStream(): Boolean = currentState.hasActiveStream

    /**
     * Throws LocalStreamException when mediaDeviceController has no microphone, before any stream
     * object is built.
     */
    private fun createAudioStream(): LocalStageStream {
        val microphone = mediaDeviceController.microphone
            ?: throw LocalStreamException("Microphone device is not available")

        return AudioLocalStageStream(microphone)
            .apply { muted = false }
            .also { Log.d(TAG, "Audio stream created successfully") }
    }

    /**
     * Same contract as createAudioStream, but for the camera; the unmuted flag set here is what
     * isVideoMuted later reads through the state's videoStream.
     */
    private fun createVideoStream(): LocalStageStream {
        val camera = mediaDeviceController.camera
            ?: throw LocalStreamException("Camera device is not available")

        return ImageLocalStageStream(camera, StageVideoConfiguration())
            .apply { muted = false }
            .also { Log.d(TAG, "Video stream created successfully") }
    }

    /**
     * A failure while reading the placeholder source or building the stream is logged and reported
     * to errorTracker, then thrown as LocalStreamException with a fixed message.
     */
    private fun createAudioPlaceholderStream(): LocalStageStream {
        return try {
            val placeholderDevice = mediaDeviceController.placeholderAudioSource
            AudioLocalStageStream(placeholderDevice)
                .apply { muted = true }
                .also { Log.d(TAG, "Audio placeholder stream created successfully") }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create audio placeholder stream", e)
            errorTracker.notify(e)
            throw LocalStreamException("Failed to create audio placeholder stream")
        }
    }

    /**
     * Mirrors createAudioPlaceholderStream for video; the variants that hold this placeholder
     * expose no videoStream, so isVideoMuted reports true for them whatever this flag is.
     */
    private fun createVideoPlaceholderStream(): LocalStageStream {
        return try {
            val placeholderDevice = mediaDeviceController.placeholderImageSource
            ImageLocalStageStream(placeholderDevice, StageVideoConfiguration())
                .apply { muted = true }
                .also { Log.d(TAG, "Video placeholder stream created successfully") }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create video placeholder stream", e)
            errorTracker.notify(e)
            throw LocalStreamException("Failed to create video placeholder stream")
        }
    }

    private fun updateState(state: LocalStreamState) {
        currentState = state
        Log.d(TAG, "Stream state changed to: ${state::class.simpleName}")
    }

    /**
     * Builds a real camera stream when video is a placeholder or absent, and a muted placeholder
     * when video is live, while reusing the audio stream object. The when is evaluated before
     * updateState, so if a builder throws, currentState stays as it was. Example: Idle becomes
     * AudioPlaceholderWithVideo with an unmuted camera stream and returns false; AudioAndVideo
     * becomes AudioWithVideoPlaceholder, whose videoStream is null, and returns true.
     */
    fun toggleVideo(): Boolean {
        updateState(
            when (currentState) {
                // Arguments are built left to right, so the audio placeholder already exists when
                // the camera lookup fails, and the state still stays Idle.
                LocalStreamState.Idle ->
                    LocalStreamState.AudioPlaceholderWithVideo(
                        createAudioPlaceholderStream(),
                        createVideoStream()
                    )

                is LocalStreamState.AudioAndVideoPlaceholders ->
                    LocalStreamState.AudioPlaceholderWithVideo(
                        (currentState as LocalStreamState.AudioAndVideoPlaceholders).audioPlaceholder,
                        createVideoStream()
                    )

                is LocalStreamState.AudioWithVideoPlaceholder ->
                    LocalStreamState.AudioAndVideo(
                        (currentState as LocalStreamState.AudioWithVideoPlaceholder).audio,
                        createVideoStream()
                    )

                is LocalStreamState.AudioPlaceholderWithVideo ->
                    LocalStreamState.AudioAndVideoPlaceholders(
                        (currentState as LocalStreamState.AudioPlaceholderWithVideo).audioPlaceholder,
                        createVideoPlaceholderStream()
                    )

                is LocalStreamState.AudioAndVideo ->
                    LocalStreamState.AudioWithVideoPlaceholder(
                        (currentState as LocalStreamState.AudioAndVideo).audio,
                        createVideoPlaceholderStream()
                    )
            }
        )
        Log.d(TAG, "Video toggled. New state: ${currentState::class.simpleName}")
        return this.currentState.isVideoMuted
    }

    /**
     * Uses the same scheme as toggleVideo with the sides swapped. The returned flag comes from the
     * new variant, not from a stream: AudioAndVideo becomes AudioPlaceholderWithVideo and returns
     * true, and Idle becomes AudioWithVideoPlaceholder and returns false.
     */
    fun toggleAudio(): Boolean {
        Log.d(TAG, "Toggling audio")
        updateState(
            when (currentState) {
                LocalStreamState.Idle ->
                    LocalStreamState.AudioWithVideoPlaceholder(
                        createAudioStream(),
                        createVideoPlaceholderStream()
                    )

                is LocalStreamState.AudioAndVideoPlaceholders ->
                    LocalStreamState.AudioWithVideoPlaceholder(
                        createAudioStream(),
                        (currentState as LocalStreamState.AudioAndVideoPlaceholders).videoPlaceholder
                    )

                is LocalStreamState.AudioWithVideoPlaceholder ->
                    LocalStreamState.AudioAndVideoPlaceholders(
                        createAudioPlaceholderStream(),
                        (currentState as LocalStreamState.AudioWithVideoPlaceholder).videoPlaceholder
                    )

                is LocalStreamState.AudioPlaceholderWithVideo ->
                    LocalStreamState.AudioAndVideo(
                        createAudioStream(),
                        (currentState as LocalStreamState.AudioPlaceholderWithVideo).video
                    )

                is LocalStreamState.AudioAndVideo ->
                    LocalStreamState.AudioPlaceholderWithVideo(
                        createAudioPlaceholderStream(),
                        (currentState as LocalStreamState.AudioAndVideo).video
                    )
            }
        )
        Log.d(
            TAG,
            "Audio toggled. New state: ${currentState::class.simpleName}, muted: ${currentState.isAudioMuted}"
        )
        return this.currentState.isAudioMuted
    }

    /**
     * Throws unless a real camera stream is live, and this check runs before the device controller
     * is asked to switch. The replacement stream copies the old stream's muted flag and keeps the
     * same audio object, so only the video entry of allStreams changes.
     */
    fun switchCamera() {
        val videoStream =
            currentState.videoStream ?: throw LocalStreamException("Cannot switch camera without active video stream")

        // The lambda ends in Log.d, which returns a non-null Int, so the elvis below fires only
        // when switchCamera returns null.
        mediaDeviceController.switchCamera()?.let { newCamera ->
            try {
                val newVideoStream =
                    ImageLocalStageStream(newCamera, StageVideoConfiguration())
                        .apply { muted = videoStream.muted }

                updateState(
                    when (currentState) {
                        is LocalStreamState.AudioPlaceholderWithVideo -> {
                            LocalStreamState.AudioPlaceholderWithVideo(
                                (currentState as LocalStreamState.AudioPlaceholderWithVideo).audioPlaceholder,
                                newVideoStream
                            )
                        }

                        is LocalStreamState.AudioAndVideo -> {
                            LocalStreamState.AudioAndVideo(
                                (currentState as LocalStreamState.AudioAndVideo).audio,
                                newVideoStream
                            )
                        }

                        else -> throw LocalStreamException("Cannot switch camera without active video stream")
                    }
                )
                Log.d(TAG, "Camera switched successfully")
            } catch (e: Exception) {
                // Rethrows the original exception unchanged; if it came before updateState,
                // currentState is untouched.
                Log.e(TAG, "Failed to switch camera", e)
                throw e
            }
        }
            ?: throw LocalStreamException("Camera device is not available")
    }

    fun release() {
        // After this, allStreams is empty, and both mute getters report true.
        updateState(LocalStreamState.Idle)
        Log.d(TAG, "LocalStreamController released")
    }

    companion object {
        private const val TAG = "EAIVS:LocalStreamController"
    }
}
