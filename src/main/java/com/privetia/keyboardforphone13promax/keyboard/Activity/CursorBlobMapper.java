/*
 * Joins the column-0 blobs of a cursor's remaining rows into one byte array, and holds two small
 * helpers: one appends a RandomModal built from two ints, the other names action codes.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.database.Cursor;

import com.privetia.keyboardforphone13promax.Model.RandomModal;

import java.util.ArrayList;

public final class CursorBlobMapper {
    public static final CursorBlobMapper INSTANCE = new CursorBlobMapper();

    /**
     * Works in two passes: it collects the blobs while summing their lengths, then copies each one
     * at a running offset. For example, blobs of 3 and 5 bytes give 8 bytes, with the second
     * copied at offset 3. No rows gives an empty array, and the cursor is left open.
     */
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList chunks = new ArrayList<Object>();
        int length = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            length += blob.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (int i = 0; i < chunks.size(); i++) {
            byte[] chunk = (byte[]) chunks.get(i);
            System.arraycopy(chunk, 0, result, pos, chunk.length);
            pos += chunk.length;
        }
        return result;
    }



    public static void addRandomModal(int i, int i2, ArrayList arrayList) {
        arrayList.add(new RandomModal(i, i2));
    }

    public static String actionName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        // Codes other than 1, 2 and 3 return the four-letter string "null", not a null reference.
        return i == 3 ? "DECODE_DATA" : "null";
    }
}
