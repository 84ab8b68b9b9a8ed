/*
 * Constructor that only checks its file-name generator and throws IllegalArgumentException when it
 * is null; neither argument is stored.
 */
package app.files;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public final class BitmapFileWriter {
  static {
    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
  }

  public BitmapFileWriter(File folder, FileNameGenerator fileNameGenerator) {
    if (fileNameGenerator == null) {
      throw new IllegalArgumentException("fileNameGenerator argument must be not null");
    }
  }
}
