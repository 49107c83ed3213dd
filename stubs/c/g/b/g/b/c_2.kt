// Stand-in for the GreedyGame SDK's ad view load listener (hidden name c.g.b.g.b.c_2).
package c.g.b.g.b

import c.g.b.l.a.a_2

interface c_2 {
    fun onAdLoaded()

    /** Load failed */
    fun a(error: a_2)

    fun b()

    fun e()

    fun f()
}
