// Stand-in for the Amazon IVS broadcast SDK's VideoCodec (com.amazonaws.ivs.broadcast, not served): a video
// codec by name.
package com.amazonaws.ivs.broadcast;

public class VideoCodec {
    public final String name;

    public VideoCodec(String name) {
        this.name = name;
    }
}
