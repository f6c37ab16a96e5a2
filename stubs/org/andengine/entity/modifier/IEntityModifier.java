package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Stand-in for the game's engine: AndEngine's IEntityModifier; every modifier.Modifier is one. */
public interface IEntityModifier extends IModifier<IEntity> {

	/** Modifier listener, called when the modifier starts and when it finishes. */
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

		void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
	}
}
