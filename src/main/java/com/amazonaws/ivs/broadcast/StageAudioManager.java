/*
 * Coordinates Android audio routing and processing for Stage and DeviceDiscovery objects through
 * one lazily created instance bound to the application context. The source, content type, usage
 * and echo cancellation come from a preset or explicit values and are passed to native code; they
 * may only change while no registered object is alive. When the first object registers, the class
 * decides whether platform AEC and NS effects are used and gets a session id, and
 * initAudioSessionFromNative later creates those effects. When the last object unregisters, the
 * effects are released, the mode is reset and the system callbacks are removed. In between,
 * device, recording and playback callbacks on the main thread track Bluetooth microphones, switch
 * between MODE_NORMAL and MODE_IN_COMMUNICATION, choose the speakerphone route and forward route
 * changes to Stage objects.
 */
package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioManager.AudioPlaybackCallback;
import android.media.AudioManager.AudioRecordingCallback;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages audio for {@link Stage}. Applies platform specific workarounds for audio intended to be used during Stage
 * sessions.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
public class StageAudioManager {
    /**
     * Presets represents different sets of configurations for audio management. You should default to using
     * {@link #VIDEO_CHAT}.
     */
    public enum UseCasePreset {
        /**
         * Use this for high quality music scenarios, for example, when you are playing music on stage and don't need
         * echo cancellation.
         */
        STUDIO(Source.VOICE_PERFORMANCE, ContentType.MUSIC, Usage.MEDIA),
        /**
         * Use this if you plan to ONLY subscribe to a Stage (not publishing).
         */
        SUBSCRIBE_ONLY(Source.GENERIC, ContentType.MUSIC, Usage.MEDIA),
        /**
         * Use this for typical scenarios such as talking with others on stage, publishing or subscribing is fine. This
         * mode prioritizes the quality of echo cancellation and enables it by default. It is tuned for voice chat.
         */
        VIDEO_CHAT(Source.VOICE_COMMUNICATION, ContentType.SPEECH, Usage.VOICE_COMMUNICATION);

        /**
         * Copied into mSource, mContentType and mUsage by setPreset; each preset fixes one triple
         * of the enums below.
         */
        final Source source;
        final ContentType contentType;
        final Usage usage;

        UseCasePreset(Source source, ContentType contentType, Usage usage) {
            this.source = source;
            this.contentType = contentType;
            this.usage = usage;
        }
    }

    /**
     * Microphone source configuration, mapped to a native value.
     */
    public enum Source {
        /**
         * These ints are sent to native code by setParametersImpl and come back from
         * getSourceOverride, so each value must stay unique for fromInt to map it back.
         */
        GENERIC(0),
        VOICE_RECOGNITION(1),
        VOICE_COMMUNICATION(2),
        VOICE_PERFORMANCE(3),
        UNPROCESSED(4);

        final int value;

