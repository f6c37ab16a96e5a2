package com.sydarex.bombercat;

/**
 * The other name of ProfileManager. getInstance is ProfileManager's and returns its one
 * instance.
 */
class GamePrefs extends ProfileManager {
}
