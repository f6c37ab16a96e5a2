package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/**
 * Stand-in for the game's engine: a scene background made of a colour and a sprite. Nothing is
 * drawn, so it keeps nothing.
 */
public class SpriteBackground {

    /**
     * Neither the colour nor the sprite is kept, whereas AndEngine's SpriteBackground draws the
     * sprite over the colour.
     */
    public SpriteBackground(float red, float green, float blue, Sprite sprite) {
    }
}
