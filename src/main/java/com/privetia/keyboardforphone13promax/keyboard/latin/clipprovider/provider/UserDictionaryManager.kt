package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

private const val TAG = "UserDictionaryManager"

/**
 * Must match the table name used in UserDictionaryDatabase_Impl.
 */
private const val USER_DICTIONARY_TABLE = "user_dictionary"
