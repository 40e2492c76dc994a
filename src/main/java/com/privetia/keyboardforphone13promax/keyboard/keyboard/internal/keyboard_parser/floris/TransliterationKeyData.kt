/*
 * Describes a serializable toggle key that plugs into the keyboard parser's key-data model and
 * turns itself into concrete key parameters. The key's icon follows
 * TransliterationManager.isFontKeyActive, and that flag is read each time toKeyParams runs.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard.internal.keyboard_parser.floris

import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key
import com.privetia.keyboardforphone13promax.keyboard.keyboard.internal.KeyboardParams
import com.privetia.keyboardforphone13promax.keyboard.latin.transliteration.TransliterationManager
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("custom_action_key")
data class TransliterationKeyData(
    override val type: KeyType = KeyType.FUNCTION,
    // -214 is the key code of the transliteration toggle key
    override val code: Int = -214,
    override val label: String = "",
    override val groupId: Int = 0,
    override val popup: PopupSet<AbstractKeyData> = PopupSet(),
    override val labelFlags: Int = 0,
    override val width: Float = 0.0f
) : KeyData {
    /**
     * Nothing in this key depends on the keyboard params, so the same instance is returned with no
     * resolution step.
     */
    override fun compute(params: KeyboardParams) = this

    /**
     * Returns an empty string whether or not the text is for display.
     */
    override fun asString(isForDisplay: Boolean) = ""

    /**
     * A null newType keeps the current type, while every other field is taken from the arguments.
     */
    override fun copy(
        newType: KeyType?,
        newCode: Int,
        newLabel: String,
        newGroupId: Int,
        newPopup: PopupSet<out AbstractKeyData>,
        newWidth: Float,
        newLabelFlags: Int
    ) = TransliterationKeyData(
        newType ?: type,
        newCode,
        newLabel,
        newGroupId,
        popup,
        newLabelFlags,
        newWidth
    )

    override fun toKeyParams(params: KeyboardParams, additionalLabelFlags: Int): Key.KeyParams {
        // A width of 0f means the layout's default, so 0f becomes params.mDefaultKeyWidth while a
        // width such as 0.15f is used as is.
        val keyWidth = if (width == 0f) params.mDefaultKeyWidth else width

        val iconName = if (TransliterationManager.isFontKeyActive) {
            "transliteration_key_active"
        } else {
            "transliteration_key_inactive"
        }

        // The label combines an icon reference and the key code in one spec, and the caller's
        // flags are merged with this key's flags and fixed bits.
        return Key.KeyParams(
            "!icon/$iconName|!code/-214",
            -214,
            params,
            keyWidth,
            additionalLabelFlags or labelFlags or 0x10080,
            3,
            null
        )
    }
}