        Source(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants. An int not listed, such as 5 or -1 from
         * getSourceOverride, throws IllegalArgumentException, which propagates out of
         * setParameters and so out of setPreset.
         */
        private static Source fromInt(int value) {
            for (final Source source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            throw new IllegalArgumentException("Invalid Source value: " + value);
        }
    }

    /**
     * Content type configuration, mapped to a native value.
     */
    public enum ContentType {
        /**
         * Sent to native code by setParametersImpl and read back by getContentTypeOverride, so
         * values must stay unique.
         */
        MOVIE(0),
        MUSIC(1),
        SPEECH(2);

        final int value;

        ContentType(int value) {
            this.value = value;
        }

        /**
         * Any int other than 0, 1 or 2 throws IllegalArgumentException, which propagates out of
         * setParameters.
         */
        private static ContentType fromInt(int value) {
            for (final ContentType contentType : values()) {
                if (contentType.value == value) {
                    return contentType;
                }
            }
            throw new IllegalArgumentException("Invalid ContentType value: " + value);
        }
    }

    /**
     * Usage configuration, mapped to a native value.
     */
    public enum Usage {
        /**
         * Sent to native code by setParametersImpl and read back by getUsageOverride, so values
         * must stay unique.
         */
        GAME(0),
        MEDIA(1),
        VOICE_COMMUNICATION(2);

        final int value;

        Usage(int value) {
            this.value = value;
        }

        /**
         * Any int other than 0, 1 or 2 throws IllegalArgumentException, which propagates out of
         * setParameters.
         */
        private static Usage fromInt(int value) {
            for (final Usage usage : values()) {
                if (usage.value == value) {
                    return usage;
                }
            }
            throw new IllegalArgumentException("Invalid Usage value: " + value);
        }
    }

    /***
     * See definitions in `AudioManager`.
     */
    @IntDef({
            // Limits setMode arguments at lint time to the two modes this class switches between;
            // SOURCE retention means there is no runtime check.
            AudioManager.MODE_NORMAL,
            AudioManager.MODE_IN_COMMUNICATION
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioManagerMode {
    }

    // Prefix for every log line and analytics trace sample emitted by the log helpers.
    private static final String TAG = "StageAudioManager";
    // Delay before mDelayedRestartStream runs after a mode change. setMode cancels a pending run
    // before posting again, so several quick mode changes give one restart 2000 ms after the last
    // one.
    private static final int RESTART_STREAM_DELAY_MS = 2000;
    // Holds only an instance built from getApplicationContext, not an Activity context; read and
    // written under gInstanceLock.
    @SuppressLint("StaticFieldLeak")
    private static StageAudioManager gInstance;
    private static final Object gInstanceLock = new Object();

    static {
        // Runs once when the class is loaded, so it happens before any native method declared
        // below can be called.
        Platform.loadBroadcastLibrary();
    }

    // The first call creates the instance under the lock. Later calls return that instance and
    // ignore their context argument.
    public static StageAudioManager getInstance(@NonNull final Context context) {
        synchronized (gInstanceLock) {
            if (gInstance == null) {
                gInstance = new StageAudioManager(context.getApplicationContext());
            }
            return gInstance;
        }
    }

    private final Context mContext;
    // Every routing, mode and effect-session call in the class goes through this system service.
    private final AudioManager mAudioManager;
    private final AudioDeviceCallback mDeviceCallback;
    private final AudioRecordingCallback mRecordingCallback;
    private final AudioPlaybackCallback mPlaybackCallback;
    private final AudioManager.OnModeChangedListener mModeListener;
    private final AudioManager.OnCommunicationDeviceChangedListener mCommunicationDeviceListener;
    // Posted by setMode; holds no state of its own and reads the current requested mode when it
    // runs.
    private final Runnable mDelayedRestartStream;
    // Turns Bluetooth SCO link changes into mode changes. It is registered when a non-video
    // publish device is added and removed when publishing stops or callbacks are torn down.
    private final Bluetooth.BluetoothScoConnectedCallback mBluetoothScoCallback;

    // guarded by mEffectsLock
    private final Object mEffectsLock = new Object();
    // Created lazily in initAudioSessionImpl and released when the last registered object goes
    // away. Null means the effect was not created, failed to create, or has been released.
    private AudioEffect mEffectNativeAEC;
    private AudioEffect mEffectNativeNS;
    // 0 means no platform effects. A positive id comes from generateAudioSessionId when the first
    // object registers with AEC or NS enabled, and initAudioSessionImpl only creates effects while
    // it is above 0.
    private int mEffectsSessionId;
    // Filled by the first getAvailableEffects call and never cleared. A null result from
    // queryEffects is stored as null, so the query runs again on the next call.
    private AudioEffect.Descriptor[] mCachedAudioEffects;

    // configuration settings
    private boolean mEnableEchoCancellation;
    // Decided again each time the first object registers; reset to false when the last one
    // unregisters.
    private boolean mEnableNativeAEC;
    private boolean mEnableNativeNS;
    // After setPreset this holds the value read back from native code, which may differ from the
    // preset's own source.
    private Source mSource;
    private ContentType mContentType;
    private Usage mUsage;

    // logic
    private int mBluetoothMicrophoneCount = 0;
    // Set before the callbacks are registered and cleared before they are removed. The device
    // handlers drop events while it is false, so a late event after teardown does not change the
    // Bluetooth microphone count.
    private boolean mCallbacksRegistered;
    // Id of the built-in speaker that this class last made the communication device, on S and
    // later. 0 means none; it is compared against new device ids to avoid setting the same device
    // twice.
    private int mCurrentSpeakerDeviceId;
    // Last mode passed to AudioManager.setMode by setMode, not read back from the system. setMode
    // uses it to skip repeats, and the delayed restart reads it.
    private int mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
    // Device id to type, rebuilt on each applyAutoSpeakerphone call. The add and remove handlers
    // use it to skip devices already seen, so only real changes trigger another speakerphone pass.
    private final SparseIntArray knownDevices = new SparseIntArray();
    // When false, setMode and applyAutoSpeakerphone leave the audio mode and speaker routing
    // alone; it can only change while no object is registered.
    private boolean mIsAudioModeManagementEnabled = true;

    // Last input route list sent to Stage objects. The recording callback compares a new list
    // against it with equals and only sends it when it differs; the field is replaced, never
    // cleared.
    private ArrayList<AudioRouteInfo> lastSentInputAudioRouteInfo = new ArrayList<>();
    // Same role as the input list, for routes built by the playback callback.
    private ArrayList<AudioRouteInfo> lastSentOutputAudioRouteInfo = new ArrayList<>();

    private native void loadDeviceConfigImpl(Context context);
    // Synchronized on the instance. Called once from the constructor and again each time the last
    // registered object unregisters.
    private synchronized void loadDeviceConfig(Context context){
        loadDeviceConfigImpl(context);
    }

    // Read by setParameters right after setParametersImpl when overrides are enabled. Each result
    // must be a value its enum's fromInt accepts.
    private native int getSourceOverride();
    private native int getContentTypeOverride();
    private native int getUsageOverride();

    // Called while holding mEffectsLock when the first object registers; receives 0 when neither
    // platform effect is enabled.
    private native void setSessionIdImpl(int sessionId, boolean enableNativeAEC, boolean enableNativeNS);
    // The last argument comes from setParameters: true from setPreset, false from
    // setConfiguration.
    private native void setParametersImpl(int source, int contentType, int usage, boolean overridesEnabled);

    private native void enableEchoCancellationImpl(boolean enable);

    // Consulted by isEffectTypeAvailable with the effect name and the descriptor's UUID as a
    // string. A false result rejects that effect.
    private native boolean isAudioEffectAllowed(String effectName, String uuidStr);

    // Weak references, so dropping a Stage or DeviceDiscovery does not keep it reachable from
    // here. Cleared entries are pruned on register, unregister and throwIfRegisteredStageObjects.
    // Read and written under mRegisterLock.
    private final List<WeakReference<Object>> mRegisteredStageObjects;
    // Keyed by descriptor urn. Its contents decide the mode changes in
    // deregisterPublishAudioStream and isPublishingDefaultMicrophone.
    private final Map<String, Device.Descriptor> mRegisteredPublishAudioStreams;
    // System callbacks, initStageAudio's work and the delayed stream restart all run on the main
    // looper through this handler.
    private final Handler mMainHandler;
    private final Object mRegisterLock;
    // Used only before S. It records that this class turned the speakerphone on, so it turns it
    // off only in that case.
    private boolean mSetSpeakerDevice;
    // Cleared when the first object registers and when the last unregisters. Set by
    // initAudioSessionImpl, so effects are created at most once per session.
    private final AtomicBoolean mInitSessionDone;
    // Set by initAudioImpl and cleared when the last object unregisters. It lets initStageAudio
    // skip posting to the main thread once setup is done.
    private final AtomicBoolean mInitAudioDone;

    private StageAudioManager(@NonNull final Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The log helpers send every message to Analytics as well, so it is set up before the
        // first log call below.
        Analytics.setup(context);

        // Runs before the setPreset call at the end of the constructor, which reads override
        // values back from native code.
        loadDeviceConfig(context);

        // Each callback is either built or set to null, so the fields can stay final. Later code
        // checks for null before registering.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            mDeviceCallback = new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    super.onAudioDevicesAdded(addedDevices);
                    // Goes through onAudioDevicesAddedImpl, which drops the event unless
                    // mCallbacksRegistered is set.
                    onAudioDevicesAddedImpl(addedDevices);
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    super.onAudioDevicesRemoved(removedDevices);
                    onAudioDevicesRemovedImpl(removedDevices);
                }
            };
        } else {
            mDeviceCallback = null;
        }

        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            mRecordingCallback = new AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);

                    // Builds one INPUT route for each active recording whose device is known.
                    // Recordings without a device are only logged.
                    ArrayList<AudioRouteInfo> audioRouteInfos = new ArrayList<>();
                    for (final AudioRecordingConfiguration config : configs) {
                        final AudioDeviceInfo device = config.getAudioDevice();

                        String info = ", device null";
                        if (device != null) {
                            info = ", device =" + device.getProductName() + " with type=" + device.getType();
                            audioRouteInfos.add(new AudioRouteInfo().withDirection(AudioRouteInfo.Direction.INPUT).withDeviceId(device.getId()).withPosition(device.getType()).withSource(config.getClientAudioSource()));
                        }
                        logInfo("onRecordingConfigChanged " + info);
                    }

