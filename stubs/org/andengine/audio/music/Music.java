package org.andengine.audio.music;

/**
 * Stand-in for the game's engine: a music track. It keeps its state (playing, paused, looping,
 * volume; nothing releases a track) and makes no sound.
 */
public class Music {

    private boolean playing;
    private boolean paused;
    private boolean looping;
    private float volume = 1.0f;

    /** Nothing releases a track. */
    public boolean isReleased() {
        return false;
    }

    public void pause() {
        if (this.playing) {
            this.playing = false;
            this.paused = true;
        }
    }

    public void resume() {
        this.playing = true;
        this.paused = false;
    }

    /**
     * This only flags the track as playing; AndEngine's Music starts its MediaPlayer here.
     */
    public void play() {
        this.playing = true;
        this.paused = false;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /** Nothing plays, so there is no position to keep. */
    public void seekTo(int milliseconds) {
    }

    public void stop() {
        this.playing = false;
        this.paused = false;
    }
}
