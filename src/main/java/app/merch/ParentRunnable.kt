/*
 * Opens the fragment's cart each time it is run.
 */
package app.merch

class ParentRunnable(val fragment: MerchDetailFragment) : Runnable {

    override fun run() {
        val merchDetailFragment = MerchDetailFragment.Companion
        fragment.openCart()
    }
}
