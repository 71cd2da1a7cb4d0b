/*
 * Forwards calls one-to-one to ViewStructure to set the child count, create children, set geometry
 * and set the autofill id.
 */
package app.autofill

import android.view.ViewStructure

/**
 * Wraps [ViewStructure] with friendlier APIs.
 */
object ViewStructureWrapper {
    /**
     * Returns the platform result, which is the index of the first child added.
     */
    fun addChildCount(structure: ViewStructure, count: Int) =
        structure.addChildCount(count)

    /**
     * Expects idx to fall inside the child count added earlier through addChildCount.
     */
    fun newChild(structure: ViewStructure, idx: Int) =
        structure.newChild(idx)

    fun setDimensions(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int,
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setAutofillId(
        structure: ViewStructure,
        parentId: Int,
        identifier: String,
        resourceEntryName: String,
        resourcePrefixName: String,
    ) {
        structure.setId(parentId, identifier, resourceEntryName, resourcePrefixName)
    }
}
