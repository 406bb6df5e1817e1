/*
 * Declares an Exception subclass that carries no message and no cause.
 */
package com.norbenix.figma.figment.util

class FigmentEventUploadException : Exception()
