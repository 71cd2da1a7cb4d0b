package listeners

/** The orders list's screen: told whether there are orders to show. */
interface OrdersListener {
    /**
     * true shows the empty state and false hides it.
     */
    fun showEmptyState(shouldDisplay: Boolean)
    fun onEmptyClick()
}
