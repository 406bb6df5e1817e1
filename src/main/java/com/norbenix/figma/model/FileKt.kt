/*
 * Shared query key and editor type values used by file models.
 */
@file:JvmName("FileKt")

package com.norbenix.figma.model

const val FUID_QUERY_PARAM_KEY = "fuid"
const val FILE_TYPE_DESIGN = "design"
const val FILE_TYPE_WHITEBOARD = "whiteboard"
