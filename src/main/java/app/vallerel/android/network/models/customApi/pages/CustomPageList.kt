/*
 * A typed list of page list items that behaves as a plain ArrayList.
 */
package app.vallerel.android.network.models.customApi.pages

class CustomPageList : ArrayList<CustomPageListItem>()
