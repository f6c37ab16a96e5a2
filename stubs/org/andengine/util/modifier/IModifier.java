package org.andengine.util.modifier;

/** Stand-in for the game's engine: a modifier of items of type T (coded name). */
public interface IModifier<T> {
}
