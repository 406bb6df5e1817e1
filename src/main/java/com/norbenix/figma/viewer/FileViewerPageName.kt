/*
 * Function object that maps a page to its name string.
 */
package com.norbenix.figma.viewer

internal object FileViewerPageName : ((Page) -> String) {
    override fun invoke(page: Page): String {
        return page.name
    }
}
