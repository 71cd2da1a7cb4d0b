package listeners

/** Told when the builder portal no longer accepts the session (the user must sign in again). */
interface LogoutListener {
    fun onLogout()
}
