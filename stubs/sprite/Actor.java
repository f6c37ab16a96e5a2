package sprite;

/** Stand-in for the game's engine: a tiled sprite (readable name of o6.e_2); shows one tile of its tile set. */
public class Actor extends o6.d_2 {
	private texture.TileSet tiles;
	private int frame;

	public Actor(float x, float y, float width, float height, texture.TileSet tiles, m7.e_2 vbom) {
		super(x, y, width, height, vbom);
		this.tiles = tiles;
	}

	public texture.TileSet getTiles() {
		return tiles;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrameIndex(int frame) {
		setFrame(frame);
	}

	/** setCurrentTileIndex (coded name). */
	public void D1(int frame) {
		setFrame(frame);
	}

	/** getCurrentTileIndex (coded name). */
	public int z1() {
		return getFrame();
	}
}
