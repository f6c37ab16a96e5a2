package com.sydarex.bombercat;

/**
 * The other name of StageScreen; transitionPending is its one touch guard.
 */
class InputLock extends StageScreen {
}
