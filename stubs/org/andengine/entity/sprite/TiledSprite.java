package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: AndEngine's TiledSprite (x, y, w, h, tiles, vbom); the work is done by
 * sprite.Actor, which it extends.
 */
public class TiledSprite extends sprite.Actor {
	public TiledSprite(float x, float y, float width, float height, TiledTextureRegion tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	protected TiledSprite(float x, float y, float width, float height, texture.TileSet tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}
}
