// Stand-in for the GreedyGame SDK's MediationType: the network family a template is drawn for.
package com.greedygame.mystique2.models

enum class MediationType { ADMOB, FACEBOOK, MOPUB, S2S }
