package app.ad.common

/**
 * Configuration the SDK was started with
 */
class SdkConfig(val appId: String)
