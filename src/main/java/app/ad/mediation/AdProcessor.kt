/*
 * Validates an ad held in an AdContainer, then routes it by partner type to one of three paths:
 * S2S native assets are cached and a template is prepared, partner SDK ads get a MediationBase
 * that loads them, and S2S banner or interstitial ads get a WebView built by S2SViewFactory.
 * processAd stores the container, base path and the success and failure lambdas that the other
 * methods read, so it must run before any of them. MediationBase calls back through onNativeAsset
 * or onMediationFailed, and the template bridge calls back through onTemplateReady or
 * onTemplateFailed. Each outcome sends an AdAvailableSignal or AdInvalidSignal before it invokes
 * success or failure.
 */
package app.ad.mediation

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView

import app.ad.base.BuilderException
import app.ad.base.TemplateListener
import app.ad.base.cache.CacheReqModel
import app.ad.base.cache.CacheResModel
import app.ad.base.cache.CacheStatus
import app.ad.base.utils.HashUtils
import app.ad.base.utils.Logger
import app.ad.common.SdkConfig
import app.ad.common.s2s.views.BannerSize
import app.ad.common.s2s.views.S2SViewFactory
import app.ad.mystique.MystiqueDownloadCallback
import app.ad.mystique.MystiqueV2
import app.ad.network.request.Priority
import app.ad.templates.TemplateDownloadCallback
import app.ad.templates.TemplateManager

import com.greedygame.core.AppConfig
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.sdkx.core.AdContainer

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ad processor ensures asset caching, template preparation and partner based mediation processing
 */
internal class AdProcessor
/**
 * The constructor is private, so instances come only from Builder.build. Each `!!` below throws a
 * NullPointerException during construction if the matching builder field was left null.
 */
