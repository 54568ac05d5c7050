/*
 * Shows one stage participant's camera preview inside a Flutter platform view, backed by a
 * FrameLayout. Construction registers an observer with the StageController and then tries to load
 * the preview at once. After that, stream-added and stream-removed events for the matching user
 * add or drop the preview. A preview comes from the first ImageDevice among the participant's
 * streams. It either fills the layout or, when a zoom factor was given, is sized to a centred box
 * scaled from the layout's size. dispose unregisters the observer.
 */
package com.drabenex.amazon_ivs.view

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.amazonaws.ivs.broadcast.ImageDevice
import com.drabenex.amazon_ivs.stage.Participant
import com.drabenex.amazon_ivs.stage.StageController
import com.drabenex.amazon_ivs.stage.StageEventType
import io.flutter.plugin.platform.PlatformView

class StageStreamView(
  context: Context,
  private val stageController: StageController,
  private val userId: String,
  private val zoomFactor: Double?,
) : PlatformView {

  companion object {
    private const val TAG = "EAIVS:StageStreamView"
  }

  private var layout: FrameLayout = FrameLayout(context)
  private var currentPreview: View? = null
  /**
   * Kept in a field so dispose can hand the same instance to removeEventsObserver.
   */
  private val stageEventObserver = StageEventForwarder()

  init {
    stageController.addEventsObserver(stageEventObserver)
    // Runs after the observer is registered, so if the participant is not found yet, a later
    // STREAMS_ADDED event can still load the preview.
    loadInitialPreview()
    Log.d(TAG, "StageStreamView initialized for userId $userId, zoomFactor: $zoomFactor")
  }

  private inner class StageEventForwarder : (StageEventType, Participant) -> Unit {
    override fun invoke(eventType: StageEventType, participant: Participant) {
      onStageEvent(eventType, participant)
    }
  }

  /**
   * Events for other users, and events of other types, are ignored. A preview is only added when
   * none is shown, and only removed once the participant has no video stream left, so repeated
   * events for an unchanged stream state do nothing.
   */
  fun onStageEvent(type: StageEventType, participant: Participant) {
    if (participant.hasUserId(userId)) {
      if (type == StageEventType.STREAMS_ADDED || type == StageEventType.STREAMS_REMOVED) {
        val hasVideoStream = participant.hasVideoStream()
        if (type == StageEventType.STREAMS_ADDED && currentPreview == null && hasVideoStream) {
          Log.d(TAG, "Video stream was for user ${participant.userId} (Event: $type), loading preview")
          updatePreview(participant)
        } else if (type == StageEventType.STREAMS_REMOVED && currentPreview != null && !hasVideoStream) {
          Log.d(TAG, "Video stream was removed for user ${participant.userId} (Event: $type), updating preview")
          removePreview()
        }
      }
    }
  }

  fun loadInitialPreview() {
    val participant = stageController.findParticipant(userId)
    if (participant == null) {
      Log.d(TAG, "Preview could not be initialized, participant with id $userId could not be found")
      return
    }
    updatePreview(participant)
  }

  fun removePreview() {
    currentPreview?.let { layout.removeView(it) }
    currentPreview = null
  }

  /**
   * Detaches the view from any earlier parent first, since addView rejects a child that already
   * has one. It then replaces the current preview, so the layout holds at most one.
   */
  fun setPreview(preview: View) {
    (preview.parent as? ViewGroup)?.removeView(preview)
    removePreview()
    layout.addView(preview)
    currentPreview = preview

    // Aplicar zoom solo si zoomFactor explícitamente se proporcionó (no es null)
    zoomFactor?.let { zoom ->
      applyZoom(zoom, preview)
    } ?: fillLayout(preview)

    Log.d(TAG, "Preview updated for user $userId")
  }

  override fun dispose() {
    currentPreview = null
    stageController.removeEventsObserver(stageEventObserver)
  }

  /**
   * Errors while reading previewView or attaching it are only logged; updatePreview has already
   * removed the old preview, so the view then stays empty.
   */
  fun previewFromImageDevice(imageDevice: ImageDevice) {
    try {
      imageDevice.previewView?.let {
        Log.d(TAG, "Updated preview from image device")
        setPreview(it)
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error creating preview from image device", e)
    }
  }

  /**
   * Picks the first stream whose device is an ImageDevice; if there is none, nothing is shown.
   */
  fun findImageDevice(participant: Participant) {
    val imageDevice = participant.streams
      .firstNotNullOfOrNull { it.device as? ImageDevice }
    if (imageDevice == null) {
      Log.d(TAG, "Participant does not have an image stream")
      return
    }
    previewFromImageDevice(imageDevice)
  }

  fun updatePreview(participant: Participant) {
    removePreview()
    findImageDevice(participant)
  }

  override fun getView(): View = layout

  /**
   * Example: a 1080x1920 layout with zoom 1.5 gives a 1620x2880 child centred in it, so the
   * preview extends past every edge, while zoom 0.5 gives a centred 540x960 box.
   */
  fun applyZoom(zoom: Double, preview: View) {
    // Si el layout ya está inicializado, aplicar el zoom directamente
    if (layout.isLaidOut && !layout.isLayoutRequested) {
      val width = layout.width
      val height = layout.height
      if (width > 0 && height > 0) {
        val layoutParams = FrameLayout.LayoutParams(
          (width * zoom).toInt(),
          (height * zoom).toInt()
        ).apply {
          gravity = android.view.Gravity.CENTER
        }
        preview.layoutParams = layoutParams
        preview.requestLayout()
      }
    } else {
      // Si el layout no está listo, esperar a que se configure
      layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View, left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
          // Removes itself first so it runs only once; if that layout pass still yields a zero
          // size, zoom is never applied.
          v.removeOnLayoutChangeListener(this)
          val width = layout.width
          val height = layout.height
          if (width <= 0 || height <= 0) return
          val layoutParams = FrameLayout.LayoutParams(
            (width * zoom).toInt(),
            (height * zoom).toInt()
          ).apply {
            gravity = android.view.Gravity.CENTER
          }
          preview.layoutParams = layoutParams
          preview.requestLayout()
        }
      })
    }
  }

  /**
   * Used when no zoom factor was supplied: the preview fills the whole layout.
   */
  fun fillLayout(preview: View) {
    val layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    preview.layoutParams = layoutParams
  }
}
