// A small stand-in for Walle's channel reader (not served here), written from its callers: it reads the channel
// that a packaging step writes as JSON ({"channel":"..."}) into the APK Signing Block under id 0x71777777.
package com.meituan.android.walle;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Walle's own reader also offers getChannelInfo and get(context, key) for the extra fields packed
 * next to the channel. This stub only reads the channel and ignores any extras stored with it.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** The channel packed into the installed APK, or null when it carries none. */
    public static String getChannel(Context context) {
        try {
            String json = readBlock(new File(context.getApplicationInfo().sourceDir));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // End of central directory: its offset of the central directory tells where the signing block ends.
            long length = file.length();
            int tail = (int) Math.min(length, 0xFFFF + 22);
            ByteBuffer end = read(file, length - tail, tail);
            int eocd = -1;
            for (int i = tail - 22; i >= 0 && eocd < 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    eocd = i;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDir = end.getInt(eocd + 16) & 0xFFFFFFFFL;
            ByteBuffer footer = read(file, centralDir - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(file, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
