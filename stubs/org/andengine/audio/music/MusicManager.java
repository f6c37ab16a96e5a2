package org.andengine.audio.music;

/**
 * Stand-in for the game's engine: the music manager (engine.getMusicManager()). The game only hands it to the
 * music factory; it holds nothing.
 */
public class MusicManager {

    /**
     * AndEngine's MusicManager keeps its tracks and a master volume; this keeps nothing.
     */
    public MusicManager() {
    }
}
