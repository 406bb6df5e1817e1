/*
 * Renders list rows for files and prototypes in Jetpack Compose. FileListItem and
 * PrototypeListItem each turn their model into display values: a project name with a localized
 * default, a relative edited time, a thumbnail URL, and an overlay icon with its description. Both
 * pass these to the internal FilePrototypeListItem, which draws a bordered thumbnail with a corner
 * icon next to a column of one-line texts. FilePrototypeListItemEmpty repeats the same geometry
 * with a blank box and two texts, and the preview shows one row of each kind.
 */
package com.norbenix.figma.compose.filelist

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.util.toPx
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.util.TimestampDisplayUtil
import com.skydoves.landscapist.glide.GlideImage
import java.util.Date

@Composable
fun FileListItem(
  file: File,
  modifier: Modifier = Modifier,
) {
  // The context is read here because getRelativeEditedAt needs it to build the relative time
  // string, and that result is cast to String.
  val context = LocalContext.current

  // A file without a project gives a null projectName, which hides the project line. When
  // lastEditedAt is null, 0 is passed as the epoch-millisecond time.
  FilePrototypeListItem(
    modifier = modifier,
    projectName = file.project?.displayName(stringResource(R.string.project_name_default)),
    thumbnailUrl = file.thumbnailUrl,
    iconResource = file.thumbnailOverlay,
    iconDescription = stringResource(file.thumbnailOverlayContentDesc),
    name = file.name,
    lastEditedAt = TimestampDisplayUtil.getRelativeEditedAt(context, file.lastEditedAt?.time ?: 0) as String,
  )
}

@Composable
fun PrototypeListItem(
  prototype: Prototype,
  modifier: Modifier = Modifier,
  useGeneratedThumbnailUrl: Boolean = false,
) {
  val context = LocalContext.current

  // The generated thumbnail URL is used only when useGeneratedThumbnailUrl is true. The project
  // comes through prototype.file, so a prototype without a file shows no project line.
  FilePrototypeListItem(
    modifier = modifier,
    thumbnailUrl = if (useGeneratedThumbnailUrl) prototype.generatedThumbnailUrl() else prototype.thumbnailUrl,
    projectName = prototype.file?.project?.displayName(stringResource(R.string.project_name_default)),
    iconResource = prototype.prototypeTypeIcon,
    iconDescription = stringResource(prototype.prototypeTypeIconContentDesc),
    name = prototype.fullDisplayName,
    lastEditedAt = TimestampDisplayUtil.getRelativeEditedAt(context, prototype.lastActionAt.time) as String,
  )
}

/**
 * All text parameters are nullable. A null name or lastEditedAt renders as an empty line, while a
 * null or empty projectName removes that line entirely.
 */
