/*
 * Maps the partner name sent with an ad to a fixed ad kind by exact, case-sensitive string match.
 */
package app.ad.mediation

import com.greedygame.core.network.model.responses.Partner

/**
 * The kind of ad each partner name stands for
 */
enum class PartnerType(private val partnerName: String) {
    S2S_NATIVE("s2s"),
    S2S_BANNER("s2s_banner"),
    S2S_INTERSTITIAL("s2s_interstitial"),
    FACEBOOK_NATIVE("fan"),
    FACEBOOK_BANNER("fan_banner"),
    FACEBOOK_INTERSTITIAL("fan_interstitial"),
    FACEBOOK_REWARDED("fan_rewarded"),
    ADMOB_NATIVE("admob"),
    ADMOB_BANNER("admob_banner"),
    ADMOB_INTERSTITIAL("admob_interstitial"),
    ADMOB_APP_OPEN("admob_app_open"),
    ADMOB_REWARDED("admob_rewarded"),
    ADMOB_REWARDED_INTERSTITIAL("admob_rewarded_interstitial"),
    MOPUB("mopub");

    companion object {
        /** The type of the partner, null for an unknown or missing partner */
        fun from(partner: Partner?) = values().firstOrNull { it.partnerName == partner?.name }
    }
}
