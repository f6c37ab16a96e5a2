package modifier;

import easing.Ease;
import entity.Node;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for the game's engine: a modifier that moves one property of its entity from a start value to
 * an end value over its duration, through an ease. "By" kinds add to the value the entity had at start.
 */
public class Tween extends Modifier {
	public static final int DELAY = 0, MOVE_X = 1, MOVE_Y = 2, MOVE = 3, MOVE_BY = 4, ALPHA = 5, SCALE = 6, ROTATE = 7,
			ROTATE_BY = 8;

	private final int kind;
	private final float from1, to1, from2, to2;
	private final Ease ease;
	private float startX, startY, startRotation;

	public Tween(float duration, int kind, float from1, float to1, float from2, float to2, Ease ease) {
		this(duration, kind, from1, to1, from2, to2, null, ease);
	}

	public Tween(float duration, int kind, float from1, float to1, float from2, float to2, IEntityModifier.IEntityModifierListener listener,
			Ease ease) {
		super(duration, listener);
		this.kind = kind;
		this.from1 = from1;
		this.to1 = to1;
		this.from2 = from2;
		this.to2 = to2;
		this.ease = ease;
	}

	@Override
	protected void begin(Node item) {
		startX = item.getX();
		startY = item.getY();
		startRotation = item.getRotation();
	}

	@Override
	protected void apply(Node item, float t) {
		float p = ease == null || t >= 1 ? t : ease.apply(t);
		float v1 = from1 + (to1 - from1) * p;
		float v2 = from2 + (to2 - from2) * p;
		switch (kind) {
		case MOVE_X:
			item.setX(v1);
			break;
		case MOVE_Y:
			item.setY(v1);
			break;
		case MOVE:
			item.setPosition(v1, v2);
			break;
		case MOVE_BY:
			item.setPosition(startX + v1, startY + v2);
			break;
		case ALPHA:
			item.setAlpha(v1);
			break;
		case SCALE:
			item.setScale(v1, v2);
			break;
		case ROTATE:
			item.setRotation(v1);
			break;
		case ROTATE_BY:
			item.setRotation(startRotation + v1);
			break;
		default:
			break;
		}
	}
}
