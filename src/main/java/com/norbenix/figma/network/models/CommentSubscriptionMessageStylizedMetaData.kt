/*
 * Holds one styled comment fragment received from the network and converts it into a
 * CommentContent, turning nested child lists into a tree of CommentListItem objects.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.comments.models.CanonicalCommentContentProvider
import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentContentTextStyle
import com.norbenix.figma.comments.models.CommentListItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CommentSubscriptionMessageStylizedMetaData(
    @Json(name = "t")
    val message: String? = null,

    val link: String? = null,

    val styles: List<String>? = null,

    val user: CommentUserData? = null,

    val children: List<CommentSubscriptionMessageStylizedMetaDataChildNode>? = null,
) : CanonicalCommentContentProvider {

    override fun toCommentContent(): CommentContent {
        val user = user?.toCommentUser()
        // Style names that fromShortName cannot match are dropped, and a missing styles list
        // becomes an empty list.
        val styles = styles?.mapNotNull { cssStylePropertyName ->
            CommentContentTextStyle.fromShortName(cssStylePropertyName)
        } ?: emptyList()
        // A null children list stays null, but a child node with null children becomes an item
        // with no content; each nested fragment converts itself recursively.
        val list = children?.map { listItem ->
            val contentList = listItem.children?.map { item ->
                item.toCommentContent()
            } ?: emptyList()
            CommentListItem(
                children = contentList
            )
        }
        return CommentContent(
            message = message,
            mentionedUser = user,
            hyperlink = link,
            styles = styles,
            children = list,
        )
    }
}
