package com.sydarex.bombercat;

/**
 * The other name of LocaleHelper (its text scales).
 */
class ScreenUtils extends LocaleHelper {
}
