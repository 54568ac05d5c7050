/*
 * ViewPager that reports confirmed single taps and raw scroll progress to callers through two
 * small listener interfaces. Taps are found by a GestureDetector fed from a touch listener, and
 * scroll progress is relayed by an added page change listener.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PetTutorialViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnScrollToLastPageListener {
        fun onScroll(position: Int, offset: Float)
    }

    fun setClickListener(clickListener: OnItemClickListener) {
        // currentItem is read again when each tap is confirmed, so the listener reports the
        // page shown at tap time.
        val gestureListener = TapGestureListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) = clickListener.onItemClick(currentItem)
        }, currentItem)
        val gestureDetector = GestureDetector(context, gestureListener)

        // Each touch event goes to the detector, and returning false leaves swiping to the pager.
        setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            return@setOnTouchListener false
        }
    }

    fun setOnScrollLastPageListener(onScrollListener: OnScrollToLastPageListener) {
        val listener = object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Forwards every scroll frame: position is the left page and the offset runs from
                // 0 toward 1.
                onScrollListener.onScroll(position, positionOffset)
            }

            override fun onPageSelected(position: Int) = Unit
        }

        // Added next to any other page change listeners rather than replacing them.
        addOnPageChangeListener(listener)
    }

    class TapGestureListener(private val clickListener: OnItemClickListener,
                             private val currentItem: Int) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Runs only once the detector rules out a double tap; returning true marks the tap
         * handled.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickListener.onItemClick(currentItem)
            return true
        }
    }
}
