package com.sydarex.bombercat;

/**
 * The other name of ShopScreen2.
 */
class ShopDialog extends ShopScreen2 {
}
