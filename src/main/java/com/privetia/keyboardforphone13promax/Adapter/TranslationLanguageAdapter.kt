/*
 * Binds each TranslationLanguageItem to a row whose check mark comes from comparing its code with
 * the code fixed at construction. The adapter itself never moves the check on a tap;
 * onLanguageClick only hands the tapped item to the host.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.databinding.ItemTranslationLanguageBinding

/**
 * Rows of the translation language picker; the row whose code equals selectedLanguageCode shows
 * the check. A tap reports the row's language.
 */
class TranslationLanguageAdapter(
    private val context: Context,
    private val languages: List<TranslationLanguageItem>,
    private val selectedLanguageCode: String?,
    private val onLanguageClick: (TranslationLanguageItem) -> Unit
) : RecyclerView.Adapter<TranslationLanguageAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTranslationLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTranslationLanguageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = languages[position]
        holder.binding.tvLanguage.text = item.name
        /**
         * The match ignores case, so "EN" checks the "en" row, and a null selection checks none.
         * INVISIBLE rather than GONE keeps the row layout the same whether or not it is checked.
         */
        holder.binding.imgCheck.visibility =
            if (item.code.equals(selectedLanguageCode, ignoreCase = true)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // Reads the position at click time and skips taps on a row being removed.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onLanguageClick(languages[pos])
        }
    }

    override fun getItemCount(): Int = languages.size
}
