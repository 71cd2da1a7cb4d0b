/*
 * A menu is simply a mutable ArrayList of CustomMenuItem entries, usable wherever that list type
 * is expected.
 */
package app.vallerel.android.network.models.customMenu

class CustomMenu : ArrayList<CustomMenuItem>() {
    /**
     * These overrides only delegate to ArrayList, so matching still relies on CustomMenuItem
     * equality.
     */
    operator override fun contains(element: CustomMenuItem): Boolean = super.contains(element)

    override fun indexOf(element: CustomMenuItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: CustomMenuItem): Int = super.lastIndexOf(element)

    override fun remove(element: CustomMenuItem): Boolean = super.remove(element)

    override val size: Int get() = super.size
}
