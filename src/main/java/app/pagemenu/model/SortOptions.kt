/*
 * Wraps the nullable list of sort choices that the bottom sheet shows as rows.
 */
package app.pagemenu.model

class SortOptions {
    var values: List<AMSValueList>? = null
}
