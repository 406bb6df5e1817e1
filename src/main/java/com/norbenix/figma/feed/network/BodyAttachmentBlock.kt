/*
 * Attachment blocks that expose a body, implemented by the three body-carrying attachment classes.
 */
package com.norbenix.figma.feed.network

import dev.zacsweers.moshix.sealed.annotations.NestedSealed

@NestedSealed
interface BodyAttachmentBlock : AttachmentBlock {
  val body: AttachmentBody
}
