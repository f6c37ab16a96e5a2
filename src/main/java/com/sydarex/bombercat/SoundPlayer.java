/*
 * Adds play, which calls SoundManager.playSound unchanged.
 */
package com.sydarex.bombercat;

import org.andengine.audio.sound.Sound;

/**
 * The other name of SoundManager. play is its playSound.
 */
class SoundPlayer extends SoundManager {

    static void play(Sound sound) {
        playSound(sound);
    }
}
