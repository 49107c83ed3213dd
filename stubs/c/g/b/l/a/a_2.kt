// Stand-in for the GreedyGame SDK's ad error (hidden name c.g.b.l.a.a_2): why a load failed.
package c.g.b.l.a

class a_2(val message: String) {
    override fun toString() = message
}
