/*
 * Reads a whole input stream into a byte array, or copies one stream into another, moving 4096
 * bytes at a time.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream utils.
 */
final class StreamUtils {

  private static final int BUFFER_SIZE = 4096;

  private StreamUtils() {
    // No instances.
  }

  /**
   * Neither closes the stream, so the caller keeps ownership of it.
   */
  static final byte[] readAll(final InputStream in) throws IOException {
    final ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);
    final byte[] buffer = new byte[BUFFER_SIZE];

    int len;
    // The loop ends once read returns -1 at end of stream.
    while ((len = in.read(buffer, 0, buffer.length)) > 0) {
      out.write(buffer, 0, len);
    }
    // An empty stream yields an empty array.
    return out.toByteArray();
  }

  private static void copy(final InputStream in, final OutputStream out) throws IOException {
    final byte[] bytes = new byte[BUFFER_SIZE];

    int len;
    while ((len = in.read(bytes, 0, bytes.length)) > 0) {
      out.write(bytes, 0, len);
    }
  }
}
