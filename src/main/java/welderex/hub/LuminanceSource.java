/*
 * Abstract source of greyscale bytes for a width × height image. Subclasses supply rows and the
 * full matrix, while crop stays off and rotation throws unless overridden. toString draws the
 * image as text, one character per pixel.
 */
package welderex.hub;

/**
 * Source of greyscale luminance values for a bitmap, read row by row.
 */
public abstract class LuminanceSource {

  public final int width;
  public final int height;

  public LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public abstract byte[] getRow(int y, byte[] row);

  public abstract byte[] getMatrix();

  public boolean isCropSupported() {
    return false;
  }

  public LuminanceSource rotateCounterClockwise() {
    throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
  }

  @Override
  public final String toString() {
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      // getRow may return a different array, so its result replaces row.
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        // Masking makes the byte unsigned: byte -112 becomes 144, which falls in the '.' band.
        int luminance = row[x] & 0xFF;
        char c;
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }
}
