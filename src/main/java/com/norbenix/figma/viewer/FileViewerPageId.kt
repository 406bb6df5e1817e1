package com.norbenix.figma.viewer

/**
 * Stateless function object that returns the page's id, usable wherever a lambda is expected.
 */
private object FileViewerPageId : ((Page) -> String) {
    override fun invoke(page: Page): String {
        return page.id
    }
}
