/*
 * Resizes an activity's root layout to the part of the window that stays visible, for example when
 * the soft keyboard covers part of it. A global-layout listener on the root's view tree calls
 * resizeToVisibleFrame through the companion. startListening and stopListening, also reached
 * through onResume and onPause, add and remove that single listener.
 */
package com.drabenex.preguntados.immersive

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class ImmersiveSoftInputHandler(
    activity: Activity,
) {

    companion object {
        fun handleGlobalLayout(
            handler: ImmersiveSoftInputHandler
        ) {
            handler.resizeToVisibleFrame()
        }
    }

    /**
     * Construct only after the content is set: the !! throws if android.R.id.content is missing,
     * and the first child must exist with FrameLayout params or the cast throws.
     */
    private val contentContainer: ViewGroup =
        activity.findViewById(android.R.id.content)!!
    private val rootView: View = contentContainer.getChildAt(0)
    private val rootViewLayout: FrameLayout.LayoutParams =
        rootView.layoutParams as FrameLayout.LayoutParams
    private var viewTreeObserver: ViewTreeObserver? = rootView.viewTreeObserver
    private val listener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            handleGlobalLayout(this)
        }
    private val contentAreaOfWindowBounds = Rect()
    private var usableHeightPrevious: Int = 0

    @Suppress("unused")
    fun startListening() {

        // An observer can stop being alive, so a fresh one is fetched from rootView before the
        // listener is added.
        if (!(viewTreeObserver?.isAlive ?: false)) {
            viewTreeObserver = rootView.viewTreeObserver
        }
        viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun resizeToVisibleFrame() {

        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)

        val usableHeightNow = contentAreaOfWindowBounds.height()

        // Acts only when the height changes, which keeps the layout it requests from resizing
        // again. For example, a frame that drops from 1920 to 1100 px sets the root height to 1100
        // once.
        if (usableHeightNow != usableHeightPrevious) {

            rootViewLayout.height = usableHeightNow

            rootView.layout(
                contentAreaOfWindowBounds.left,
                contentAreaOfWindowBounds.top,
                contentAreaOfWindowBounds.right,
                contentAreaOfWindowBounds.bottom
            )

            rootView.requestLayout()

            usableHeightPrevious = usableHeightNow
        }
    }

    @Suppress("unused")
    fun stopListening() {
        if (!(viewTreeObserver?.isAlive ?: false)) {
            viewTreeObserver = rootView.viewTreeObserver
        }
        viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    @Suppress("unused")
    fun onPause() {
        stopListening()
    }

    @Suppress("unused")
    fun onResume() {
        startListening()
    }
}
