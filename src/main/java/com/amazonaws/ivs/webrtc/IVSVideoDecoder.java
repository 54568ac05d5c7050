/*
 * Wraps AndroidVideoDecoder so that, when the ivs.dump_bitstream system property is true and the
 * stream is H.264, each encoded frame is appended to a file in the app's external Downloads
 * directory before it is decoded. The file is opened in the constructor, written in decode and
 * closed in release. Dump failures are only logged and never stop decoding.
 */
package com.amazonaws.ivs.webrtc;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class IVSVideoDecoder extends AndroidVideoDecoder {
    private static final String TAG = "IVSVideoDecoderWrapper";
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case; it is
     * read once at class load.
     */
    static final boolean DUMP_BITSTREAM = Boolean.getBoolean("ivs.dump_bitstream");
    /**
     * Shared by all instances, so decoders created within the same second still get distinct file
     * names.
     */
    private static int bitstreamDumpIndex = 0;

    @Nullable private FileOutputStream bitstreamDump;

    public IVSVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName, VideoCodecMimeType codecType, int colorFormat, @Nullable EglBase.Context sharedContext) {
        super(mediaCodecWrapperFactory, codecName, codecType, colorFormat, sharedContext);

        if (DUMP_BITSTREAM && codecType.equals(VideoCodecMimeType.H264)) {
            try {
                Context context = ContextUtils.getApplicationContext();

                Calendar now = Calendar.getInstance();
                Date date = now.getTime();

                // The first dumping decoder gets suffix 0, giving a name of the form
                // recv-<timestamp>-0.h264.
                String fileName = String.join("-",
                    "recv",
                    new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss", Locale.US).format(date),
                    Integer.toString(bitstreamDumpIndex)
                ) + ".h264";
                bitstreamDumpIndex++;

                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                if (file.exists()) {
                    file.delete();
                }
                bitstreamDump = new FileOutputStream(file);
                Logging.d(TAG, "Logging bitstream to: " + file.getAbsolutePath());
            } catch (Exception e) {
                Logging.e(TAG, "Failed to open file for bitstream dumping");
            }
        }
    }

    @Override
    public VideoCodecStatus decode(EncodedImage encodedImage, VideoDecoder.DecodeInfo decodeInfo) {
        if (bitstreamDump != null) {
            try {
                // Copies through a duplicate so the original buffer's position is left unchanged
                // for super.decode.
                byte[] bytes = new byte[encodedImage.buffer.remaining()];
                encodedImage.buffer.duplicate().get(bytes);
                bitstreamDump.write(bytes);
            } catch (Exception e) {
                Logging.w(TAG, "Failed to dump bitstream");
            }
        }
        return super.decode(encodedImage, decodeInfo);
    }

    @Override
    public VideoCodecStatus release() {
        // The decoder is released first; the dump is then closed and nulled so a second release
        // does not close it again.
        VideoCodecStatus status = super.release();
        if (bitstreamDump != null) {
            try {
                bitstreamDump.close();
            } catch (Exception e) {
                Logging.w(TAG, "Failed to close bitstream dump");
            }
            bitstreamDump = null;
        }
        return status;
    }
}
