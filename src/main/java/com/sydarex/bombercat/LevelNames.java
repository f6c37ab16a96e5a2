package com.sydarex.bombercat;

/**
 * The other name of LevelFiles.
 */
class LevelNames extends LevelFiles {
}
