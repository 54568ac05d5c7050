// Stand-in for the Amazon IVS broadcast SDK's ImageFrameMessage (com.amazonaws.ivs.broadcast, not served): a
// message that travels with an image frame. No device makes frames here.
package com.amazonaws.ivs.broadcast;

public class ImageFrameMessage {
}
