package com.privetia.keyboardforphone13promax.keyboard.event;

import java.util.ArrayList;

/**
 * Turns key events into other events, e.g. letters into a composed syllable (Vietnamese Telex).
 * A combiner may consume an event (keeping it in its composing state) or hand on a text event
 * followed by the event itself.
 */
public interface Combiner {
    /** The event to process instead of the given one. */
    Event processEvent(ArrayList<Event> previousEvents, Event event);

    /** The text being composed, shown in the editor as composing text. */
    CharSequence getCombiningStateFeedback();

    /** Drops the composing state. */
    void reset();
}
