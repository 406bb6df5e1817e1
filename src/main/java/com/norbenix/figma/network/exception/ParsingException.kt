/*
 * Sealed class used only as a namespace; its nested exception extends Exception, not
 * ParsingException.
 */
package com.norbenix.figma.network.exception

sealed class ParsingException {
    class NotificationAttachmentNotFound(message: String) : Exception(message)
}
