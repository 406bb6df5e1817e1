package com.norbenix.figma.compose.designsystem

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.PropertySpec
import com.squareup.kotlinpoet.TypeSpec
import com.squareup.moshi.Moshi
import java.io.File
import java.nio.file.Paths

fun main() {
    // Getting the full local Android path.
    val androidPath = Paths.get("").toAbsolutePath().toString()

    // The design tokens are read from a JSON file in the sibling mobile-common checkout.
    val sourcePath =
        androidPath.replace("mobile-android/Figma", "mobile-common/Figma/assets/design_tokens.json")
    val file = File(sourcePath)
    val fileText = file.readText()

    // Parsing the JSON file into a data model that can be used to generate the tokens.
    val moshi: Moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(TokenData::class.java)
    val tokenData = jsonAdapter.fromJson(fileText)

    // Prepare the Kotlin file that will contain the generated tokens.
    val fileBuilder = FileSpec.builder(
        "com.norbenix.figma.compose.designsystem",
        "FigmaTokens"
    ).addFileComment("%L", "Auto-generated design tokens. Do not edit.")

    // Generate the color tokens, moving the trailing alpha byte of each RRGGBBAA value to the front.
    tokenData?.colors?.forEach { (key, value) ->
        val rgb = value.substringAfter("0x")
        val alpha = rgb.substring(6..7)
        val paddedRgb = "0x$alpha${rgb.substring(0..5)}"
        fileBuilder.addProperty(
            PropertySpec.builder(
                key, Color::class
            ).apply {
                addModifiers(KModifier.PRIVATE)
                initializer("Color(%L)", paddedRgb)
            }.build()
        )
    }

    // Generate the abstract color schema class.
    // The theme-specific classes extend it, so every theme has to provide all the schema colors.
    val colorSchemaInterfaceName = "FigmaColors"
    val colorSchemaInterfaceClassName = ClassName(
        "com.norbenix.figma.compose.designsystem",
        colorSchemaInterfaceName
    )
    val colorSchemaInterfaceBuilder =
        TypeSpec.classBuilder(colorSchemaInterfaceClassName).addModifiers(KModifier.ABSTRACT)
    tokenData?.schema?.forEach { color ->
        colorSchemaInterfaceBuilder.addProperty(
            color,
            Color::class,
            KModifier.ABSTRACT
        )
    }
    fileBuilder.addType(colorSchemaInterfaceBuilder.build())

    // Generate the theme-specific tokens.
    fileBuilder.addType(
        buildColorInstance(
            tokenData?.themes?.get("design")?.light?.colors,
            "FigmaColorsDesignLight",
            colorSchemaInterfaceClassName
        )
    )
    fileBuilder.addType(
        buildColorInstance(
            tokenData?.themes?.get("design")?.dark?.colors,
            "FigmaColorsDesignDark",
            colorSchemaInterfaceClassName
        )
    )
    fileBuilder.addType(
        buildColorInstance(
            tokenData?.themes?.get("figjam")?.light?.colors,
            "FigmaColorsFigjamLight",
            colorSchemaInterfaceClassName
        )
    )
    fileBuilder.addType(
        buildColorInstance(
            tokenData?.themes?.get("figjam")?.dark?.colors,
            "FigmaColorsFigjamDark",
            colorSchemaInterfaceClassName
        )
    )

    // Write the generated file to disk.
    fileBuilder.build().writeTo(File("$androidPath/app/src/main/java/"))
}

fun buildColorInstance(
    colorMap: Map<String, String>?,
    instanceName: String,
    schemaInterfaceClassName: ClassName
): TypeSpec {
    val colorInstance = TypeSpec.classBuilder(instanceName).apply {
        addModifiers(KModifier.OPEN)
        addAnnotation(AnnotationSpec.builder(Immutable::class).build())
        superclass(superclass = schemaInterfaceClassName)
        colorMap?.forEach { (key, value) ->
            addProperty(
                PropertySpec.builder(
                    key, Color::class
                ).apply {
                    addModifiers(KModifier.OVERRIDE)
                    initializer(format = "%L", value)
                }.build()
            )
        }
    }
    return colorInstance.build()
}
