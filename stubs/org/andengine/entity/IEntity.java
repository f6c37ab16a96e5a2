package org.andengine.entity;

/** Stand-in for the game's engine: AndEngine's IEntity, the entity interface; entity.Node implements it. */
public interface IEntity {
}
