package login

// Where the login form stands on the screen.
enum class LoginLayoutPosition { TOP, CENTER, BOTTOM }
