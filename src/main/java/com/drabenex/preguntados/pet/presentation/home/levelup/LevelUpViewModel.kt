/*
 * Shows the pet's level and drives its level-up. On creation and on each feed() call it loads the
 * status on the io scheduler, posts the current level to the view and stores its number in
 * previousLevel. levelUp() runs the level-up action: it posts a pop-up as soon as the action is
 * subscribed, then posts the new level and a levelUpdated flag. Each subscription is added to one
 * CompositeDisposable, which onCleared disposes. Results arrive off the main thread, so they are
 * sent with postValue.
 */
package com.drabenex.preguntados.pet.presentation.home.levelup

import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.action.level.LevelUp
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Level
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class LevelUpViewModel(
    private val getStatus: GetStatus,
    private val levelUpAction: LevelUp,
    private val errorService: ErrorService,
    private val analytics: PetAnalytics
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    val currentLevel = SingleLiveEvent<LevelViewData>()
    val levelUpdated = SingleLiveEvent<Boolean>()
    val showLevelUpPopUp = SingleLiveEvent<LevelUpViewData>()
    /**
     * Level number from the last loaded status. It stays null until a load succeeds or when the
     * status has no level, and while it is null levelUp posts no pop-up.
     */
    var previousLevel: Int? = null

    init {
        loadStatus()
    }

    fun feed() {
        loadStatus()
    }

    fun updateCurrentLevel(status: Status) {
        status.level?.let { currentLevel.postValue(LevelViewData.from(it)) }
    }

    /**
     * refreshLevel posts the view data first, and only then is previousLevel overwritten.
     */
    fun updatePreviousLevel(status: Status) {
        refreshLevel(status)
        previousLevel = status.level?.current
    }

    fun loadStatus() {
        getStatus
            .invoke()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorService.notify(it) },
                onSuccess = { updatePreviousLevel(it) }
            ).addTo(compositeDisposable)
    }

    fun levelUp() {
        // Tracking reads currentLevel.value, which is the level before the action runs. If no
        // posted value has been applied yet, nothing is tracked.
        trackLevelUp()
        levelUpAction
            .invoke()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The pop-up shows the level that follows the last known one
                previousLevel?.let { showLevelUpPopUp.postValue(LevelUpViewData(it + 1)) }
            }
            .subscribeBy(
                onError = { errorService.notify(it) },
                onSuccess = { notifyLevelUpdated(it) }
            )
            .addTo(compositeDisposable)
    }

    fun refreshLevel(status: Status) {
        updateCurrentLevel(status)
    }

    fun trackLevelUp() {
        currentLevel.value?.let { analytics.trackLevelUp(it.currentLevel) }
    }

    fun onBuyFoodMinishopClicked() {
        SoundPlayer.playButtonClicked()
        analytics.trackShowMinishopBuyFood()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * The new level is posted before the flag, so observers of levelUpdated can expect
     * currentLevel to be already queued.
     */
    fun notifyLevelUpdated(status: Status) {
        updateCurrentLevel(status)
        levelUpdated.postValue(true)
    }

    fun onRescueMinishopOpened() {
        analytics.trackShowMinishopBuyRescue()
    }

    internal data class LevelViewData(
        val currentLevel: Int,
        val currentProgress: Int?,
        val progressThreshold: Int?
    ) {

        /**
         * With progress 10 and threshold 10 this is true. With null progress it is false, even
         * when the threshold is also null.
         */
        val isReadyToLevelUp: Boolean
            get() = currentProgress != null && currentProgress == progressThreshold

        companion object {
            /**
             * A Level with null progress yields null for both currentProgress and
             * progressThreshold.
             */
            fun from(level: Level): LevelViewData {
                return LevelViewData(
                    level.current,
                    level.progress?.current,
                    level.progress?.threshold
                )
            }
        }
    }

    internal data class LevelUpViewData(
        val level: Int
    )
}
