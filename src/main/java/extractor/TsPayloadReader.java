package extractor;

import extraction.ExtractorOutput;

import mediautil.ParsableByteArray;
import mediautil.TimestampAdjuster;

/** Interface for readers of packet payloads. */
public interface TsPayloadReader {

    /**
     * Initializes the reader.
     *
     * @param timestampAdjuster The timestamp adjuster to use.
     * @param extractorOutput The {@link ExtractorOutput} that receives parsed data.
     * @param idGenerator Generates the track ids.
     */
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, PayloadReader.TrackIdGenerator idGenerator);

    /**
     * Consumes a payload.
     *
     * @param data The payload to consume.
     */
    void consume(ParsableByteArray data);
}
