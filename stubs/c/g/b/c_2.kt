// Stand-in for the GreedyGame SDK's start-up entry (hidden name c.g.b.c_2).
package c.g.b

import android.content.Context
import com.greedygame.core.GreedyGameAds

class c_2 {
    companion object {
        /** Starts the SDK; it is ready at once, so the stand-in has nothing to tell the listener. */
        @JvmStatic
        fun A(context: Context, listener: Any?) = GreedyGameAds.initWith(context)
    }
}
