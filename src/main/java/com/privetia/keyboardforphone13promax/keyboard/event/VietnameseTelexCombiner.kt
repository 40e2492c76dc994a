package com.privetia.keyboardforphone13promax.keyboard.event

/**
 * Vietnamese Telex combining logic.
 *
 * Letters are fed to the Telex composer and backspace edits the composing word;
 * any other event commits the composing word first.
 */
class VietnameseTelexCombiner : Combiner {
    private val composer = TelexComposer()

    override fun processEvent(previousEvents: ArrayList<Event>?, event: Event): Event {
        // Backspace: delete inside word without committing the current raw composing.
        if (event.mKeyCode == -7) return handleDelete(event)

        // Functional keys: commit the composing word, then pass the event on.
        if (event.isFunctionalKeyEvent) return commitThen(event)
        val cp = event.mCodePoint
        if (cp == -1) return commitThen(event)
        // Supplementary code points would be truncated by toChar(), so they commit instead of
        // composing.
        if (!Character.isBmpCodePoint(cp)) return commitThen(event)

        val ch = cp.toChar()
        if (Character.isLetter(ch)) {
            // cp is a BMP letter here, so this passes a single-char string.
            composer.input(String(Character.toChars(cp)))
            return Event.createConsumedEvent(event)
        }

        // Non-letters: commit current word.
        return commitThen(event)
    }

    override fun getCombiningStateFeedback(): CharSequence {
        return composer.getComposingWord()
    }

    override fun reset() {
        composer.clear()
    }

    private fun commitThen(event: Event): Event {
        // Emit current composing as a software text event; do NOT drop the current event.
        val commitText = composer.getComposingWord()
        // With nothing composed, the event passes through unchanged and no text event is made.
        if (commitText.isEmpty()) return event
        // The text is captured above before clearing, so the next letter starts a new word.
        reset()
        return Event.createSoftwareTextEvent(commitText, -902, event)
    }

    private fun handleDelete(event: Event): Event {
        val word = composer.getComposingWord()
        // Nothing composed: backspace passes through and deletes already committed text.
        if (word.isEmpty()) {
            reset()
            return event
        } else {
            // Trims one UTF-16 char from the composed output, not the last raw keystroke.
            composer.setText(word.substring(0, word.length - 1))
        }
        return Event.createConsumedEvent(event)
    }
}
