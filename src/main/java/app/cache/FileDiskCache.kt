/*
 * Adapts a DiskLruCache to Coil's DiskCache interface. Caller keys are hashed before they reach
 * the LRU cache. Each entry holds two files, metadata and data, addressed by the companion's
 * indices. CacheSnapshot and CacheEditor wrap the LRU cache's snapshots and editors and convert
 * between each other, and either conversion yields null when the underlying call returns null.
 */
package app.cache

import coil.disk.DiskCache
import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
internal class FileDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    eventListener: CoroutineDispatcher,
) : DiskCache {

    private class CacheSnapshot(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {

        override fun close() = snapshot.close()

        override fun getData(): Path = snapshot.getSource(DATA_INDEX)

        override fun getMetadata(): Path = snapshot.getSource(METADATA_INDEX)

        override fun edit(): DiskCache.Editor? = snapshot.edit()?.let(::CacheEditor)
    }

    private class CacheEditor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {

        override fun commit() = editor.commit()

        override fun getData(): Path = editor.newSink(DATA_INDEX)

        override fun getMetadata(): Path = editor.newSink(METADATA_INDEX)

        override fun getSnapshot(): DiskCache.Snapshot? = editor.snapshot()?.let(::CacheSnapshot)
    }

    /**
     * The last two arguments are an app version of 1 and two values per entry, one for each index
     * in the companion.
     */
    private val cache = DiskLruCache(
        fileSystem,
        directory,
        eventListener,
        maxSize,
        1,
        2,
    )

    /**
     * Hashes the key to 64 lowercase hex characters, so a one-letter key and a long URL both
     * become same-length entry names.
     */
    private fun key(key: String) = key.encodeUtf8().sha256().hex()

    override fun edit(key: String): DiskCache.Editor? {
        return cache.edit(key(key))?.let(::CacheEditor)
    }

    override fun get(key: String): DiskCache.Snapshot? {
        return cache.get(key(key))?.let(::CacheSnapshot)
    }

    companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
