package com.sydarex.bombercat;

/**
 * The other name of LevelChooser.
 */
class LevelSelector extends LevelChooser {
}
