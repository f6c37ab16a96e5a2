package a6;

/** Stand-in for the game's engine: timer handler (coded name of timer.Action) calling an a6.a_2 back. */
public class b_2 extends timer.Action {
	private final a_2 callback;

	public b_2(float seconds, boolean repeat, a_2 callback) {
		super(seconds, repeat, null);
		this.callback = callback;
	}

	@Override
	protected void fire() {
		callback.a(this);
	}
}
