package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the game's engine: the tiled sprite under its coded name (x, y, w, h, tiles, vbom). */
public class TiledSprite extends sprite.Actor {
	public TiledSprite(float x, float y, float width, float height, TiledTextureRegion tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	protected TiledSprite(float x, float y, float width, float height, texture.TileSet tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}
}
