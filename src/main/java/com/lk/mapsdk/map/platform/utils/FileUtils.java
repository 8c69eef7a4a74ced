/*
 * Groups file helpers built on java.io: deletion on the calling thread or on a new thread, pruning
 * of the first files under a sort order, whole-file text reading, UTF-8 writing, and an AsyncTask
 * that checks whether a file can be written and reports to a listener. Most failures are logged
 * rather than thrown, so for failed deletes and mid-stream I/O errors the caller gets no signal
 * beyond the log.
 */
package com.lk.mapsdk.map.platform.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件工具，用于处理文件
 */
public final class FileUtils {
  public static void deleteFile(File file) {
    boolean fileDeleted = file.delete();
    if (!fileDeleted) {
      Log.w("FileUtils", "Could not delete file: " + file);
    }
  }

  // 异步删除文件
  public static void deleteFile(final String path) {

    // The delete runs on a new thread and the method returns at once; a missing file is skipped
    // silently and any exception is logged, never propagated.
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          File file = new File(path);
          if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
              LKMapSDKLog.d("FileUtils", "File deleted to save space: " + path);
            } else {
              LKMapSDKLog.e("FileUtils", "Failed to delete file: " + path);
            }
          }
        } catch (Exception exception) {
          LKMapSDKLog.e("FileUtils", "Failed to delete file: ", exception);
        }
      }
    }).start();
  }

  /**
   * Sorts the caller's array in place, then deletes the first count entries, which are the oldest
   * files when LastModifiedComparator is used. A count above the length is clamped, and a count of
   * zero or less deletes nothing.
   */
  public static void deleteFirst(File[] files, Comparator<File> comparator, int count) {
    Arrays.sort(files, comparator);
    int listLength = Math.min(files.length, count);
    for (int i = 0; i < listLength; i++) {
      if (!files[i].delete()) {
        Log.w("FileUtils", "Failed to delete file: " + files[i]);
      }
    }
  }

  public static File getFile(Context context, String fileName) {
    return new File(context.getFilesDir(), fileName);
  }

  /**
   * Returns an empty array instead of null when dir is null or listFiles yields null, for example
   * when dir is not a directory.
   */
  public static File[] listAllFiles(File dir) {
    if (dir == null) {
      return new File[0];
    }
    File[] files = dir.listFiles();
    return files == null ? new File[0] : files;
  }

  /**
   * Only opening the file can throw; a read error is logged and the text read so far is returned.
   * The reader uses the platform default charset.
   */
  public static String readFromFile(File file) throws FileNotFoundException {
    FileInputStream inputStream = new FileInputStream(file);
    Reader reader = new InputStreamReader(inputStream);
    StringWriter writer = new StringWriter();

    try {
      char[] characters = new char[4096];
      int len;
      while ((len = reader.read(characters)) != -1) {
        writer.write(characters, 0, len);
      }
    } catch (IOException exception) {
      LKMapSDKLog.d("FileUtils", exception.toString());
    } finally {
      try {
        reader.close();
      } catch (IOException exception) {
        LKMapSDKLog.e("FileUtils", exception.toString());
      }
    }

    return writer.toString();
  }

  /**
   * Opening the stream truncates any existing content. Write and close errors are logged, not
   * thrown, so only file creation or opening raises an IOException.
   */
  public static void writeToFile(File file, String data) throws IOException {
    if (!file.exists()) {
      file.createNewFile();
    }
    FileOutputStream outputStream = new FileOutputStream(file);
    OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
    try {
      writer.write(data);
      writer.flush();
    } catch (IOException exception) {
      Log.e("FileUtils", exception.toString());
    } finally {
      try {
        writer.close();
      } catch (IOException exception) {
        Log.e("FileUtils", exception.toString());
      }
    }
  }

  public static class CheckFileWritePermissionTask extends AsyncTask<File, Void, Boolean> {

    public final OnCheckFileWritePermissionListener permissionListener;

    public CheckFileWritePermissionTask(OnCheckFileWritePermissionListener permissionListener) {
      this.permissionListener = permissionListener;
    }

    @Override
    public Boolean doInBackground(File... params) {
      try {
        File file = params[0];
        return file.canWrite();
      } catch (Exception exception) {
        return false;
      }
    }

    @Override
    public void onPostExecute(Boolean result) {
      if (result) {
        permissionListener.onWritePermissionGranted();
      } else {
        permissionListener.onError();
      }
    }

    @Override
    public void onCancelled() {
      permissionListener.onError();
    }
  }

  /**
   * Sorts in ascending order of modification time, so the oldest file comes first; files that do
   * not exist report 0 and sort before all others.
   */
  public static final class LastModifiedComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {

      long lastModified1 = f1.lastModified();
      long lastModified2 = f2.lastModified();

      return Long.compare(lastModified1, lastModified2);
    }
  }

  /**
   * Interface allowing to listen validation of write permission for a given directory
   */
  public interface OnCheckFileWritePermissionListener {

    /**
     * Called whenever the given directory has writing permission
     */
    void onWritePermissionGranted();

    /**
     * Called if file permission check failed or the given directory hasn't writing permission
     */
    void onError();
  }
}
