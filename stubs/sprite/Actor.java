package sprite;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: the readable tiled sprite (AndEngine's TiledSprite extends it); shows one
 * tile of its tile set.
 */
public class Actor extends org.andengine.entity.sprite.Sprite {
	private texture.TileSet tiles;
	private int frame;

	public Actor(float x, float y, float width, float height, texture.TileSet tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
		this.tiles = tiles;
	}

	public texture.TileSet getTiles() {
		return tiles;
	}

	/** A frame past the sheet (rows x columns as loaded) is refused: the sheet has no tile for it. */
	public void setFrame(int frame) {
		if (frame < 0 || frame >= tiles.getTileCount()) {
			throw new IndexOutOfBoundsException("frame " + frame + " of " + tiles.getTileCount());
		}
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrameIndex(int frame) {
		setFrame(frame);
	}

	public void setCurrentTileIndex(int frame) {
		setFrame(frame);
	}

	public int getCurrentTileIndex() {
		return getFrame();
	}
}
