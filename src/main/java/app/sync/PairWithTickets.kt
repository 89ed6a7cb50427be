/*
 * Pairs each checkout fragment it receives with the same availability list fixed at construction.
 */
package app.sync

class PairWithTickets(private val tickets: List<Availability2>) :
    Function1<CheckoutFragment, Pair<CheckoutFragment, List<Availability2>>> {
    override fun invoke(value: CheckoutFragment): Pair<CheckoutFragment, List<Availability2>> {
        return Pair(value, tickets)
    }
}
