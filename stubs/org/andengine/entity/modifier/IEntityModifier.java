package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

/** Stand-in for the game's engine: an entity modifier (coded name); every modifier.Modifier is one. */
public interface IEntityModifier extends IModifier<d6.b_2> {

	/** Modifier listener: d = started, f = finished. */
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<d6.b_2> modifier, d6.b_2 item);

		void onModifierFinished(IModifier<d6.b_2> modifier, d6.b_2 item);
	}
}
