/*
 * Handles one in-app product, the remove_ads SKU, through the Play Billing client. billingSetupp
 * builds the client, queries existing in-app purchases and connects; a successful connection
 * triggers queryProductt to load the SKU details. makePurchasee can launch the flow only after
 * those details arrive. Results come back through the PurchasesUpdatedListener, which passes the
 * latest purchase to handlePurchasee. That method records the purchased state both in
 * isInAppPurchasedd and under ispurchased in the MyPrefs preferences.
 */
package com.example.dogrigtonesandwallpapers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingManagerr(private val context: Activity) {
    private var billingClient: BillingClient? = null
    private var productDetailss: SkuDetails? = null
    private val TAGG = "BillingInit_Main_"
    /**
     * Holds the last purchase seen from either the startup query or a purchase update;
     * consumePurchasee acts on whatever is stored here.
     */
    private var purchase: Purchase? = null

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    /**
     * Only handlePurchasee writes this field; the already-owned path updates the preference but
     * leaves the field as it was.
     */
    var isInAppPurchasedd = false

    private val IN_APP_PURCHASE_KEY = "ispurchased"

    fun billingSetupp() {
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult: BillingResult, p1:  MutableList<Purchase>? ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && p1 != null) {
                // Leaves this.purchase at the last list entry, so with several purchases only the
                // final one is checked and handled. The handlePurchasee call below gets this
                // property, because the loop variable is out of scope there.
                for (purchase in p1) this.purchase = purchase
                if (this.purchase != null && this.purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    showToast("Purchased Succeed!")
                }
                handlePurchasee(purchase)
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i(TAGG, "onPurchasesUpdated: Purchase Canceled")
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.i(TAGG, "onPurchasesUpdated: Already Purchased")
                setBooleanValue(IN_APP_PURCHASE_KEY, true)
            } else {
                Log.i(TAGG, "onPurchasesUpdated: Error")
            }
        }

        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()

        // Runs before startConnection. Returned purchases only overwrite this.purchase with the
        // last one; the purchased flag and the preference stay unchanged.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { _: BillingResult?, purchaseList: MutableList<Purchase>? ->
            for (purchase in purchaseList!!) {
                this.purchase = purchase
            }
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // SKU details are requested only after an OK setup; any other code just
                        // logs, leaving productDetailss null so makePurchasee shows its failure
                        // toast.
                        queryProductt()
                        Log.e(TAGG, "OnBillingSetupFinish connected = ")
                    }

                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Log.e(TAGG, "OnBillingSetupFinish connected = Already Owned")
                    }

                    else -> {
                        Log.e(TAGG, "OnBillingSetupFinish failed")
                    }
                }
            }

            // Only logs; nothing here reconnects the client.
            override fun onBillingServiceDisconnected() {
                Log.i(TAGG, "OnBillingSetupFinish connection lost")
            }
        })
    }

    private fun queryProductt() {
        val params =
            SkuDetailsParams.newBuilder()
                .setType(BillingClient.ProductType.INAPP)
                .setSkusList(listOf("remove_ads")).build()

        billingClient?.querySkuDetailsAsync(params)
        { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails?>? ->
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                // Keeps just the first entry, since the query asked for remove_ads alone.
                productDetailss = skuDetailsList[0]
                Log.d(
                    TAGG,
                    "onProductDetailsResponse: Initialized " + skuDetailsList.size + " - " + skuDetailsList[0]
                )
            } else {
                Log.e(TAGG, "onProductDetailsResponse: No products")
            }
        }
    }

    fun makePurchasee() {
        if (billingClient?.isReady!! && productDetailss!=null) {
            val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(productDetailss!!)
                .build()
            billingClient?.launchBillingFlow(context, billingFlowParams)!!
        } else {
            showToast("Failed! Please try again later")
        }
    }

    fun consumePurchasee() {
        // Does nothing without a stored purchase, or when the client is not ready. Consuming
        // leaves the purchased preference and isInAppPurchasedd untouched.
        if (purchase != null) {
            val consumeParams: ConsumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase!!.purchaseToken)
                .build()
            val consumeResponseListener = ConsumeResponseListener{ billingResult: BillingResult, s: String? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    showToast("Purchase Consumed")
                }
            }
            if (billingClient?.isReady!!) {
                billingClient!!.consumeAsync(consumeParams, consumeResponseListener)
            }
        }
    }

    private fun handlePurchasee(purchase: Purchase?) {
        if (purchase != null) {
            // Any state other than PURCHASED, such as a pending purchase, clears both the field
            // and the stored preference.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                isInAppPurchasedd = true
                setBooleanValue(IN_APP_PURCHASE_KEY, true)

                // Acknowledges only purchases not yet acknowledged. The thank-you toast appears
                // right away, without waiting for the acknowledgement result, which the empty
                // listener ignores.
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                    val ackPurchase = AcknowledgePurchaseResponseListener { billingResult ->
                    }

                    billingClient?.acknowledgePurchase(params.build(), ackPurchase)
                    showToast("Succeed! Thanks for Purchasing. Enjoy Ads free App")
                }
            } else {
                isInAppPurchasedd = false
                setBooleanValue(IN_APP_PURCHASE_KEY, false)
            }
        }
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun setBooleanValue(key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

}
