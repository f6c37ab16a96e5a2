/*
 * Holds the switch for the rate and like offers. enabled starts true and isSuppressed always
 * returns false, so with this code only enabled decides whether StageScreen makes an offer.
 */
package com.sydarex.bombercat;

/**
 * The services that GameResources.services names. offers are the rate and like prompts that
 * StageScreen makes on the special levels, only while they are enabled and not suppressed.
 */
class GameServices {
    Offers offers = new Offers();

    static class Offers {
        boolean enabled = true;

        boolean isSuppressed() {
            return false;
        }
    }
}
