/*
 * Demultiplexes an MPEG-2 program stream. While the input length is known, read first lets
 * PsDurationReader scan for the duration. It then outputs a seek map once and serves any pending
 * TimestampSeeker seek, and only after that parses the stream, one start code per call. Pack and
 * system headers are skipped, and PES packets go to a PesReader per stream id, which adjusts PTS
 * and DTS through the shared TimestampAdjuster and hands the payload to an Ac3Reader, H262Reader
 * or MpegAudioReader. Readers for new streams are created only until a search limit, after which
 * endTracks is called.
 */
package extractor;

import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.MpegAudioReader;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

import com.google.android.exoplayer2.ParserException;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Extracts data from the MPEG-2 PS container format. */
public final
class MpegPsExtractor
implements Extractor {

    /**
     * Factory for {@link MpegPsExtractor} instances.
     */
    public static final ExtractorsFactory FACTORY = () -> createExtractors();

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long LENGTH_UNSET = -1L;
    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;

    private static final int PROGRAM_END_CODE = 0x1B9;
    private static final int PACK_START_CODE = 0x1BA;
    private static final int SYSTEM_HEADER_START_CODE = 0x1BB;

    /**
     * The stream id that is handed to an Ac3Reader.
     */
    private static final int AUDIO_STREAM = 0xBD;
    /**
     * Under this mask, ids 0xC0 to 0xDF match MPEG_AUDIO_STREAM and get an MpegAudioReader.
     */
    private static final int AUDIO_STREAM_MASK = 0xE0;
    private static final int MPEG_AUDIO_STREAM = 0xC0;
    /**
     * Under this mask, ids 0xE0 to 0xEF match H262_STREAM and get an H262Reader.
     */
    private static final int VIDEO_STREAM_MASK = 0xF0;
    private static final int H262_STREAM = 0xE0;
    /**
     * Step for track ids, one above the largest possible stream id.
     */
    private static final int MAX_STREAM_ID_PLUS_ONE = 256;

    /**
     * Search limit of 1048576 bytes while audio or video is still missing.
     */
    private static final long MAX_SEARCH_LENGTH = 1024 * 1024;
    /**
     * Once both audio and video are found, new streams are accepted only this many bytes past
     * firstTrackPosition.
     */
    private static final long MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND = 8192;

    private final TimestampAdjuster timestampAdjuster;
    private final ParsableByteArray packetBuffer;
    private final PsDurationReader durationReader;
    /**
     * One PesReader per stream id, added during the track search.
     */
    private final SparseArray<PesReader> pesReaders;

    private boolean foundAudio;
    private boolean foundVideo;
    /**
     * Set once the search limit is passed; after that, no further readers are created.
     */
    private boolean searchEnded;
    /**
     * Position of the packet that created the most recent reader; each new stream reassigns it.
     */
    private long firstTrackPosition;

    /**
     * Created only when a duration is known; while it is null the input is unseekable.
     */
    @Nullable private TimestampSeeker seeker;
    private ExtractorOutput output;
    /**
     * Makes sure the seek map is output only once.
     */
    private boolean seekMapOutputted;

    public MpegPsExtractor() {
        this(new TimestampAdjuster(0));
    }

    public MpegPsExtractor(TimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new ParsableByteArray(4096);
        pesReaders = new SparseArray<>();
        durationReader = new PsDurationReader();
    }

    private static Extractor[] createExtractors () {
        return new Extractor[] {new MpegPsExtractor()};
    }

    @Override public void init (ExtractorOutput output) { this.output = output; }

    @Override public void seek (long position, long timeUs) {
        // The adjuster is reset when no timestamp offset exists yet. It is also reset when a
        // known, nonzero first sample timestamp differs from the seek target.
        boolean resetTimestampAdjuster = timestampAdjuster.getTimestampOffsetUs() == TIME_UNSET;
        if (!resetTimestampAdjuster) {
            long firstSampleTimestampUs = timestampAdjuster.getFirstSampleTimestampUs();
            resetTimestampAdjuster = firstSampleTimestampUs != TIME_UNSET
                    && firstSampleTimestampUs != 0
                    && firstSampleTimestampUs != timeUs;
        }
        if (resetTimestampAdjuster) {
            timestampAdjuster.reset(timeUs);
        }
        // Only the target is handed to the seeker here; the search itself happens in later read
        // calls through handlePendingSeek.
        if (seeker != null) {
            seeker.setSeekTargetUs(timeUs);
        }
        // Each PesReader clears its DTS state and resets its elementary reader, so parsing
        // restarts at the next packet.
        for (int i = 0; i < pesReaders.size(); i++) {
            pesReaders.valueAt(i).resetState();
        }
    }

    /**
     * Returns true if the input starts with a valid pack header followed by a start code prefix.
     */
    @Override public boolean sniff (ExtractorInput input) throws IOException {
        // Fourteen bytes cover the pack header up to the byte holding the stuffing length.
        byte[] buffer = new byte[14];
        input.peekFully(buffer, /* offset= */ 0, buffer.length);
        // Pack start code.
        if (PACK_START_CODE
                != ((buffer[0] & 0xFF) << 24
                | (buffer[1] & 0xFF) << 16
                | (buffer[2] & 0xFF) << 8
                | (buffer[3] & 0xFF))) {
            return false;
        }
        // Marker bits of the pack header.
        if ((buffer[4] & 0xC4) != 0x44) {
            return false;
        }
        if ((buffer[6] & 0x04) != 0x04) {
            return false;
        }
        if ((buffer[8] & 0x04) != 0x04) {
            return false;
        }
        if ((buffer[9] & 0x01) != 0x01) {
            return false;
        }
        if ((buffer[12] & 0x03) != 0x03) {
            return false;
        }
        // The low three bits of byte 13 give the stuffing count; for example 0xFA gives 2.
        int stuffingLength = buffer[13] & 0x07;
        input.advancePeekPosition(stuffingLength);
        input.peekFully(buffer, 0, 3);
        // The next packet has to begin with the 00 00 01 prefix.
        return (0x000001
                == ((buffer[0] & 0xFF) << 16 | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF)));
    }

    @Override public int read (ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        Assertions.checkStateNotNull(output);
        long inputLength = input.getLength();
        // While the length is known and the duration scan is unfinished, every read call goes to
        // the duration reader.
        if (inputLength != LENGTH_UNSET && !durationReader.isDurationReadFinished()) {
            return durationReader.readDuration(input, seekPosition);
        }

        // Runs only after the duration scan, so the seek map can use its result.
        maybeOutputSeekMap(inputLength);

        if (seeker != null && seeker.isSeeking()) {
            return seeker.handlePendingSeek(input, seekPosition);
        }

        input.resetPeekPosition();
        long inputFileBytesRemaining =
                inputLength != LENGTH_UNSET ? inputLength - input.getPeekPosition() : LENGTH_UNSET;
        // Fewer than 4 remaining bytes cannot hold a start code.
        if (inputFileBytesRemaining != LENGTH_UNSET && inputFileBytesRemaining < 4) {
            return RESULT_END_OF_INPUT;
        }
        // The final true allows end of input, which returns false instead of throwing.
        if (!input.tryPeekFully(packetBuffer.getData(), 0, 4, true)) {
            return RESULT_END_OF_INPUT;
        }
        packetBuffer.setPosition(0);
        int nextStartCode = packetBuffer.readInt();
        if (nextStartCode == PACK_START_CODE) {
            input.peekFully(packetBuffer.getData(), 0, 10);
            packetBuffer.setPosition(9);
            // Peeking continued after the 4 start-code bytes, so index 9 is pack byte 13; a
            // stuffing count of 2 skips 16 bytes.
            int packStuffingLength = packetBuffer.readUnsignedByte() & 0x07;
            // Skip the pack header and its stuffing bytes.
            input.skipFully(packStuffingLength + 14);
            return RESULT_CONTINUE;
        } else if (nextStartCode == SYSTEM_HEADER_START_CODE) {
            // Peeking continues after the 4 start-code bytes, so these two bytes are the header
            // length field.
            input.peekFully(packetBuffer.getData(), 0, 2);
            packetBuffer.setPosition(0);
            // The length plus 4 start-code and 2 length bytes: a length of 12 skips 18.
            int headerSize = packetBuffer.readUnsignedShort() + 6;
            input.skipFully(headerSize);
            return RESULT_CONTINUE;
        } else if (isStartCodePrefix(nextStartCode)) {
            if (nextStartCode == PROGRAM_END_CODE) {
                return RESULT_END_OF_INPUT;
            }
            // The low byte of the start code is the stream id.
            int elementaryStreamId = nextStartCode & 0xFF;
            PesReader payloadReader = pesReaders.get(elementaryStreamId);
            // Until the search ends, each packet may add a reader for a new stream and may end the
            // search.
            if (!searchEnded) {
                if (payloadReader == null) {
                    ElementaryStreamReader elementaryStreamReader = null;
                    if (elementaryStreamId == AUDIO_STREAM) {
                        elementaryStreamReader = new Ac3Reader();
                        foundAudio = true;
                        firstTrackPosition = input.getPosition();
                    } else if ((elementaryStreamId
                            & VIDEO_STREAM_MASK) == H262_STREAM) {
                        elementaryStreamReader = new H262Reader();
                        foundVideo = true;
                        firstTrackPosition = input.getPosition();
                    } else if ((elementaryStreamId
                            & AUDIO_STREAM_MASK) == MPEG_AUDIO_STREAM) {
                        elementaryStreamReader = new MpegAudioReader();
                        foundAudio = true;
                        firstTrackPosition = input.getPosition();
                    }
                    if (elementaryStreamReader != null) {
                        // The generator starts at the stream id and steps by 256, so each stream
                        // gets its own track id.
                        com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator idGenerator = new com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator(elementaryStreamId, MAX_STREAM_ID_PLUS_ONE);
                        elementaryStreamReader.createTracks(output, idGenerator);
                        payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                        pesReaders.put(elementaryStreamId, payloadReader);
                    }
                }

                // For example, if the last new stream was found at byte 20000 and both kinds are
                // present, the search ends once the position passes 28192; otherwise it ends past
                // 1048576.
                long maxSearchLength = foundAudio && foundVideo
                        ? firstTrackPosition + MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND
                        : MAX_SEARCH_LENGTH;

                if (input.getPosition() > maxSearchLength) {
                    searchEnded = true;
                    // Tells the output that no more tracks will follow.
                    output.endTracks();
                }
            }

            input.peekFully(packetBuffer.getData(), 0, 2);
            packetBuffer.setPosition(0);
            int packetLength = packetBuffer.readUnsignedShort() + 6;
            if (payloadReader == null) {
                // Packets of streams without a reader are skipped whole, including every new
                // stream after the search has ended.
                input.skipFully(packetLength);
            } else {
                packetBuffer.reset(packetLength);
                // The whole packet is read from the unchanged read position, so position 6 is
                // where the PES header begins.
                input.readFully(packetBuffer.getData(), 0, packetLength);
                packetBuffer.setPosition(6);
                payloadReader.consume(packetBuffer);
                // Resets the limit to the full capacity for the next call.
                packetBuffer.setLimit(packetBuffer.capacity());
            }
            return RESULT_CONTINUE;
        } else {
            // Not a start code prefix: skip one byte and look again.
            input.skipFully(1);
            return RESULT_CONTINUE;
        }
    }

    @Override public void release () { }

    @RequiresNonNull("output")
    private void maybeOutputSeekMap (long inputLength) {
        if (seekMapOutputted) { // already output
            return;
        }
        seekMapOutputted = true;
        if (durationReader.getDurationUs() != TIME_UNSET) {
            seeker = new TimestampSeeker(durationReader.getScrTimestampAdjuster(), durationReader.getDurationUs(), inputLength);
            output.seekMap(seeker.getSeekMap());
        } else {
            // The duration is unknown here, so the map is unseekable with an unset duration.
            output.seekMap(new SeekMap.Unseekable(durationReader.getDurationUs()));
        }
    }

    private static boolean isStartCodePrefix (int startCode) {
        // True when the top three bytes are 00 00 01, as in 0x000001E0; pack and system header
        // codes also match but are handled before this check.
        return (startCode & 0xFFFFFF00) == 0x00000100;
    }

    private static
    final class PesReader {

        private final ElementaryStreamReader payloadReader;
        private final TimestampAdjuster timestampAdjuster;
        private final ParsableBitArray pesBuffer;

        private boolean dtsFlag;
        /**
         * Whether the first DTS since creation or resetState has reached the adjuster.
         */
        private boolean seenFirstDts;

        /**
         * Length of the optional header data after the three fixed PES header bytes, not the
         * payload length.
         */
        private int payloadSize;
        private boolean ptsFlag;
        private long pts;

        public PesReader (
                ElementaryStreamReader payloadReader, TimestampAdjuster timestampAdjuster) {
            this.payloadReader = payloadReader;
            this.timestampAdjuster = timestampAdjuster;
            // Sixty-four bytes hold the optional header fields read for timestamps; any longer
            // header data is skipped.
            pesBuffer = new ParsableBitArray(new byte[64]);
        }

        public void resetState () {
            seenFirstDts = false;
            payloadReader.seek();
        }

        /**
         * Reads the three fixed bytes, then the optional header data, and hands the rest of data
         * to the elementary reader as one packet.
         */
        public void consume (ParsableByteArray data) throws ParserException {
            data.readBytes(pesBuffer.data, 0, 3);
            pesBuffer.setPosition(0);
            parsePesHeader();
            // A header data length of 10 reads 10 bytes and skips none; a length of 80 reads 64
            // and skips 16.
            int headerBytesToRead = Math.min(payloadSize, pesBuffer.data.length);
            data.readBytes(pesBuffer.data, 0, headerBytesToRead);
            data.skipBytes(payloadSize - headerBytesToRead);
            // Rewinds so parseTimestamps starts at the first optional field.
            pesBuffer.setPosition(0);
            parseTimestamps();
            payloadReader.packetStarted(pts, 4);
            payloadReader.consume(data);
            payloadReader.packetFinished();
        }

        private void parsePesHeader () {
            // Skips the first fixed byte; the second holds the PTS and DTS flags in its top two
            // bits, and the third holds the header data length.
            pesBuffer.skipBits(8);
            ptsFlag = pesBuffer.readBit();
            dtsFlag = pesBuffer.readBit();
            pesBuffer.skipBits(6);
            payloadSize = pesBuffer.readBits(8);
        }

        private void parseTimestamps () {
            // Stays 0 when the header carries no PTS.
            pts = 0L;
            if (ptsFlag) {
                pesBuffer.skipBits(4);
                // A 33-bit timestamp is split into 3, 15 and 15 bits with single marker bits
                // between them, after 4 leading bits that are skipped.
                long pts = (long) pesBuffer.readBits(3) << 30;
                pesBuffer.skipBits(1);
                pts |= (pesBuffer.readBits(15)) << 15;
                pesBuffer.skipBits(1);
                pts |= pesBuffer.readBits(15);
                pesBuffer.skipBits(1);
                // Only the first DTS is read, and its adjusted value is dropped; it just reaches
                // the adjuster before the PTS does.
                if (!seenFirstDts && dtsFlag) {
                    pesBuffer.skipBits(4);
                    long firstDts = (long) pesBuffer.readBits(3) << 30;
                    pesBuffer.skipBits(1);
                    firstDts |= (pesBuffer.readBits(15)) << 15;
                    pesBuffer.skipBits(1);
                    firstDts |= pesBuffer.readBits(15);
                    pesBuffer.skipBits(1);
                    timestampAdjuster.adjustTsTimestamp(firstDts);
                    seenFirstDts = true;
                }
                this.pts = timestampAdjuster.adjustTsTimestamp(pts);
            }
        }
    }

}