                    // Empty lists are never sent, so the last non-empty list stays the reference.
                    // Example: a headset mic route is sent, recording stops (empty list, nothing
                    // sent), then the same route is reported again and is not re-sent because it
                    // equals the stored list.
                    if (!audioRouteInfos.isEmpty() && !lastSentInputAudioRouteInfo.equals(audioRouteInfos)) {
                        notifyStageObjsAudioRouteChanged(audioRouteInfos.toArray(new AudioRouteInfo[0]));
                        lastSentInputAudioRouteInfo = audioRouteInfos;
                    }
                }
            };
        } else {
            mRecordingCallback = null;
        }

        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            mPlaybackCallback = new AudioPlaybackCallback() {
                @Override
                public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                    super.onPlaybackConfigChanged(configs);

                    // Every playback configuration adds one OUTPUT route, even without device
                    // details. Device id and type are only set on S and later, where
                    // getAudioDeviceInfo exists.
                    ArrayList<AudioRouteInfo> audioRouteInfos = new ArrayList<>();
                    for (final AudioPlaybackConfiguration config : configs) {
                        AudioRouteInfo info = new AudioRouteInfo().withDirection(AudioRouteInfo.Direction.OUTPUT);
                        AudioAttributes audioAttributes = config.getAudioAttributes();

                        String strInfo = "";

                        if (VERSION.SDK_INT >= VERSION_CODES.S) {
                            final AudioDeviceInfo device = config.getAudioDeviceInfo();
                            String deviceInfo = ", device null";
                            if (device != null) {
                                info.withDeviceId(device.getId()).withPosition(device.getType());
                                deviceInfo = ", device= " + device.getProductName() + ", type=" + device.getType();
                            }
                            strInfo += deviceInfo;
                        }

                        logInfo("onPlaybackConfigChanged " + audioAttributes.toString() + strInfo);
                        // Content type and usage always come from the attributes, so routes differ
                        // by these even on versions before S.
                        info.withContentType(audioAttributes.getContentType()).withUsage(audioAttributes.getUsage());
                        audioRouteInfos.add(info);
                    }

                    // Same rule as for input: only a non-empty list that differs from the last one
                    // sent reaches the Stage objects.
                    if (!audioRouteInfos.isEmpty() && !lastSentOutputAudioRouteInfo.equals(audioRouteInfos)) {
                        notifyStageObjsAudioRouteChanged(audioRouteInfos.toArray(new AudioRouteInfo[0]));
                        lastSentOutputAudioRouteInfo = audioRouteInfos;
                    }
                }
            };
        } else {
            mPlaybackCallback = null;
        }

        if (VERSION.SDK_INT < VERSION_CODES.S) {
            mModeListener = null;
        } else {
            // Used only for logging; it has no effect on routing or mode.
            mModeListener = (mode) -> logInfo("audio mode changed to " + mode);
        }

        if (VERSION.SDK_INT < VERSION_CODES.S) {
            mCommunicationDeviceListener = null;
        } else {
            // Used only for logging. A null info means the system cleared the communication
            // device.
            mCommunicationDeviceListener = (info) -> {
                String message = (info == null) ?
                        " device null " :
                        " device " + info.getProductName() + "with type=" + info.getType();
                logInfo("communication device changed to " + message);
            };
        }

        // Reads mCurrentRequestedAudioMode when it runs, not when it was posted, so it follows the
        // latest setMode. Each live Stage is told to use voice communication playback exactly when
        // the mode is MODE_IN_COMMUNICATION.
        mDelayedRestartStream = () -> {
            logInfo("restart stream after " + RESTART_STREAM_DELAY_MS / 1000 + " seconds (requested mode=" + mCurrentRequestedAudioMode + ")");
            shouldUseVoiceCommunicationForAudioPlayback(mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION);
        };

        // Mirrors the SCO link state into the audio mode, each time with a delayed stream restart.
        // setMode would also skip an unchanged mode; the checks here only choose which line gets
        // logged.
        mBluetoothScoCallback = new Bluetooth.BluetoothScoConnectedCallback() {
            @Override
            public void onBluetoothScoConnected() {
                if (mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION) {
                    logInfo("MODE_IN_COMMUNICATION already when bluetooth SCO connected");
                } else {
                    logInfo("Setting MODE_IN_COMMUNICATION since bluetooth SCO connected");
                    setMode(AudioManager.MODE_IN_COMMUNICATION, true);
                }
            }

            @Override
            public void onBluetoothScoDisconnected() {
                if (mCurrentRequestedAudioMode == AudioManager.MODE_NORMAL) {
                    logInfo("MODE_NORMAL already when bluetooth SCO disconnected");
                } else {
                    logInfo("Setting MODE_NORMAL since bluetooth SCO disconnected");
                    setMode(AudioManager.MODE_NORMAL, true);
                }
            }
        };

        mMainHandler = new Handler(Looper.getMainLooper());
        mRegisteredStageObjects = new ArrayList<>();
        mRegisteredPublishAudioStreams = new HashMap<>();
        mRegisterLock = new Object();
        mSetSpeakerDevice = false;
        mInitSessionDone = new AtomicBoolean(false);
        mInitAudioDone = new AtomicBoolean(false);

        // The result is only logged; construction goes on either way.
        final int AUDIO_PERM = context.checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, android.os.Process.myPid(), android.os.Process.myUid());

        if (AUDIO_PERM == PackageManager.PERMISSION_DENIED) {
            logError("Permission MODIFY_AUDIO_SETTINGS is not granted");
        }

        // No object can be registered yet, so the check inside setPreset cannot throw here. This
        // gives every new instance VIDEO_CHAT values, with any native overrides applied, and echo
        // cancellation on.
        setPreset(UseCasePreset.VIDEO_CHAT);
    }

    // Each log helper writes to Logging and also emits an analytics trace sample with the same
    // message.
    private void logError(String message) {
        Logging.e(TAG + ": " + message);
        Analytics.emitAudioTraceSample(TAG, message);
    }

    // If the throwable has no message, string concatenation appends "null" to the sample.
    private void logError(String message, Throwable e) {
        Logging.e(TAG + ": " + message, e);
        Analytics.emitAudioTraceSample(TAG, message + ": " + e.getMessage());
    }

    private void logInfo(String message) {
        Logging.i(TAG + ": " + message);
        Analytics.emitAudioTraceSample(TAG, message);
    }

    private void logDebug(String message) {
        Logging.d(TAG + ": " + message);
        Analytics.emitAudioTraceSample(TAG, message);
    }

    private void logWarn(String message) {
        Logging.w(TAG + ": " + message);
        Analytics.emitAudioTraceSample(TAG, message);
    }

    // Returns early unless registerCallbacks registered the callbacks. Each removal has its own
    // try, so an IllegalArgumentException from one does not skip the rest.
    private void deregisterCallbacks() {
        if (mDeviceCallback == null || !mCallbacksRegistered) {
            return;
        }
        // Cleared first so that device events arriving during teardown are ignored by the
        // handlers.
        mCallbacksRegistered = false;

        try {
            mAudioManager.unregisterAudioDeviceCallback(mDeviceCallback);
            // Reset only if the unregister call succeeds. After the next registration the system
            // reports connected devices through onAudioDevicesAdded, which rebuilds the count from
            // zero.
            mBluetoothMicrophoneCount = 0;
        } catch (IllegalArgumentException e) {
            logWarn("Already unregistered audio device callback");
        }

        if (mRecordingCallback != null) {
            try {
                mAudioManager.unregisterAudioRecordingCallback(mRecordingCallback);
            } catch (IllegalArgumentException e) {
                logWarn("Already unregistered audio recording callback");
            }
        }

        if (mPlaybackCallback != null) {
            try {
                mAudioManager.unregisterAudioPlaybackCallback(mPlaybackCallback);
            } catch (IllegalArgumentException e) {
                logWarn("Already unregistered audio playback callback");
            }
        }

        // The S-only listeners and the Bluetooth SCO callback are removed together under the same
        // null checks that registerCallbacks uses.
        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            if (mModeListener != null && mCommunicationDeviceListener != null) {
                try {
                    mAudioManager.removeOnModeChangedListener(mModeListener);
                } catch (IllegalArgumentException e) {
                    logWarn("Already removed mode changed listener");
                }

                try {
                    mAudioManager.removeOnCommunicationDeviceChangedListener(mCommunicationDeviceListener);
                } catch (IllegalArgumentException e) {
                    logWarn("Already removed communication device listener");
                }
                Bluetooth.deregisterBluetoothScoConnectedCallback();
            }
        }
    }
    // Registers only once per session because of mCallbacksRegistered. Everything is delivered
    // through the main handler or the main executor, so the handlers run on the main thread and
    // share fields without locks.
    private void registerCallbacks() {
        if (mDeviceCallback == null) {
            return;
        }

        if (VERSION.SDK_INT < VERSION_CODES.M) {
            return;
        }

        if (mCallbacksRegistered) {
            return;
        }
        // Must be set before registering, because the added-devices handler returns early while
        // the flag is false and would miss the first report of connected devices.
        mCallbacksRegistered = true;

        mAudioManager.registerAudioDeviceCallback(mDeviceCallback, mMainHandler);

        if (mRecordingCallback != null) {
            mAudioManager.registerAudioRecordingCallback(mRecordingCallback, mMainHandler);
        }

        if (mPlaybackCallback != null) {
            mAudioManager.registerAudioPlaybackCallback(mPlaybackCallback, mMainHandler);
        }

        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            if (mModeListener != null && mCommunicationDeviceListener != null) {
                mAudioManager.addOnModeChangedListener(mContext.getMainExecutor(), mModeListener);
                mAudioManager.addOnCommunicationDeviceChangedListener(mContext.getMainExecutor(), mCommunicationDeviceListener);
            }
        }
    }
    // True if any registered publish descriptor is the default device. Returns false for an empty
    // map.
    private boolean isPublishingDefaultMicrophone() {
        for (final Device.Descriptor descriptor : mRegisteredPublishAudioStreams.values()) {
            if (descriptor.isDefault) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enable or disable built-in AEC, which manages echo on the processing level (rather than acoustics level).
     * Note that this setting has no effect before any Stage has been accessed, this does not get applied on the fly.
     */
    public void enableEchoCancellation(boolean enabled) {
        // Throws if any registered object is still alive. The field is set before the native call,
        // so isEchoCancellationEnabled reports the requested state.
        throwIfRegisteredStageObjects("Cannot change echo cancellation state while there "
                + "are unreleased instances of Stage or DeviceDiscovery");
        logDebug(String.format(Locale.US, "enableEchoCancellation(%b)", enabled));
        mEnableEchoCancellation = enabled;
        enableEchoCancellationImpl(enabled);
    }

    /**
     * Ask StageAudioManager to configure audio for use in a Stage setting.
     */
    public void initStageAudio(@NonNull Stage stage) {
        // Once setup is done, returns without posting. Otherwise initAudioImpl runs on the main
        // thread while the caller blocks on the latch until it finishes.
        if (mInitAudioDone.get()) {
            return;
        }

        CountDownLatch latch = new CountDownLatch(1);
        mMainHandler.post(() -> {
            initAudioImpl();
            latch.countDown();
        });
        try {
            latch.await();
        } catch (InterruptedException e) {

        }
    }

    /**
     * Enable or disable speakerphone management by this StageAudioManager. If you want to manage speakerphone
     * yourself, you can call this method to disable automatic speakerphone management by StageAudioManager.
     * By default, automatic speakerphone management is enabled and this is the recommended setting for most apps.
     */
    public void setAudioModeManagementEnabled(final boolean enabled) {
        // Throws while registered objects are alive. The flag is read later by setMode and
        // applyAutoSpeakerphone.
        throwIfRegisteredStageObjects("Cannot change audio mode management enabled state while there "
                + "are unreleased instances of Stage or DeviceDiscovery");
        logDebug(String.format(Locale.US, "setAudioModeManagementEnabled(%b)", enabled));
        mIsAudioModeManagementEnabled = enabled;
    }

    /**
     * Explicitly configure StageAudioManager. Overrides (if any) will not apply.
     *
     * @param source      specifies source configuration to microphone (see {@link Source})
     * @param contentType specifies content type (see {@link ContentType})
     * @param usage       specifies usage (see {@link Usage})
     * @throws IllegalStateException Indicates the method cannot be called when instances of Stage are not yet
     *                               deinitialized
     */
    public void setConfiguration(@NonNull Source source, @NonNull ContentType contentType,
            @NonNull Usage usage) throws IllegalStateException {
        // Throws while registered objects are alive. Passing false below means native overrides
        // are not read back, so the given values stay as set.
        throwIfRegisteredStageObjects("Cannot change configuration while there "
                + "are unreleased instances of Stage or DeviceDiscovery");
        logDebug(String.format(Locale.US,
                "setConfiguration(source=%s, contentType=%s, usage=%s) -- overrides (if any) will not apply",
                source, contentType, usage));
        mSource = source;
        mContentType = contentType;
        mUsage = usage;
        setParameters(false);
    }

    /**
     * Configures StageAudioManager based on the needs of a particular use case. This method also configures echo
     * cancellation based on the usage pattern of the particular use case, which can be manually overridden by
     * {@link #enableEchoCancellation(boolean)}.
     *
     * @param preset the presets to use (see {@link UseCasePreset}).
     * @throws IllegalStateException Indicates the method cannot be called when instances of Stage or DeviceDiscovery
     *                               are not yet deinitialized
     */
    public void setPreset(@NonNull UseCasePreset preset) throws IllegalStateException {
        throwIfRegisteredStageObjects("Cannot change preset while there are unreleased instances of Stage "
                + "or DeviceDiscovery");
        logDebug(String.format(Locale.US, "setPreset(%s) -- overrides may apply, not calculated yet", preset));
        mSource = preset.source;
        mContentType = preset.contentType;
        mUsage = preset.usage;
        // STUDIO and SUBSCRIBE_ONLY turn echo cancellation off. A later enableEchoCancellation
        // call can change this while nothing is registered.
        enableEchoCancellation(preset == UseCasePreset.VIDEO_CHAT);
        setParameters(true);
    }

    // The flag is sent to native code as overridesEnabled and also decides whether the fields are
    // replaced by read-back values. Example: setPreset(STUDIO) sends 3, 1, 1 and then keeps
    // whatever source, content type and usage native code reports; setConfiguration keeps its own
    // arguments.
    private void setParameters(boolean applyEchoCancellation) {
        setParametersImpl(mSource.value, mContentType.value, mUsage.value, applyEchoCancellation);
        if (applyEchoCancellation) {
            // read back the values after native overrides were applied
            mSource = Source.fromInt(getSourceOverride());
            mContentType = ContentType.fromInt(getContentTypeOverride());
            mUsage = Usage.fromInt(getUsageOverride());
        }
    }

    /**
     * Check whether echo cancellation is enabled.
     *
     * @return echo cancellation state
     */
    public boolean isEchoCancellationEnabled() {
        return mEnableEchoCancellation;
    }

    /**
     * Get the device source based on current configuration.
     *
     * @return a {@link Source} that specifies the microphone source configuration
     */
    @NonNull
    public Source getSource() {
        // Can differ from the preset that was passed in, because setPreset keeps the override
        // values read back from native code.
        return mSource;
    }

    /**
     * Get the content type based on current configuration.
     *
     * @return a {@link ContentType} that specifies the content type
     */
    @NonNull
    public ContentType getContentType() {
        return mContentType;
    }

    /**
     * Get the usage based on current configuration.
     *
     * @return a {@link Usage} that specifies the usage
     */
    @NonNull
    public Usage getUsage() {
        return mUsage;
    }

    // Holds mRegisterLock while calling each Stage. DeviceDiscovery entries and cleared references
    // are skipped.
    private void notifyStageObjsAudioRouteChanged(AudioRouteInfo[] audioRouteInfos) {
        synchronized (mRegisterLock) {
            for (final WeakReference<Object> object : mRegisteredStageObjects) {
                final Object target = object.get();
                if (target instanceof Stage) {
                    ((Stage) target).audioRouteChanged(audioRouteInfos);
                }
            }
        }
    }

    // Runs from the delayed restart on the main thread and reaches only live Stage objects. With
    // none registered it does nothing.
    private void shouldUseVoiceCommunicationForAudioPlayback(boolean voiceCommunication) {
        synchronized (mRegisterLock) {
            for (final WeakReference<Object> object : mRegisteredStageObjects) {
                final Object target = object.get();
                if (target instanceof Stage) {
                    logInfo("Stage: setVoiceCommunication=" + voiceCommunication);
                    ((Stage) target).setVoiceCommunication(voiceCommunication);
                }
            }
        }
    }

    // The public overloads accept only Stage or DeviceDiscovery, which narrows the Object-typed
    // implementation.
    public void registerStageObject(@NonNull Stage stage) {
        registerStageObjectImpl(stage);
    }

    public void unregisterStageObject(@NonNull Stage stage) {
        unregisterStageObjectImpl(stage);
    }

    public void registerStageObject(@NonNull DeviceDiscovery discovery) {
        registerStageObjectImpl(discovery);
    }

    public void unregisterStageObject(@NonNull DeviceDiscovery discovery) {
        unregisterStageObjectImpl(discovery);
    }

    // Registering the same object twice is ignored. Only the move from zero to one live object
    // sets up the effect session.
    private void registerStageObjectImpl(@NonNull final Object target) {
        logInfo("registering: " + target);

        synchronized (mRegisterLock) {
            // Garbage collect entries where the target is null, and also check if already registered
            boolean handled = false;
            // One pass both removes cleared references and checks for the target by identity (==),
            // not equals.
            for (final Iterator<WeakReference<Object>> iterator = mRegisteredStageObjects.iterator(); iterator.hasNext(); ) {
                final WeakReference<Object> entry = iterator.next();
                final Object entryTarget = entry.get();
                if (entryTarget == null) {
                    iterator.remove();
                } else if (entryTarget == target) {
                    handled = true;
                }
            }
            if (handled) {
                // Don't add again
                return;
            }
            mRegisteredStageObjects.add(new WeakReference<>(target));

            // Cleared entries were removed above, so a size of 1 means this target is the only
            // live object.
            if (mRegisteredStageObjects.size() == 1) {
                // Lets the next initAudioSession create effects for the new session id.
                mInitSessionDone.set(false);

                synchronized (mEffectsLock) {
                    if (mSource == Source.VOICE_COMMUNICATION) {
                        // Platform effects are used only with the VOICE_COMMUNICATION source on Q
                        // or later, and only if isEffectTypeAvailable accepts them. Example:
                        // VIDEO_CHAT on Q where AEC is the AOSP one and native code allows a
                        // vendor NS gives AEC false, NS true and a new session id.
                        int path = VERSION.SDK_INT;
                        mEnableNativeAEC = (path >= VERSION_CODES.Q && isNativeAECSupported());
                        mEnableNativeNS = (path >= VERSION_CODES.Q && isNativeNSSupported());
                    } else {
                        mEnableNativeAEC = false;
                        mEnableNativeNS = false;
                    }
                    if (!mEnableNativeAEC && !mEnableNativeNS) {
                        // generate session id only when actually needed
                        mEffectsSessionId = 0;
                    } else {
                        mEffectsSessionId = mAudioManager.generateAudioSessionId();
                    }
                    logInfo(String.format(Locale.US, "Using Native Android AEC: %s, Native Android NS: %s, session" +
                                    " id = %d",
                            mEnableNativeAEC,
                            mEnableNativeNS,
                            mEffectsSessionId));

                    // Native code always gets the id, 0 or generated, together with both flags,
                    // under mEffectsLock.
                    setSessionIdImpl(mEffectsSessionId, mEnableNativeAEC, mEnableNativeNS);
                }
            }
        }
    }

    // Removes the target by identity along with any cleared references. If nothing live remains,
    // the whole session is torn down.
    private void unregisterStageObjectImpl(@NonNull final Object target) {
        logInfo("deregistering: " + target);

        synchronized (mRegisterLock) {
            // Garbage collect entries where the target is null, or matches the caller
            for (final Iterator<WeakReference<Object>> iterator = mRegisteredStageObjects.iterator(); iterator.hasNext(); ) {
                final WeakReference<Object> entry = iterator.next();
                final Object entryTarget = entry.get();
                if (entryTarget == null || entryTarget == target) {
                    iterator.remove();
                }
            }

            // Teardown order: reload device config, reset the mode without a stream restart,
            // release the effects and clear the init flags, then remove the system callbacks.
            if (mRegisteredStageObjects.isEmpty()) {
                loadDeviceConfig(mContext);

                // No live Stage remains to notify, so no restart is scheduled.
                setMode(AudioManager.MODE_NORMAL, false);

                synchronized (mEffectsLock) {
                    if (mEffectNativeAEC != null) {
                        mEffectNativeAEC.release();
                        mEffectNativeAEC = null;
                    }

                    if (mEffectNativeNS != null) {
                        mEffectNativeNS.release();
                        mEffectNativeNS = null;
                    }

                    mEffectsSessionId = 0;
                    mEnableNativeAEC = false;
                    mEnableNativeNS = false;
                    mInitSessionDone.set(false);
                    // Clearing this makes the next initStageAudio register the callbacks and apply
                    // speakerphone routing again.
                    mInitAudioDone.set(false);
                }
                deregisterCallbacks();
            }
        }
    }

    // Removes cleared references, then throws IllegalStateException listing every live object by
    // toString, for example "StageAudioManager: Cannot change preset ...: [a, b]". Returns
    // normally when nothing is alive.
    private void throwIfRegisteredStageObjects(String msg) throws IllegalStateException {
        synchronized (mRegisterLock) {
            final ArrayList<Object> alive = new ArrayList<>();
            for (final Iterator<WeakReference<Object>> iterator = mRegisteredStageObjects.iterator(); iterator.hasNext(); ) {
                final WeakReference<Object> entry = iterator.next();
                final Object entryTarget = entry.get();
                if (entryTarget == null) {
                    iterator.remove();
                } else {
                    alive.add(entryTarget);
                }
            }
            if (!alive.isEmpty()) {
                final StringBuilder builder = new StringBuilder(TAG + ": " + msg + ": [");
                for (int i = 0; i < alive.size(); ++i) {
                    if (i != 0) {
                        builder.append(", ");
                    }
                    builder.append(alive.get(i));
                }
                builder.append("]");
                throw new IllegalStateException(builder.toString());
            }
        }
    }

    // Records the stream, then goes through a chain of early returns. Only a Bluetooth microphone,
    // or the default microphone while at least one Bluetooth microphone is connected, switches to
    // MODE_IN_COMMUNICATION with a delayed restart. With VOICE_COMMUNICATION usage the mode is
    // left to onJoinStarted.
    public void registerPublishAudioDevice(@NonNull final Device.Descriptor descriptor) {
        logDebug(String.format(Locale.US, "registerPublishAudioDevice %s", descriptor.deviceId));

        // If a urn is registered twice, the first descriptor is kept.
        mRegisteredPublishAudioStreams.putIfAbsent(descriptor.urn, descriptor);

        if (mUsage == Usage.VOICE_COMMUNICATION) {
            logInfo("Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        // Don't ever switch audio mode for video stuff -- only audio publishers are interesting
        if (descriptor.type == Device.Descriptor.DeviceType.CAMERA
                || descriptor.type == Device.Descriptor.DeviceType.USER_IMAGE
                || descriptor.type == Device.Descriptor.DeviceType.SCREEN) {
            logInfo("Not changing mode for video device: " + descriptor.urn);
            return;
        }

        // Registered for every non-video device type, before the microphone check, so SCO link
        // changes can switch the mode later even if this call returns early.
        Bluetooth.registerBluetoothScoConnectedCallback(mBluetoothScoCallback);

        if (descriptor.type != Device.Descriptor.DeviceType.MICROPHONE) {
            logInfo("Not changing mode because not attaching mic");
            return;
        }

        // Example: a wired non-default mic returns here. A default mic with a Bluetooth microphone
        // count of 0 returns at the next check. A mic at the BLUETOOTH position goes on to
        // MODE_IN_COMMUNICATION.
        if (descriptor.position != Device.Descriptor.Position.BLUETOOTH && !descriptor.isDefault) {
            logInfo("Not changing mode because this is a non-default, non-bluetooth mic");
            return;
        }
        if (descriptor.isDefault && mBluetoothMicrophoneCount < 1) {
            logInfo("Not changing mode because default but no bluetooth mics");
            return;
        }
        logInfo("Setting MODE_IN_COMMUNICATION");
        setMode(AudioManager.MODE_IN_COMMUNICATION, true);
    }

    // Removes by urn; an unknown urn leaves the map unchanged, but the mode logic below still
    // runs.
    public void deregisterPublishAudioStream(@NonNull final Device.Descriptor descriptor) {
        logDebug(String.format(Locale.US, "deregisterPublishAudioStream %s", descriptor.deviceId));

        mRegisteredPublishAudioStreams.remove(descriptor.urn);

        if (mUsage == Usage.VOICE_COMMUNICATION) {
            logInfo("Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        // With no publish streams left, the mode returns to normal with a delayed restart and SCO
        // tracking stops.
        if (mRegisteredPublishAudioStreams.isEmpty()) {
            logInfo("Setting MODE_NORMAL because not publishing audio");
            setMode(AudioManager.MODE_NORMAL, true);
            Bluetooth.deregisterBluetoothScoConnectedCallback();
            return;
        }

        // The mode stays as it is if any remaining stream is at the Bluetooth position, or is the
        // default device while a Bluetooth microphone is counted. Example: one default mic left
        // with a count of 1 keeps the current mode.
        boolean okay = true;
        for (final Device.Descriptor stream : mRegisteredPublishAudioStreams.values()) {
            if (stream.position == Device.Descriptor.Position.BLUETOOTH) {
                okay = false;
            }
            if (stream.isDefault && mBluetoothMicrophoneCount > 0) {
                okay = false;
            }
        }
        if (!okay) {
            logInfo("Shouldn't move to MODE_NORMAL because we are using a bluetooth microphone");
        } else {
            logInfo("Setting MODE_NORMAL");
            setMode(AudioManager.MODE_NORMAL, true);
        }
    }

    // Acts only with VOICE_COMMUNICATION usage, and schedules no stream restart. With other usages
    // the mode follows publish registrations instead.
    public void onJoinStarted(@NonNull final Stage stage) {
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            logDebug("onJoinStarted: Setting MODE_IN_COMMUNICATION");
            setMode(AudioManager.MODE_IN_COMMUNICATION, false);
        }
    }

    // SCO and BLE headset types only, the types counted in mBluetoothMicrophoneCount.
    @SuppressLint("InlinedApi") // They handle missing constants
    private boolean isBluetoothMicrophone(int type) {
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    // Any Bluetooth sink type, used to decide whether audio should leave the built-in speaker.
    @SuppressLint("InlinedApi") // They handle missing constants
    private boolean isBluetoothOutput(int type) {
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || type == AudioDeviceInfo.TYPE_BLE_HEADSET
                || type == AudioDeviceInfo.TYPE_BLE_SPEAKER;
    }

    // Wired and USB headset or device types, treated the same as Bluetooth outputs in
    // applyAutoSpeakerphone.
    @SuppressLint("InlinedApi") // They handle missing constants
    private boolean isHeadphoneOutput(int type) {
        return type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || type == AudioDeviceInfo.TYPE_USB_HEADSET
                || type == AudioDeviceInfo.TYPE_USB_DEVICE;
    }

    /**
     * Whether an audio device type is interesting to us enough to adjust loudspeaker behavior
     * for.
     * <p>
     * Loudspeaker behavior must never be adjusted by the presence of EARPIECE or TELEPHONY devices,
     * as they can appear when the loudspeaker is in use (depending on arbitrary device driver
     * internal implementation details).
     */
    @SuppressLint("InlinedApi")
    private boolean isInterestingDeviceType(int deviceType) {
        // The Bluetooth and headphone types plus TYPE_USB_ACCESSORY. An accessory therefore
        // triggers a new speakerphone pass without counting as headphones in that pass.
        return deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE
                || deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_BLE_SPEAKER
                || deviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY;
    }

    // Rebuilds knownDevices first, even when management is disabled, so the add and remove
    // handlers stay in step. Then routes audio to the speaker unless a headphone or Bluetooth sink
    // is present: on S and later through the communication-device API, before S through the
    // speakerphone flag.
    private void applyAutoSpeakerphone() {
        logDebug("applyAutoSpeakerphone");

        if(VERSION.SDK_INT >= VERSION_CODES.S) {
            // On this path knownDevices holds only communication devices, not every output.
            List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices();
            knownDevices.clear();
            for (final AudioDeviceInfo device : devices) {
                knownDevices.put(device.getId(), device.getType());
            }
            if (!mIsAudioModeManagementEnabled) {
                logInfo("Audio mode management is disabled, not applying speaker device");
                return;
            }

            AudioDeviceInfo speakerDeviceInfo = null;
            boolean hasHeadphones = false;
            for (final AudioDeviceInfo device : devices) {
                if (!device.isSink()) {
                    continue;
                }

                if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                    hasHeadphones = true;
                } else if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    speakerDeviceInfo = device;
                }
            }
            // With headphones present, the route is cleared only if this class set the speaker and
            // the current communication device is still the built-in speaker. A device chosen
            // elsewhere is left untouched.
            if (hasHeadphones) {
                if (mCurrentSpeakerDeviceId != 0) {
                    final AudioDeviceInfo device = mAudioManager.getCommunicationDevice();
                    if (device != null && device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        logInfo("Clearing speaker communication device");
                        mAudioManager.clearCommunicationDevice();
                        mCurrentSpeakerDeviceId = 0;
                    }
                }
            } else if (speakerDeviceInfo != null) {
                logInfo("Setting speaker as communication device");
                // Skipped when the speaker with this id is already set, although the line above is
                // still logged.
                if (mCurrentSpeakerDeviceId != speakerDeviceInfo.getId()) {
                    // On failure the stored id is not changed, so the next pass tries again.
                    if (mAudioManager.setCommunicationDevice(speakerDeviceInfo)) {
                        mCurrentSpeakerDeviceId = speakerDeviceInfo.getId();
                    } else {
                        logError("Unable to enable set communication device to speaker");
                    }
                }
            }

        } else {
            // Before S, all output devices are listed and the speakerphone flag is used instead of
            // a communication device.
            final AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            knownDevices.clear();
            for (final AudioDeviceInfo device : devices) {
                knownDevices.put(device.getId(), device.getType());
            }

            if (!mIsAudioModeManagementEnabled) {
                logInfo("Audio mode management is disabled, not applying speaker device");
                return;
        }

        boolean hasHeadphones = false;
        for (final AudioDeviceInfo device : devices) {
            if (!device.isSink()) {
                continue;
            }

            if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                hasHeadphones = true;
            }
        }

        // Turns the speakerphone off only if this class turned it on, but turns it on on every
        // pass without headphones. Example: plugging in a wired headset turns it off; unplugging
        // turns it on.
        if (hasHeadphones) {
            if (mSetSpeakerDevice) {
                logInfo("Setting speakerphone off");
                mAudioManager.setSpeakerphoneOn(false);
                mSetSpeakerDevice = false;
            }
        } else {
            logInfo("Setting speakerphone on");
            mSetSpeakerDevice = true;
            mAudioManager.setSpeakerphoneOn(true);
        }
        }
    }

    // Ignored until callbacks are registered. The first pass counts Bluetooth microphones and,
    // outside VOICE_COMMUNICATION usage, switches to MODE_IN_COMMUNICATION while the default mic
    // is published. The second pass runs the speakerphone logic only for interesting devices that
    // are new or have a new type for their id.
    private void onAudioDevicesAddedImpl(AudioDeviceInfo[] addedDevices) {
        logDebug("onAudioDevicesAddedImpl");

        if (!mCallbacksRegistered) {
            return;
        }
        for (final AudioDeviceInfo device : addedDevices) {
            if (isBluetoothMicrophone(device.getType())) {
                mBluetoothMicrophoneCount++;
                if (mUsage != Usage.VOICE_COMMUNICATION) {
                    if (isPublishingDefaultMicrophone()) {
                        setMode(AudioManager.MODE_IN_COMMUNICATION, true);
                    }
                }
            }
        }
        boolean shouldApply = false;
        for (final AudioDeviceInfo device : addedDevices) {
            final int id = device.getId();
            final int type = device.getType();
            // -1 is a default that no device type uses, so an id missing from the snapshot is
            // never skipped here.
            if (knownDevices.get(id, -1) == type) {
                continue;
            }

            if (isInterestingDeviceType(type)) {
                shouldApply = true;
            }
        }
        if (shouldApply) {
            applyAutoSpeakerphone();
        }
        logDebug("onAudioDevicesAddedImpl bluetooth mic count=" + mBluetoothMicrophoneCount);
    }

    // Each Bluetooth microphone removed lowers the count. Outside VOICE_COMMUNICATION usage, a
    // count below 1 returns the mode to normal with a delayed restart. The speakerphone logic runs
    // only for interesting devices that were in the last snapshot.
    private void onAudioDevicesRemovedImpl(AudioDeviceInfo[] removedDevices) {
        logDebug("onAudioDevicesRemovedImpl");

        if (!mCallbacksRegistered) {
            return;
        }

        for (final AudioDeviceInfo device : removedDevices) {
            if (isBluetoothMicrophone(device.getType())) {
                mBluetoothMicrophoneCount--;
                if (mUsage != Usage.VOICE_COMMUNICATION) {
                    if (mBluetoothMicrophoneCount < 1) {
                        setMode(AudioManager.MODE_NORMAL, true);
                    }
                }
            }
        }
        boolean shouldApply = false;
        for (final AudioDeviceInfo device : removedDevices) {
            final int id = device.getId();
            final int type = device.getType();
            // The removed device's own type is checked, not the type stored in the snapshot.
            if (knownDevices.get(id, -1) == -1) {
                continue;
            }

            if (isInterestingDeviceType(type)) {
                shouldApply = true;
            }
        }
        if (shouldApply) {
            applyAutoSpeakerphone();
        }
        logDebug("onAudioDevicesRemovedImpl bluetooth mic count=" + mBluetoothMicrophoneCount);
    }

    // Both guards come before any call to AudioManager. When management is disabled, every request
    // is ignored. A repeat of the last requested mode does nothing and schedules no restart.
    // Otherwise the mode is set and recorded, and when asked, any pending restart is replaced by
    // one 2000 ms later.
    private void setMode(@AudioManagerMode int mode, boolean restartStream) {
        logInfo("setMode " + mode);

        if (!mIsAudioModeManagementEnabled) {
            logInfo("Audio mode management is disabled, not touching audio mode (requested mode=" + mode + ")");
            return;
        }
        if (mode == mCurrentRequestedAudioMode) {
            logInfo("Already requested mode=" + mode);
            return;
        }
        mAudioManager.setMode(mode);
        mCurrentRequestedAudioMode = mode;
        if (restartStream) {
            mMainHandler.removeCallbacks(mDelayedRestartStream);
            mMainHandler.postDelayed(mDelayedRestartStream, RESTART_STREAM_DELAY_MS);
        }
    }

    // Runs on the main thread from initStageAudio, at most once per session. Callbacks are
    // registered before the first speakerphone pass.
    private void initAudioImpl() {
        if (mInitAudioDone.get()) {
            return;
        }

        registerCallbacks();
        applyAutoSpeakerphone();
        mInitAudioDone.set(true);
    }

    // Skips work once effects have been handled for the current session; the last unregister
    // clears that state.
    private void initAudioSession() {
        if (mInitSessionDone.get()) {
            return;
        }

        initAudioSessionImpl();
    }

    // Creates the instance through getInstance if it does not exist yet, using the context it is
    // given.
    @SuppressWarnings("UnusedDeclaration") // Used in native code via reflection
    private static void initAudioSessionFromNative(final Context context) {
        getInstance(context).initAudioSession();
    }

    // Creates and enables each enabled platform effect on mEffectsSessionId at most once, under
    // mEffectsLock. The done flag is set even when the id is 0 or creation failed, so there is no
    // retry until the last object unregisters.
    private void initAudioSessionImpl() {
        if (mEffectsSessionId > 0 && !mInitSessionDone.get()) {
            logInfo("Initializing Native Android effects for session = " + mEffectsSessionId);
            synchronized (mEffectsLock) {
                if (mEnableNativeAEC && mEffectNativeAEC == null) {
                    try {
                        // A null result and a thrown exception are both logged, and both leave
                        // mEffectNativeAEC null.
                        AudioEffect fx = AcousticEchoCanceler.create(mEffectsSessionId);
                        if (fx == null) {
                            logWarn("Native Android AEC failed to create");
                        } else {
                            AudioEffect.Descriptor descriptor = fx.getDescriptor();
                            logInfo(String.format(Locale.US, "Native Android AEC effect: %s %s %s",
                                    descriptor.name,
                                    descriptor.uuid,
                                    descriptor.implementor));

                            // The effect is kept even if setEnabled does not return SUCCESS, so it
                            // is still released at teardown.
                            if (fx.getEnabled()) {
                                logInfo("Native Android AEC is already enabled");
                            } else {
                                int result = fx.setEnabled(true);
                                if (result == AudioEffect.SUCCESS) {
                                    logInfo("Native Android AEC is successfully enabled");
                                } else {
                                    logWarn("Native Android AEC could not be enabled");
                                }
                            }
                            mEffectNativeAEC = fx;
                        }
                    } catch (Exception e) {
                        logError("Cannot initialize Native Android AEC", e);
                    }
                }
                if (mEnableNativeNS && mEffectNativeNS == null) {
                    try {
                        // Same steps as AEC: a null or thrown result is logged, and any created
                        // effect is kept for release at teardown.
                        AudioEffect fx = NoiseSuppressor.create(mEffectsSessionId);
                        if (fx == null) {
                            logWarn("Native Android NS failed to create");
                        } else {
                            AudioEffect.Descriptor descriptor = fx.getDescriptor();
                            logInfo(String.format(Locale.US, "Native Android NS effect: %s %s %s",
                                    descriptor.name,
                                    descriptor.uuid,
                                    descriptor.implementor));

                            if (fx.getEnabled()) {
                                logInfo("Native Android NS is already enabled");
                            } else {
                                int result = fx.setEnabled(true);
                                if (result == AudioEffect.SUCCESS) {
                                    logInfo("Native Android NS is successfully enabled");
                                } else {
                                    logWarn("Native Android NS could not be enabled");
                                }
                            }
                            mEffectNativeNS = fx;
                        }
                    } catch (Exception e) {
                        logError("Cannot initialize native NS", e);
                    }
                }
            }
        }
        mInitSessionDone.set(true);
    }

    private boolean isNativeAECSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_AEC, "echo_cancellation");
    }

    private boolean isNativeNSSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_NS, "noise_suppression");
    }

    // Decided by the first descriptor whose type matches; later matches are never checked. An AOSP
    // implementation gives false; otherwise native code decides. Example: if a vendor AEC is
    // listed first, the result is isAudioEffectAllowed("echo_cancellation", its uuid).
    private boolean isEffectTypeAvailable(UUID effectUUID, String effectName) {
        AudioEffect.Descriptor[] effects = getAvailableEffects();
        if (effects == null) {
            logInfo("No available native audio effects");
            return false;
        }
        for (AudioEffect.Descriptor effect : effects) {
            if (effect.type.equals(effectUUID)) {
                // Exact string match on the implementor name, so any other implementor goes to the
                // native allow check.
                if (effect.implementor.equals("The Android Open Source Project")) {
                    logInfo("Native audio effect " + effectName + " implemented by AOSP, will not enable");
                    return false;
                } else {
                    boolean isAllowed = isAudioEffectAllowed(effectName, String.valueOf(effect.uuid));
                    if (!isAllowed) {
                        logInfo("Native audio effect " + effectName + " on denylist, will not enable");
                    }
                    return isAllowed;
                }
            }
        }
        logInfo("Audio effect " + effectName + " not found among available native effects");
        return false;
    }

    // Queries the platform once and reuses the array for both the AEC and NS checks in later
    // registrations.
    private AudioEffect.Descriptor[] getAvailableEffects() {
        if (mCachedAudioEffects != null) {
            return mCachedAudioEffects;
        }
        return (mCachedAudioEffects = AudioEffect.queryEffects());
    }
}
