/*
 * Gson type token for a nullable ArrayList of nullable CountryDataItem entries.
 */
package app.vallerel.android.network

import app.vallerel.android.network.models.countries.CountryDataItem

import com.google.gson.reflect.TypeToken

class ApiDataGetProductLinesTypeClosure : TypeToken<ArrayList<CountryDataItem?>?>()
