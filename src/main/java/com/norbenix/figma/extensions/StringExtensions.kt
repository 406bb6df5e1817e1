/*
 * URL-encodes a string as UTF-8 form data, so spaces become "+".
 */
package com.norbenix.figma.extensions

import java.net.URLEncoder

private const val UTF8_FORMAT = "utf-8"

fun String.toUtf8Format(): String = URLEncoder.encode(this, UTF8_FORMAT)
