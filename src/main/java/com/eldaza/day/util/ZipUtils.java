/*
 * Writes files and folders into one zip. zipFiles opens the output stream and hands each top-level
 * file to addFileToZip. addFileToZip recurses into folders and copies each regular file into an
 * entry named by its path below the top level.
 */
package com.eldaza.day.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static void addFileToZip(File file, ZipOutputStream zout, String dir) throws FileNotFoundException,
            IOException {
        // The entry path is the parent path plus this name, with no separator at the top level.
        // Zipping folder log that holds log0.txt gives the entry "log/log0.txt" with '/' as
        // separator. Folders get no entry of their own, so an empty folder leaves nothing in the
        // zip.
        dir = dir + (dir.trim().length() == 0 ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                addFileToZip(f, zout, dir);
            }
        } else {
            final int BUFFER = 1024 * 1024;

            byte[] data = new byte[BUFFER];
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(file), BUFFER);
                ZipEntry anEntry = new ZipEntry(dir);
                zout.putNextEntry(anEntry);
                int read = 0;
                // Copies in 1 MiB chunks until read returns -1 at end of file.
                while ((read = bis.read(data)) != -1) {
                    zout.write(data, 0, read);
                }
            } finally {
                if (bis != null) {
                    bis.close();
                }
            }
            zout.flush();
            // The entry is closed only after the whole file is copied. If the copy throws, the
            // input is still closed in finally and the error reaches zipFiles.
            zout.closeEntry();
        }
    }

    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        ZipOutputStream zout = null;
        try {
            // Closing zout in finally also closes the wrapped streams; after an error the partly
            // written zip is left on disk. Two top-level files with the same name throw when the
            // duplicate entry is added.
            zout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024 * 1024));
            for (File file : files) {
                addFileToZip(file, zout, "");
            }
        } finally {
            if (zout != null) {
                zout.close();
            }
        }
    }

}
