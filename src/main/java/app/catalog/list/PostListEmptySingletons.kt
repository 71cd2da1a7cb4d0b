package app.catalog.list

import androidx.compose.runtime.Composable

/** Content that shows nothing: the product list's compose view is cleared with it before the list is shown anew. */
object PostListEmptySingletons {
    /**
     * One shared lambda, so each use passes the same instance.
     */
    val emptyContent: @Composable () -> Unit = {}
}
