package com.sydarex.bombercat;

/**
 * The other name of PageDragListener; isLocked and isTouching are its flags.
 */
class MenuState extends PageDragListener {
}
