package forgotpassword

import gradientmodel.ColorOption
import gradientmodel.ColorSpec

// What the forgot-password screen sets on its Compose content: texts, background image, layout and colours.
class ForgotPasswordConfig {
    /**
     * Used as the email field's hint by ForgotPasswordContent.
     */
    var messageLabel: String = ""
    var titleLabel: String = ""
    var descriptionLabel: String = ""
    var buttonText: String = ""
    var bgUrl: String = ""
    var screenLayout: String = "center"
    /**
     * A full ColorSpec, so the button can take a gradient. The other colours are single stops.
     */
    var buttonColor: ColorSpec? = null
    var textButtonColor: ColorOption? = null
    var buttonTextColor: ColorOption? = null
    var descriptionTextColor: ColorOption? = null
    var mainTextColor: ColorOption? = null
    var opacity: ColorOption? = null
    var layoutTextColor: ColorOption? = null
    var textFieldContainerColor: ColorOption? = null
    var textFieldTextColor: ColorOption? = null
}
