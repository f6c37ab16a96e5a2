/*
 * Every method forwards to one MapCell accessor, and the class keeps no state of its own. The
 * constructors pass x and y to MapCell unchanged and in the same order, while getX and getY read
 * MapCell's row and column. So the values passed in need not match what getX and getY return.
 */
package com.sydarex.bombercat;

/**
 * The other name of MapCell. MapCell's column is the grid's first index (the row on screen, as
 * Level and the editor use it) and its row the second, so getX (across the screen) is its row and
 * getY its column. getType and getDirection are its element type and extra.
 */
class TileInfo extends MapCell {

    TileInfo() {
        super();
    }

    TileInfo(int x, int y, int elementType, int extra) {
        super(x, y, elementType, extra);
    }

    // The names the board view reads the cell under.
    int getX() {
        return getRow();
    }

    int getY() {
        return getColumn();
    }

    int getType() {
        return getElementType();
    }

    int getDirection() {
        return getExtra();
    }

    /**
     * Type 54 is the one element drawn on the hazard layer.
     */
    boolean isHazard() {
        return isElementType54();
    }
}
