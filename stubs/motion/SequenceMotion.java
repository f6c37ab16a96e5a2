package motion;

/** Stand-in for the game's engine: runs its motions in order. */
public class SequenceMotion extends modifier.Sequence implements Motion {
	public SequenceMotion(Motion... parts) {
		super(java.util.Arrays.copyOf(parts, parts.length, modifier.Modifier[].class));
	}
}
