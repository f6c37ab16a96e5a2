package com.sydarex.bombercat;

/**
 * The other name of LocalizedStrings.
 */
class GameTexts extends LocalizedStrings {
}
