/*
 * Captures audio that other apps play back through a media projection and passes it to the native
 * audio device identified by the handle. The constructor builds a 48 kHz float stereo AudioRecord
 * that matches media, game and unknown usages, configures the native side, and then starts a
 * dedicated thread. That thread reads 20 ms chunks with blocking reads into a rotating set of
 * direct buffers and appends each chunk with an advancing timestamp. It holds a lock that it
 * shares with setRunning. invalidate stops the loop, waits briefly for the thread, and then
 * releases the recorder and the projection.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Records audio played back by other apps through a media projection.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
class SystemAudioSource extends AudioSource {
    private static final int SampleRate = 48000;
    private static final int ChannelCount = 2;
    /**
     * Each read holds 960 samples per channel, which is 20 ms at 48000 Hz.
     */
    private static final int SampleCount = SampleRate / 50;
    /**
     * 960 samples × 4 bytes × 2 channels gives 7680 bytes per read. This value is also the
     * recorder's buffer size.
     */
    private static final int BufferSize = SampleCount * Float.BYTES * ChannelCount;
    private static final int BufferCount = 3;
    /**
     * One chunk lasts 960 × 1,000,000 / 48,000 = 20,000, which is 20 ms in microseconds.
     */
    private static final long BufferTime = (SampleCount * 1000000L) / SampleRate;

    private MediaProjection projection;
    private AudioRecord record;
    private final Thread recordThread = new Thread(new Runnable() {
        @Override
        public void run() {
            int i = 0;

            ByteBuffer[] buffers = new ByteBuffer[SystemAudioSource.BufferCount];
            for (i = 0; i < SystemAudioSource.BufferCount; i++) {
                buffers[i] = ByteBuffer.allocateDirect(SystemAudioSource.BufferSize);
            }

            i = 0;
            for (; ; ) {
                try {
                    // The lock is held for the whole pass, including the blocking read, so
                    // setRunning waits until the current read ends. The fair lock lets that
                    // waiting caller in before this loop takes the lock again.
                    SystemAudioSource.this.runningLock.lock();
                    if (!SystemAudioSource.this.running) {
                        break;
                    }
                    ByteBuffer buffer = buffers[i];
                    // Mode 0 is AudioRecord.READ_BLOCKING, so this call waits for up to 7680
                    // bytes.
                    int len = SystemAudioSource.this.record.read(buffer, SystemAudioSource.BufferSize, 0);
                    if (len > 0) {
                        SystemAudioSource.this.appendBuffer(SystemAudioSource.this.handle, buffer, len, SystemAudioSource.this.pts);
                    } else if (len == AudioRecord.ERROR_DEAD_OBJECT) {
                        Logging.d("AudioRecord object has completed");
                        break;
                    } else {
                        Logging.e("Audio error " + len);
                    }

                    // The index and pts advance on every pass that doesn't break, even after an
                    // error result, and the index cycles through buffers 0, 1, 2, 0.
                    i++;
                    i %= SystemAudioSource.BufferCount;
                    SystemAudioSource.this.pts += SystemAudioSource.BufferTime;
                }
                finally {
                    SystemAudioSource.this.runningLock.unlock();
                }
            }
        }
    }, "AudioRecorder Thread");
    private boolean running = false;
    private long pts = 0;
    private final ReentrantLock runningLock = new ReentrantLock(true);

    /**
     * Initializes recorder
     */
    public SystemAudioSource(MediaProjection projection, String tag, long deviceHandle) {
        super(tag, deviceHandle);

        // Keeps the retained projection, which invalidate releases.
        this.projection = projection.retain();

        AudioCaptureHelper.initialize();

        // Capture playback with media, game and unknown usages.
        AudioPlaybackCaptureConfiguration config = AudioPlaybackCaptureBuilders.createPlaybackCaptureBuilder(projection.getProjection())
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();

        this.record = new AudioRecord.Builder()
                .setAudioPlaybackCaptureConfig(config)
                .setBufferSizeInBytes(SystemAudioSource.BufferSize)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                        .setSampleRate(SystemAudioSource.SampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                        .build())
                .build();

        //configure audio source
        this.setConfiguration(deviceHandle, ChannelCount, SampleRate, AudioDevice.Format.FLOAT32.ordinal());

        //start recording
        this.startRecording();
    }

    @Override
    public Device.Descriptor getDescriptor() {
        Device.Descriptor ret = super.getDescriptor();
        ret.type = Device.Descriptor.DeviceType.SYSTEM_AUDIO;
        ret.friendlyName = "System Audio Source";
        return ret;
    }

    @Override
    public void invalidate() {
        // The loop is stopped first, and the join is capped at 1000 ms, so that the recorder is
        // normally not stopped and released mid-read.
        this.setRunning(false);
        try {
            if (this.recordThread.isAlive()) {
                this.recordThread.join(1000);
            }
        } catch (Exception e) {
            Logging.e(e.toString());
        }

        // Setting the fields to null makes a repeated invalidate skip these releases.
        if (this.record != null) {
            this.record.stop();
            this.record.release();
            this.record = null;
        }

        if (this.projection != null) {
            this.projection.release();
            this.projection = null;
        }

        super.invalidate();
    }

    private void setRunning(boolean running) {
        this.runningLock.lock();
        this.running = running;
        this.runningLock.unlock();
    }

    /**
     * Starts the recording process
     */
    private void startRecording() {
        // Recording starts and running is set to true before the thread starts, so the first read
        // finds a started recorder and the loop doesn't exit at once.
        this.record.startRecording();
        this.setRunning(true);
        this.recordThread.start();
    }
}
