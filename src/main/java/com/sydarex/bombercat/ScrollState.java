package com.sydarex.bombercat;

/**
 * The other name of TouchController: touchStart, touchCurrent and paletteStartX are its
 * statics, and an instance is the editor board's touch listener.
 */
class ScrollState extends TouchController {
}
