/*
 * Turns a mutable model into its immutable form through build.
 */
package com.norbenix.figma.repospec.api

interface ModelBuilder<IMMUTABLE_OBJECT> {

    fun build() : IMMUTABLE_OBJECT

}
