/*
 * One quick-message category: its type label and the messages listed under it.
 */
package com.privetia.keyboardforphone13promax.adapter

data class  QuickMessageModel(
    var quickMessageType: String,
    var quickMessageList: List<String>,
)
