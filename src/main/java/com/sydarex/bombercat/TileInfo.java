package com.sydarex.bombercat;

/**
 * The other name of MapCell. getX, getY, getType and getDirection are its column, row,
 * element type and extra.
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
        return getColumn();
    }

    int getY() {
        return getRow();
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
