/*
 * Renders a mutable list of chat messages, each row holding both a sent and a received layout, of
 * which onBindViewHolder shows one. startTypewriterAnimation posts a repeating runnable on the
 * main looper that grows a message's text and rebinds its row, so renderText rebuilds the fenced
 * code blocks on every step. Running runnables sit in typewriters keyed by position, which the
 * bind reads to hold back copy and share until typing ends. The two listeners let the host scroll
 * after each step and react when typing finishes.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.Model.ChatMessage
import com.privetia.keyboardforphone13promax.databinding.LayoutAskAiChatBinding
import com.privetia.keyboardforphone13promax.databinding.LayoutCodeBlockBinding

/**
 * The AI chat: user messages on one side, AI answers on the other. An AI answer that is still
 * empty and incomplete shows the generating animation; text between ``` fences shows as a code
 * block with its own copy button. A finished answer gets copy and share buttons. Answers can be
 * typed out letter by letter with startTypewriterAnimation.
 */
class AskAIChatAdapter(
    private val chatMessages: MutableList<ChatMessage?>
) : RecyclerView.Adapter<AskAIChatAdapter.ChatViewHolder>() {

    class ChatViewHolder(val binding: LayoutAskAiChatBinding) : RecyclerView.ViewHolder(binding.root)

    private val handler = Handler(Looper.getMainLooper())
    private val typewriters = HashMap<Int, Runnable>()
    private var onScrollNeeded: (() -> Unit)? = null
    private var onTypewriterComplete: ((Int) -> Unit)? = null

    fun setOnScrollNeeded(listener: () -> Unit) {
        onScrollNeeded = listener
    }

    fun setOnTypewriterComplete(listener: (Int) -> Unit) {
        onTypewriterComplete = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(LayoutAskAiChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = chatMessages.size

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val b = holder.binding
        val message = chatMessages[position] ?: return
        // A null text counts as empty, so an incomplete answer with no text shows the generating
        // animation.
        val text = message.message ?: ""
        if (message.isUserMessage) {
            b.layoutChatSent.visibility = View.VISIBLE
            b.layoutReceivedChat.visibility = View.GONE
            b.tvChatSent.text = text
            return
        }
        b.layoutChatSent.visibility = View.GONE
        b.layoutReceivedChat.visibility = View.VISIBLE
        // The animation shows only while an unfinished answer has no text yet; once any text
        // arrives, the text container replaces it.
        val generating = !message.isComplete && text.isEmpty()
        b.lottieGeneratingText.visibility = if (generating) View.VISIBLE else View.GONE
        // cancelAnimation stops playback on a recycled holder that was showing it.
        if (generating) b.lottieGeneratingText.playAnimation() else b.lottieGeneratingText.cancelAnimation()
        b.layoutTextResponse.visibility = if (generating) View.GONE else View.VISIBLE
        renderText(b.layoutTextResponse, text)
        b.aiResponseTell.visibility = if (message.isComplete && !message.isSuccessful) View.VISIBLE else View.GONE
        // A position still in typewriters is mid-typing, so copy and share stay hidden until the
        // last step removes it and calls notifyItemChanged.
        val finished = message.isComplete && message.isSuccessful && !typewriters.containsKey(position)
        b.layoutSuccessResponse.visibility = if (finished && text.isNotEmpty()) View.VISIBLE else View.GONE
        // Listeners are reset on every bind so a recycled holder copies and shares the text of its
        // current message.
        b.btnCopy.setOnClickListener { v -> copyText(v.context, text) }
        b.btnShare.setOnClickListener { v ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // activity.
            v.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Plain parts as text views, parts inside ``` fences as code blocks (first line: language). */
    private fun renderText(container: ViewGroup, text: String) {
        // Rebuilt from scratch on each bind, so every typewriter step re-splits the whole partial
        // text.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // Splitting on ``` puts text outside fences at even indexes and fenced parts at odd ones:
        // "hi```kt\nval x```bye" gives "hi", "kt\nval x", "bye". An unclosed fence, as while
        // typing, still turns its tail into a code block.
        text.split("```").forEachIndexed { index, part ->
            if (index % 2 == 0) {
                // Only newlines at the ends are trimmed, so spaces and inner blank lines stay.
                val plain = part.trim('\n')
                if (plain.isEmpty()) return@forEachIndexed
                container.addView(TextView(container.context).apply {
                    this.text = plain
                    setTextColor(Color.parseColor("#1C1C1E"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    setTextIsSelectable(true)
                })
            } else {
                // The first line of a fenced part names the language: for "kt\nval x" that is "kt"
                // and the code is "val x". A part with no newline has no language, is all code and
                // is labelled "code".
                val language = part.substringBefore('\n', "").trim()
                val code = if (part.contains('\n')) part.substringAfter('\n').trimEnd('\n') else part
                // Attaching to the container keeps code blocks in order among the text views added
                // before and after.
                val block = LayoutCodeBlockBinding.inflate(inflater, container, true)
                block.tvCodeLanguage.text = language.ifEmpty { "code" }
                block.tvCodeContent.text = code
                block.btnCopyCode.setOnClickListener { v -> copyText(v.context, code) }
            }
        }
    }

    private fun copyText(context: Context, text: String) {
        // Without a clipboard service the copy does nothing.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("AI", text))
    }

    /** Types fullText into the message at position, a few letters at a time. */
    fun startTypewriterAnimation(position: Int, fullText: String?) {
        // Cancels any earlier typing at this position so two runnables never write the same
        // message.
        stopAnimation(position)
        val full = fullText ?: ""
        // shown lives in the closure and is advanced by each run of the one runnable.
        var shown = 0
        val step = object : Runnable {
            override fun run() {
                // If the list no longer has this position, typing stops and drops its entry
                // without notifying.
                val message = chatMessages.getOrNull(position)
                if (message == null) {
                    typewriters.remove(position)
                    return
                }
                // minOf caps the last step: a 10-character text shows 3, 6, 9, then 10 characters,
                // finishing on the fourth run, about 48 ms after the first.
                shown = minOf(full.length, shown + CHARS_PER_STEP)
                message.message = full.substring(0, shown)
                // The entry is removed before the final notifyItemChanged so that bind now shows
                // copy and share; an empty text ends on the first run.
                if (shown >= full.length) {
                    typewriters.remove(position)
                    notifyItemChanged(position)
                    onScrollNeeded?.invoke()
                    onTypewriterComplete?.invoke(position)
                    return
                }
                notifyItemChanged(position)
                onScrollNeeded?.invoke()
                // Reposts this same runnable, so the instance stored in typewriters stays the one
                // removeCallbacks must match.
                handler.postDelayed(this, STEP_DELAY_MS)
            }
        }
        // Stored before posting so stopAnimation can cancel even the first step.
        typewriters[position] = step
        handler.post(step)
    }

    fun stopAnimation(position: Int) {
        // The message keeps whatever text was typed so far.
        typewriters.remove(position)?.let { handler.removeCallbacks(it) }
    }

    fun stopAllAnimations() {
        // Rows are not rebound here; their copy and share buttons appear on their next bind.
        typewriters.values.forEach { handler.removeCallbacks(it) }
        typewriters.clear()
    }

    companion object {
        /**
         * Three characters every 16 ms, roughly one step per frame at 60 Hz.
         */
        private const val CHARS_PER_STEP = 3
        private const val STEP_DELAY_MS = 16L
    }
}
