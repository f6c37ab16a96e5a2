package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Stand-in for the game's engine: an entity modifier (coded name); every modifier.Modifier is one. */
public interface IEntityModifier extends IModifier<IEntity> {

	/** Modifier listener: d = started, f = finished. */
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

		void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
	}
}
