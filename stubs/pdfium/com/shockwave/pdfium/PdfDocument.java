// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (see PdfiumCore): an opened
// document, its meta data, outline entries and page links as the PDF viewer reads them.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    ParcelFileDescriptor parcelFileDescriptor;
    /** Each page's size in points (width, height), in the order the file holds the pages. */
    final List<float[]> pageSizes = new ArrayList<>();

    PdfDocument() {
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
