/*
 * Holds one FAQ entry: a question with an optional answer and optional bullet lines.
 */
package com.privetia.keyboardforphone13promax.adapter

data class FAQItem(
        val question: String,
        val answer: String? = null,
        val bulletPoints: List<String>? = null
)
