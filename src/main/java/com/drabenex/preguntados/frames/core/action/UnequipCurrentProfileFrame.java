/*
 * Unequips a player's frame. The server is told first, then the given frame is marked unequipped,
 * saved to the repository and cleared from the user's inventory. Unlike the equip and buy actions,
 * this leaves the other stored frames untouched. An error at any step skips the rest and reaches
 * the subscriber.
 */
package com.drabenex.preguntados.frames.core.action;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ProfileFramesClient;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;

import io.reactivex.Single;

public class UnequipCurrentProfileFrame {

    private final ProfileFramesClient profileFramesClient;
    private final ProfileFrameRepository profileFrameRepository;
    private final UserInventoryProvider inventoryProvider;

    public UnequipCurrentProfileFrame(ProfileFramesClient profileFramesClient, ProfileFrameRepository profileFrameRepository, UserInventoryProvider inventoryProvider) {
        this.profileFramesClient = profileFramesClient;
        this.profileFrameRepository = profileFrameRepository;
        this.inventoryProvider = inventoryProvider;
    }

    /**
     * The frame passed in is changed in place and is the object emitted as the result.
     */
    public Single<ProfileFrame> execute(long playerId, ProfileFrame frameToEquip) {
        return profileFramesClient
                .unequipCurrentProfileFrame(playerId, frameToEquip.getId())
                .toSingle(() -> {
                    frameToEquip.unequip();
                    return frameToEquip;
                })
                .flatMap(frame -> profileFrameRepository.put(playerId, frame).toSingle(() -> frame))
                .zipWith(Single.fromPublisher(inventoryProvider.inventory(false).toFlowable()), (ProfileFrame frame, UserInventory inventory) -> {
                    inventory.unequipProfileFrame();
                    return frame;
                });
    }
}
