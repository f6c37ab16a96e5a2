package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the game's engine: a rectangle (x, y, w, h, vbom). */
public class Rectangle extends Entity {
	public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		// vbom is unused here; AndEngine's Rectangle builds its vertex buffer with it.
		super(x, y, width, height);
	}
}
