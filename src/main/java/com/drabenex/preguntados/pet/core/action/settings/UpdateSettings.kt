/*
 * Refreshes local settings from the server in one Completable chain. It syncs the clock to the
 * server time and decides whether a reset is due. If one is due, it clears question counts. It
 * then stores the settings, stamped with the current user tag, along with the pet, rescue and food
 * prices. Each step is deferred until subscription, and any failure reaches the caller as
 * UpdateSettingsException.
 */
package com.drabenex.preguntados.pet.core.action.settings

import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.domain.Settings
import com.drabenex.preguntados.pet.core.error.UpdateSettingsException
import com.drabenex.preguntados.pet.core.repository.FoodPriceRepository
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.pet.core.service.PlayerInfoService
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import com.drabenex.preguntados.pet.core.service.SettingsService

import io.reactivex.rxjava3.kotlin.Singles

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class UpdateSettings(
    private val settingsService: SettingsService,
    private val settingsRepository: SettingsRepository,
    private val petPriceRepository: PetPriceRepository,
    private val rescuePriceRepository: RescuePriceRepository,
    private val foodPriceRepository: FoodPriceRepository,
    private val clock: Clock,
    private val questionCountService: QuestionCountService,
    private val playerInfoService: PlayerInfoService
) {

    /**
     * The reset check must run after the clock sync, so the stored resetTime is compared with
     * server-aligned time. It must also run before applyResponse, which overwrites the stored
     * resetTime and tag. For example, if the stored resetTime is already past, the counts are
     * cleared before the new settings are saved.
     */
    operator fun invoke(): Completable = settingsService.findSettings().flatMapCompletable { response ->
        applyServerTime(response.settings)
            .andThen(needsReset())
            .flatMapCompletable { needReset -> if (needReset) resetSettings() else Completable.complete() }
            .andThen(applyResponse(response))

    }.onErrorResumeNext { Completable.error(UpdateSettingsException()) }

    /**
     * With no stored settings the left side is null, so this is true unless the user tag is also
     * null.
     */
    fun checkTagChanged(): Single<Boolean> = Single.fromCallable { settingsRepository.find()?.tag != playerInfoService.getUserTag() }

    // A reset is needed when the stored reset time has passed or the player changed
    fun needsReset(): Single<Boolean> = Singles.zip(shouldReset(), checkTagChanged()).map { it.first || it.second }

    fun applyServerTime(settings: Settings): Completable = Completable.fromCallable { clock.synchronize(settings.serverTime) }

    // With no stored settings a reset is always due
    fun shouldReset(): Single<Boolean> = fetchSettings()
        .map { clock.now().isAfter(it.resetTime) }
        .defaultIfEmpty(true)

    /**
     * Maybe.fromCallable completes empty when find returns null, which shouldReset turns into
     * true.
     */
    fun fetchSettings(): Maybe<Settings> =
        Maybe.fromCallable { settingsRepository.find() }

    fun storeSettings(settings: Settings): Completable =
        Completable.fromCallable { settingsRepository.put(settings) }

    /**
     * The tag saved here comes from the player info, not the server response, so the next
     * checkTagChanged compares against it.
     */
    fun applyResponse(response: SettingsService.Response): Completable =
        storeSettings(withUserTag(response.settings))
            .andThen(updatePetPrice(response.petPrice))
            .andThen(updateRescuePrice(response.rescuePrice))
            .andThen(updateFoodPrice(response.foodPrice))

    fun updatePetPrice(price: Price): Completable = Completable.fromCallable { petPriceRepository.put(price) }

    fun updateRescuePrice(price: Price): Completable = Completable.fromCallable { rescuePriceRepository.put(price) }

    fun updateFoodPrice(price: FoodPrice): Completable = Completable.fromCallable { foodPriceRepository.put(price) }

    fun withUserTag(settings: Settings): Settings = settings.copy(tag = playerInfoService.getUserTag())

    /**
     * Only question counts are cleared; the settings themselves are replaced afterwards by
     * applyResponse.
     */
    fun resetSettings(): Completable =
        Completable.fromCallable { questionCountService.clear() }
}
