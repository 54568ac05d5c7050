/*
 * Builds the three frame actions: buy, equip and unequip current. Each gets the same three
 * collaborators in the same order: a frames client, the frame repository and the user inventory
 * provider. Every call builds a new action, and whether the repository and inventory are shared
 * depends on their own factories.
 */
package com.drabenex.preguntados.frames.core.factory;

import com.drabenex.preguntados.frames.core.action.BuyProfileFrame;
import com.drabenex.preguntados.frames.core.action.EquipProfileFrame;
import com.drabenex.preguntados.frames.core.action.UnequipCurrentProfileFrame;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;

public class ProfileFrameActionFactory {

    public static BuyProfileFrame provideBuyProfileFrame() {
        return new BuyProfileFrame(
                ProfileFrameClientInstanceProvider.provide(),
                ProfileFrameRepositoryFactory.provide(),
                UserInventoryProviderFactory.provide()
        );
    }

    public static EquipProfileFrame provideEquipProfileFrame() {
        return new EquipProfileFrame(
                ProfileFrameClientInstanceProvider.provide(),
                ProfileFrameRepositoryFactory.provide(),
                UserInventoryProviderFactory.provide());
    }

    public static UnequipCurrentProfileFrame provideUnequipCurrentProfileFrame() {
        return new UnequipCurrentProfileFrame(
                ProfileFrameClientInstanceProvider.provide(),
                ProfileFrameRepositoryFactory.provide(),
                UserInventoryProviderFactory.provide());
    }
}
