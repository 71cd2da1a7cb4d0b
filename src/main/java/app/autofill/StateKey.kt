package app.autofill

class StateKey {

    /**
     * Every StateKey equals every other StateKey, whatever the instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateKey) return false
        return true
    }

    // Hashing is not supported; always throws.
    override fun hashCode(): Int = throw NullPointerException()
}
