package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

public abstract class Device {
    public static class Descriptor {

        static {
            // Loads the native library before listAvailableDevices can be called through this
            // class.
            Platform.loadBroadcastLibrary();
        }

        /**
         * The default ID for a device descriptor.
         */
        public static final String DEFAULT_ID = "-1";

        public enum Position {
            /**
             * Each constant stores its own integer, so reordering constants does not change the
             * values.
             */
            UNKNOWN(0), FRONT(1), BACK(2), USB(3), BLUETOOTH(4), AUX(5);

            Position(int value) {
                this.value = value;
            }

            final int value;
        }

        public enum DeviceType {
            /** The device has not been classified */
            UNKNOWN(0),
            /** The device is a system camera */
            CAMERA(1),
            /** The device is a microphone */
            MICROPHONE(2),
            /** The device is the active screen of the user agent */
            SCREEN(3),
            /** The device is audio originating from the user agent */
            SYSTEM_AUDIO(4),
            /** The device is an image source added by the user */
            USER_IMAGE(5),
            /** The device is an audio source added by the user */
            USER_AUDIO(6);


            private final int value;

            DeviceType(int value) {
                this.value = value;
            }
        }

        public enum StreamType {
            /**
             * Explicit values; they do not depend on declaration order.
             */
            PCM(0),
            IMAGE(1);

            StreamType(int value) {
                this.value = value;
            }

            final int value;
        }

        /**
         * The device type.
         *
         * @see DeviceType
         */
        public DeviceType type;

        /**
         * The device ID.
         */
        public String deviceId;

        /**
         * The device URN.
         */
        public String urn;

        /**
         * The device position.
         *
         * @see Position
         */
        public Position position;

        /**
         * The supported stream types for the device.
         *
         * @see StreamType
         */
        public StreamType[] streams;

        /**
         * The friendly name of the device.
         */
        public String friendlyName;

        /**
         * Indicates whether or not the device is the default device.
         */
        public boolean isDefault;

        /**
         * The metadata for camera devices.
         */
        public CameraCharacteristics cameraCharacteristics;

        /**
         * The pixel width for image devices.
         */
        public int pixelWidth;

        /**
         * The pixel height for image devices.
         */
        public int pixelHeight;

        /**
         * The audio format for microphone devices.
         */
        public AudioDevice.Format audioFormat;

        /**
         * The channel count for microphone devices.
         */
        public int channelCount;

        /**
         * The sample rate for microphone devices.
         */
        public int sampleRate;

        /**
         * The rotation of the corresponding camera device (if available).
         */
        public float rotation;

        /**
         * The Arn for the Stage the composite source ties to.
         */
        String stageArn;

        /**
         * Check if a device has a particular stream type.
         * @param stream The stream type to check.
         * @return true if it has the stream type.
         */
        public boolean hasStream(StreamType stream) {
            // streams must be non-null; an empty array returns false.
            for (StreamType s: streams) {
                if (s == stream) return true;
            }
            return false;
        }

        /**
         * Checks if a device descriptor represents a valid device.
         *
         * @return {@code true} if the device is valid or {@code false} if the device is not valid.
         */
        public boolean isValid() {
            // deviceId and streams must be non-null. Valid means a non-empty ID and at least one
            // stream type; DEFAULT_ID "-1" passes the ID check.
            return !deviceId.isEmpty() && streams.length > 0;
        }

        /**
         * Gets all available devices.
         * @param context Activity or context of the calling application
         * @return Array of devices.
         */
        public static Descriptor[] getAvailableDevices(Context context) {
            // Thin wrapper around the native listing.
            return availableDevices(context);
        }

        private static native Descriptor[] listAvailableDevices(Context context);
        private static Descriptor[] availableDevices(Context context) {
            return listAvailableDevices(context);
        }

    }

    /**
     * Sets the rotation for any device that would need to know rotation information (like a source that may
     * change aspect ratio). It'll be up to the caller to determine if the rotation is possible.
     *
     * @param rotation New rotation in degrees, clockwise (0, 90, 180, 270)
     */
    public abstract void setRotation(float rotation);

    /**
     * Fetches the device descriptor containing metadata about the Device.
     *
     * @return A device descriptor that details information about this Device.
     * @see Descriptor
     */
    public abstract Descriptor getDescriptor();

    /**
     * Attempts to open the Device. This can fail for a variety of reasons depending on the
     * type of device, including a lack of platform permission to access to the device.
     *
     * @throws Exception An exception throw on failure to open the device.
     */
    public abstract void open() throws Exception;

    /**
     * Indicates whether or not the Device is valid for use. The device is valid when the
     * Device has been obtained from the platform and is not invalidated.
     *
     * @return {@code true} if the Device is valid or {@code false} if the Device is invalid.
     */
    public abstract boolean isValid();

    /**
     * Tag that can be used to associate the Device with a custom tag or event.
     *
     * @return A string representing a tag for the source.
     */
    public abstract String getTag();

    /**
     * Lists all the devices that could be available for use. The devices are not guaranteed
     * to be available if the application doesn't have permission to access them. Lack of
     * permissions won't prevent them from showing up in this list.
     *
     * @param context Valid Android context for the application.
     * @return An array of devices available on the device, or an empty array if no devices are found.
     */
    public static Descriptor[] listAvailableDevices(Context context) {
        // Going through Descriptor triggers its static block, so the library is loaded first.
        return Descriptor.getAvailableDevices(context);
    }

    public abstract long getHandle();

    /**
     * Invalidates the device.
     */
    public abstract void invalidate();
}
