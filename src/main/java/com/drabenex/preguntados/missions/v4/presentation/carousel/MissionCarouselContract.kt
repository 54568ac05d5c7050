/*
 * Declares the two sides of the mission carousel screen: the presenter takes view lifecycle and
 * close-button events, and the view offers display, navigation and close operations for the
 * presenter.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel

interface MissionCarouselContract {

    interface Presenter {
        fun onButtonCloseClicked()

        fun onViewDestroyed()

        fun onViewPaused()

        fun onViewReady()
    }

    interface View {
        fun close()

        fun goToTask(position: Int, scrollTo: Int? = null)

        fun isActive(): Boolean

        fun refreshView()

        fun showRemainingTime(remainingSeconds: Long)

        fun showTasks(viewModels: List<TaskViewModel>)

        fun showUnknownError()
    }
}