private constructor(mBuilder: Builder) : TemplateListener, MediationListener {

    private val mContext = mBuilder.context
    // Supplies the per-partner enable flags checked in processAd and the sdkConfig handed to
    // MediationBase.
    private val appConfig = mBuilder.appConfig!!

    // Property initializers and this block run in declaration order, so a null sdkConfig fails
    // after appConfig is read but before assetManager is read.
    init {
        // The SDK config has to be set even though the processor does not keep it
        mBuilder.sdkConfig!!
    }

    private val assetManager = mBuilder.assetManager!!
    private val processorListener = mBuilder.listener!!
    private val unitConfig = mBuilder.unitConfig!!

    // Set only by processAd. getAd and every notify method throw
    // UninitializedPropertyAccessException if they run before the first processAd call.
    private lateinit var adContainer: AdContainer

    // Each processAd call replaces this pair, so any callback that arrives later goes to the most
    // recently passed lambdas.
    lateinit var success: (ad: AdContainer) -> Unit
    lateinit var failure: (error: String) -> Unit

    // Read only in prepareTemplate, where it becomes the bridge's directory for v1 template files.
    private lateinit var campaignBasePath: String

    // Holds MediationBase objects keyed by session id. createMediationBase adds to it.
    private val mediationRegistry = MediationRegistry.instance

    /**
     * Validates the ad and processes it according to its partner type,
     * the result goes to [success] or [failure]
     */
    fun processAd(adContainer: AdContainer, campaignBasePath: String, success: (ad: AdContainer) -> Unit, failure: (error: String) -> Unit) {
        // The callbacks and the container are stored before validation because notifyAdInvalid
        // reads getAd and invokes failure.
        this.success = success
        this.failure = failure

        this.adContainer = adContainer
        this.campaignBasePath = campaignBasePath

        // TextUtils.isEmpty treats a null campaign id as empty, so a null id also fails here.
        if (TextUtils.isEmpty(getAd().campaignId)) {
            notifyAdInvalid("Campaign Id is not valid")
            return
        }

        if (getAd().sessionId.isNullOrEmpty()) {
            notifyAdInvalid("Session Id Not Available")
            return
        }

        Logger.d(TAG, "Preparing ad ${getAd().sessionId}")

        // Partner types that match no branch fall to the last branch and fail with "Invalid
        // Response".
        when (PartnerType.from(getAd().partner)) {
            PartnerType.S2S_NATIVE -> {
                Logger.d(TAG, "Configuring S2S Campaign")

                // Copy the ad's extras into its native mediated asset
                getAd().nativeMediatedAsset.extras = getAd().extras

                val nativeMediatedAsset = getAd().nativeMediatedAsset
                // All four text fields must be non-empty. A single null or empty field fails the
                // ad without starting any download.
                if (!nativeMediatedAsset.title.isNullOrEmpty() &&
                        !nativeMediatedAsset.icon.isNullOrEmpty() &&
                        !nativeMediatedAsset.desc.isNullOrEmpty() &&
                        !nativeMediatedAsset.cta.isNullOrEmpty()) {
                    downloadNativeAssets(getAd().nativeMediatedAsset)
                } else {
                    notifyAdInvalid("Native Mediated Asset is null")
                }
            }
            PartnerType.FACEBOOK_NATIVE, PartnerType.FACEBOOK_BANNER,
            PartnerType.FACEBOOK_INTERSTITIAL, PartnerType.FACEBOOK_REWARDED -> {
                if (appConfig.enableFacebook) {
                    // Class.forName checks by reflection that the partner SDK is on the classpath,
                    // so an app without it gets a failure callback instead of a later
                    // class-loading error.
                    val sdkFound = try {
                        Class.forName("com.facebook.ads.NativeAd")
                        true
                    } catch (e: ClassNotFoundException) {
                        Logger.d("PlyHlpr", "[ERROR] ClassNotFoundException com.facebook.ads.NativeAd")
                        false
                    }
                    if (sdkFound) {
                        createMediationBase()
                    } else {
                        notifyAdInvalid("Facebook sdk not found")
                    }
                } else {
                    notifyAdInvalid("Partner not enabled for monetization")
                }
            }
            PartnerType.ADMOB_NATIVE, PartnerType.ADMOB_BANNER, PartnerType.ADMOB_INTERSTITIAL,
            PartnerType.ADMOB_APP_OPEN, PartnerType.ADMOB_REWARDED, PartnerType.ADMOB_REWARDED_INTERSTITIAL -> {
                // If PlayHelper.playServicesVersion is below 12451000, sdkFound is false without
                // any class lookup, and the error still reads "Admob sdk not found".
                if (appConfig.enableAdmob) {
                    // The ads SDK class is only looked up on a recent enough Play services version
                    val sdkFound = if (PlayHelper.playServicesVersion >= 12451000) {
                        try {
                            Class.forName("com.google.android.gms.ads.MobileAds")
                            true
                        } catch (e: ClassNotFoundException) {
                            Logger.d("PlyHlpr", "[ERROR] ClassNotFoundException com.google.android.gms.ads.MobileAds")
                            false
                        }
                    } else {
                        false
                    }
                    if (sdkFound) {
                        createMediationBase()
                    } else {
                        notifyAdInvalid("Admob sdk not found")
                    }
                } else {
                    notifyAdInvalid("Partner not enabled for monetization")
                }
            }
            PartnerType.MOPUB -> {
                if (appConfig.enableMopub) {
                    val sdkFound = try {
                        Class.forName("com.mopub.nativeads.MoPubNative")
                        true
                    } catch (e: ClassNotFoundException) {
                        Logger.d("PlyHlpr", "[ERROR] ClassNotFoundException com.mopub.nativeads.MoPubNative")
                        false
                    }
                    if (sdkFound) {
                        createMediationBase()
                    } else {
                        notifyAdInvalid("Mopub sdk not found")
                    }
                } else {
                    notifyAdInvalid("Partner not enabled for monetization")
                }
            }
            // This path does not report an outcome itself. The result is left to
            // S2SInterstitialLoadListener, which receives this processor.
            PartnerType.S2S_INTERSTITIAL -> {
                val baseHtml = getAd().nativeMediatedAsset.html

                if (!baseHtml.isNullOrEmpty()) {
                    S2SViewFactory.createView(getAd(), S2SInterstitialLoadListener(this))
                } else {
                    notifyAdInvalid("Invalid Response")
                }
            }
            PartnerType.S2S_BANNER -> {
                val baseHtml = getAd().nativeMediatedAsset.html
                if (!baseHtml.isNullOrEmpty()) {

                    // The numeric banner type picks a size: for example, bannerType 3 gives
                    // BannerSize.TYPE_3, while null, 0 or 6 give INVALID.
                    val adSize = when (getAd().partner?.bannerType) {
                        1 -> BannerSize.TYPE_1
                        2 -> BannerSize.TYPE_2
                        3 -> BannerSize.TYPE_3
                        4 -> BannerSize.TYPE_4
                        5 -> BannerSize.TYPE_5
                        else -> BannerSize.INVALID
                    }

                    if (adSize != BannerSize.INVALID) {
                        val bannerView: WebView? = S2SViewFactory.createView(getAd(), S2SBannerLoadListener(this))
                        // Width and height are converted with toInt, which truncates, so 320.7
                        // becomes 320. If createView returns null, no layout params are set and
                        // this method reports nothing.
                        bannerView?.layoutParams = ViewGroup.LayoutParams(adSize.width.toInt(), adSize.height.toInt())
                    } else {
                        notifyAdInvalid("s2s banner type is invalid. Received type - ")
                    }
                } else {
                    notifyAdInvalid("Invalid Response")
                }
            }
            else -> {
                notifyAdInvalid("Invalid Response")
            }
        }
    }

    /**
     * Helper method for a successful ad processing
     * Triggers the AdSignals path.
     *
     */
    private fun notifyAdAvailable(ad: Ad) {
        // Null campaign or session ids are replaced with placeholder strings in the signal only.
        // success receives the whole container, not the Ad.
        Logger.d(TAG, "Ad processed: ${ad.sessionId}")
        AdAvailableSignalTask(
                AdAvailableSignal(campaignId = ad.campaignId ?: "null_campaign_id",
                        requestId = ad.sessionId ?: "null_session_id"),
                null
        ).send()

        success.invoke(adContainer)
    }

    fun getAd(): Ad = adContainer.ad

    /**
     * Helper method for a failed ad processing
     *
     */
    private fun notifyAdInvalid(error: String) {
        // An empty error becomes "Campaign Unavailable" only in the signal. failure still gets the
        // original string, so a FAILED bridge that passes "" leads to a signal reading "Campaign
        // Unavailable" and a failure call with "".
        val errorMessage = if (error.isNotEmpty()) error else "Campaign Unavailable"
        Logger.d(TAG, "[ERROR] ${getAd().sessionId} Ad processing error: $error")
        AdInvalidSignal(
                campaignId = getAd().campaignId ?: "null",
                requestId = getAd().sessionId ?: "null",
                adInvalidError = errorMessage
        ).let {
            AdInvalidSignalTask(it, null)
                    .send()
        }

        failure.invoke(error)
    }

    /**
     * Creates the mediation base for the ad's partner, or reuses the one
     * already created, and starts loading it
     */
    private fun createMediationBase() {
        // A null partner also makes placementId null here, so such an ad fails before any builder
        // is made.
        if (getAd().partner?.placementId.isNullOrEmpty()) {
            notifyAdInvalid("Placment id is either empty or null")
            return
        }

        // The builder gets this processor as its mediationListener and the shared AdEventListener
        // as its listener. partner is assigned only when the ad has one.
        val builder = MediationBase.Builder(mContext).apply {
            this.adContainer = this@AdProcessor.adContainer
            this@AdProcessor.adContainer.ad.partner?.let { partner = it }
            this.appConfig = this@AdProcessor.appConfig
            sdkConfig = this@AdProcessor.appConfig.sdkConfig
            basePath = AppConfig.basePath
            this.assetManager = this@AdProcessor.assetManager
            mediationListener = this@AdProcessor
            listener = processorListener
            this.unitConfig = this@AdProcessor.unitConfig
        }

        if (builder.partner == null || builder.mediationListener == null || builder.listener == null) {
            Logger.d("MedBase", "[ERROR] Need all the objects to create the MediationBase")
            throw BuilderException()
        }

        // Existing bases are looked up by MediationBase.createKey, so two requests that produce
        // the same key share one MediationBase.
        val baseMediation = MediationBase.instances[MediationBase.createKey(builder.adContainer.ad)]

        val medBase = if (baseMediation != null) {
            Logger.d("MedBase", "MediationBase already created for ${builder.adContainer.ad.sessionId}")
            // The listener list is copied into a new CopyOnWriteArrayList that includes this
            // processor and then reassigned, so code already iterating the old list is not
            // disturbed.
            baseMediation.listeners = CopyOnWriteArrayList(baseMediation.listeners).apply {
                add(builder.mediationListener!!)
            }
            baseMediation
        } else {
            // Selects the implementation by the partner name string. An unknown name yields null:
            // nothing is cached, load is skipped, and this method reports no outcome.
            val created: MediationBase? = when (builder.partner!!.name) {
                "admob" -> AdmobNativeMediation(builder)
                "admob_banner" -> AdmobBannerMediation(builder)
                "admob_interstitial" -> AdmobInterstitialMediation(builder)
                "admob_rewarded" -> AdmobRewardedMediation(builder)
                "admob_rewarded_interstitial" -> AdmobRewardedInterstitialMediation(builder)
                "admob_app_open" -> AdmobAppOpenMediation(builder)
                "fan_banner" -> FacebookBannerMediation(builder)
                "fan_interstitial" -> FacebookInterstitialMediation(builder)
                "mopub" -> MopubMediation(builder)
                "fan_rewarded" -> FacebookRewardedMediation(builder)
                "fan" -> FacebookNativeMediation(builder)
                else -> null
            }

            val key = MediationBase.createKey(builder.adContainer.ad)
            Logger.d("MedBase", "MediationBase newly created: ${builder.adContainer.ad.sessionId} $key")

            if (created != null) {
                MediationBase.instances[key] = created
            }
            created
        }

        if (medBase != null) {
            // putIfAbsent keeps the first base registered for a session. A null session id is
            // stored under the empty string.
            mediationRegistry.mediationBases.putIfAbsent(getAd().sessionId ?: "", medBase)
        }
        // load runs for a reused base as well as for a newly created one.
        medBase?.load()
    }

    // MediationBase failures reach failure through the same path as validation errors.
    override fun onMediationFailed(errorCodes: String) {
        notifyAdInvalid(errorCodes)
    }

    // Reached through the bridge once the template is prepared, which ends the native path with
    // success.
    override fun onTemplateReady() {
        notifyAdAvailable(getAd())
    }

    override fun onTemplateFailed(error: String) {
        notifyAdInvalid(error)
    }

    // Native types download their assets first, the others are available right away.
    override fun onNativeAsset(nativeMediatedAsset: NativeMediatedAsset) {
        // S2S_NATIVE is listed here as well, although processAd downloads its assets directly
        // without going through mediation.
        val mType = PartnerType.from(getAd().partner)

        when (mType) {
            PartnerType.S2S_NATIVE, PartnerType.ADMOB_NATIVE, PartnerType.FACEBOOK_NATIVE -> {
                downloadNativeAssets(nativeMediatedAsset)
            }
            else -> {
                notifyAdAvailable(getAd())
            }
        }
    }

    /**
     * Helper method to download the native assets.
     */
    private fun downloadNativeAssets(nativeAsset: NativeMediatedAsset) {
        Logger.d(TAG, "Downloading native assets for ${getAd().sessionId}")

        // The URLs come from the asset itself. They are cached under AppConfig.basePath, not under
        // campaignBasePath.
        val assetsList = nativeAsset.getAssetUrls()

        assetManager.cache(CacheReqModel(assetsList,
                                         AppConfig.basePath,
                                         Priority.IMMEDIATE),
                                                          object : AssetManager.CacheListener {
            // The cache status is only logged. prepareTemplate runs whether caching succeeded or
            // failed.
            override fun onCacheResult(cacheResModel: CacheResModel) {
                Logger.d(TAG, if (cacheResModel.status == CacheStatus.SUCCESS) "Asset cache success ${getAd().sessionId}"
                else "Asset cache failed: ${cacheResModel.message} ${getAd().sessionId}")
                prepareTemplate(nativeAsset)
            }
        }


        )
    }

    /**
     * Prepares the template of the ad through the template manager bridge of its session,
     * the bridge reports back to this processor as template listener.
     */
    private fun prepareTemplate(
            nativeMediatedAsset: NativeMediatedAsset) {
        Logger.d(TAG, "Processing Native Ads hashcode: " + nativeMediatedAsset.hashCode() +
                " " + getAd().sessionId)

        val ad = getAd()
        // Every builder field is set from values that are already present, so only a null
        // ad.partner can trip the check below. A BuilderException then propagates out of the cache
        // callback, not to failure.
        val builder = TemplateManagerBridge.Builder(mContext).apply {
            assetManager = this@AdProcessor.assetManager
            this.ad = ad
            partner = ad.partner
            this.nativeMediatedAsset = nativeMediatedAsset
            templateListener = this@AdProcessor
            campaignBasePath = this@AdProcessor.campaignBasePath
        }

        val builderAd = builder.ad
        if (builder.context == null || builder.nativeMediatedAsset == null || builderAd == null ||
                builder.templateListener == null || builder.partner == null) {
            Logger.d("TMBridg", "Need all the objects to construct the object")
            throw BuilderException()
        }

        // One bridge per session, later requests only add their listener
        val bridges = TemplateManagerBridge.bridges
        // The key is the session id's hashCode. processAd has already rejected empty ids before
        // this point.
        val existingBridge = bridges[builderAd.sessionId?.hashCode() ?: 0]
        val bridge: TemplateManagerBridge
        if (existingBridge != null) {
            Logger.d("TMBridg", "TemplateManagerBridge already created for ${builder.ad?.sessionId}")
            // The listener joins the list stored under the bridge id's hash. If no list exists
            // under that key, the safe call adds nothing.
            existingBridge.listeners[existingBridge.id.hashCode()]?.add(builder.templateListener!!)
            bridge = existingBridge
        } else {
            Logger.d("TMBridg", "TemplateManagerBridge newly created for ${builder.ad?.sessionId}")
            bridge = TemplateManagerBridge(builder)
            bridges[builder.ad?.sessionId?.hashCode() ?: 0] = bridge
        }

        Logger.d("TMBridg", "Preparing Template ${bridge.ad.sessionId} with state ${bridge.state}")
        // INITIALIZED moves to PROCESSING and starts a download that finishes through
        // BridgeTemplateListener. READY and FAILED answer the queued listeners at once. Any other
        // state returns and leaves this listener waiting on the running preparation.
        when (bridge.state) {
            TemplateManagerBridge.State.INITIALIZED -> {
                bridge.state = TemplateManagerBridge.State.PROCESSING
                val templateMeta: TemplateMeta = bridge.ad.templateMeta
                val version = templateMeta.getVersion()
                if (version == "v1") {
                    Logger.d("TMBridg", "Preparing V1 template for ${bridge.ad.sessionId}")
                    // The path joins the base path, the hash of the template URL followed by the
                    // session id, and ".png". For example, base "/c", URL "u" and session "s" give
                    // "/c/" + hash("us") + ".png".
                    val templatePath = bridge.campaignBasePath + File.separator +
                            HashUtils.hash("${templateMeta.url}${bridge.ad.sessionId}") + ".png"
                    // The computed path is written back into the ad's template meta, so later
                    // readers of templateMeta.localPath see this file.
                    templateMeta.localPath = templatePath

                    val managerBuilder = TemplateManager.Builder(bridge.context).apply {
                        assetInterface = bridge
                        crashInterface = bridge
                        // The map has one entry from the local path to the remote URL, so the
                        // download list below contains exactly one URL.
                        unitPathMap = hashMapOf(templatePath to templateMeta.url)
                        nativeAdAsset = bridge.nativeAdAsset
                        templateListener = bridge.BridgeTemplateListener()
                    }

                    var templateManager: TemplateManager? = null
                    if (managerBuilder.assetInterface != null && managerBuilder.unitPathMap != null) {
                        templateManager = TemplateManager(managerBuilder)
                    } else {
                        Logger.d("TemMngr", "[ERROR] Need all the objects to create the Object")
                    }
                    templateManager!!

                    Logger.d("TemMngr", "Downloading template json")
                    val urls = templateManager.unitPathMap!!.values.toList()
                    // TemplateDownloadCallback gets the manager and the URL list, and the result
                    // flows back through the BridgeTemplateListener set above.
                    templateManager.assetInterface.downloadAssets(urls, TemplateManager.templatePath,
                            TemplateDownloadCallback(templateManager, urls))
                    // Both the v1 and v2 branches return early, so the bridge stays registered in
                    // bridges while its download runs.
                    return
                }
                if (version == "v2") {
                    Logger.d("TMBridg", "Preparing V2 template for ${bridge.ad.sessionId}")
                    val templateListener = bridge.BridgeTemplateListener()
                    val templateUrl = bridge.ad.templateMeta.url

                    val mystique = MystiqueV2.instance
                    // MystiqueV2.instance is shared, so its fields are set and read under one hold
                    // of its monitor.
                    synchronized(mystique) {
                        mystique.context = bridge.context
                        mystique.assetInterface = bridge
                        mystique.templateUrl = templateUrl
                        mystique.templateListener = templateListener
                        Logger.d("MystqV2", "Initialised Mystiquev2 for ${mystique.templateUrl}")
                        val url = mystique.templateUrl
                        Logger.d("MystqV2", "Preparing template assets for $url")
                        // An empty template URL reports ready at once, inside the synchronized
                        // block, without any download.
                        if (url.isEmpty()) {
                            Logger.d("MystqV2", "Url is empty. Will use default templates")
                            mystique.templateListener?.onTemplateReady()
                        } else {
                            mystique.assetInterface.downloadAssets(listOf(url), MystiqueV2.templatePath,
                                    MystiqueDownloadCallback(mystique, url))
                        }
                    }
                    return
                }

                // Any version other than "v1" or "v2" notifies each queued listener of failure,
                // then reaches the bridge removal below.
                bridge.listeners[bridge.id.hashCode()]?.forEach {
                    Logger.d("TMBridg", "Template prep failed ${bridge.ad.sessionId}")
                    it.onTemplateFailed("Template version received is invalid")
                }
            }
            TemplateManagerBridge.State.READY -> {
                bridge.listeners[bridge.id.hashCode()]?.forEach { it.onTemplateReady() }
                // Clearing the list after notifying means a listener cannot be notified twice from
                // this bridge.
                bridge.listeners[bridge.id.hashCode()]?.clear()
            }
            TemplateManagerBridge.State.FAILED -> {
                bridge.listeners[bridge.id.hashCode()]?.forEach { it.onTemplateFailed("") }
                bridge.listeners[bridge.id.hashCode()]?.clear()
            }
            else -> return
        }
        // Reached after READY, FAILED or an unknown version. After removal, a later request for
        // the same session creates a new bridge.
        TemplateManagerBridge.bridges.remove(bridge.id.hashCode())
    }

    companion object {
        private const val TAG = "AdProcessor"
    }

    // The builder does no checks of its own. build passes it to the private constructor, whose
    // `!!` checks fail on any missing field except context.
    class Builder(context: Context) {

        var sdkConfig: SdkConfig? = null
        var assetManager: AssetManager? = null
        var listener: AdEventListener? = null
        var unitConfig: UnitConfig? = null

        val context = context
        var appConfig: AppConfig? = null

        fun build(): AdProcessor = AdProcessor(this)
    }
}
