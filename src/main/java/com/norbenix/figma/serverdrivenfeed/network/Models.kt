/*
 * String constants naming attachment and block type tags, such as the NoMatchAttachment fallback
 * tag and "HtmlTextBlock" for HTML text.
 */
package com.norbenix.figma.serverdrivenfeed.network

const val ACTIONABLE_ATTACHMENT = "ActionableAttachment"

const val BODY_AND_THUMBNAIL_ATTACHMENT = "BodyAndThumbnailAttachment"

const val NO_MATCH_ATTACHMENT = "NoMatchAttachment"

const val NOTIFICATION_FILE_THUMBNAIL = "FileThumbnailBlock"

const val NOTIFICATION_IMAGE_THUMBNAIL = "ImageThumbnailBlock"

const val NOTIFICATION_AVATAR = "ImageBlock"

const val HTML_TEXT_BLOCK = "HtmlTextBlock"

const val REACJI_BLOCK = "ReacjiBlock"
