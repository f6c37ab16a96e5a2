// Stand-in for Play Billing's Purchase. The client here never reports one; a test may build one.
package com.android.billingclient.api;

public class Purchase {
}
