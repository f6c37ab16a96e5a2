package org.andengine.util.modifier;

/** Stand-in for the game's engine: AndEngine's IModifier, a modifier of items of type T. */
public interface IModifier<T> {
}
