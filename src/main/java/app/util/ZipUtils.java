/*
 * Gunzips byte arrays in memory and writes files and directory trees into one zip archive. Each
 * top-level item becomes an entry root named after it, with nested files under relative paths.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class ZipUtils {

  /**
   * The data is decoded in 2048-byte chunks until read returns -1. On corrupt or non-gzip input,
   * the stack trace is printed and whatever bytes were decoded so far are returned, possibly none.
   */
  public static byte[] gunzip(byte[] bytes) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    ByteArrayInputStream is = new ByteArrayInputStream(bytes);
    try {
      GZIPInputStream gis = new GZIPInputStream(is);
      byte[] buf = new byte[2048];
      int rd;
      while ((rd = gis.read(buf)) >= 0) {
        os.write(buf, 0, rd);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return os.toByteArray();
  }

  private static void addToZip(File file, ZipOutputStream out, String path)
      throws FileNotFoundException, IOException {
    // A blank parent path adds no separator, so zipping a photos directory that holds a.jpg yields
    // the entry photos/a.jpg.
    path = path + (path.trim().length() == 0 ? "" : File.separator) + file.getName();
    // Directories recurse without adding an entry of their own, so an empty directory does not
    // appear in the archive.
    if (file.isDirectory()) {
      for (File f : file.listFiles()) {
        addToZip(f, out, path);
      }
    } else {
      final int BUFFER = 1024 * 1024;
      BufferedInputStream origin = null;
      try {
        origin = new BufferedInputStream(new FileInputStream(file), BUFFER);
        ZipEntry entry = new ZipEntry(path);
        out.putNextEntry(entry);
        int count;
        byte data[] = new byte[BUFFER];
        while ((count = origin.read(data)) != -1) {
          out.write(data, 0, count);
        }

      } finally {
        if (origin != null) {
          origin.close();
        }
      }
      out.flush();
      out.closeEntry();
    }
  }

  /**
   * Entries follow the collection's iteration order. Two top-level files with the same name make
   * putNextEntry throw a ZipException for a duplicate entry. Closing the stream in finally writes
   * the central directory and closes the file.
   */
  public static void zipFiles(Collection<File> fs, File out) throws IOException {
    ZipOutputStream zipOutputStream = null;
    try {
      zipOutputStream = new ZipOutputStream(
          new BufferedOutputStream(new FileOutputStream(out), 1024 * 1024));
      for (File f : fs) {
        addToZip(f, zipOutputStream, "");
      }
    } finally {
      if (zipOutputStream != null) {
        zipOutputStream.close();
      }
    }
  }


  /**
   * Same copy loop as gunzip, but reading through GzipCompressorInputStream; errors are printed and the partial
   * output is returned.
   */
  public static byte[] gunzipWrapped(byte[] bytes) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    ByteArrayInputStream is = new ByteArrayInputStream(bytes);
    try {
      // Unlike GZIPInputStream, this one-argument constructor stops after the first gzip member
      // and does not decode concatenated members.
      InputStream gis = new GzipCompressorInputStream(is);
      byte[] buf = new byte[2048];
      int rd;
      while ((rd = gis.read(buf)) >= 0) {
        os.write(buf, 0, rd);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return os.toByteArray();
  }


}
