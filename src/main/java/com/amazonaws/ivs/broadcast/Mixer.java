package com.amazonaws.ivs.broadcast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides access to the set of logical inputs into the broadcast composite,
 * as well as methods to manipulate each input.
 */
public class Mixer
{
    /**
     * Cleared to 0 by release; later calls pass 0 to the native side.
     */
    private long sessionHandle;
    private final TypedLambda<Boolean> checkThread;
    private final AtomicLong transactionId;
    private final HashMap<Long, Runnable> completion;

    private native boolean addSlot(long session, BroadcastConfiguration.Mixer.Slot slot);

    private native boolean removeSlot(long session, String slotName);

    private native BroadcastConfiguration.Mixer.Slot[] getSlots(long session);

    private native boolean bind(long session, String deviceTag, String deviceUrn, int deviceType, String slotName);

    private native boolean unbind(long session, String deviceTag);

    private native String getDeviceBinding(long session, String deviceTag);

    private native String[] getSlotBinding(long session, String slotName);

    /**
     * transactionId ties the native completion back to an entry in completion.
     */
    private native boolean transition(long session, String slotName, BroadcastConfiguration.Mixer.Slot slot, double duration,
            long transactionId);

    /**
     * The Runnable runs before its entry is removed, so each id fires at most once.
     */
    private void onComplete(long transactionId)
    {
        Runnable runnable = completion.get(transactionId);
        if (runnable != null)
        {
            runnable.run();
            completion.remove(transactionId);
        }
    }

    /**
     * Dynamically add a source slot for device binding after session creation.
     * @param slot The properties for this slot in mixer.
     * @return true if the operation succeeds
     */
    public boolean addSlot(BroadcastConfiguration.Mixer.Slot slot)
    {
        checkThread.op(false);
        return addSlot(sessionHandle, slot);
    }

    /**
     * Dynamically bind a device to an existing source slot.
     * @param device The device to bind to slot.
     * @param slotName The slot name to bind.
     * @return true if the operation succeeds (fails for an invalid slot name)
     */
    public boolean bind(Device device, String slotName)
    {
        // A null device throws instead of returning false.
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        // An invalid slot name returns false before the thread check and before any native call.
        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return false;
        }

        checkThread.op(true);
        // The device type travels as its enum ordinal, so reordering DeviceType changes what the
        // native side receives.
        return bind(sessionHandle, device.getTag(), device.getDescriptor().urn, device.getDescriptor().type.ordinal(), slotName);
    }

    /**
     * Get the current slot binding for a device
     * @param device The device
     * @return The slot to which this device is bound, or null
     */
    @Nullable
    public String getDeviceBinding(Device device)
    {
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        checkThread.op(false);
        return getDeviceBinding(sessionHandle, device.getTag());
    }

    /**
     * Get the current slots
     * @return An array of slots
     */
    public BroadcastConfiguration.Mixer.Slot[] getSlots()
    {
        checkThread.op(false);
        return getSlots(sessionHandle);
    }

    /**
     * Dynamically remove a slot.
     * @param slotName The slot name to remove.
     * @return true if the operation succeeds (fails for an invalid slot name)
     */
    public boolean removeSlot(String slotName)
    {
        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return false;
        }

        checkThread.op(false);
        return removeSlot(sessionHandle, slotName);
    }

    /**
     * Transitions the provided slot name to the new configuration, over the specified duration.
     * @param slotName The slot name to transition.
     * @param config The new slot configuration.
     * @param duration The transition duration.
     * @param onComplete Callback when the transition completes.
     * @return true if the operation succeeds
     */
    public boolean transition(String slotName, BroadcastConfiguration.Mixer.Slot config, double duration, @Nullable Runnable onComplete)
    {
        // Here the thread check comes before slot name validation, so an invalid name still
        // triggers the check.
        checkThread.op(true);

        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return false;
        }

        // Ids start at 0 and are unique per Mixer. A callback is stored only when given, and it is
        // registered before the native call.
        long transactionId = this.transactionId.getAndIncrement();
        if (onComplete != null)
            completion.put(transactionId, onComplete);
        return transition(sessionHandle, slotName, config, duration, transactionId);
    }

    /**
     * Dynamically unbind any slots bound to this device.
     * @param device The device to remove from the bindings.
     * @return true if the operation succeeds
     */
    public boolean unbind(Device device)
    {
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        checkThread.op(true);
        return unbind(sessionHandle, device.getTag());
    }

    public Mixer(long sessionHandle, TypedLambda<Boolean> checkThread)
    {
        this.sessionHandle = sessionHandle;
        this.checkThread = checkThread;
        transactionId = new AtomicLong(0);
        completion = new HashMap<>();
    }

    /**
     * Only the handle is cleared; the Mixer object stays usable but refers to session 0.
     */
    public void release()
    {
        checkThread.op(false);
        sessionHandle = 0;
    }

    private String[] getSlotBindings(String slotName)
    {
        // An invalid name or a null native result both give an empty array, never null.
        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return new String[0];
        }

        checkThread.op(false);
        String[] deviceTags = getSlotBinding(sessionHandle, slotName);
        return (deviceTags == null) ? new String[0] : deviceTags;
    }
}
