/*
 * A typed list of country items that works anywhere an ArrayList is expected.
 */
package app.vallerel.android.network.models.countries

class CountryData : ArrayList<CountryDataItem>()
