package com.sydarex.bombercat;

/**
 * The other name of GameGlobals.
 */
class GameConfig extends GameGlobals {
}
