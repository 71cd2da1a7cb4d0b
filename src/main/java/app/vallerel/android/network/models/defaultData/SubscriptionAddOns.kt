/*
 * Groups a subscription's optional add-on feature settings into one Serializable data class.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Five feature fields default to newly constructed objects when omitted, but
 * customer_support_modules defaults to null; every field may still be passed null explicitly.
 */
data class SubscriptionAddOns(
    val consent_form_feature: ConsentFormFeature? = ConsentFormFeature(),
    val language_support_feature: LanguageSupportFeature? = LanguageSupportFeature(),
    val prevent_screenshot_feature: PreventScreenshotFeature? = PreventScreenshotFeature(),
    val white_label_feature: WhiteLabelFeature? = WhiteLabelFeature(),
    val multisite_support_feature: MultiSiteSupportFeature? = MultiSiteSupportFeature(),
    val customer_support_modules : CustomerSupportModules? = null
) : Serializable
