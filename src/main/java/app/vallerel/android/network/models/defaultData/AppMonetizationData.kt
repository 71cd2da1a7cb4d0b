/*
 * A named ArrayList subtype, so it can be used wherever a mutable list of AppMonetizationDataItem
 * is expected.
 */
package app.vallerel.android.network.models.defaultData

import java.util.ArrayList

class AppMonetizationData : ArrayList<AppMonetizationDataItem>()
