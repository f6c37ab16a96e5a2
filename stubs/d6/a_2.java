package d6;

import org.andengine.engine.handler.timer.TimerHandler;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for the game's engine: the entity under its coded name. Every coded member is one line that calls
 * the readable implementation on entity.Node, so both names reach one state.
 */
public class a_2 extends entity.Node {
	public a_2() {
	}

	public a_2(float x, float y) {
		super(x, y);
	}

	protected a_2(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/** Touch areas answer under the coded name v; the readable onTouched leads there. */
	@Override
	public boolean onTouched(input.TouchEvent event, float x, float y) {
		return v((x6.a_2) event, x, y);
	}

	public boolean v(x6.a_2 event, float x, float y) {
		return false;
	}

	public Object D0() {
		return getUserData();
	}

	public void W0(Object userData) {
		setUserData(userData);
	}

	public void V0(int tag) {
		setTag(tag);
	}

	public b_2 x0(int tag) {
		return getChildByTag(tag);
	}

	public void X0(boolean visible) {
		setVisible(visible);
	}

	public float Z() {
		return getX();
	}

	public float d0() {
		return getY();
	}

	public void Y(float x) {
		setX(x);
	}

	public void T(float y) {
		setY(y);
	}

	public void q(float x, float y) {
		setPosition(x, y);
	}

	public float k1() {
		return getWidth();
	}

	public float i1() {
		return getHeight();
	}

	public float l1() {
		return getWidthScaled();
	}

	public float j1() {
		return getHeightScaled();
	}

	public void r1(float width) {
		setWidth(width);
	}

	public void p1(float height) {
		setHeight(height);
	}

	public void R(float scale) {
		setScale(scale);
	}

	public void T0(float scaleCenterX) {
		setScaleCenterX(scaleCenterX);
	}

	public void U0(float scaleCenterY) {
		setScaleCenterY(scaleCenterY);
	}

	public void q1(float scaleCenterX, float scaleCenterY) {
		setScaleCenterX(scaleCenterX);
		setScaleCenterY(scaleCenterY);
	}

	public void M(float rotation) {
		setRotation(rotation);
	}

	public void N0(float red, float green, float blue) {
		setColor(red, green, blue);
	}

	public void O0(float red, float green, float blue, float alpha) {
		setColor(red, green, blue, alpha);
	}

	public void P0(a8.a_2 color) {
		setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}

	public void F(float alpha) {
		setAlpha(alpha);
	}

	public void g1(int source, int destination) {
		setBlend(source, destination);
	}

	public void x1(boolean flipped) {
		setFlippedX(flipped);
	}

	public void y1(boolean flipped) {
		setFlippedY(flipped);
	}

	public void m0(b_2 child) {
		attachChild((entity.Node) child);
	}

	public boolean t0() {
		return detachSelf();
	}

	public void L0(IEntityModifier entityModifier) {
		registerModifier((modifier.Modifier) entityModifier);
	}

	public void n0() {
		clearModifiers();
	}

	public void M0(TimerHandler timer) {
		addTimer(timer);
	}

	public void o0() {
		clearUpdateHandlers();
	}
}
