/*
 * Models one user-dictionary entry as an immutable value that can pass through an Android Parcel
 * and kotlinx serialization. The create factory normalizes new entries, and incrementUsage returns
 * updated copies instead of changing the entry. The Parcel writer and the CREATOR reader share one
 * fixed field order. Equality ignores usage bookkeeping.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * 词典词条数据模型
 *
 * 表示用户词典中的单个词条，支持：
 * - 基本词条（单词、频率、语言）
 * - 快捷短语（别名/快捷输入）
 * - 自定义词条（用户添加）
 * - 动态词条（自动添加）
 */
@Serializable
data class WordEntry(
    /**
     * 词条内部 ID
     */
    val id: Long = 0,

    /**
     * 词条内容
     * 用户可见的单词或短语
     */
    val word: String,

    /**
     * 快捷短语（别名）
     * 可选字段，用于快速输入
     * 例如：word="hello", shortcut="hi"
     */
    val shortcut: String? = null,

    /**
     * 词条频率
     * 范围 0-255，越高表示使用频率越高
     */
    val frequency: Int = DEFAULT_FREQUENCY,

    /**
     * 语言代码
     * 如 "zh-CN", "en-US"
     * null 表示适用于所有语言
     */
    val locale: String? = null,

    /**
     * 创建时间戳（毫秒）
     */
    val creationTimestamp: Long = System.currentTimeMillis(),

    /**
     * 最后使用时间戳（毫秒）
     */
    val lastUsedTimestamp: Long = System.currentTimeMillis(),

    /**
     * 使用次数
     */
    val useCount: Int = 0,

    /**
     * 是否为自动添加的词条
     * true = 自动添加
     * false = 用户手动添加
     */
    val isAutoAdded: Boolean = false

) : Parcelable {

    override fun toString(): String {
        return "WordEntry(id=$id, word=$word, " +
               "shortcut=$shortcut, frequency=$frequency, locale=$locale, " +
               "creationTimestamp=$creationTimestamp, lastUsedTimestamp=$lastUsedTimestamp, " +
               "useCount=$useCount, isAutoAdded=$isAutoAdded)"
    }

    /**
     * Returns 0 because the entry writes only primitives and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads fields in exactly this order, so adding or reordering a field here
     * without the same change there would shift every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(word)
        dest.writeString(shortcut)
        dest.writeInt(frequency)
        dest.writeString(locale)
        dest.writeLong(creationTimestamp)
        dest.writeLong(lastUsedTimestamp)
        dest.writeInt(useCount)
        // The boolean is stored as the int 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (isAutoAdded) 1 else 0)
    }

    companion object {
        /** 默认频率 */
        const val DEFAULT_FREQUENCY = 250

        /** 最小频率 */
        const val MIN_FREQUENCY = 0

        /** 最大频率 */
        const val MAX_FREQUENCY = 255

        /**
         * 从 Parcel 创建
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WordEntry> {
            // word is always written as a non-null string, which is why the !! on its read
            // succeeds. Every field is passed explicitly, so the parcelled timestamps are kept
            // instead of being reset to the current time.
            override fun createFromParcel(parcel: Parcel): WordEntry {
                return WordEntry(
                    id = parcel.readLong(),
                    word = parcel.readString()!!,
                    shortcut = parcel.readString(),
                    frequency = parcel.readInt(),
                    locale = parcel.readString(),
                    creationTimestamp = parcel.readLong(),
                    lastUsedTimestamp = parcel.readLong(),
                    useCount = parcel.readInt(),
                    isAutoAdded = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WordEntry?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 创建新词条的工厂方法
         * 自动设置默认值
         */
        fun create(
            word: String,
            shortcut: String? = null,
            frequency: Int = DEFAULT_FREQUENCY,
            locale: String? = null,
            isAutoAdded: Boolean = false
        ): WordEntry {
            // Only this factory normalizes input, not the primary constructor. The word and
            // shortcut are trimmed, and a shortcut that is empty after trimming becomes null.
            // Frequency is clamped, so 300 becomes 255 and -5 becomes 0. The id stays 0, and both
            // timestamps take the current time.
            return WordEntry(
                word = word.trim(),
                shortcut = shortcut?.trim()?.takeIf { it.isNotEmpty() },
                frequency = frequency.coerceIn(MIN_FREQUENCY, MAX_FREQUENCY),
                locale = locale,
                isAutoAdded = isAutoAdded
            )
        }
    }

    /**
     * 检查此词条是否匹配指定的语言
     * null locale 表示适用于所有语言
     */
    fun matchesLocale(targetLocale: String?): Boolean {
        // An entry without a locale matches every target, and a null target matches every entry,
        // including one that has a locale.
        if (locale == null) return true
        if (targetLocale == null) return true

        // Besides an exact case-insensitive match, two locales match when they share their
        // language and their last two characters, so "en_US" matches "en-US" but not "es-US".
        return locale.equals(targetLocale, ignoreCase = true) ||
               (locale.substringBefore('-').substringBefore('_').equals(
                   targetLocale.substringBefore('-').substringBefore('_'), ignoreCase = true) &&
                locale.endsWith(targetLocale.takeLast(2), ignoreCase = true))
    }

    /**
     * 增加使用计数，并提升频率（不超过最大值）
     */
    fun incrementUsage(): WordEntry {
        // Returns a new entry and leaves this one unchanged. At frequency 255 the value stays 255,
        // so the copy still equals the original because useCount and lastUsedTimestamp are outside
        // equals.
        return copy(
            useCount = useCount + 1,
            lastUsedTimestamp = System.currentTimeMillis(),
            frequency = (frequency + 1).coerceAtMost(MAX_FREQUENCY)
        )
    }

    /**
     * 比较相等性（不比较时间戳、使用次数和自动添加标记）
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordEntry) return false
        // Entries created at different times or used a different number of times are still equal
        // when these five fields match.
        return id == other.id &&
               word == other.word &&
               shortcut == other.shortcut &&
               frequency == other.frequency &&
               locale == other.locale
    }

    /**
     * 哈希码计算
     */
    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal entries always share a hash
        // code. Frequency is added as its raw int value.
        var result = id.hashCode()
        result = 31 * result + word.hashCode()
        result = 31 * result + (shortcut?.hashCode() ?: 0)
        result = 31 * result + frequency
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }
}
