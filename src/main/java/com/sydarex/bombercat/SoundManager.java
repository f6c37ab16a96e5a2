/*
 * Plays and pauses the two tracks held by GameResources, weatherSound and menuMusic, and plays
 * one-shot effects. pauseAll records which tracks it paused in musicWasPlaying and
 * menuMusicWasPlaying. resumeIfInactive restarts just those tracks from their paused position and
 * clears the flags, so the two methods work as a pair around an interruption.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import org.andengine.audio.sound.Sound;
import org.andengine.util.math.MathUtils;

/**
 * Static control of weatherSound, menuMusic and one-shot effects. playMusic and playMenuMusic are
 * both gated by the music preference; playSound is gated by the sound preference.
 */
public class SoundManager {

    public static boolean musicWasPlaying;
    public static boolean menuMusicWasPlaying;

    public static void stopAllSounds() {
        GameResources res = GameResources.getInstance();
        try {
            // Any exception while stopping is swallowed.
            if (null != res.weatherSound) res.weatherSound.stop();
            if (null != res.menuMusic) res.menuMusic.stop();
        } catch (Exception ignored) { }
    }

    public static void pauseMusic() {
        GameResources res = GameResources.getInstance();

        // Checks for null and for a released track first, so calling this with no track loaded
        // does nothing.
        if (res.weatherSound != null && !res.weatherSound.isReleased() && res.weatherSound.isPlaying()) res.weatherSound.pause();
    }

    public static void playMusic(boolean immediately) {
        GameResources res = GameResources.getInstance();

        if (res.weatherSound != null) {
            if (!GamePrefs.getInstance().isMusic()) return;

            // A released track is reloaded through GameResources before it plays.
            if (res.weatherSound.isReleased()) res.loadWeatherSound();

            if (!res.weatherSound.isReleased() && !res.weatherSound.isPlaying()) {
                // With immediately false the track restarts from the beginning. With true it keeps
                // its paused position.
                if (!immediately) res.weatherSound.seekTo(0);
                res.weatherSound.play();
                if (GamePrefs.getInstance().isMusic()) res.weatherSound.resume();
            }
        }
    }

    public static void pauseMenuMusic() {
        GameResources res = GameResources.getInstance();

        if (res.menuMusic != null && !res.menuMusic.isReleased() && res.menuMusic.isPlaying()) res.menuMusic.pause();
    }

    /**
     * Reapplied to menuMusic on every start in playMenuMusic.
     */
    private static float musicVolume = 0.7f;

    public static void playMenuMusic(boolean immediately) {
        GameResources res = GameResources.getInstance();

        if (res.menuMusic != null) {
            if (!GamePrefs.getInstance().isMusic()) return;

            if (res.menuMusic.isReleased()) res.loadMainMusic();

            if (!res.menuMusic.isReleased() && !res.menuMusic.isPlaying()) {
                res.menuMusic.setVolume(musicVolume);
                if (!immediately) res.menuMusic.seekTo(0);
                res.menuMusic.play();
            }
        }
    }

    public static void playRandomSound(Sound specialEffect, int odds) {
        // Calls within 2000 ms of the previous one are dropped. The timestamp is kept in
        // GameGlobals.lastRandomSoundTime, which only this method writes.
        if (System.currentTimeMillis() - GameGlobals.lastRandomSoundTime < 2000) return;
        // The throttle timestamp is set even when the sound preference later stops playback.
        GameGlobals.lastRandomSoundTime = System.currentTimeMillis();

        GameResources res = GameResources.getInstance();
        ArrayList<Sound> soundEffects = new ArrayList<Sound>();
        soundEffects.add(res.parrotSound1);
        soundEffects.add(res.parrotSound2);
        soundEffects.add(res.parrotSound3);
        soundEffects.add(res.parrotSound4);
        soundEffects.add(res.parrotSound5);
        soundEffects.add(res.parrotSound6);
        soundEffects.add(res.parrotSound7);
        soundEffects.add(res.parrotSound8);

        // The special effect is added odds times after the eight parrot sounds. With odds 2 the
        // list holds 10 entries, 2 of them the special effect.
        if (specialEffect != null && odds > 0) for (int i = 0; i < odds; i++) soundEffects.add(specialEffect);

        // MathUtils.random includes both ends, so every list entry is equally likely. That gives 2
        // in 10 for the special effect with odds 2, or 1 in 8 for each parrot sound when there is
        // none.
        playSound(soundEffects.get(MathUtils.random(0, soundEffects.size() - 1)));
    }

    public static void pauseAll() {
        GameResources res = GameResources.getInstance();

        // A flag is set only for a track that is actually playing, and nothing here clears it.
        if (res.weatherSound != null && !res.weatherSound.isReleased() && res.weatherSound.isPlaying()) {
            musicWasPlaying = true;
            pauseMusic();
        }

        if (res.menuMusic != null && !res.menuMusic.isReleased() && res.menuMusic.isPlaying()) {
            menuMusicWasPlaying = true;
            pauseMenuMusic();
        }
    }

    public static void resumeIfInactive() {
        // Resumes only while GameActivity.screenOff is false (the screen is on). Each flag is
        // cleared once its track is restarted.
        if (!GameActivity.screenOff) {
            if (musicWasPlaying) {
                // Passing true resumes where pauseAll stopped instead of seeking to the start.
                SoundManager.playMusic(true);
                musicWasPlaying = false;
            }

            if (menuMusicWasPlaying) {
                SoundManager.playMenuMusic(true);
                menuMusicWasPlaying = false;
            }
        }
    }

    public static void playKeySound(int keyCode) {
        // Only these four key codes make a sound, and any other code is ignored.
        switch (keyCode) {
            case 55:
            case 60:
                playSound(GameResources.getInstance().bombSound);
                break;
            case 53:
                playSound(GameResources.getInstance().tapSound);
                break;
            case 58:
                playSound(GameResources.getInstance().flySound);
                break;
        }
    }

    static void playSound(Sound sound) {
        if (GamePrefs.getInstance().isSound()) {
            sound.play();
        }
    }

    static void stopSound(Sound sound) {
        try {
            // Exceptions from stop are ignored.
            sound.stop();
        } catch (Exception e) {
        }
    }
}
