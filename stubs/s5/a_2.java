package s5;

/**
 * Stand-in for the game's engine: a sound effect. It keeps its state (playing, looping, volume) and
 * makes no sound.
 */
public class a_2 {

    private final String path;
    private boolean playing;
    private boolean looping;
    private float volume = 1.0f;

    public a_2(String path) {
        this.path = path;
    }

    /** play */
    public void g() {
        this.playing = true;
    }

    /** setLooping */
    public void i(boolean looping) {
        this.looping = looping;
    }

    /** setVolume */
    public void j(float volume) {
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
