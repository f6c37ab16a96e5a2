package com.sydarex.bombercat;

/**
 * The other name of SoundManager. play is its playSound.
 */
class SoundPlayer extends SoundManager {

    static void play(s5.a_2 sound) {
        playSound(sound);
    }
}
