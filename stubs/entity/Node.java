package entity;

import java.util.ArrayList;
import java.util.List;

import input.TouchEvent;
import modifier.Modifier;
import org.andengine.entity.IEntity;
import timer.Action;

/**
 * Stand-in for the game's engine: the scene-graph node (readable name; AndEngine's Entity extends it). It
 * keeps position, size, scale, rotation, colour, visibility, tag, user data, parent, children and z-order,
 * and runs its timers and modifiers each frame. No rendering.
 */
public class Node implements IEntity {
	private float x, y, width, height;
	private float scaleX = 1, scaleY = 1, scaleCenterX, scaleCenterY, rotation;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true, ignoreUpdate;
	private int tag = Integer.MIN_VALUE, zIndex;
	private Object userData;
	private Node parent;
	private final List<Node> children = new ArrayList<>();
	private final List<Modifier> modifiers = new ArrayList<>();
	private final List<Action> timers = new ArrayList<>();

	public Node() {
	}

	public Node(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** For shapes with a size: scaling and rotation turn about the centre unless set otherwise. */
	protected Node(float x, float y, float width, float height) {
		this(x, y);
		this.width = width;
		this.height = height;
		this.scaleCenterX = width / 2;
		this.scaleCenterY = height / 2;
	}

	// ---- children

	/** Attaches a child; a child that still has a parent is moved (detached there first). */
	public void attachChild(Node child) {
		if (child.parent != null) {
			child.detachSelf();
		}
		child.parent = this;
		children.add(child);
	}

	public void addChild(Node child) {
		attachChild(child);
	}

	public boolean detachSelf() {
		if (parent == null) {
			return false;
		}
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public void detachChildren() {
		for (Node child : new ArrayList<>(children)) {
			child.detachSelf();
		}
	}

	public Node getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getChildByIndex(int index) {
		return children.get(index);
	}

	public Node getChildByTag(int tag) {
		for (Node child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/** Stable sort by z-index (draw order only). */
	public void sortChildren() {
		children.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
	}

	// ---- state read back

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setIgnoreUpdate(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidthScaled() {
		return getWidth() * scaleX;
	}

	public float getHeightScaled() {
		return getHeight() * scaleY;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleCenterX(float scaleCenterX) {
		this.scaleCenterX = scaleCenterX;
	}

	public void setScaleCenterY(float scaleCenterY) {
		this.scaleCenterY = scaleCenterY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setColor(float red, float green, float blue, float alpha) {
		setColor(red, green, blue);
		this.alpha = alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	/** Blending only matters for drawing; nothing is drawn. */
	public void setBlend(int source, int destination) {
	}

	/** Flipping only matters for drawing; nothing is drawn. */
	public void setFlippedX(boolean flippedX) {
	}

	public void setFlippedY(boolean flippedY) {
	}

	/** Back to a plain state: visible, unscaled, unrotated, white and opaque; modifiers rewound. */
	public void reset() {
		visible = true;
		ignoreUpdate = false;
		scaleX = 1;
		scaleY = 1;
		rotation = 0;
		setColor(1, 1, 1, 1);
		for (Modifier modifier : new ArrayList<>(modifiers)) {
			modifier.reset();
		}
	}

	// ---- modifiers and timers

	public void registerModifier(Modifier modifier) {
		modifiers.add(modifier);
	}

	public void addMotion(motion.Motion motion) {
		registerModifier((Modifier) motion);
	}

	public void setEffect(effect.Effect effect) {
		registerModifier(effect);
	}

	public void addEffect(modifier.Effect effect) {
		registerModifier(effect);
	}

	/** Cleared modifiers are dropped before they run again, so they never call back. */
	public void clearModifiers() {
		modifiers.clear();
	}

	public void clearEntityModifiers() {
		clearModifiers();
	}

	public void clearEffects() {
		clearModifiers();
	}

	public void clearActions() {
		clearModifiers();
	}

	public void addTimer(Action action) {
		timers.add(action);
	}

	public void runAction(Action action) {
		addTimer(action);
	}

	public void clearHandlers() {
		timers.clear();
	}

	public void clearUpdateHandlers() {
		clearHandlers();
	}

	public void stopActions() {
		clearHandlers();
	}

	/**
	 * One frame: this node's timers, then its modifiers, then its children. Works on snapshots, since
	 * callbacks attach, detach and register; whatever was removed meanwhile is skipped.
	 */
	protected void onManagedUpdate(float secondsElapsed) {
		if (ignoreUpdate) {
			return;
		}
		for (Action action : new ArrayList<>(timers)) {
			if (timers.contains(action)) {
				action.onUpdate(secondsElapsed);
				if (action.isDone()) {
					timers.remove(action);
				}
			}
		}
		for (Modifier modifier : new ArrayList<>(modifiers)) {
			if (modifiers.contains(modifier)) {
				modifier.onUpdate(secondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregister()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (Node child : new ArrayList<>(children)) {
			if (child.parent == this) {
				child.onManagedUpdate(secondsElapsed);
			}
		}
	}

	/** Runs one frame on this node and everything attached to it (called by the engine). */
	public void onUpdate(float secondsElapsed) {
		onManagedUpdate(secondsElapsed);
	}

	// ---- touch

	/** Touch callback of a registered touch area; x, y are local. Overridden by the game. */
	public boolean onTouched(TouchEvent event, float x, float y) {
		return false;
	}

	/** A point in the parent's space mapped into this node's space (position and scale; rotation ignored). */
	private float[] parentToLocal(float px, float py) {
		float lx = scaleX == 0 ? Float.NaN : scaleCenterX + (px - x - scaleCenterX) / scaleX;
		float ly = scaleY == 0 ? Float.NaN : scaleCenterY + (py - y - scaleCenterY) / scaleY;
		return new float[] { lx, ly };
	}

	/** A point of the root's space (the scene) mapped into this node's space, through every parent. */
	public float[] sceneToLocal(float sceneX, float sceneY) {
		float[] point = parent == null ? new float[] { sceneX, sceneY } : parent.sceneToLocal(sceneX, sceneY);
		return parentToLocal(point[0], point[1]);
	}

	/** A point of this node's space in the root's space (the scene), through every parent. */
	public float[] localToScene(float localX, float localY) {
		float px = x + scaleCenterX + (localX - scaleCenterX) * scaleX;
		float py = y + scaleCenterY + (localY - scaleCenterY) * scaleY;
		return parent == null ? new float[] { px, py } : parent.localToScene(px, py);
	}

	/** Whether the scene point lies in this node's world bounds. */
	public boolean contains(float sceneX, float sceneY) {
		float[] local = sceneToLocal(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}
}
