/*
 * Splits recents query input into files and prototype cases, each holding a nullable orgId.
 */
package com.norbenix.figma.recents.repo

sealed class RecentsQueryInput {
    class FilesQueryInput(val orgId: String?) : RecentsQueryInput()
    class PrototypeQueryInput(val orgId: String?) : RecentsQueryInput()
}
