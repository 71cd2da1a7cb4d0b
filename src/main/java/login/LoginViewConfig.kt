package login

import gradientmodel.ColorOption
import gradientmodel.ColorSpec

// What the login screen sets on its view: images, texts, colours and which ways of signing in are shown.
class LoginViewConfig {
    var bgImage: String? = null
    var logoUrl: String? = null
    var subTitle: String? = null
    var btnSingIn: String? = null
    var btnForgotPassword: String? = null
    var btnTerms: String? = null
    var hintEmail: String? = null
    var hintPassword: String? = null
    var hintReEnterPassword: String? = null
    var hintPrivacyText: String? = null
    var termsTitle: String? = null
    var termsText: String? = null
    /**
     * Kept as text. Nothing here converts it to a size.
     */
    var termsFontSize: String? = null
    /**
     * A ColorSpec, so the button background can be a gradient. The other colours are single stops.
     */
    var buttonBackColor: ColorSpec? = null
    var buttonTextColor: ColorOption? = null
    var buttonSignInBgColor: ColorOption? = null
    var buttonForgotPasswordColor: ColorOption? = null
    var buttonForgotPasswordTextColor: ColorOption? = null
    var backgroundOpacityColor: ColorOption? = null
    var textViewColor: ColorOption? = null
    var termsTextColor: ColorOption? = null
    var isFacebookSignup = false
    var isGoogleSignup = false
    /**
     * Email sign-in is on by default. Facebook and Google stay off until set.
     */
    var isEmailSignup = true
    var showStaticDesign = true
    var loginIsSeted = false
    var showTerms = false
    var isPrivacyShow = false
    /**
     * The form is centred unless the screen sets another position.
     */
    var goTo: LoginLayoutPosition = LoginLayoutPosition.CENTER
    var socialIconsShape: SocialIconShape = SocialIconShape.CIRCLE

    @JvmField
    var textErrorEmptyEmail: String? = null

    @JvmField
    var textErrorNotValidEmail: String? = null

    @JvmField
    var textErrorEmptyPassword: String? = null
    var textErrorFirstNull: String? = null
}
