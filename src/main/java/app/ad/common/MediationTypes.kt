package app.ad.common

import com.greedygame.core.network.model.responses.Partner
import com.greedygame.mystique2.models.MediationType

/**
 * The network family whose template draws the partner's ad
 */
fun mediationTypeOf(partner: Partner?): MediationType {
    val name = partner?.name ?: ""
    return when {
        name.startsWith("admob") -> MediationType.ADMOB
        name.startsWith("fan") -> MediationType.FACEBOOK
        name == "mopub" -> MediationType.MOPUB
        else -> MediationType.S2S
    }
}
