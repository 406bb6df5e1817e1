/*
 * Builds the Retrofit implementation of FigmaApiRouter on FIGMA_BASE_URL and the shared
 * OK_HTTP_CLIENT.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.MOSHI
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Converter order matters because Retrofit asks the factories in turn, so scalars claim String and
 * primitive bodies before Moshi, which accepts any type.
 */
internal fun createFigmaApiRouter(): FigmaApiRouter =
    Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(MOSHI))
        .baseUrl(FIGMA_BASE_URL)
        .client(FigmaApiController.OK_HTTP_CLIENT)
        .build()
        .create(FigmaApiRouter::class.java)
