/*
 * Carries the consent form configuration: an integer flag, texts, layout, a background image and
 * four colour objects.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * This is a plain class rather than a data class, so it gets no generated equals, copy or
 * toString; the accept button text defaults to empty and the close text to "Close App".
 */
class DataConsentFormFeature(
    val form_bool: Int = 0,
    val form_title: String? = "",
    val form_description: String? = "",
    val consent_form_layout: String? = "",
    val consent_form_bg_image: String? = null,
    val consent_form_primary_text_colour_object: ButtonColorObject? = null,
    val consent_form_secondary_text_colour_object: ButtonColorObject? = null,
    val consent_form_button_colour_object: ButtonColorObject? = null,
    val consent_form_button_text_colour_object: ButtonColorObject? = null,
    val consent_form_accept_button_text: String = "",
    val consent_form_close_button_text: String = "Close App"
) : Serializable
