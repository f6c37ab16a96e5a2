package org.andengine.entity;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Stand-in for the game's engine: AndEngine's Entity. It extends entity.Node, the readable scene-graph node;
 * the AndEngine members that Node lacks call Node's implementation, so both names reach one state. Only the
 * touch callback goes the other way: Node's onTouched leads to onAreaTouched.
 */
public class Entity extends entity.Node {
	public Entity() {
	}

	public Entity(float x, float y) {
		super(x, y);
	}

	protected Entity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/** Touch areas answer in onAreaTouched; the readable onTouched leads there. */
	@Override
	public boolean onTouched(input.TouchEvent event, float x, float y) {
		return onAreaTouched((TouchEvent) event, x, y);
	}

	public boolean onAreaTouched(TouchEvent event, float x, float y) {
		return false;
	}

	public void setScaleCenter(float scaleCenterX, float scaleCenterY) {
		setScaleCenterX(scaleCenterX);
		setScaleCenterY(scaleCenterY);
	}

	public void setColor(Color color) {
		setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}

	public void setBlendFunction(int source, int destination) {
		setBlend(source, destination);
	}

	public void setFlippedHorizontal(boolean flipped) {
		setFlippedX(flipped);
	}

	public void setFlippedVertical(boolean flipped) {
		setFlippedY(flipped);
	}

	public void attachChild(IEntity child) {
		// An IEntity that is not an entity.Node throws ClassCastException here; AndEngine's
		// attachChild takes any IEntity.
		attachChild((entity.Node) child);
	}

	public void registerEntityModifier(IEntityModifier entityModifier) {
		// Only modifier.Modifier subclasses work here, and others throw ClassCastException;
		// AndEngine's Entity takes any IEntityModifier.
		registerModifier((modifier.Modifier) entityModifier);
	}

	public void registerUpdateHandler(TimerHandler timer) {
		addTimer(timer);
	}
}
