/*
 * Lists quick-message strings. Tapping one copies it as plain text to the system clipboard and
 * shows a toast that names it. Toasts are throttled through lastToastTime, so repeated taps within
 * toastInterval still copy but show nothing.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R

import java.util.Objects

class InnerMessageAdapter(val messages: List<String>) :
    RecyclerView.Adapter<InnerMessageAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first tap always shows a toast because the current time far exceeds 3000
     * ms.
     */
    private var lastToastTime = 0L
    private val toastInterval = 3000L

    private fun showToast(context: Context, message: String) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater than the interval. After a toast at 10000, a tap at 12000 gives 2000
        // and stays silent without moving lastToastTime, while a tap at 13001 gives 3001 and shows
        // a toast.
        if (currentTime - lastToastTime > toastInterval) {
            Toast.makeText(context, context.getString(R.string.copied_to_clipboard, message), Toast.LENGTH_SHORT).show()
            lastToastTime = currentTime
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val quickMessage: TextView = itemView.findViewById(R.id.quick_message_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_message, parent, false)
        return ViewHolder(Objects.requireNonNull(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.quickMessage.text = messages[position]
        // Runs on every bind, so recycled views get the effect again.
        KeyboardThemeUtils.applyPressEffect(holder.itemView)

        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            // Any exception here is caught, so a tap never crashes and no toast appears in that
            // case.
            try {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "Copied Text" is only the clip's label; the message at the bound position is the
                // content.
                val clip: ClipData = ClipData.newPlainText("Copied Text", messages[position])
                clipboard.setPrimaryClip(clip)
                showToast(context, messages[position])
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemCount(): Int = messages.size
}
