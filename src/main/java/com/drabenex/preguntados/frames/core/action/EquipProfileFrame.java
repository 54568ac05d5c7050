/*
 * Equips a frame the player already holds. The server is told first, then every frame the
 * repository returns as equipped is unequipped. After that, the chosen frame is marked equipped,
 * written to the repository and set on the user's inventory. Steps run strictly in that order
 * through the chain, and any error skips the remaining ones.
 */
package com.drabenex.preguntados.frames.core.action;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ProfileFramesClient;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;

import io.reactivex.Completable;
import io.reactivex.Single;

public class EquipProfileFrame {

    private final ProfileFramesClient profileFramesClient;
    private final ProfileFrameRepository profileFrameRepository;
    private final UserInventoryProvider inventoryProvider;

    public EquipProfileFrame(ProfileFramesClient profileFramesClient, ProfileFrameRepository profileFrameRepository, UserInventoryProvider inventoryProvider) {
        this.profileFramesClient = profileFramesClient;
        this.profileFrameRepository = profileFrameRepository;
        this.inventoryProvider = inventoryProvider;
    }

    /**
     * The inventory source is subscribed together with the server chain, because zipWith
     * subscribes both. The frame is the emitted result only if both succeed and the inventory
     * yields a value.
     */
    public Single<ProfileFrame> execute(long playerId, @NonNull ProfileFrame frameToEquip) {
        return profileFramesClient
                .equipProfileFrame(playerId, frameToEquip.getId())
                .andThen(unequipCurrentFrames(playerId))
                .toSingle(() -> {
                    // Equipping comes after the bulk unequip, so if the chosen frame is one of the
                    // repository's objects, it is not left unequipped.
                    frameToEquip.equip();
                    return frameToEquip;
                })
                .flatMap(frame -> profileFrameRepository.put(playerId, frame).toSingle(() -> frame))
                .zipWith(Single.fromPublisher(inventoryProvider.inventory(false).toFlowable()), (ProfileFrame frame, UserInventory inventory) -> {
                    inventory.equipProfileFrame(frame);
                    return frame;
                });
    }

    /**
     * Clears the equipped flag in memory on each frame list the repository emits. Only the chosen
     * frame is saved back later.
     */
    private Completable unequipCurrentFrames(long playerId){
        return profileFrameRepository.findAll(playerId).doOnNext(frames -> com.annimon.stream.Stream.of(frames)
                    .filter(ProfileFrame::isEquipped)
                    .forEach(ProfileFrame::unequip)).ignoreElements();
    }
}
