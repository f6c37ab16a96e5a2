package sprite;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: the readable animated sprite (AndEngine's AnimatedSprite extends it). It
 * steps through frames, each shown for its duration in ms; a looping pattern never ends, another runs its
 * repeat count (at least once).
 */
public class Overlay extends TiledSprite {
	private long[] durations;
	private int[] frames;
	private boolean loop, running;
	private int repeatCount = 1, played, step;
	private float shown;

	public Overlay(float x, float y, float width, float height, texture.TileSet tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	/** All tiles in turn, each for the same time. */
	public void animate(long duration, boolean loop) {
		int count = Math.max(1, getTiles().getTileCount());
		long[] all = new long[count];
		int[] order = new int[count];
		for (int i = 0; i < count; i++) {
			all[i] = duration;
			order[i] = i;
		}
		animateFrames(all, order, loop);
	}

	public void animateFrames(long[] durations, int[] frames, boolean loop) {
		this.durations = durations;
		this.frames = frames;
		this.loop = loop;
		resetAnim();
	}

	public void setPattern(long[] durations, int[] frames, boolean loop) {
		animateFrames(durations, frames, loop);
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	/** Starts the current pattern again from its first frame. */
	public void resetAnim() {
		running = frames != null && frames.length > 0;
		played = 0;
		step = 0;
		shown = 0;
		if (running) {
			setFrame(frames[0]);
		}
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		shown += secondsElapsed * 1000;
		while (running && duration(step) > 0 && shown >= duration(step)) {
			shown -= duration(step);
			step++;
			if (step == frames.length) {
				step = 0;
				played++;
				if (!loop && played >= Math.max(1, repeatCount)) {
					running = false;
					break;
				}
			}
			setFrame(frames[step]);
		}
	}

	private long duration(int index) {
		return durations[Math.min(index, durations.length - 1)];
	}
}
