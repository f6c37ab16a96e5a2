/*
 * The constructor ignores both arguments and the class has no fields, so an instance carries no
 * data.
 */
package com.sydarex.bombercat;

/**
 * Size of a texture grid in pixels (width by height) for regions of type T. GameResources makes
 * one before it loads the game sets; it holds no texture itself, and nothing reads its size.
 */
class TextureGrid<T> {
    TextureGrid(int width, int height) {
    }
}
