/*
 * Function object that maps a page to its id string.
 */
package com.norbenix.figma.viewer

internal object FileViewerPageId : ((Page) -> String) {
    override fun invoke(page: Page): String {
        return page.id
    }
}
