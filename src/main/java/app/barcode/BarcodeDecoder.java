/*
 * Decodes a matrix barcode's codeword grid into a DecoderResult, using ZXing's Reed-Solomon
 * decoder over the 64-element MaxiCode field. BitMatrixParser first reads the raw codewords.
 * correct() then repairs the first 20 codewords as one block. The low four bits of the first
 * codeword pick one of two layouts for the rest, which correct() repairs as two interleaved
 * stripes. The data codewords of all blocks are joined and handed to DecodedBitStreamParser
 * together with that four-bit value. Every correct() call reuses the one decoder and edits
 * rawBytes in place, so the later steps read corrected bytes.
 */
package app.barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class BarcodeDecoder {

    /**
     * One decoder serves every correct() call; it is built over the 64-element field, so each
     * codeword value lies in 0..63.
     */
    private final ReedSolomonDecoder corrector =
        new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    public DecoderResult decode(BitMatrix image, Map<DecodeHintType,?> hints)
            throws FormatException, ChecksumException {

        BitMatrixParser parser = new BitMatrixParser(image);
        byte[] rawBytes = parser.readCodewords();

        // Codewords 0..19 hold 10 data and 10 check codewords and are corrected as one block
        // before any of them is read.
        correct(rawBytes, 0, 10, 10, 0);

        // Read only after the first block is corrected. For example, a first codeword of 0x24
        // yields 4, which takes the 84-data-codeword layout.
        int layers = (rawBytes[0] & 0x0F);
        byte[] userData;
        switch (layers) {
            case 2:
            case 3:
            case 4: {
                // Codewords 20..143 hold 84 data and 40 check codewords, split into even and odd
                // stripes of 62 words, each with 20 check words.
                correct(rawBytes, 20, 84, 40, 1);
                correct(rawBytes, 20, 84, 40, 2);
                userData = new byte[94];
                break;
            }
            case 5: {
                // Same 124 codewords as the case above, but as 68 data and 56 check codewords,
                // giving 28 check words per stripe.
                correct(rawBytes, 20, 68, 56, 1);
                correct(rawBytes, 20, 68, 56, 2);
                userData = new byte[78];
                break;
            }
            default:
                // Any other four-bit value has no known layout and is rejected before userData is
                // built.
                throw FormatException.getFormatInstance();
        }

        // userData is the 10 primary data codewords followed by the secondary data codewords from
        // index 20; check codewords are left out.
        System.arraycopy(rawBytes, 0, userData, 0, 10);
        System.arraycopy(rawBytes, 20, userData, 10, userData.length - 10);
        return DecodedBitStreamParser.decode(userData, layers);
    }

    // Corrects a block of codewords in place; identity 0 takes every codeword, 1 and 2 only the even or odd ones.
    private void correct(byte[] rawBytes, int start, int total, int length, int identity) throws ChecksumException {
        // The data and check words are contiguous from start. For example, start 20, total 84,
        // length 40 spans rawBytes[20..143].
        int concatenation = total + length;
        int stripeLength;
        if (identity == 0) {
            stripeLength = 1;
        } else {
            stripeLength = 2;
        }
        // With stripeLength 2, the 124 codewords give a 62-word buffer holding either the even or
        // the odd offsets only.
        int[] currentWord = new int[concatenation / stripeLength];

        // Offset i goes to buffer slot i/2. For identity 1 the even offsets 0, 2, 4 … fill slots
        // 0, 1, 2 …; for identity 2 the odd offsets 1, 3, 5 … fill the same slots.
        for (int i = 0; i < concatenation; i++) {
            if ((identity == 0) || (i % 2 == (identity - 1))) {
                currentWord[i / stripeLength] = rawBytes[i + start] & 0xFF;
            }
        }
        // The second argument is the number of check words in this stripe, e.g. 40/2 = 20.
        try {
            // Any ReedSolomonException from this call is rethrown as ChecksumException.
            corrector.decode(currentWord, length / stripeLength);
        } catch (ReedSolomonException rse) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only the data offsets below total are written back. The check codewords in rawBytes stay
        // as read, which is fine because decode() never copies them.
        for (int bitSet = 0; bitSet < total; bitSet++) {
            if ((identity == 0) || (bitSet % 2 == (identity - 1))) {
                rawBytes[bitSet + start] = (byte) currentWord[bitSet / stripeLength];
            }
        }
    }
}
