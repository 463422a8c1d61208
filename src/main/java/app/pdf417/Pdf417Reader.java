/*
 * Finds PDF417 barcodes in a binarized image with ZXing's Detector and decodes each located symbol
 * with PDF417ScanningDecoder. Each result carries the text, raw bytes, detected points,
 * error-correction level and any extra PDF417 metadata. decode asks for a single symbol, returns
 * the first result and turns an empty outcome into NotFoundException. Codeword width bounds for
 * the decoder come from horizontal distances between the detected points. The reader holds no
 * state, so reset does nothing.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader {

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return a {@link Result} encapsulating the result of decoding a barcode in the image.
   * @throws NotFoundException if a PDF417 code cannot be found
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    // multiple=false asks the detector for one symbol only.
    Result[] result = decodeAll(image, hints, /* multiple */false);
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  private static Result[] decodeAll(BinaryBitmap image,
                                               Map<DecodeHintType,?> hints,
                                               boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    // Each points array from the detector is read at indices 0 to 7; entries may be null, and the
    // distance helpers handle that.
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      // Points 4 to 7 are passed as the top-left, bottom-left, top-right and bottom-right bounds
      // the decoder's signature expects.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
          points[4], points[5], points[6], points[7], computeMinWidth(points), computeMaxWidth(points));
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // getOther is cast to PDF417ResultMetadata and attached only when present.
      PDF417ResultMetadata pdf417ExtraMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ExtraMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ExtraMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  private static int computeMinWidth(ResultPoint[] p) {
    // Smallest of four horizontal distances. The pairs (6,2) and (7,3) are scaled by 17/18, since
    // a PDF417 codeword spans 17 modules and the stop pattern 18. Integer math multiplies first,
    // so 36 becomes 612 / 18 = 34.
    return Math.min(Math.min(distanceOrMax(p[0], p[4]), distanceOrMax(p[6], p[2]) * 17 / 18),
        Math.min(distanceOrMax(p[1], p[5]), distanceOrMax(p[7], p[3]) * 17 / 18));
  }

  private static int computeMaxWidth(ResultPoint[] p) {
    // Largest of the same four distances with the same 17/18 scaling.
    return Math.max(Math.max(distance(p[0], p[4]), distance(p[6], p[2]) * 17 / 18),
        Math.max(distance(p[1], p[5]), distance(p[7], p[3]) * 17 / 18));
  }

  private static int distance(ResultPoint a, ResultPoint b) {
    // Returns 0 when either point is missing, so such a pair never raises the maximum in
    // computeMaxWidth.
    if (a == null || b == null) {
      return 0;
    }
    // Absolute difference of getX() for both points, truncated toward zero when cast to int.
    return (int) Math.abs(a.getX() - b.getX());
  }

  private static int distanceOrMax(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      // Integer.MAX_VALUE for a missing point, so the unscaled pairs (0,4) and (1,5) cannot become
      // the minimum in computeMinWidth.
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }
}
