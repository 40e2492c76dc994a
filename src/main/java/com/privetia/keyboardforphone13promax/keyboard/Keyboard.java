/*
 * Holds one laid-out keyboard: its identity, the width and height its keys fill, and a read-only
 * view of its keys. Both lookups scan that list in order: getKey matches by key code, and
 * getNearestKey keeps the key with the smallest squared distance to the point.
 */
package com.privetia.keyboardforphone13promax.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;

import java.util.Collections;
import java.util.List;

/** A laid-out keyboard: its keys and size. */
public class Keyboard {
    public final KeyboardId mId;
    public final int mOccupiedWidth;
    public final int mOccupiedHeight;
    private final List<Key> mSortedKeys;

    public Keyboard(final KeyboardId id, final List<Key> keys, final int occupiedWidth,
            final int occupiedHeight) {
        mId = id;
        mSortedKeys = Collections.unmodifiableList(keys);
        mOccupiedWidth = occupiedWidth;
        mOccupiedHeight = occupiedHeight;
    }

    public List<Key> getSortedKeys() {
        return mSortedKeys;
    }

    public Key getKey(final int code) {
        for (final Key key : mSortedKeys) {
            // The first key in list order with the code wins, so later keys with the same code are
            // never returned.
            if (key.getCode() == code) return key;
        }
        return null;
    }

    /** The key under the point, or else the nearest one; null if there are no keys. */
    public Key getNearestKey(final int x, final int y) {
        Key nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (final Key key : mSortedKeys) {
            final int distance = key.squaredDistanceToEdge(x, y);
            if (distance < nearestDistance) {
                nearest = key;
                nearestDistance = distance;
                // The strict comparison keeps the earlier key on a tie, and a distance of 0 cannot
                // be beaten, so the scan stops there.
                if (distance == 0) break;
            }
        }
        return nearest;
    }
}
