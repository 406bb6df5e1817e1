/*
 * Argument error whose fixed message flags a requested URL as potentially malicious.
 */
package com.norbenix.figma.network.exception

internal class IllegalUrlRequestException : IllegalArgumentException("Potential malicious URL requested")
