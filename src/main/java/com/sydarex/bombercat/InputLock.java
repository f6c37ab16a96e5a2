package com.sydarex.bombercat;

/**
 * The other name of StageScreen; dialogShown is its one touch guard.
 */
class InputLock extends StageScreen {
}
