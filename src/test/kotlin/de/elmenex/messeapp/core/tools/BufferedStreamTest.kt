/*
 * Wraps the same in-memory XML in BufferedStream three ways: behind the bom bytes,
 * gzip-compressed, and plain. Each test checks the detected mode and that reading after skipMarker
 * or enableDecoding returns the bare XML.
 */
package de.elmenex.messeapp.core.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class BufferedStreamTest {

    private val xml = "<?xml version=\"1.0\"?><exhibitors/>"

    /**
     * Reads to the end and decodes as UTF-8 for comparison with xml.
     */
    private fun read(stream: BufferedStream) = stream.readBytes().toString(Charsets.UTF_8)

    @Test
    fun storedFeedWithByteOrderMarkIsReadWithoutIt() {
        val bom = byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte())
        val stream = BufferedStream(ByteArrayInputStream(bom + xml.toByteArray()))

        assertEquals(BufferedStream.StreamMode.BYTE_ORDER_MARK, stream.mode)
        // Here mode is read as a property and the marker is skipped before any bytes are read; the
        // other tests call detectMode and then enableDecoding instead.
        stream.skipMarker()
        assertEquals(xml, read(stream))
    }

    @Test
    fun downloadedGzipIsDecoded() {
        // use closes the GZIPOutputStream, which writes the gzip trailer before the bytes are
        // taken.
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(xml.toByteArray()) } }
        val stream = BufferedStream(ByteArrayInputStream(zipped.toByteArray()))

        assertEquals(BufferedStream.StreamMode.GZIP, stream.detectMode())
        stream.enableDecoding()
        assertEquals(xml, read(stream))
    }

    @Test
    fun plainContentIsLeftAsItIs() {
        val stream = BufferedStream(ByteArrayInputStream(xml.toByteArray()))

        assertEquals(BufferedStream.StreamMode.NONE, stream.detectMode())
        stream.enableDecoding()
        assertEquals(xml, read(stream))
    }
}
