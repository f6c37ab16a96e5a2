package q5;

/**
 * Stand-in for the game's engine: a music track. It keeps its state (playing, paused, released,
 * looping, volume, position) and makes no sound.
 */
public class a_2 {

    private final MusicManager musicManager;
    private final String path;
    private boolean playing;
    private boolean paused;
    private boolean released;
    private boolean looping;
    private float volume = 1.0f;
    private int position;

    public a_2(MusicManager musicManager, String path) {
        this.musicManager = musicManager;
        this.path = path;
    }

    /** isReleased */
    public boolean e() {
        return this.released;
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

    /** seekTo(milliseconds) */
    public void o(int milliseconds) {
        this.position = milliseconds;
    }

    public void stop() {
        this.playing = false;
        this.paused = false;
        this.position = 0;
    }

    /** The track can no longer play once released (what e() reports). */
    public void release() {
        this.playing = false;
        this.paused = false;
        this.released = true;
    }
}
