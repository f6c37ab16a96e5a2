package org.andengine.entity;

/** Stand-in for the game's engine: the entity interface (coded name); entity.Node implements it. */
public interface IEntity {
}
