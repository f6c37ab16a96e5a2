package org.andengine.opengl.texture.bitmap;

/**
 * Stand-in for the game's engine: bitmap texture format of an atlas (only the one the game names);
 * AndEngine's BitmapTexture.BitmapTextureFormat, top level here.
 */
public enum BitmapTextureFormat {
    RGB_565
}
