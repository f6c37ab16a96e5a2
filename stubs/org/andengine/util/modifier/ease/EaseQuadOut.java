package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the quadratic ease-out (the work is done by easing.EaseOutQuad). */
public class EaseQuadOut extends easing.EaseOutQuad {
}
