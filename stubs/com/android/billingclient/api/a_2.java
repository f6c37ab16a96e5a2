// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (no abstract method: the game
// implements it with an empty body and never calls it).
package com.android.billingclient.api;

public interface a_2 {
}
