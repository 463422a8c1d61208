package app.pdf417;

import g6.d_2;
import g6.e_2;
import g6.g_2;
import g6.k_2;
import g6.n_2;
import g6.p_2;
import g6.q_2;
import g6.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x6.j_2;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements n_2 {

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return a {@link g6.p_2} encapsulating the result of decoding a barcode in the image.
   * @throws k_2 if a PDF417 code cannot be found
   */
  @Override
  public p_2 a(g6.c image, Map<e_2,?> hints)
      throws k_2, g_2, d_2 {
    // Only single-code decoding is done here, so decodeAll is asked for one result and only the
    // first entry is used.
    p_2[] result = decodeAll(image, hints, /* multiple */false);
    // A missing array, an empty array or a null first entry all count as no code found.
    if (result == null || result.length == 0 || result[0] == null) {
      throw k_2.a();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  private static p_2[] decodeAll(g6.c image,
                                               Map<e_2,?> hints,
                                               boolean multiple)
      throws k_2, g_2, d_2 {
    List<p_2> results = new ArrayList<>();
    z6.b_2 detectorResult = z6.a_2.c(image, hints, multiple);
    for (r_2[] points : detectorResult.b()) {
      // The decoder gets points 4 to 7 from each detected point set, plus width bounds taken from
      // the other pairs.
      k6.e_2 decoderResult = j_2.i(detectorResult.a(),
          points[4], points[5], points[6], points[7], computeMinWidth(points), computeMaxWidth(points));
      p_2 result = new p_2(decoderResult.h(), decoderResult.e(), points, g6.a_2.PDF_417);
      result.h(q_2.ERROR_CORRECTION_LEVEL, decoderResult.b());
      PdfExtraMetadata pdf417ExtraMetadata = (PdfExtraMetadata) decoderResult.d();
      if (pdf417ExtraMetadata != null) {
        result.h(q_2.PDF417_EXTRA_METADATA, pdf417ExtraMetadata);
      }
      results.add(result);
    }
    return results.toArray(new p_2[results.size()]);
  }

  private static int computeMinWidth(r_2[] p) {
    // A missing point gives Integer.MAX_VALUE here, not 0. The second and fourth pairs are scaled
    // by 17/18, multiplying before dividing; for example, 36 becomes 36 * 17 / 18 = 34.
    return Math.min(Math.min(distanceOrMax(p[0], p[4]), distanceOrMax(p[6], p[2]) * 17 / 18),
        Math.min(distanceOrMax(p[1], p[5]), distanceOrMax(p[7], p[3]) * 17 / 18));
  }

  private static int computeMaxWidth(r_2[] p) {
    // A missing point counts as 0 here, so it cannot raise the maximum.
    return Math.max(Math.max(distance(p[0], p[4]), distance(p[6], p[2]) * 17 / 18),
        Math.max(distance(p[1], p[5]), distance(p[7], p[3]) * 17 / 18));
  }

  private static int distance(r_2 a, r_2 b) {
    if (a == null || b == null) {
      return 0;
    }
    // Absolute difference of c() for both points, truncated toward zero when cast to int.
    return (int) Math.abs(a.c() - b.c());
  }

  private static int distanceOrMax(r_2 a, r_2 b) {
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.c() - b.c());
  }
}
