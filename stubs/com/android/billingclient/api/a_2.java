// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (no abstract method: the game
// implements it with an empty body; the client here never answers).
package com.android.billingclient.api;

public interface a_2 {
}
