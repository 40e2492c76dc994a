/*
 * Playback-completion listener that holds no target. Its two shared instances choose, by mode,
 * which static handler receives the finished MediaPlayer.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.media.MediaPlayer;

import com.privetia.keyboardforphone13promax.keyboard.latin.AudioAndHapticFeedbackManager;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Mode 0 reaches CustomActivity.onSoundCompletion and mode 1 reaches
     * AudioAndHapticFeedbackManager.onPlaybackCompletion. Both instances can be reused across
     * players because they keep no per-player state.
     */
    public static final MediaCompletionListener CUSTOM_INSTANCE = new MediaCompletionListener(0);
    public static final MediaCompletionListener AUDIO_INSTANCE = new MediaCompletionListener(1);
    public final int mode;
    public MediaCompletionListener(int resolvedMode) {
        this.mode = resolvedMode;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                CustomActivity.onSoundCompletion(mp);
                return;
            default:
                AudioAndHapticFeedbackManager.onPlaybackCompletion(mp);
                return;
        }
    }
}
