/*
 * Callbacks that DebouncedClickListener fires for single and double taps after its delay.
 */
package app.torvarix

import android.view.View

interface ViewActionListener {
    fun onPrimaryClick(view: View)
    fun onSecondaryClick(view: View?)
}
