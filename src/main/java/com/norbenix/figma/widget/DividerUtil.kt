package com.norbenix.figma.widget

object DividerUtil {

    /**
     * For each item, this function creates a corresponding Boolean in the returned list
     * and sets it to true if a divider should be drawn under the item or false if not.
     */
    fun createDividersForFiles(files: List<Item>): List<Boolean> {
        // The result has one entry per item, in the same order, so it can be looked up by adapter
        // position. An empty list gives an empty result.
        val dividerList = mutableListOf<Boolean>()
        files.forEachIndexed { index, item ->
            val nextItem = index + 1
            // Only file items can get a divider. The lastIndex check runs first, so
            // files[nextItem] is never read past the end.
            val showDivider = when (item.itemViewType) {
                ItemViewType.FILE -> {
                    // don't show a divider (or draw a gap) after file items that are either the last item in the list
                    // of files, or if the next item is the header.
                    index != files.lastIndex && files[nextItem].itemViewType != ItemViewType.HEADER
                }
                else -> {
                    false
                }
            }
            dividerList.add(showDivider)
        }
        return dividerList
    }
}
