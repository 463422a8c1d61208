// Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android): the PDF engine behind
// the PDF viewer (android-pdf-viewer's PDFView) is a native library built for Android only, which
// can't load here. This engine reads a document's pages and their sizes (the page objects'
// MediaBox, in points; uncompressed object tables only) and draws no content: a page renders as
// blank paper. It has no outline and no links. Sizes in pixels follow the screen's density, as
// pdfium's do.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    /** A4 in points, for pages that name no MediaBox of their own or of the document. */
    private static final float[] A4 = {595, 842};

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        final PdfDocument document = read(new FileInputStream(fd.getFileDescriptor()).readAllBytes());
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return read(data);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        final float[] points = doc.pageSizes.get(index);
        return new Size((int) (points[0] * dpi / 72), (int) (points[1] * dpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Page coordinates (points, origin at the bottom left) to the drawn page's pixels (origin at the top left). */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        final float[] points = doc.pageSizes.get(pageIndex);
        final float sx = sizeX / points[0];
        final float sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }

    private static PdfDocument read(byte[] data) throws IOException {
        final String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("not a PDF document");
        final Matcher box = MEDIA_BOX.matcher(text);
        final float[] inherited = box.find() ? size(box) : A4;
        final PdfDocument document = new PdfDocument();
        final Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            final String body = object.group(1);
            if (!PAGE.matcher(body).find()) continue;
            final Matcher own = MEDIA_BOX.matcher(body);
            document.pageSizes.add(own.find() ? size(own) : inherited);
        }
        if (document.pageSizes.isEmpty()) throw new IOException("no pages found");
        return document;
    }

    private static float[] size(Matcher box) {
        return new float[] {
                Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))};
    }
}
