// Stand-in for the Amazon IVS broadcast SDK's ImageDeviceFrame (com.amazonaws.ivs.broadcast, not served): one
// frame of an image device, with its times and messages.
package com.amazonaws.ivs.broadcast;

import java.util.List;

public class ImageDeviceFrame {
    public final float timestamp;
    public final float timeSincePrevious;
    public final List<ImageFrameMessage> messages;

    public ImageDeviceFrame(float timestamp, float timeSincePrevious, List<ImageFrameMessage> messages) {
        this.timestamp = timestamp;
        this.timeSincePrevious = timeSincePrevious;
        this.messages = messages;
    }
}
