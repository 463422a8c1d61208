/*
 * Splits an AC-3 byte stream into samples for one audio track, using a three-state machine whose
 * progress is kept across consume calls: find the 0x0B 0x77 sync word, fill a 128-byte header
 * buffer, then pass the rest of the frame through. Ac3Util parses the header for frame size,
 * sample count and format, and the header bytes themselves are written out as the start of each
 * sample. createTracks must run before consume. packetStarted supplies the timestamp, and each
 * finished frame advances it by its duration.
 */
package extractor;

import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.Ac3Util;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Parses a continuous AC-3 byte stream and extracts individual samples. */
public final class Ac3Reader implements ElementaryStreamReader {

    private static final int STATE_FINDING_SYNC = 0;

    private static final int STATE_READING_HEADER = 1;

    private static final int STATE_READING_SAMPLE = 2;

    /**
     * Bytes collected before parsing; frameSize counts them too, since they are emitted as the
     * first part of the sample.
     */
    private static final int HEADER_SIZE = 128;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final long MICROS_PER_SECOND = 1000000L;

    @Nullable private final String defaultLanguage;
    /**
     * headerBits and headerBytes share one array, so bytes copied in through headerBytes are what
     * headerBits parses.
     */
    private final ParsableBitArray headerBits;
    private final ParsableByteArray headerBytes;

    private String formatId;
    private TrackOutput output;

    private int state;
    /**
     * True when the last byte read was 0x0B; it is kept across calls so a sync word split between
     * two buffers is still found.
     */
    private boolean foundSync;
    /**
     * Bytes of the current frame already handled, counted on through both the header and sample
     * states.
     */
    private int bytesRead;

    // Used when reading the samples.
    private long timeUs;
    /**
     * Last format sent to the output, compared against each new header to detect a change.
     */
    private Format format;
    private int frameSize;
    private long frameDurationUs;

    public Ac3Reader () {
        this (null);
    }

    /**
     * Constructs a new reader for AC-3 elementary streams.
     *
     * @param defaultLanguage Track language, or null if unknown
     */
    public Ac3Reader (@Nullable String defaultLanguage) {
        headerBits = new ParsableBitArray(new byte[HEADER_SIZE]);
        headerBytes = new ParsableByteArray(headerBits.data);
        state = STATE_FINDING_SYNC;
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * Drops any partial frame; timeUs is kept until the next packetStarted.
     */
    @Override public void seek () {
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        foundSync = false;
    }

    @Override public void createTracks (ExtractorOutput generator,
                              com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator idGenerator) {
        // generateNewId has to come first, because the format id and track id getters read the id
        // it produces.
        idGenerator.generateNewId();
        formatId = idGenerator.getFormatId();
        output = generator.track(idGenerator.getTrackId(), TRACK_TYPE_AUDIO);
    }

    @Override public void packetStarted (long pesTimeUs, int flags) {
        if (pesTimeUs != C.TIME_UNSET) {
            timeUs = pesTimeUs;
        }
    }

    /**
     * Samples end by byte count, not at packet boundaries, so nothing is flushed here.
     */
    @Override public void packetFinished () { }

    @Override public void consume (ParsableByteArray data) {
        Assertions.checkStateNotNull(output);
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (findSyncWord(data)) {
                        state = STATE_READING_HEADER;
                        // findSyncWord has already consumed the two sync bytes, so they are put
                        // back at the start of the header and counted in bytesRead.
                        headerBytes.getData()[0] = (byte) 0x0B;
                        headerBytes.getData()[1] = (byte) 0x77;
                        bytesRead = 2;
                    }
                    break;
                case STATE_READING_HEADER:
                    if (copyBytes(data, headerBytes.getData(), HEADER_SIZE)) {
                        parseHeader();
                        // sampleData reads from the current position, and the previous frame's
                        // write left it at the end, so it is rewound first.
                        headerBytes.setPosition(0);
                        output.sampleData(headerBytes, HEADER_SIZE);
                        state = STATE_READING_SAMPLE;
                    }
                    break;

                case STATE_READING_SAMPLE:
                    // With frameSize 1536 and bytesRead 128 after the header, a 1000-byte buffer
                    // is passed through whole, leaving 408 bytes for the next call.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
                    output.sampleData(data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        output.sampleMetadata(
                                timeUs,
                                BUFFER_FLAG_KEY_FRAME,
                                frameSize,
                                0,
                                null);
                        // Timestamp of the next frame, unless packetStarted supplies a new one
                        // first.
                        timeUs += frameDurationUs;
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    /**
     * Looks for the sync bytes 0x0B 0x77. Returns whether they were found.
     */
    private boolean findSyncWord (ParsableByteArray pesBuffer) {
        while (pesBuffer.bytesLeft() > 0) {
            if (!foundSync) {
                foundSync = pesBuffer.readUnsignedByte() == 0x0B;
            } else {
                int secondByte = pesBuffer.readUnsignedByte();
                if (secondByte == 0x77) {
                    foundSync = false;
                    return true;
                }
                // A repeated 0x0B can still begin the sync word, so 0x0B 0x0B 0x77 is found.
                foundSync = secondByte == 0x0B;
            }
        }
        return false;
    }

    @RequiresNonNull("output")
    private void parseHeader () {
        headerBits.setPosition(0);
        Ac3Util.SyncFrameInfo frame = Ac3Util.parseAc3SyncframeInfo(
                headerBits);
        // A new Format is built and sent only for the first frame or when channel count, sample
        // rate or MIME type change.
        if (format == null
                || frame.channelCount != format.channelCount
                || frame.sampleRate != format.sampleRate
                || !Util.areEqual(frame.mimeType, format.sampleMimeType)) {
            format = new Format.Builder()
                    .setId(formatId)
                    .setSampleMimeType(frame.mimeType)
                    .setChannelCount(frame.channelCount)
                    .setSampleRate(frame.sampleRate)
                    .setLanguage(defaultLanguage)
                    .build();
            output.format(format);
        }
        frameSize = frame.frameSize;
        // Multiplying in long before dividing keeps precision: 1536 samples at 48000 Hz give
        // 1000000 * 1536 / 48000 = 32000 microseconds.
        frameDurationUs = MICROS_PER_SECOND * frame.sampleCount / format.sampleRate;
    }

    /**
     * Attempts to read up to {@code targetLength} bytes from {@code source} into {@code target},
     * updating {@link #bytesRead}. Returns whether the target is full.
     */
    private boolean copyBytes (ParsableByteArray source, byte[] target, int targetLength) {
        // Copies only what is missing: with bytesRead 2 and 50 bytes available, 50 go to offset 2,
        // and false is returned because 52 is below 128.
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - bytesRead);
        source.readBytes(target, bytesRead, bytesToRead);
        bytesRead += bytesToRead;
        return bytesRead == targetLength;
    }
}
