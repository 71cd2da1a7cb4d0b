/*
 * Declares callbacks for applying chosen option nodes, resetting, refreshing, or taking no action.
 */
package app.pagemenu.model

interface SortViewCallback {
    fun applyOptions(options: List<OptionNode>)
    fun reset()
    fun onRefresh()
    fun onNoAction()
}
