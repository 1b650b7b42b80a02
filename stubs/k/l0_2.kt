// Stand-in: androidx.collection's ScatterSet under the compiled name k.l0_2 (a metadata bytes packed in longs, b elements)
package k

open class l0_2 {
    /** One byte a slot: below 0x80 full (7 hash bits), 0x80 empty, 0xFE deleted; 0xFF the sentinel after the last slot. */
    @JvmField var a: LongArray = metadataFor(7)
    @JvmField var b: Array<Any?> = arrayOfNulls(7)

    companion object {
        /** capacity slots, the sentinel, then the first 7 bytes cloned (as the group reads past the end expect). */
        fun metadataFor(capacity: Int) = LongArray((capacity + 15) / 8) { -0x7F7F7F7F7F7F7F80L }.also {
            it[capacity shr 3] = it[capacity shr 3] or (0xFFL shl ((capacity and 7) * 8))
        }
    }
}
