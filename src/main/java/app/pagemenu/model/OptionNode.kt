package app.pagemenu.model

class OptionNode {
    var label: String? = null
    var key: String? = null
    var depth: Int = 0
    var checked: Boolean = false
    var children: List<OptionNode>? = null
}
