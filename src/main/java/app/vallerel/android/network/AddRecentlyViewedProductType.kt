/*
 * Gson type token for reading a JSON array of nullable Value entries.
 */
package app.vallerel.android.network

import app.vallerel.android.network.models.asyncDashboard.Value

import com.google.gson.reflect.TypeToken

class AddRecentlyViewedProductType : TypeToken<ArrayList<Value?>?>()
