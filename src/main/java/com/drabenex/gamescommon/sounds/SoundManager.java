/*
 * Keeps one shared manager that preloads short sound effects into a SoundPool and plays them on
 * request, and plays a one-off splash track through a MediaPlayer. prepareSounds builds the pool
 * and a map from raw resource id to pool sound id, loads the achievement sound at once, then loads
 * the application's own list on a background thread when the application context implements
 * IAppSounds. play looks up that map, so a sound is only heard once its load has been queued.
 * releaseSounds tears everything down, and prepareSounds must run again before play. The map and
 * pool are guarded by the instance lock.
 */
package com.drabenex.gamescommon.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IConstants;

import java.util.ArrayList;

public class SoundManager implements IConstants {
    /**
     * Passed as the source quality argument of the SoundPool constructor.
     */
    public static final int QUALITY = 0;
    /**
     * Used both as the load priority and as the playback priority.
     */
    public static final int PRIORITY = 1;
    public static final int NO_LOOP = 0;
    /**
     * Passing this as the loop argument of play repeats the sound until stop is called with its
     * stream id.
     */
    public static final int INFINITE_LOOP = -1;
    public static final int RATE = 1;
    public static final int VOLUME = 1;
    /**
     * At most this many streams play at once in the pool.
     */
    public static final int MAX_STREAMS = 10;
    public static final int MAP_SIZE = 35;
    private static volatile SoundManager instance;
    Context mContext;
    DrabenexGamesPreferences mPreferences;
    /**
     * Resource id to SoundPool sound id; null means the sounds are not prepared.
     */
    private SparseIntArray appSoundsMap = null;
    private SoundPool appSoundPool = null;
    private MediaPlayer mSplashMP = null;

    private void loadAchievementUnlockSound() {
        // The same constant serves as map key and as the raw resource loaded, so
        // play(ACHIEVEMENT_UNLOCK) finds it.
        appSoundsMap.put(ACHIEVEMENT_UNLOCK, appSoundPool.load(mContext, ACHIEVEMENT_UNLOCK, PRIORITY));
    }

    private void loadSounds(final ArrayList<Integer> sounds) {
        // Skips loading when the map is null, which happens when releaseSounds runs before the
        // background thread starts.
        if (appSoundsMap != null) {
            try {
                for (Integer resId : sounds) {
                    // Each load and put runs under the instance lock that play, prepareSounds and
                    // releaseSounds also hold, so none of them runs midway through one entry.
                    synchronized (this) {
                        int soundId = appSoundPool.load(mContext, resId, PRIORITY);
                        appSoundsMap.put(resId, soundId);
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop, so the sounds after the failing one are not loaded.
                e.printStackTrace();
            }
        }
    }

    private void loadSoundsAsync(final ArrayList<Integer> sounds) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadSounds(sounds);
            }
        }).start();
    }

    /**
     * Frees the player when its track ends and clears mSplashMP only if that player is still the
     * current splash.
     */
    private MediaPlayer.OnCompletionListener createCompletionListener() {
        return new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                releasePlayer(player);
                if (mSplashMP == player) {
                    mSplashMP = null;
                }
            }
        };
    }

    private void startPlayer(final MediaPlayer player, boolean loop) {
        if (player != null) {
            player.setLooping(loop);
            player.start();
        }
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    // The generated subclass sets the context and preferences and prepares the sounds,
                    // so both names hand out one instance.
                    instance = SoundManager_.getInstance_(CommonModule.provideApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Stops and releases the given media player.
     *
     * @param player
     */
    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Executes the sound with soundId, noLoop, rate
     *
     * @param soundId
     * @return the stream used by SoundPool
     */
    public int play(int soundId) {
        // Plays once at normal rate; returns the stream id, or 0 when nothing was played.
        return play(soundId, NO_LOOP, RATE);
    }


    /**
     * Executes the sound with soundId, noLoop, rate
     *
     * @param soundId
     * @param noLoop
     * @return the stream used by SoundPool
     */
    public int play(int soundId, int noLoop) {
        return play(soundId, noLoop, RATE);
    }

    /**
     * Executes the sound with soundId, noLoop, rate
     *
     * @param soundId
     * @param noLoop
     * @param rate
     * @return the stream used by SoundPool
     */
    public synchronized int play(int soundId, int noLoop, int rate) {
        // A missing sound preference counts as on.
        if (mPreferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) {
            // Ids whose load was never queued fall through to return 0, as do disabled sound and a
            // failing pool.
            if (appSoundsMap.indexOfKey(soundId) >= 0) {
                try {
                    // The map value is the sound id returned by SoundPool.load, not the resource
                    // id.
                    return appSoundPool.play(appSoundsMap.get(soundId), VOLUME, VOLUME, PRIORITY, noLoop, rate);
                } catch (Exception e) {
                    return 0;
                }
            }
        }

        return 0;
    }

    public void playSplashMusic(int resId) {
        if (mPreferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true)) {
            // Splash music plays only when the application implements IAppSounds.
            if (mContext.getApplicationContext() instanceof IAppSounds) {
                try {
                    // Any failure in creating or starting the player is swallowed and nothing
                    // plays.
                    mSplashMP = MediaPlayer.create(mContext, resId);
                    mSplashMP.setOnCompletionListener(createCompletionListener());
                    startPlayer(mSplashMP, false);
                } catch (Exception e) {
                }
            }
        }
    }

    public synchronized void prepareSounds() {
        // Each structure is created only when absent, so repeated calls do not reload sounds.
        if (appSoundPool == null) {
            appSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, QUALITY);
        }

        // The map and its loads are made once per prepare/release cycle; after releaseSounds a new
        // call loads every sound again.
        if (appSoundsMap == null) {
            appSoundsMap = new SparseIntArray(MAP_SIZE);
            loadAchievementUnlockSound();
            if (mContext.getApplicationContext() instanceof IAppSounds) {
                this.loadSoundsAsync(((IAppSounds) mContext.getApplicationContext()).getApplicationSounds());
            }
        }

    }

    public synchronized void releaseSounds() {
        if (appSoundPool != null) {
            appSoundPool.release();
            appSoundPool = null;
        }
        if (mSplashMP != null) {
            mSplashMP.release();
            mSplashMP = null;
        }

        if (appSoundsMap != null) {
            appSoundsMap.clear();
            appSoundsMap = null;
        }
    }

    /**
     * Takes the stream id returned by play, not the resource id.
     */
    public void stop(int streamId) {
        appSoundPool.stop(streamId);
    }

    public void stopSplashMusic() {
        if (mSplashMP != null) {
            releasePlayer(mSplashMP);
            mSplashMP = null;
        }
    }
}
