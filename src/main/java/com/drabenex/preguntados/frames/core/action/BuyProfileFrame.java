/*
 * Buys a profile frame for a player on the server and then makes it the equipped frame locally.
 * After the purchase call completes, every frame the repository returns that is marked equipped is
 * unequipped. The bought frame is then marked equipped and stored, and the user's inventory is
 * told to equip it. A failure at any step skips the later steps and reaches the subscriber as an
 * error.
 */
package com.drabenex.preguntados.frames.core.action;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ProfileFramesClient;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;

import io.reactivex.Completable;
import io.reactivex.Single;

public class BuyProfileFrame {

    private final ProfileFramesClient profileFramesClient;
    private final ProfileFrameRepository profileFrameRepository;
    private final UserInventoryProvider inventoryProvider;

    public BuyProfileFrame(ProfileFramesClient profileFramesClient, ProfileFrameRepository profileFrameRepository, UserInventoryProvider inventoryProvider) {
        this.profileFramesClient = profileFramesClient;
        this.profileFrameRepository = profileFrameRepository;
        this.inventoryProvider = inventoryProvider;
    }

    /**
     * zipWith subscribes to the inventory alongside the purchase chain, not after it. The combiner
     * runs once both have a value, and Single.fromPublisher fails if the inventory source emits
     * none.
     */
    public Single<ProfileFrame> execute(long playerId, ProfileFrame frameToPurchase){
        return profileFramesClient
                .buyProfileFrame(playerId, frameToPurchase.getId())
                .andThen(unequipCurrentFrames(playerId))
                .toSingle(() -> {
                    // This runs after unequipCurrentFrames, so the frame stays equipped even if
                    // the repository returned this same object among those it just cleared.
                    frameToPurchase.equip();
                    return frameToPurchase;
                })
                .flatMap(frame -> profileFrameRepository.put(playerId, frame).toSingle(() -> frame))
                .zipWith(Single.fromPublisher(inventoryProvider.inventory(false).toFlowable()), (ProfileFrame frame, UserInventory inventory) -> {
                    inventory.equipProfileFrame(frame);
                    return frame;
                });
    }

    /**
     * Completes when the repository stream completes. Flags are changed in place on the returned
     * frames, and this method writes none of them back.
     */
    private Completable unequipCurrentFrames(long playerId){
        return profileFrameRepository.findAll(playerId).doOnNext(frames -> com.annimon.stream.Stream.of(frames)
                    .filter(ProfileFrame::isEquipped)
                    .forEach(ProfileFrame::unequip)).ignoreElements();
    }
}
