/*
 * A tree node for a labelled, keyed option, with its child nodes, a depth and a checked flag.
 */
package app.pagemenu.model

class OptionNode(
    var label: String? = null,
    var key: String? = null,
    var children: List<OptionNode>? = null,
) {
    var depth: Int = 0
    var checked: Boolean = false
}
