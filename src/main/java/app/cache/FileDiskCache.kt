package app.cache

import kotlinx.coroutines.k0_2
import tj.f_2
import tj.j_2
import tj.o0_2

/**
 * Every key is passed through key() before it reaches the disk cache, so edit and get always look
 * up the same stored entry.
 */
internal class FileDiskCache(
    val maxSize: Long,
    val directory: o0_2,
    override val fileSystem: j_2,
    eventListener: k0_2,
) : Cache {

    private class CacheSnapshot(private val snapshot: DiskLruCache.DiskSnapshot) : Cache.Snapshot {

        override fun close() = snapshot.close()

        override fun getData(): o0_2 = snapshot.getSource(DATA_INDEX)

        override fun getMetadata(): o0_2 = snapshot.getSource(METADATA_INDEX)

        override fun edit(): Cache.Editor? = snapshot.edit()?.let(::CacheEditor)
    }

    private class CacheEditor(private val editor: DiskLruCache.DiskEditor) : Cache.Editor {

        override fun commit() = editor.commit()

        override fun getData(): o0_2 = editor.newSink(DATA_INDEX)

        override fun getMetadata(): o0_2 = editor.newSink(METADATA_INDEX)

        override fun getSnapshot(): Cache.Snapshot? = editor.snapshot()?.let(::CacheSnapshot)
    }

    /**
     * The 2 matches the two value slots per entry, METADATA_INDEX and DATA_INDEX.
     */
    private val cache = DiskLruCache(
        fileSystem,
        directory,
        eventListener,
        maxSize,
        1,
        2,
    )

    private fun key(key: String) = f_2.d.d(key).A().l()

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(key(key))?.let(::CacheEditor)
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(key(key))?.let(::CacheSnapshot)
    }

    companion object {
        /**
         * Existing entries on disk depend on these slot numbers. Swapping them would read stored
         * metadata as data.
         */
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
