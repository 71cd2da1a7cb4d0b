package login

// The outline of the social sign-in buttons.
enum class SocialIconShape { CIRCLE, SQUARE, OVAL, RECTANGLE }
