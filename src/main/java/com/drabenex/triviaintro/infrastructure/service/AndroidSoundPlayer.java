/*
 * Keeps three pieces of state under the player's lock: the loaded sound per raw resource, the
 * sample ids whose load finished, and the ids asked to play before that. load creates the pool on
 * first need and queues the resource into it. play plays at once if the sample is loaded,
 * otherwise it marks it pending, and the pool's completion callback plays it when the load
 * succeeds. release drops the pool and clears all three, so callbacks from the old pool are
 * ignored.
 */
package com.drabenex.triviaintro.infrastructure.service;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.drabenex.triviaintro.R;
import com.drabenex.triviaintro.domain.service.SoundPlayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;

/**
 * Plays the intro's sounds through one SoundPool. preloadAllSounds loads them (a sound asked for
 * before then is loaded on the spot); release frees the pool, and a later play loads again.
 */
public final class AndroidSoundPlayer implements SoundPlayer {

    /**
     * The sounds preloadAllSounds loads; each play method uses one of them.
     */
    private static final int[] ALL_SOUNDS = {
            R.raw.sfx_click_2, R.raw.sfx_correcto, R.raw.sfx_incorrecto, R.raw.sfx_pregunta_aparicion,
            R.raw.sfx_gatcha_reward};

    private final Context context;
    /**
     * Keyed by raw resource id, so each resource is loaded into the current pool at most once
     * until release.
     */
    private final Map<Integer, Sound> sounds = new HashMap<>();
    private final Set<Integer> loadedIds = new HashSet<>();
    private final Set<Integer> pendingPlays = new HashSet<>();
    private SoundPool soundPool;

    public AndroidSoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void playButtonTap() {
        play(R.raw.sfx_click_2);
    }

    @Override
    public void playCorrect() {
        play(R.raw.sfx_correcto);
    }

    @Override
    public void playIncorrect() {
        play(R.raw.sfx_incorrecto);
    }

    @Override
    public void playQuestionAppear() {
        play(R.raw.sfx_pregunta_aparicion);
    }

    @Override
    public void playRewardsAppear() {
        play(R.raw.sfx_gatcha_reward);
    }

    @Override
    public Completable preloadAllSounds() {
        // SoundPool loading is asynchronous, so this completes before the sounds are ready. A play
        // that comes first waits in pendingPlays.
        return Completable.fromRunnable(() -> {
            for (int rawId : ALL_SOUNDS) {
                load(rawId);
            }
        });
    }

    @Override
    public Completable release() {
        return Completable.fromRunnable(() -> {
            // Locks on the player, as load, play and onLoadComplete do, so a release cannot
            // interleave with them.
            synchronized (this) {
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
                sounds.clear();
                loadedIds.clear();
                pendingPlays.clear();
            }
        });
    }

    private synchronized Sound load(int rawId) {
        Sound sound = sounds.get(rawId);
        if (sound == null) {
            if (soundPool == null) {
                // At most two streams at once, tagged as game sound effects.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(2)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .build();
                soundPool.setOnLoadCompleteListener(this::onLoadComplete);
            }
            sound = new Sound(rawId, soundPool.load(context, rawId, 1));
            sounds.put(rawId, sound);
        }
        return sound;
    }

    private synchronized void play(int rawId) {
        Sound sound = load(rawId);
        int loadedId = sound.getLoadedId();
        if (loadedIds.contains(loadedId)) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(loadedId, 1f, 1f, 1, 0, 1f);
        } else {
            // A set, so several taps before the load finishes play the sound only once when it
            // loads.
            pendingPlays.add(loadedId);
        }
    }

    private synchronized void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Drops completions from a pool that release has since released or replaced.
        if (pool != soundPool) {
            return;
        }
        boolean pending = pendingPlays.remove(sampleId);
        // Status 0 means success. A failed sample is still removed from pending but never marked
        // loaded.
        if (status == 0) {
            loadedIds.add(sampleId);
            if (pending) {
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        }
    }
}