@Composable
internal fun FilePrototypeListItem(
  modifier: Modifier = Modifier,
  thumbnailUrl: String?,
  @DrawableRes iconResource: Int,
  iconDescription: String?,
  projectName: String?,
  name: String?,
  lastEditedAt: String?,
) {
  // Without a project name the two lines of text are spaced evenly so they sit in the vertical center,
  // otherwise the three lines are spread over the available height
  val verticalArrangement = if (projectName.isNullOrEmpty()) Arrangement.SpaceEvenly else Arrangement.SpaceBetween

  Row(
    modifier = modifier,
    horizontalArrangement =
    Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The 2dp vertical padding around the 64dp thumbnail makes the box 68dp tall, which matches
    // the text column's minimum height so both sides line up.
    Box(modifier = Modifier.padding(vertical = 2.dp)) {
      // A null URL becomes an empty model. The secondary background then shows through, and it
      // also fills any letterbox bars left by ContentScale.Fit.
      GlideImage(
        imageModel = thumbnailUrl ?: "",
        modifier =
          // border has to be before clip or else border will have sharp corners instead of rounded corners
          Modifier
            .border(
              width = 1.dp,
              color = FigmaTheme.colors.border,
              shape = RoundedCornerShape(4.dp),
            )
            .clip(RoundedCornerShape(4.dp))
            // Background shown behind the thumbnail, sized like the thumbnail
            .background(FigmaTheme.colors.bgSecondary)
            .size(width = 116.dp, height = 64.dp),
        contentScale = ContentScale.Fit,
        contentDescription = name,
      )

      // Icon in the bottom end corner, with a partial border painted behind it
      val painter = painterResource(iconResource)
      // The border painter takes the icon's intrinsic size, and dp values are converted to pixels
      // (3dp radius, 2dp stroke). With sizeToIntrinsics = false, this extra paint does not change
      // the size the Image measures to.
      Image(
        painter = painter,
        contentDescription = iconDescription,
        modifier =
          Modifier
            .align(Alignment.BottomEnd)
            .paint(
              painter =
                TopLeftRoundedPartialBorder(
                  painter.intrinsicSize,
                  radius = 3.dp.toPx(),
                  color = FigmaTheme.colors.borderToolbarStrong,
                  style = Stroke(width = 2.dp.toPx()),
                ),
              sizeToIntrinsics = false,
            ),
      )
    }

    // The 16dp start padding separates text from thumbnail. The 68dp minimum height gives the
    // chosen arrangement space to distribute when the lines are shorter than the thumbnail.
    Column(
      modifier = Modifier
        .padding(start = 16.dp)
        .defaultMinSize(minHeight = 68.dp),
      verticalArrangement = verticalArrangement,
      horizontalAlignment = Alignment.Start,
    ) {
      // The name is cut to one line with an ellipsis, as the long names in the preview show.
      Text(
        text = name ?: "",
        color = FigmaTheme.colors.text,
        style = FigmaTheme.typography.inter14SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      // This check matches the one that picks verticalArrangement, so the two-line case always
      // gets SpaceEvenly and the three-line case SpaceBetween.
      if (!projectName.isNullOrEmpty()) {
        Text(
          text = projectName,
          color = FigmaTheme.colors.textSecondary,
          style = FigmaTheme.typography.inter14SemiBold,
          fontWeight = FontWeight.Normal,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
      Text(
        text = lastEditedAt ?: "",
        color = FigmaTheme.colors.textSecondary,
        style = FigmaTheme.typography.inter14SemiBold,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
  }
}

/**
 * Placeholder row with the same sizes as FilePrototypeListItem but no image, icon or project line.
 * Title and subtitle default to empty strings.
 */
@Composable
fun FilePrototypeListItemEmpty(
  modifier: Modifier = Modifier,
  title: String = "",
  subtitle: String = "",
) {
  Row(
    modifier = modifier,
    horizontalArrangement =
    Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Padding comes before clip and background, so the grey rounded area is exactly 116x64dp while
    // the box takes 68dp of height.
    Box(
      modifier =
        Modifier
          .padding(vertical = 2.dp)
          .clip(RoundedCornerShape(4.dp))
          .background(FigmaTheme.colors.bgSecondary)
          .width(116.dp)
          .height(64.dp),
    ) {}

    // SpaceBetween with two texts pushes the title to the top and the subtitle to the bottom of
    // the 68dp column.
    Column(
      modifier =
        Modifier
          .padding(start = 16.dp)
          .defaultMinSize(minHeight = 68.dp),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = title,
        color = FigmaTheme.colors.text,
        style = FigmaTheme.typography.inter14SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      // Unlike the other texts here, the subtitle sets no maxLines, so a long subtitle can wrap
      // onto further lines.
      Text(
        text = subtitle,
        color = FigmaTheme.colors.textSecondary,
        style = FigmaTheme.typography.inter14SemiBold,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
      )
    }
  }
}

/**
 * The preview file has no project and a null lastEditedAt, and the prototype has no file, so both
 * rows show the two-line SpaceEvenly layout with ellipsized names.
 */
@DevicePreviews
@Composable
private fun PreviewFilePrototypeListItems() {
  FigmaTheme {
    LazyColumn {
      // FileListItem
      item {
        FileListItem(
          file =
          File(
            key = "1",
            name = "Prototype 1 Long Name fjdks jfskd fksd fjk sdjfsdfj skd fdsfsdfdsfsdfsdf sdf ",
            lastActionAt = Date(),
            lastEditedAt = null,
            rawThumbnailUrl = null,
            parentOrgId = null,
            editorType = null,
            team = null,
            projectId = "456",
            project = null,
            isDeleted = false,
            isBranchedFile = false,
            clientMeta = null,
          ),
        )
      }

      // PrototypeListItem
      item {
        PrototypeListItem(
          prototype =
          Prototype(
            id = "1",
            fileKey = "abc",
            pageId = "0:1",
            name = "Prototype 1 Long Name skldfsdklf sdklf sdklf sdf skdfd s sdklf sdlf sdf sdf dsfk dsf sdf sdf ",
            viewedAt = Date(),
            deleted = false,
            thumbnailUrl = null,
            thumbnailMeta = null,
            file = null,
          ),
        )
      }

      // FilePrototypeListItemEmpty
      item {
        FilePrototypeListItemEmpty()
      }
    }
  }
}
