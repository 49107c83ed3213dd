// Stand-in for the GreedyGame SDK's interstitial listener (hidden name c.g.b.j.a.a_2).
package c.g.b.j.a

interface a_2 {
    fun onAdLoaded()

    /** Load failed */
    fun a(error: c.g.b.l.a.a_2)

    /** Closed */
    fun c()

    /** Opened */
    fun d()

    /** Show failed */
    fun g()
}
