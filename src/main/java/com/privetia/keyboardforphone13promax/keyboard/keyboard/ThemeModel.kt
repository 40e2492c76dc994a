/*
 * Describes one keyboard theme, combining bundled drawable ids, optional remote URLs and download
 * metadata, and makes it Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and types, so any new field needs matching changes in both.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

import android.os.Parcel
import android.os.Parcelable
import com.privetia.keyboardforphone13promax.R

data class ThemeModel(
    val thumbnailResId: Int = 0,
    val previewResId: Int = 0,
    val themeName: String,
    val category: List<ThemeCategory> = listOf(ThemeCategory.ALL),
    val id: String = "",
    val point: Int = 0,
    var isAutoDayNightModeTheme: Boolean = false,
    var isLightTheme: Boolean = true,
    val previewUrl: String? = null,
    val thumbnailUrl: String? = null,
    val assetsUrl: String? = null,
    val assetsSize: Long = 0L,
    val checksum: String = "",
    val version: Int = 1,
    val downloadCount: Int = 0,
    val tags: List<String> = emptyList(),
    // Relative height of the theme's card in the theme grids
    val height: Int = 0
) : Parcelable {
    /**
     * Reads values back in the exact order writeToParcel wrote them. The !! reads hold because
     * themeName, id, checksum and the category names are non-nullable when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        // Categories are written as a count followed by their enum names
        List(parcel.readInt()) { ThemeCategory.valueOf(parcel.readString()!!) },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt()
    )
    /**
     * Remote URLs win over bundled drawables, and blank strings count as absent. For example,
     * thumbnailUrl "" with previewUrl set gives previewUrl; no URLs, thumbnailResId 0 and
     * previewResId set gives previewResId.
     */
    val glideSource: Any
        get() = when {
            !thumbnailUrl.isNullOrBlank() -> thumbnailUrl
            !previewUrl.isNullOrBlank() -> previewUrl
            thumbnailResId != 0 -> thumbnailResId
            previewResId != 0 -> previewResId
            else -> R.drawable.place_holder
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(thumbnailResId)
        parcel.writeInt(previewResId)
        parcel.writeString(themeName)
        // The count comes first so the reader knows how many names follow; an empty list writes 0
        // and reads back empty.
        parcel.writeInt(category.size)
        category.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeString(id)
        parcel.writeInt(point)
        // Booleans travel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (isAutoDayNightModeTheme) 1 else 0)
        parcel.writeInt(if (isLightTheme) 1 else 0)
        parcel.writeString(previewUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(assetsUrl)
        parcel.writeLong(assetsSize)
        parcel.writeString(checksum)
        parcel.writeInt(version)
        parcel.writeInt(downloadCount)
        // Matched by createStringArrayList on the reading side.
        parcel.writeStringList(tags)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeModel> {
        override fun createFromParcel(parcel: Parcel): ThemeModel {
            return ThemeModel(parcel)
        }

        /**
         * Returns an array of nulls for Parcelable.Creator to fill.
         */
        override fun newArray(size: Int): Array<ThemeModel?> {
            return arrayOfNulls(size)
        }
    }
}
