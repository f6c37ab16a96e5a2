package q5;

/**
 * Stand-in for the game's engine: a music track. It keeps its state (playing, paused, looping,
 * volume; nothing releases a track) and makes no sound.
 */
public class a_2 {

    private boolean playing;
    private boolean paused;
    private boolean looping;
    private float volume = 1.0f;

    /** isReleased: nothing releases a track. */
    public boolean e() {
        return false;
    }

    /** pause */
    public void f() {
        if (this.playing) {
            this.playing = false;
            this.paused = true;
        }
    }

    /** resume */
    public void g() {
        this.playing = true;
        this.paused = false;
    }

    /** play */
    public void h() {
        this.playing = true;
        this.paused = false;
    }

    /** setLooping */
    public void i(boolean looping) {
        this.looping = looping;
    }

    /** setVolume */
    public void j(float volume) {
        this.volume = volume;
    }

    /** isPlaying */
    public boolean n() {
        return this.playing;
    }

    /** seekTo(milliseconds): nothing plays, so there is no position to keep. */
    public void o(int milliseconds) {
    }

    public void stop() {
        this.playing = false;
        this.paused = false;
    }
}
