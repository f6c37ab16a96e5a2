/*
 * Connects the app to Google Play Billing and turns completed purchases into game rewards.
 * initBilling builds the shared static billingClient with a purchase listener and starts the
 * connection. The setup callback then sets billingReady, and queryProducts and launchPurchase both
 * return at once until it is true. Each purchase reported to the listener goes through
 * handlePurchase, which grants the reward and then acknowledges or consumes it by its purchase
 * token.
 */
package com.sydarex.bombercat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingManager 
{
	/**
	 * Shared by every method here and null until initBilling runs.
	 */
	static BillingClient billingClient;
	private static com.android.billingclient.api.a_2 acknowledgeListener;
	/**
	 * Set true only by a setup result whose b() is 0, and set false by the listener's b()
	 * callback; it gates querying and launching.
	 */
	static boolean billingReady;
	private static PurchasesUpdatedListener purchaseListener;

	static void queryProducts()
	{
		if( billingClient == null || !billingReady ) return;

		// These three ids are the ones handlePurchase recognises, and any other id grants nothing
		// there.
		List<String> ids = new ArrayList<>();
		ids.add( "premium" );
		ids.add( "1000coins" );
		ids.add( "10000coins" );

		SkuDetailsParams.Builder params = SkuDetailsParams.c();
		params.setSkusList( ids ).setType( "inapp" );
		// The reply arrives asynchronously, and its details list is passed straight to
		// ShopScreen2.updatePrices.
		billingClient.querySkuDetailsAsync(params.a(), new SkuDetailsResponseListener() {
			
			@Override
			public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) 
			{
        		ShopScreen2.updatePrices( details );
			}
		});
	}

	static void initBilling(GameActivity activity) {

		purchaseListener = new PurchasesUpdatedListener () {
			@Override
			public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) 
			{	
				// Each purchase is handled in list order, and only when result.b() is 0 and the
				// list is present.
				if (result.b() == 0 && purchases != null) 
				{
					for (Purchase purchase : purchases) handlePurchase(purchase);
				}
				else
				{
					result.b();
				}
			}
		};

		// purchaseListener is assigned first because the builder takes it here.
		billingClient = BillingClient.newBuilder(activity)
			.setListener(purchaseListener)
			.b()
			.a();

		acknowledgeListener = new com.android.billingclient.api.a_2() {};
			
		// billingReady stays false until the setup callback below reports success.
		if( billingClient != null ) startConnection();
	}

	static void launchPurchase(SkuDetails details) 
	{

		if (billingClient == null || !billingReady) return;

		GameActivity activity = GameContext.getInstance().activity;

        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.a()
                .setSkuDetails(details)
                .a()
        ).b();
    }
	
	static void startConnection() {
		billingClient.startConnection( new BillingClientStateListener() 
		{
			@Override public void onBillingSetupFinished(BillingResult response) 
			{
				// Any other value leaves billingReady as it was, so querying and launching stay
				// closed after a failed setup.
				if( response.b() == 0 ) 
				{
					billingReady = true;
					GameGlobals.logTiming( "Billing connected" );
					onBillingReady();
				}
			}
			@Override public void b() 
			{ 
				billingReady = false; 
				GameGlobals.logTiming( "Billing disconnected" );
			}
		});
	}
	

	static void onBillingReady() {
	}

	private static void handlePurchase( Purchase purchase ) 
	{
		// "No Ads" is owned once and acknowledged; a coin pack is consumed, so that it can be bought again.
		String sku = purchase.getSku();
		if( sku.equals( "premium" ) )
		{
			ProfileManager.getInstance().setPremiumCount( 3333 );
			billingClient.acknowledgePurchase( AcknowledgePurchaseParams.newBuilder().setPurchaseToken( purchase.getPurchaseToken() ).build(), acknowledgeListener );
		}
		else if( sku.equals( "1000coins" ) || sku.equals( "10000coins" ) )
		{
			// The amount follows the id: "1000coins" gives 1000 and "10000coins" gives 10000. The
			// coin display is refreshed before the purchase is consumed.
			ProfileManager.getInstance().addCoins( sku.equals( "1000coins" ) ? 1000 : 10000 );
			GameResources.getInstance().shopScreen.updateCoinDisplay( true );
			billingClient.consumeAsync( ConsumeParams.newBuilder().setPurchaseToken( purchase.getPurchaseToken() ).build(), ( result, token ) -> {} );
		}
	}

    static boolean isPremium() 
    {
		return false; 
    }
}
