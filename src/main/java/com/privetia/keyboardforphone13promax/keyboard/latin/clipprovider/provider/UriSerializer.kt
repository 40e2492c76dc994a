/*
 * Lets kotlinx.serialization store Android Uri values as plain strings: serialize writes the Uri's
 * string form and deserialize rebuilds it with Uri.parse.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for URI to String conversion.
 *
 * Handles serialization and deserialization of Android URI objects.
 */
object UriSerializer : KSerializer<Uri> {
    /**
     * Declared as a primitive string, so formats such as JSON write a bare string value rather
     * than a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("URI", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uri =
        Uri.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }
}
