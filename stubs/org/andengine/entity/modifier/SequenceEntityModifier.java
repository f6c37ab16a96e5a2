package org.andengine.entity.modifier;

/** Stand-in for the game's engine: sequence modifier (runs its parts in order). */
public class SequenceEntityModifier extends modifier.Sequence {
	public SequenceEntityModifier(IEntityModifier... modifiers) {
		super(parts(modifiers));
	}

	private static modifier.Modifier[] parts(IEntityModifier[] modifiers) {
		modifier.Modifier[] parts = new modifier.Modifier[modifiers.length];
		for (int i = 0; i < modifiers.length; i++) {
			// A part that is not a modifier.Modifier throws ClassCastException here; AndEngine's
			// sequence takes any IEntityModifier.
			parts[i] = (modifier.Modifier) modifiers[i];
		}
		return parts;
	}
}
