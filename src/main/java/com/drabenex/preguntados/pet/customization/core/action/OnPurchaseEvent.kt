/*
 * Reacts to a purchase event payload by running up to four Completables in order. When pet_hat
 * holds a name, it refreshes the items, equips that hat and marks the hat's mega pack as
 * purchased. When cookies is present, it forces a status update followed by a food notification.
 * Each step's Completable is built when invoke runs, but concatArray subscribes to each one only
 * after the previous one completes, so an error stops the remaining steps.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.pet.core.action.purchase.NotifyFoodPurchase
import com.drabenex.preguntados.pet.core.action.status.ForceUpdateStatus
import com.drabenex.preguntados.pet.customization.core.domain.Category
import io.reactivex.rxjava3.core.Completable
import java.util.Locale

class OnPurchaseEvent(private val updateStatus: ForceUpdateStatus,
                      private val updateItems: UpdateItems,
                      private val equipItem: EquipItem,
                      private val notifyFoodPurchase: NotifyFoodPurchase,
                      private val getItems: GetItems,
                      private val markMegaPackAsPurchased: MarkMegaPackAsPurchased) {

    operator fun invoke(payload: EventBusPayload): Completable {
        // Each of the four steps falls back to Completable.complete() when its payload key is missing.
        return Completable.concatArray(
                updateItemsIfHat(payload),
                equipHatFromPayload(payload),
                markHatPurchase(payload),
                forceStatusIfCookies(payload))
    }

    /**
     * Items are updated only when pet_hat holds a non-null value, the same check the next two
     * steps rely on.
     */
    private fun updateItemsIfHat(payload: EventBusPayload) =
            if (payload.hasHat()) updateItems() else Completable.complete()

    private fun equipHatFromPayload(payload: EventBusPayload) =
            payload.getHatName()?.let { equipItem(it, Category.HAT) } ?: Completable.complete()

    /**
     * Reloads the hat items, and if one matches the bought name, marks its pack; the item list
     * itself is then discarded.
     */
    private fun markHatPurchase(payload: EventBusPayload) = payload.getHatName()?.let { itemName ->
        getItems(Category.HAT).doOnSuccess { items -> markMegaPackIfNeeded(items, itemName) }
                .ignoreElement()
    } ?: Completable.complete()

    private fun markMegaPackIfNeeded(items: List<ItemResponse>, itemName: String) {
        // Items without a packName are skipped. Because both sides are lowercased with Locale.US,
        // "Crown" matches an item named "crown", and when there are duplicates the last match
        // wins.
        items.findItemByName(itemName)?.packName?.let { packName -> markMegaPackAsPurchased(packName) }
    }

    private fun forceStatusIfCookies(payload: EventBusPayload) =
            if (payload.hasCookies()) forceStatusUpdate() else Completable.complete()

    /**
     * The status update is forced with true, and the food notification runs only after it
     * completes.
     */
    private fun forceStatusUpdate() = updateStatus(true).andThen(notifyFoodAction())

    /**
     * fromAction delays the notification until subscription, so it never fires if the status
     * update fails.
     */
    private fun notifyFoodAction() = Completable.fromAction { notifyFood(this) }

    private fun notifyFood(event: OnPurchaseEvent) {
        event.notifyFoodPurchase()
    }

    /**
     * Any non-null value under cookies counts, whatever its content.
     */
    private fun EventBusPayload.hasCookies() = getString("cookies") != null

    private fun EventBusPayload.hasHat() = getHatName() != null

    private fun EventBusPayload.getHatName() = getString("pet_hat")

    private fun List<ItemResponse>.findItemByName(name: String) =
            findLast { it.item.name.lowercase(Locale.US) == name.lowercase(Locale.US) }?.item
}
