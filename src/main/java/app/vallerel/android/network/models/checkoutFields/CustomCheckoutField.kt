/*
 * Describes one checkout form field from the server and turns it into a display-ready CustomField
 * with a label, an input type and prefilled text. getCustomField branches on the field's type and
 * then on field_name. For known billing and shipping keys it picks a localized label from string
 * resources and copies the matching value from the optional Billing or Shipping profile. Other
 * fields fall back to label, then placeholder. userInput and value are mutable, so they can hold
 * what the user enters after the object is built.
 */
package app.vallerel.android.network.models.checkoutFields

import android.content.Context
import app.vallerel.android.R
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping

/**
 * Among the constructor values only userInput is a var. `class` and priority are typed Any and are
 * not read anywhere in this class.
 */
data class CustomCheckoutField(
    val autocomplete: String? = "",
    val `class`: Any,
    val country: String? = "",
    val country_field: String? = "",
    val custom: Boolean,
    val enabled: Boolean,
    val field_name: String? = "",
    val label: String? = "",
    val options: List<String>? = null,
    val placeholder: String? = "",
    val priority: Any,
    val required: Boolean,
    val type: String? = "",
    val validate: List<String>? = null,
    var userInput: String? = ""
) {
    // what the additional-fields step collected for this field (text, option, options or checked)
    var value: Any? = null

    /**
     * Mutable holder that getCustomField fills in stages. A bare instance has type "text" and
     * empty name and text.
     */
    data class CustomField(
        var fieldName: String ="",
        var fieldType : String = "text",
        var fieldText : String = ""
    )
    /**
     * For example, type "text", field_name "billing_city" and an empty placeholder give the city
     * string as fieldName, billing.city as fieldText and "text" as fieldType.
     */
    fun getCustomField(context: Context,billing: Billing? = null, shipping: Shipping? = null): CustomField {
        /**
         * A null type still yields fieldType "text" here, but the when below sends null to the
         * non-text branch.
         */
        val customField = CustomField(field_name?:"",type ?:"text")

        when (type) {
            "text" -> {
                // The shipping_ and billing_ keys of each pair share one label and differ only in
                // which profile supplies the text.
                when (field_name) {
                    "shipping_first_name" ,"billing_first_name"->{
                        customField.fieldName = context.getString(R.string.fname_name)
                       // The billing_ key reads from billing and its shipping_ partner reads from
                       // shipping. A null profile or a null property gives "".
                       customField.fieldText = if (field_name == "billing_first_name") billing?.first_name?:"" else shipping?.first_name?:""
                    }
                    "shipping_last_name", "billing_last_name" -> {
                        customField.fieldName = context.getString(R.string.lname_name)
                        customField.fieldText = if (field_name == "billing_last_name") billing?.last_name?:"" else shipping?.last_name?:""
                    }
                    "shipping_company", "billing_company" -> {
                        customField.fieldName = context.getString(R.string.companyOption)
                        customField.fieldText = if (field_name == "billing_company") billing?.company?:"" else shipping?.company?:""

                    }
                    "shipping_country", "billing_country" -> {
                        customField.fieldName = context.getString(R.string.country)
                        customField.fieldText = if (field_name == "billing_country") billing?.country?:"" else shipping?.country?:""

                    }
                    "shipping_address_1", "billing_address_1" -> {
                        customField.fieldName = context.getString(R.string.addressLine1)
                        customField.fieldText = if (field_name == "billing_address_1") billing?.address_1?:"" else shipping?.address_1?:""

                    }
                    "shipping_address_2", "billing_address_2" -> {
                        customField.fieldName = context.getString(R.string.addressLin2)
                        customField.fieldText = if (field_name == "billing_address_2") billing?.address_2?:"" else shipping?.address_2?:""
                    }
                    "shipping_city", "billing_city" -> {
                        customField.fieldName = context.getString(R.string.city)
                        customField.fieldText = if (field_name == "billing_city") billing?.city?:"" else shipping?.city?:""

                    }
                    "shipping_state", "billing_state" -> {
                        customField.fieldName = context.getString(R.string.state)
                        customField.fieldText = if (field_name == "billing_state") billing?.state?:"" else shipping?.state?:""

                    }
                    "shipping_postcode", "billing_postcode" -> {
                        customField.fieldName = context.getString(R.string.zipCode)
                        customField.fieldText = if (field_name == "billing_postcode") billing?.postcode?:"" else shipping?.postcode?:""
                    }
                    "billing_phone" -> {
                        customField.fieldName = context.getString(R.string.Phone)
                        // Phone and email are matched only for billing keys and are the only
                        // branches that change fieldType. A "shipping_phone" key falls through to
                        // the else branch below.
                        customField.fieldType = "number"
                        customField.fieldText = billing?.phone ?: ""

                    }
                    "billing_email" -> {
                        customField.fieldName = context.getString(R.string.email)
                        customField.fieldType = "email"
                        customField.fieldText = billing?.email ?: ""
                    }
                    else -> {
                        // Unmatched text fields show label if it is non-empty, otherwise
                        // placeholder, otherwise "".
                        customField.fieldName = if (!label.isNullOrEmpty()) {
                            label
                        } else if (!placeholder.isNullOrEmpty()) {
                            placeholder
                        } else {
                            ""
                        }
                    }
                }
                // A non-empty placeholder takes precedence over the resolved field name
                if (!placeholder.isNullOrEmpty()) {
                    // For example, "billing_state" with placeholder "Region" ends with fieldName
                    // "Region" instead of the state string. fieldText is left unchanged.
                    customField.fieldName = placeholder
                }
            }
            else -> {
                customField.fieldName = if (!label.isNullOrEmpty()) {
                    label
                } else if (!placeholder.isNullOrEmpty()) {
                    placeholder
                } else {
                    ""
                }
                // Non-text country fields keep the label or placeholder name and only get their
                // text prefilled. Non-text state fields have their name replaced by the state
                // string, even when a placeholder is set.
                if (field_name == "shipping_country" || field_name == "billing_country") {
                    customField.fieldText =  if (field_name == "billing_country") billing?.country?:"" else shipping?.country?:""
                } else if (field_name == "shipping_state" || field_name == "billing_state") {
                    customField.fieldName = context.getString(R.string.state)
                    customField.fieldText = if (field_name == "billing_state") billing?.state?:"" else shipping?.state?:""
                }
            }
        }
        /**
         * getCustomField builds a new CustomField on every call and leaves this object's fields
         * untouched.
         */
        return customField
    }
}
