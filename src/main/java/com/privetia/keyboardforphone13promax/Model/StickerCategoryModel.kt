/*
 * Describes a sticker category that can travel through an Android Parcel. writeToParcel and the
 * Creator must handle the same fields in the same order, with booleans stored as 0 or 1 ints.
 * isAccessible decides access from premium status, cost and unlock state.
 */
package com.privetia.keyboardforphone13promax.Model

import android.os.Parcel
import android.os.Parcelable

data class StickerCategoryModel(
    val position: Int,
    val categoryName: String,
    val stickerModel: List<String>,
    val isActive: Boolean,
    val isIOSPack: Boolean,
    val thumbnail: String? = null,
    val isUnlocked: Boolean = false,
    val coinCost: Int = 50
) : Parcelable {
    class Creator : Parcelable.Creator<StickerCategoryModel> {
        override fun createFromParcel(parcel: Parcel): StickerCategoryModel {
            // Reads fields in writeToParcel's order; the !! calls throw if the parcel holds null
            // there.
            return StickerCategoryModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StickerCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerCategoryModel> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(categoryName)
        dest.writeStringList(stickerModel)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isIOSPack) 1 else 0)
        dest.writeString(thumbnail)
        dest.writeInt(if (isUnlocked) 1 else 0)
        dest.writeInt(coinCost)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any one condition grants access: coinCost 50, locked and non-premium gives false, while
     * coinCost 0 gives true.
     */
    fun isAccessible(isPremiumUser: Boolean): Boolean {
        return isPremiumUser || coinCost <= 0 || isUnlocked
    }
}
