/*
 * Holds a popup card's drawing settings as read from JSON through Gson: gradient or solid fill,
 * corner radii, stroke, layered shadow and padding values. Each JSON key maps to one property.
 * Every property is nullable, so a key left out of the JSON stays null.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonKey

data class CloudPopupCardConfig(
    @field:JsonKey("gradientColors") val gradientColors: List<String>? = null,
    @field:JsonKey("gradientAngle") val gradientAngle: Int? = null,
    @field:JsonKey("gradientType") val gradientType: String? = null,
    @field:JsonKey("gradientPositions") val gradientPositions: List<Float>? = null,
    @field:JsonKey("backgroundAlpha") val backgroundAlpha: Float? = null,
    @field:JsonKey("solidColor") val solidColor: String? = null,
    @field:JsonKey("cornerRadiusDp") val cornerRadiusDp: Float? = null,
    @field:JsonKey("cornerRadiiDp") val cornerRadiiDp: List<Float>? = null,
    @field:JsonKey("strokeWidthDp") val strokeWidthDp: Float? = null,
    @field:JsonKey("strokeColor") val strokeColor: String? = null,
    @field:JsonKey("strokeGradientColors") val strokeGradientColors: List<String>? = null,
    @field:JsonKey("strokeGradientAngle") val strokeGradientAngle: Int? = null,
    @field:JsonKey("strokeAlpha") val strokeAlpha: Float? = null,
    @field:JsonKey("shadowRadiusDp") val shadowRadiusDp: Float? = null,
    @field:JsonKey("shadowColor") val shadowColor: String? = null,
    @field:JsonKey("shadowDxDp") val shadowDxDp: Float? = null,
    @field:JsonKey("shadowDyDp") val shadowDyDp: Float? = null,
    @field:JsonKey("shadowLayerCount") val shadowLayerCount: Int? = null,
    @field:JsonKey("shadowOuterColor") val shadowOuterColor: String? = null,
    @field:JsonKey("shadowInnerColor") val shadowInnerColor: String? = null,
    @field:JsonKey("contentPaddingDp") val contentPaddingDp: Float? = null,
    @field:JsonKey("useSymmetricShadowPadding") val useSymmetricShadowPadding: Boolean? = null,
    @field:JsonKey("includeDrawablePadding") val includeDrawablePadding: Boolean? = null
)
