package e6;

/** Stand-in for the game's engine: sequence modifier (runs its parts in order). */
public class r_2 extends modifier.Sequence {
	public r_2(g_2... modifiers) {
		super(parts(modifiers));
	}

	private static modifier.Modifier[] parts(g_2[] modifiers) {
		modifier.Modifier[] parts = new modifier.Modifier[modifiers.length];
		for (int i = 0; i < modifiers.length; i++) {
			parts[i] = (modifier.Modifier) modifiers[i];
		}
		return parts;
	}
}
