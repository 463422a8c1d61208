/*
 * Camera preview view that reads barcodes with ZXing's MultiFormatReader, limited to a format list
 * that defaults to ALL_FORMATS. Each preview frame is cropped to the framing rectangle, rotated in
 * portrait, and passed to the reader, with a second attempt on a source produced from the first
 * when nothing is found. A hit is posted to the main thread, where the handler is cleared before
 * being called so later frames are dropped; a miss asks the camera for one more frame. setFormats
 * rebuilds the reader so a new list takes effect.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.DisplayUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

public class ZXingScannerView extends BarcodeScannerView {
  /**
   * Used by getFormats whenever no list has been set through setFormats.
   */
  public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<BarcodeFormat>();
  private List<BarcodeFormat> formats;
  private ResultHandler resultHandler;
  private MultiFormatReader decoder;
  
  static {
      ALL_FORMATS.add(BarcodeFormat.AZTEC);
      ALL_FORMATS.add(BarcodeFormat.CODABAR);
      ALL_FORMATS.add(BarcodeFormat.CODE_39);
      ALL_FORMATS.add(BarcodeFormat.CODE_93);
      ALL_FORMATS.add(BarcodeFormat.CODE_128);
      ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
      ALL_FORMATS.add(BarcodeFormat.EAN_8);
      ALL_FORMATS.add(BarcodeFormat.EAN_13);
      ALL_FORMATS.add(BarcodeFormat.ITF);
      ALL_FORMATS.add(BarcodeFormat.MAXICODE);
      ALL_FORMATS.add(BarcodeFormat.PDF_417);
      ALL_FORMATS.add(BarcodeFormat.QR_CODE);
      ALL_FORMATS.add(BarcodeFormat.RSS_14);
      ALL_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
      ALL_FORMATS.add(BarcodeFormat.UPC_A);
      ALL_FORMATS.add(BarcodeFormat.UPC_E);
      ALL_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
  }

  public ZXingScannerView(final Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setupDecoder();
  }

  private void setupDecoder() {
      final EnumMap<DecodeHintType,Object> hints =
              new EnumMap<DecodeHintType,Object>(DecodeHintType.class);

      // The reader keeps these hints from setHints, so any change of formats needs a new
      // setupDecoder call.
      hints.put(DecodeHintType.POSSIBLE_FORMATS,getFormats());

      decoder = new MultiFormatReader();
      decoder.setHints(hints);
  }
  
  public Collection<BarcodeFormat> getFormats() {
      if(formats == null) {
          return ALL_FORMATS;
      }
      return formats;
  }
  
  public PlanarYUVLuminanceSource createLuminanceSource(byte[] data, int width, int height) {
    Rect rect = getFramingRectInPreview(width, height);
    
    // No framing rectangle yet means no source; onPreviewFrame then skips the reader and requests
    // another frame.
    if (rect == null) {
        return null;
    }

    // Go ahead and assume it's YUV rather than die.
    PlanarYUVLuminanceSource source = null;
    
    try {
        // Crop bounds outside the frame make the constructor throw, and the method then returns
        // null.
        source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
            rect.width(), rect.height(), false);
    } catch(Exception e) {}
    
    return source;
  }

  public void startScanning(@NonNull final ResultHandler resultHandler) {
      this.resultHandler = resultHandler;
      super.e();
  }
  
  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    if (this.resultHandler == null) {
      // Returning here also skips setOneShotPreviewCallback, so no further frame is requested from
      // this call.
      return;
    }
    
    try {
      Camera.Parameters parameters = camera.getParameters();
      Camera.Size size = parameters.getPreviewSize();
      int width = size.width;
      int height = size.height;

      if(DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
          int rotationCount = getRotationCount();
          // An odd rotation count swaps the dimensions, e.g. a 1280x720 preview is cropped as
          // 720x1280 after rotation.
          if(rotationCount == 1 || rotationCount == 3) {
              int tmp = width;
              width = height;
              height = tmp;
          }
          data = getRotatedData(data, camera);
      }

      LuminanceSource source = createLuminanceSource(data, width, height);

      Result rawResult = null;
      if(source != null) {
          BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
          try {
              rawResult = decoder.d(bitmap);
          } catch (ReaderException re) {
              // continue
          } catch (NullPointerException npe) {

          } catch (ArrayIndexOutOfBoundsException aoe) {

          } finally {
              // Reset in finally clears the reader after every attempt, found or not, before the
              // next frame or second try.
              decoder.reset();
          }

          // The second attempt runs only when the first gave no result, on the source returned by
          // e().
          if (rawResult == null) {
              LuminanceSource invertedSource = source.e();
              bitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
              try {
                  rawResult = decoder.d(bitmap);
              } catch (NotFoundException e) {
                  // continue
              } catch (NullPointerException npe) {

              } catch (ArrayIndexOutOfBoundsException aoe) {

              } finally {
                  decoder.reset();
              }
          }
      }
      
      if (rawResult != null) {
        final Result finalRawResult = rawResult;

        // The handler runs on the main looper, so handleResult is always called on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            ResultHandler tmpResultHandler = ZXingScannerView.this.resultHandler;
            // Set result handler to null to discard subsequent calls to onPreviewFrame.
            ZXingScannerView.this.resultHandler = null;

            i();
            if (tmpResultHandler != null) {
                tmpResultHandler.handleResult(finalRawResult);
            }
          }
        });
      } else {
        // One-shot callbacks deliver a single frame, so each miss must re-register to keep
        // scanning.
        camera.setOneShotPreviewCallback(this);
      }
    } catch(RuntimeException e) {
      // Any runtime failure is logged and no new frame is requested.
      Log.e("ZXingScannerView", e.toString(), e);
    }
  }

  public void setFormats(List<BarcodeFormat> formats) {
    this.formats = formats;
    setupDecoder();
  }

  public void setResultHandler(@Nullable ResultHandler resultHandler) {
      this.resultHandler = resultHandler;
  }

  public interface ResultHandler {
    void handleResult(Result rawResult);
  }
}
