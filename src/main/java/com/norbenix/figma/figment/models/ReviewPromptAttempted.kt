/*
 * Event named review_prompt_attempted, with no fields of its own.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public class ReviewPromptAttempted : FigmentEvent(
    name = "review_prompt_attempted"
)
