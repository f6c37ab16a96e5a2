package com.sydarex.bombercat;

/**
 * Size of a texture grid in pixels (width by height) for regions of type T. GameResources makes
 * one before it loads the game sets; it holds no texture itself.
 */
class TextureGrid<T> {
    final int width;
    final int height;

    TextureGrid(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
