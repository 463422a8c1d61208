/*
 * Holds PDF417 extended metadata values (segment index, file id, optional data and a last-segment
 * flag), each written through its own setter without checks.
 */
package app.pdf417;

/**
 * Generic class for contents of PDF417 Extended Metadata.
 */
public final class PdfExtraMetadata {

  // --- members ---
  private int segmentIndex;

  private String fileId;

  /**
   * The array is stored as passed, so later changes made by the caller show through.
   */
  private int[] optionalData;

  private boolean lastSegment;

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  public void setOptionalData(int[] optionalData) {
    this.optionalData = optionalData;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }
}
