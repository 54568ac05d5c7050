package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An abstract stream type for platforms that support remote participants
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class RemoteStageStream extends StageStream {

    /**
     * Listener for receiving stream events
     */
    public interface Listener extends StageStream.Listener {
        /**
         * Called when the list of layers for the stream changes
         *
         * @param layers Current layers
         */
        void onLayersChanged(@NonNull List<Layer> layers);

        /**
         * Called when the preferred layer changes
         *
         * @param layer  Preferred layer
         * @param reason Reason for selected
         */
        void onLayerSelected(@Nullable Layer layer, @NonNull LayerSelectedReason reason);

        /**
         * Called when adaptation changes
         *
         * @param adaptionStatus If true, layer is selected dynamically
         */
        void onAdaptionChanged(boolean adaptionStatus);
    }

    /**
     * Constraints for fetching layers.
     */
    public static class LayerConstraints {
        /**
         * An unset constraint stays 0, the int default. No setter checks the range or that a min
         * is no greater than its max. The whole object goes unchanged to
         * getLayersWithConstraintsImpl.
         */
        private int maxBitrate;
        private int maxFramerate;
        private int maxHeight;
        private int maxWidth;
        private int minBitrate;
        private int minFramerate;
        private int minHeight;
        private int minWidth;

        public int getMaxBitrate() {
            return maxBitrate;
        }

        public int getMaxFramerate() {
            return maxFramerate;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public int getMinFramerate() {
            return minFramerate;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public void setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
        }

        public void setMaxFramerate(int maxFramerate) {
            this.maxFramerate = maxFramerate;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setMinBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
        }

        public void setMinFramerate(int minFramerate) {
            this.minFramerate = minFramerate;
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }
    }

    /**
     * Describes a simulcast layer
     */
    public static class Layer {
        /**
         * A Layer cannot change after construction. A new instance is needed for any update, such
         * as a change in selected.
         */
        public final String label;
        public final int bitrate;
        public final int width;
        public final int height;
        public final int framesPerSecond;
        public final boolean selected;

        public Layer(String label, int bitrate, int width, int height, int framesPerSecond, boolean selected) {
            this.label = label;
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
            this.framesPerSecond = framesPerSecond;
            this.selected = selected;
        }
    }

    /**
     * Each reason carries an explicit value, so reordering the constants does not change the
     * number it is known by.
     */
    public enum LayerSelectedReason {
        UNAVAILABLE(0),
        SELECTED(1);

        final int value;

        LayerSelectedReason(int value) {
            this.value = value;
        }
    }

    /**
     * The change and select methods read this field without the lock. Each copies it into a local
     * before the null check.
     */
    private Listener listener;
    private ParticipantInfo participantInfo;

    /**
     * Initializes a new remote stream
     *
     * @param impl Device backing the stream
     * @param info Participant information
     * @param type Type of stream
     */
    public RemoteStageStream(@NonNull Device impl, ParticipantInfo info, Type type) {
        super(impl, info, type);
        // The layer queries use participantInfo.participantId. If it is null, they return an empty
        // list, null, false or the given default instead of calling native code.
        participantInfo = info;
    }

    private native Layer[] getLayersImpl(long handle, String participantId);

    private native Layer[] getLayersWithConstraintsImpl(long handle, String participantId, LayerConstraints layerConstraints);

    private native @Nullable Layer getHighestQualityLayerImpl(long handle, String participantId);

    private native @Nullable Layer getLowestQualityLayerImpl(long handle, String participantId);

    private native @Nullable Layer getSelectedLayerImpl(long handle, String participantId);

    private native boolean isAdaptingImpl(long handle, String participantId);

    private native void onLayerChangeListenerAddedImpl(long handle, String participantId);

    /**
     * @param active If true, layer is selected dynamically
     */
    public void changeAdaption(boolean active) {
        // The local copy means the null check and the call see the same listener, even if
        // setListener runs in between.
        Listener current = listener;
        if (current != null) {
            current.onAdaptionChanged(active);
        }
    }

    /**
     * @param layers Layers of the stream
     */
    public void changeLayers(List<Layer> layers) {
        Listener current = listener;
        if (current != null) {
            current.onLayersChanged(layers);
        }
    }

    /**
     * Returns the first layer from list of layers, that matches the layer constraints
     *
     * @param layerConstraints constraints to fetch the layers
     * @param defaultValue default value to return if no layers match the constraints.
     */
    public synchronized Layer getFirstLayerWithConstraintsOr(LayerConstraints layerConstraints, Layer defaultValue) {
        // A handle of 0 or a missing participantInfo skips the native call and returns
        // defaultValue.
        if (participantInfo == null || getHandle() == 0) return defaultValue;
        List<Layer> layers = Collections.unmodifiableList(Arrays.asList(getLayersWithConstraintsImpl(getHandle(), participantInfo.participantId, layerConstraints)));
        // An empty result from native code also yields defaultValue. Otherwise the first layer in
        // native order is returned.
        return !layers.isEmpty() ? layers.get(0) : defaultValue;
    }

    /**
     * @return layer, or null
     */
    @Nullable
    public synchronized Layer getHighestQualityLayer() {
        // Unlike getLayers, this path does not test getHandle() for 0 before calling into native
        // code.
        if (participantInfo == null) return null;
        return getHighestQualityLayerImpl(getHandle(), participantInfo.participantId);
    }

    /**
     * @return List of layers or empty list
     */
    public synchronized List<Layer> getLayers() {
        // This path returns a new, mutable ArrayList, while the native path returns an
        // unmodifiable view. Callers must not rely on either kind.
        if (participantInfo == null || getHandle() == 0) return new ArrayList<>();
        // Arrays.asList wraps the returned array without copying it. unmodifiableList stops
        // callers from writing through to that array.
        return Collections.unmodifiableList(Arrays.asList(getLayersImpl(getHandle(), participantInfo.participantId)));
    }

    /**
     * Get layers that match the provided criteria.
     *
     * @param layerConstraints criteria for limiting fetched layers
     * @return layers or an empty list
     */
    public synchronized List<Layer> getLayersWithConstraints(LayerConstraints layerConstraints) {
        if (participantInfo == null || getHandle() == 0) return new ArrayList<>();
        return Collections.unmodifiableList(Arrays.asList(getLayersWithConstraintsImpl(getHandle(), participantInfo.participantId, layerConstraints)));
    }

    /**
     * @return layer or null
     */
    @Nullable
    public synchronized Layer getLowestQualityLayer() {
        if (participantInfo == null) return null;
        return getLowestQualityLayerImpl(getHandle(), participantInfo.participantId);
    }

    /**
     * @return layer or null
     */
    @Nullable
    public synchronized Layer getSelectedLayer() {
        if (participantInfo == null) return null;
        return getSelectedLayerImpl(getHandle(), participantInfo.participantId);
    }

    /**
     * @return true or false
     */
    public synchronized boolean isAdapting() {
        if (participantInfo == null) return false;
        return isAdaptingImpl(getHandle(), participantInfo.participantId);
    }

    /**
     * @param layer  The layer selected
     * @param reason Reason for selected
     */
    public void selectLayer(Layer layer, LayerSelectedReason reason) {
        Listener current = listener;
        if (current != null) {
            current.onLayerSelected(layer, reason);
        }
    }

    /**
     * Order: store the listener, tell native code only when it is non-null, then pass it on to
     * StageStream.
     */
    public synchronized void setListener(RemoteStageStream.Listener streamListener) {
        listener = streamListener;
        if (listener != null && participantInfo != null) {
            onLayerChangeListenerAddedImpl(this.getHandle(), participantInfo.participantId);
        }
        // The cast selects StageStream's setListener(StageStream.Listener). Without it, overload
        // resolution picks this more specific method, and it calls itself forever.
        setListener((StageStream.Listener) streamListener);
    }
}
