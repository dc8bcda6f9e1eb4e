package com.ralsara.double_top_darts_score_board.managers.advertManagers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is a singleton that will create a BillingFlow on invocation
 * It handles buying and acknowledging a purchase (in this case its for the disabling of all adverts)
 * Any failure to connect is not the end of the world, so a maximum number of connection attempts is allowed
 */
class DisableAdvertsBillingManager(val activity: MainActivity): PurchasesUpdatedListener{
    private val connectForInAppPurchase = 1
    private val connectForRetrievePurchase = 2

    private val maximumConnectionAttempts = 3                                    // how many times should reconnection be attempted
    private var currentConnectionAttempt: Int = 1

    private val disableAdsProductId: String = "disable_ads"

    private val _purchaseAcknowledged: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private val purchasesUpdatedListener: PurchasesUpdatedListener
    internal val billingClient: BillingClient

    private var connectType: Int

//    METHODS START 

    init {
        purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        this.billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build()

        connectType = connectForRetrievePurchase
        onCreate(false)
    }    

    val purchaseAcknowledged: LiveData<Boolean> get() = _purchaseAcknowledged
    /**
     * Use [getInstance] to obtain the single instance of this manager.
     */
    companion object {
        private var disableAdvertsBillingManager: DisableAdvertsBillingManager? = null

        fun getInstance(activity: MainActivity): DisableAdvertsBillingManager {
            if (disableAdvertsBillingManager == null){
                disableAdvertsBillingManager = DisableAdvertsBillingManager(activity)
            }
            return disableAdvertsBillingManager!!
        }
    }

    /**
     * Initializes connection with Billing Client and handles onBillingSetupFinished callback to
     * connect with product info.
     */
    private fun createConnection() {
        try {
            // Try to start the connection to the billing client
            this.billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {

                }
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingResponseCode.OK -> {
                            if (connectType == connectForInAppPurchase){
                                getInAppProduct()
                            }
                            else if (connectType == connectForRetrievePurchase){
                                CoroutineScope(Dispatchers.Default).launch {
                                    retrievePurchase()
                                }
                            }
                        }
                        BillingResponseCode.DEVELOPER_ERROR -> {}
                        else -> {
                            if (currentConnectionAttempt <= maximumConnectionAttempts) {
                                onCreate(false)
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // There is a time when billing client is closed and has been terminated. Therefore, we need to catch the exception and try to connect again.
            onCreate(false)
        }
    }

    private fun handleOnPurchaseUpdatedError(message: String){
        connectType = 0  // no longer want to connect for retrieving or getting a purchase, want to abort the whole thing
        this.onCreate(true)
        SnackBarManager.display(message)
    }

    /**
     * Handles the UI Action after billing initialization.
     * @param productDetailsParamsList is the description of the offered product
     */
    private fun launchPurchaseFlow(productDetailsParamsList: BillingFlowParams.ProductDetailsParams) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList))
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Starts (or retries) the connection to the billing client
     */
    private fun onCreate(resetAttempts: Boolean) {
        if (resetAttempts) {
            this.currentConnectionAttempt = 1
        }
        if (this.currentConnectionAttempt == this.maximumConnectionAttempts){
            this.billingClient.endConnection()
        }
        this.currentConnectionAttempt += 1
        this.createConnection()                // connects to the billing client
    }

    /**
     * This Function will be called automatically, if the billing client connection is successful.
     */
    fun getInAppProduct(){

        if (!this.billingClient.isReady) {
            this.connectType = connectForInAppPurchase
            onCreate(true)
        }
        else {
//                            Getting all product details (Id, type, offer, price ...etc).
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(this.disableAdsProductId)
                .setProductType("inapp")
                .build()

            val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(product))
                .build()
            this.billingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
                val productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsList.first { it.productId == disableAdsProductId })
                    .build()
                launchPurchaseFlow(productDetailsParamsList)
            }
        }
    }

    /**
     * Queries the existing purchases and posts whether the ad-free purchase is acknowledged.
     */
    fun retrievePurchase(){
        if (!this.billingClient.isReady) {
            connectType = connectForRetrievePurchase
            onCreate(true)
        }
        else {
            // for one time purchase
            val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            this.billingClient.queryPurchasesAsync(params) { _, purchasesList ->
                if (purchasesList.isEmpty()) {
                    _purchaseAcknowledged.postValue(false)
                } else {
                    for (purchase in purchasesList) {
                        if (purchase.products.contains(disableAdsProductId)) {
                            _purchaseAcknowledged.postValue(purchase.isAcknowledged)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acknowledges a purchase that is not pending and not yet acknowledged.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val purchaseState = purchase.purchaseState
        if (purchaseState != Purchase.PurchaseState.PENDING) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)

                withContext(Dispatchers.Default){
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
                        _purchaseAcknowledged.postValue(billingResult.responseCode == BillingResponseCode.OK)
                    }
                }
            }
        }
    }

    /**
     * This triggers every time purchase is being made
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase?>?) {
        if (purchases == null) {
            // do nothing
        }
        else {
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    for (purchase in purchases) {
                        if (purchase!!.products.contains(disableAdsProductId)) {            // just doing this to make sure its the correct id
                            activity.lifecycleScope.launch {                    // launching here so can call suspend function handlePurchase()
                                handlePurchase(purchase)
                            }
                        }
                    }
                }
                BillingResponseCode.USER_CANCELED -> {
                    SnackBarManager.display(activity.getString(R.string.payment_cancelled))
                }
                BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    handleOnPurchaseUpdatedError(activity.getString(R.string.network_error_try_again))
                }
                BillingResponseCode.BILLING_UNAVAILABLE -> {
                    handleOnPurchaseUpdatedError(activity.getString(R.string.play_store_connection_error))
                }
                12 -> {
                    handleOnPurchaseUpdatedError(activity.getString(R.string.network_error_try_again))
                }
                BillingResponseCode.ERROR -> {
                    SnackBarManager.display(activity.getString(R.string.error_please_try_again))
                }
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    SnackBarManager.display(activity.getString(R.string.item_already_owned))
                }
                BillingResponseCode.SERVICE_DISCONNECTED -> {
                    handleOnPurchaseUpdatedError(activity.getString(R.string.play_store_connection_error))
                }
            }
        }
    }
}
