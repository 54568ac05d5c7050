/*
 * Keeps the pet's equipped hat and skin names in SharedPreferences, mirrors them in an in-memory
 * Inventory, and pushes every change to a BehaviorSubject. The constructor loads the stored names,
 * falling back to defaults, so find and observe have a value at once. add equips an item on the
 * current inventory and writes the result back. clean removes the stored names and resets to the
 * defaults.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences

import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.domain.Inventory
import com.drabenex.preguntados.pet.customization.core.error.CantEquipItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class SharedPreferencesInventoryRepository(context: Context, sharedPreferencesRoot: String) : InventoryRepository {

    private val preferences: SharedPreferences
    /**
     * A BehaviorSubject replays the latest inventory, so a new subscriber to observe gets the
     * current state at once.
     */
    private val subject = BehaviorSubject.create<Inventory>()
    private var inventory: Inventory? = null

    init {
        preferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)
        loadInventory()
    }

    override fun add(equippedItem: EquippedItem) {
        inventory?.let {
            updateInventory(it.equipItem(equippedItem))
            // This must run after updateInventory, because saveInventory reads the inventory
            // field.
            saveInventory()
        } ?: run { throw CantEquipItem() }
    }

    override fun find(): Inventory {
        if (inventory == null) {
            loadInventory()
        }
        return inventory!!
    }

    override fun observe(): Observable<Inventory> = subject

    override fun clean() {
        val editor = preferences.edit()
        editor.remove(HAT_CATEGORY_KEY)
        editor.remove(SKIN_CATEGORY_KEY)
        // apply writes asynchronously, while the in-memory reset below takes effect immediately.
        editor.apply()
        updateInventory(createInventory())
    }

    private fun findEquippedItemName(list: List<EquippedItem>, category: Category): String? = list
        .find { it.category == category }
        ?.name

    private fun loadInventory() {
        // getString is typed as nullable, so the elvis guarantees a non-null name.
        val hat = preferences.getString(HAT_CATEGORY_KEY, HAT_DEFAULT_NAME) ?: HAT_DEFAULT_NAME
        val skin = preferences.getString(SKIN_CATEGORY_KEY, SKIN_DEFAULT_NAME) ?: SKIN_DEFAULT_NAME
        updateInventory(createInventory(hat, skin))
    }

    private fun createInventory(
        hat: String = HAT_DEFAULT_NAME,
        skin: String = SKIN_DEFAULT_NAME
    ) = Inventory(
        listOf(
            EquippedItem(hat, Category.HAT),
            EquippedItem(skin, Category.SKIN)
        )
    )

    /**
     * Every change goes through here, so the field and the subject stay in step.
     */
    private fun updateInventory(inventory: Inventory) {
        this.inventory = inventory
        subject.onNext(inventory)
    }

    private fun saveInventory() {
        inventory?.let { inventory ->
            val hat = findEquippedItemName(inventory.equippedItems, Category.HAT)
            val skin = findEquippedItemName(inventory.equippedItems, Category.SKIN)
            val editor = preferences.edit()
            // If a category is missing from the inventory, its stored name stays unchanged rather
            // than being removed.
            hat?.let { editor.putString(HAT_CATEGORY_KEY, it) }
            skin?.let { editor.putString(SKIN_CATEGORY_KEY, it) }
            editor.apply()
        }
    }

    private companion object {
        private const val HAT_CATEGORY_KEY = "pet_category_hat"
        private const val SKIN_CATEGORY_KEY = "pet_category_skin"
        private const val HAT_DEFAULT_NAME = "hat_0"
        private const val SKIN_DEFAULT_NAME = "skin_0"
    }
}
