package app.state

// Process-wide flag the checkout screens keep in step with the coupon view model's isEmpty (see SessionFlagObserver).
object SessionState {
    @JvmStatic
    var sessionFlag = false
}
