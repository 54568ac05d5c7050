package com.drabenex.preguntados.globalmission.v1.presentation.main

import com.drabenex.preguntados.globalmission.v2.core.action.FindMission
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission
import com.drabenex.preguntados.globalmission.v2.core.domain.Status
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the player's global mission and shows the home for a new one and the detail for one in
 * progress; with no such mission, or on a failure (logged), the screen closes.
 */
class MissionPresenter(
    private val view: MissionView,
    private val findMission: FindMission,
    private val exceptionLogger: ExceptionLogger
) {

    private val disposables = CompositeDisposable()

    fun onViewReady() {
        disposables.add(findMission.execute()
            .compose(RXUtils.applyMaybeSchedulers())
            .doOnSubscribe { view.showLoading() }
            .doFinally { ifAlive { view.hideLoading() } }
            .subscribe(::show, { error ->
                exceptionLogger.log(error)
                ifAlive { view.close() }
            }, { ifAlive { view.close() } }))
    }

    fun onViewDestroyed() = disposables.clear()

    private fun show(mission: Mission) = ifAlive {
        when (mission.status) {
            Status.NEW -> view.showHome()
            Status.IN_PROGRESS -> view.showMissionDetail()
            else -> view.close()
        }
    }

    private inline fun ifAlive(block: () -> Unit) {
        if (view.isAlive) block()
    }
}
