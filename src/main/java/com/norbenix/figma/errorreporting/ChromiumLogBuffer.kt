/*
 * Keeps the last 50 WebView console messages, oldest first, as newline-joined text for error
 * reports.
 */
package com.norbenix.figma.errorreporting

import android.webkit.ConsoleMessage

object ChromiumLogBuffer {
    private val buffer = ArrayDeque<String>()

    @Suppress("MagicNumber")
    private const val MAX_BUFFER_SIZE = 50

    val currentLog: String
        get() = buffer.joinToString("\n")

    fun writeToBuffer(consoleMessage: ConsoleMessage) {
        // Each line is formatted as source:line:level: message.
        writeToBuffer(
            "${consoleMessage.sourceId()}:${consoleMessage.lineNumber()}:${consoleMessage.messageLevel()}: ${consoleMessage.message()}",
        )
    }

    private fun writeToBuffer(line: String) {
        // Evicting before adding caps the size at 50, so a 51st line drops the oldest.
        if (buffer.size >= MAX_BUFFER_SIZE) {
            buffer.removeFirst()
        }

        buffer.addLast(line)
    }
}
