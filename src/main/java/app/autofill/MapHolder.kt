/*
 * Holds one insertion-ordered map with untyped keys and values.
 */
package app.autofill

class MapHolder {
    val entries = LinkedHashMap<Any, Any>()
}
