// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// AndroidVideoDecoder, a MediaCodec decoder. The SDK's renderer is not rebuilt: no codec is opened, so each
// frame is refused with ERROR and nothing is drawn.
package com.amazonaws.ivs.webrtc;

public class AndroidVideoDecoder implements VideoDecoder {
    public AndroidVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName,
                               VideoCodecMimeType codecType, int colorFormat, EglBase.Context sharedContext) {
    }

    @Override
    public VideoCodecStatus decode(EncodedImage encodedImage, DecodeInfo decodeInfo) {
        return VideoCodecStatus.ERROR;
    }

    /** No codec was opened, so there is nothing to free. */
    @Override
    public VideoCodecStatus release() {
        return VideoCodecStatus.OK;
    }
}
