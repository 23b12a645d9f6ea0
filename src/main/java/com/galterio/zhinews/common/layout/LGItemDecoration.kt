package com.galterio.zhinews.common.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a list laid out [rowItems] to a row: [itemHorizontalSpace] between the items of a
 * row and [itemVerticalSpace] between rows, none on the outer edges. A vertical list is one item
 * to a row.
 */
class LGItemDecoration(
    private val rowItems: Int,
    private val itemHorizontalSpace: Int,
    private val itemVerticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val columns = rowItems.coerceAtLeast(1)
        val column = position % columns
        // Each item gives up the same width, so the columns stay equally wide.
        outRect.left = column * itemHorizontalSpace / columns
        // E.g. 3 columns, space 30: left/right are 0/20, 10/10 and 20/0; every item gives up 20
        // and each gap is 30.
        outRect.right = itemHorizontalSpace - (column + 1) * itemHorizontalSpace / columns
        // Only the first row has no top gap.
        outRect.top = if (position >= columns) itemVerticalSpace else 0
    }
}
