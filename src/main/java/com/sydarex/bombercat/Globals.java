package com.sydarex.bombercat;

/**
 * The other name of GameGlobals.
 */
class Globals extends GameGlobals {
}
