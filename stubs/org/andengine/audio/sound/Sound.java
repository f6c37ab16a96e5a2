package org.andengine.audio.sound;

/**
 * Stand-in for the game's engine: a sound effect. It keeps its state (playing, looping, volume) and
 * makes no sound.
 */
public class Sound {

    private final String path;
    private boolean playing;
    private boolean looping;
    private float volume = 1.0f;

    public Sound(String path) {
        // This only keeps the path; AndEngine's Sound holds a sound ID in the manager's SoundPool.
        this.path = path;
    }

    /**
     * This only sets the flag; AndEngine's Sound plays through the manager's SoundPool.
     */
    public void play() {
        this.playing = true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void stop() {
        this.playing = false;
    }

    /** Whether play was called since the last stop, and the asset the sound was made from (what a test reads). */
    public boolean isPlaying() {
        return this.playing;
    }

    public String getPath() {
        return this.path;
    }
}
