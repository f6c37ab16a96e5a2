package org.andengine.entity.modifier;

/** Stand-in for the game's engine: loop modifier (never finishes). */
public class LoopEntityModifier extends modifier.Loop {
	public LoopEntityModifier(IEntityModifier part) {
		// A part that is not a modifier.Modifier throws ClassCastException here; AndEngine's loop
		// takes any IEntityModifier.
		super((modifier.Modifier) part);
	}
}
