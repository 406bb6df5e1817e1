package defaults

import com.norbenix.figma.feed.network.AttachmentBlock

/**
 * Stands for an attachment whose "_block_type" no registered subtype matches.
 */
object UnknownAttachmentBlock : AttachmentBlock
