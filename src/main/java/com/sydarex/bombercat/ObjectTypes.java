package com.sydarex.bombercat;

/**
 * The other name of Tile, for its static members.
 */
class ObjectTypes extends Tile {
}
