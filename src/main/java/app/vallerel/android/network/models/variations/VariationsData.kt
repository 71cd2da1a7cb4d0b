/*
 * A list of Value objects, so a JSON array can deserialize directly into it.
 */
package app.vallerel.android.network.models.variations

import app.vallerel.android.network.models.asyncDashboard.Value

class VariationsData : ArrayList<Value>()
