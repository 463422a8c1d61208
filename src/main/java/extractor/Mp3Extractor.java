/*
 * Recognizes and reads raw AC-3 streams through a single Ac3Reader. sniff skips leading ID3 tags
 * and accepts the input only after four sync words in a row are found, each a frame size apart,
 * within 8192 candidate positions after the tags. init registers one audio track and an unseekable
 * map. read then feeds chunks of up to 2786 bytes to the reader, which starts its clock at 0 on
 * the first chunk after construction or seek.
 */
package extractor;

import com.google.android.exoplayer2.audio.Ac3Util;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

import com.google.android.exoplayer2.util.ParsableByteArray;

/** Extracts data from raw AC-3 byte streams. */
public final
class Mp3Extractor
implements Extractor {

    /**
     * Factory for {@link Mp3Extractor} instances.
     */
    public static final ExtractorsFactory FACTORY = () -> createExtractors();

    private final ParsableByteArray buffer;
    private final Ac3Reader reader;

    /**
     * Whether the reader has been told a packet started; seek clears it.
     */
    private boolean started;

    public Mp3Extractor() {
        reader = new Ac3Reader();
        buffer = new ParsableByteArray(MAX_SYNC_FRAME_SIZE);
    }

    @Override public boolean sniff (ExtractorInput input) throws IOException {
        // Skip any ID3 headers.
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPos = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, 10);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != ID3_TAG) {
                break;
            }
            // Skips the two version bytes and the flags byte of the ID3 header.
            scratch.skipBytes(3);
            // The synchsafe size excludes the 10-byte header, so a size of 1000 moves startPos by
            // 1010.
            int headerSize = scratch.readSynchSafeInt();
            int totalSize = 10 + headerSize;
            startPos += totalSize;
            // peekFully already advanced over the 10 header bytes, so only the tag body is
            // skipped.
            input.advancePeekPosition(headerSize);
        }
        input.resetPeekPosition();
        input.advancePeekPosition(startPos);

        // Try to find enough frames in the input stream.
        int headerPosition = startPos;
        int validFrameCount = 0;
        while (true) {
            // The six peeked bytes are what parseAc3SyncframeSize reads the frame size from.
            input.peekFully(scratch.getData(), 0, 6);
            scratch.setPosition(0);
            if (scratch.readUnsignedShort() != AC3_SYNC_WORD) {
                // Not a valid sync word. Skip forwards to a potential new frame.
                validFrameCount = 0;
                input.resetPeekPosition();
                // The next candidate is one byte past where the last run began; sniffing fails
                // once it is 8192 bytes past startPos.
                if (++headerPosition - startPos >= FRAME_SEARCH_BUFFER_LENGTH) {
                    // Searched the maximum number of bytes without finding enough frames.
                    return false;
                }
                // After the reset, advancing by headerPosition puts the peek at that absolute
                // offset.
                input.advancePeekPosition(headerPosition);
            } else {
                validFrameCount++;
                if (validFrameCount >= REQUIRED_FRAME_MATCH_COUNT) {
                    break;
                }
                // Find the size of the frame and skip to the next frame.
                int frameSize = Ac3Util.parseAc3SyncframeSize(scratch.getData());
                if (frameSize == INVALID_FRAME_SIZE) {
                    return false;
                }
                // The six peeked bytes already belong to the frame, so only frameSize - 6 more are
                // skipped.
                input.advancePeekPosition(frameSize - 6);
            }
        }
        return true;
    }

    @Override public void init (ExtractorOutput output) {
        // A single track whose id comes from a generator starting at 0.
        reader.createTracks(output, new com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(TIME_UNSET));
    }

    @Override public void release () { }

    @Override public void seek (long position, long timeUs) {
        started = false;
        reader.seek();
    }

    @Override public int read (ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        int bytesRead = input.read(buffer.getData(), 0, MAX_SYNC_FRAME_SIZE);
        if (bytesRead == RESULT_END_OF_INPUT) {
            return RESULT_END_OF_INPUT;
        }

        buffer.setPosition(0);
        // The limit keeps the reader from seeing stale bytes past what this read returned.
        buffer.setLimit(bytesRead);

        if (!started) {
            // Time 0 is given only once, so later chunks continue the reader's running timestamp.
            reader.packetStarted(/* pesTimeUs= */ 0, FLAG_DATA_ALIGNMENT_INDICATOR);
            started = true;
        }
        reader.consume(buffer);
        return RESULT_CONTINUE;
    }

    private static Extractor[] createExtractors () {
        return new Extractor[] {new Mp3Extractor()};
    }

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;
    private static final int FLAG_DATA_ALIGNMENT_INDICATOR = 4;

    private static final int MAX_SYNC_FRAME_SIZE = 2786;
    private static final int INVALID_FRAME_SIZE = -1;
    private static final int FRAME_SEARCH_BUFFER_LENGTH = 8192;
    private static final int REQUIRED_FRAME_MATCH_COUNT = 4;
    private static final int AC3_SYNC_WORD = 0x0B77;

    private static
    final int ID3_TAG = 0x494433;
}
