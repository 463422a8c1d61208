package extractor;

import com.google.android.exoplayer2.extractor.ExtractorOutput;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

/** Interface for readers of packet payloads. */
public interface TsPayloadReader {

    /**
     * Initializes the reader.
     *
     * @param timestampAdjuster The timestamp adjuster to use.
     * @param extractorOutput The {@link ExtractorOutput} that receives parsed data.
     * @param idGenerator Generates the track ids.
     */
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator idGenerator);

    /**
     * Consumes a payload.
     *
     * @param data The payload to consume.
     */
    void consume(ParsableByteArray data);
}
