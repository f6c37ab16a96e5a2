package org.andengine.audio.sound;

/**
 * Stand-in for the game's engine: the sound manager (engine.getSoundManager()). The game only hands it to the
 * sound factory; it holds nothing.
 */
public class SoundManager {

    /**
     * AndEngine's SoundManager owns a SoundPool; this one holds none.
     */
    public SoundManager() {
    }
}
