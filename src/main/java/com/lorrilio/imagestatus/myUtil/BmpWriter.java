/*
 * Writes an Android Bitmap to disk as an uncompressed 24-bit BMP. It reads every pixel into an int
 * array, assembles the whole file in one ByteBuffer sized in advance, and writes that buffer in a
 * single call. The private helpers turn ints into little-endian bytes and decide where each row
 * ends and how much padding follows it.
 */
package com.lorrilio.imagestatus.myUtil;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BmpWriter {
    // True for the last pixel index of a row
    private boolean isRowBoundary(int width, int i) {
        return (i + 1) % width == 0;
    }

    private boolean needsPadding(int width) {
        return width % 4 > 0;
    }

    /**
     * Emits the low three bytes of an ARGB pixel as blue, green, red, the channel order BMP
     * stores; the alpha byte is dropped.
     */
    private byte[] toBytes3(int n) {
        return new byte[]{(byte) (n & 255), (byte) ((65280 & n) >> 8), (byte) (((16711680 & n) >> 16) & 255)};
    }

    /**
     * All the helpers write the least significant byte first, as BMP header fields require.
     */
    private byte[] toBytes4(int n) {
        return new byte[]{(byte) (n & 255), (byte) ((65280 & n) >> 8), (byte) ((16711680 & n) >> 16), (byte) (((-16777216 & n) >> 24) & 255)};
    }

    private byte[] toBytes2(short n) {
        return new byte[]{(byte) (n & 255), (byte) ((65280 & n) >> 8)};
    }

    public boolean saveAsBmp(Bitmap bitmap, String path) {
        int padding = 0;
        if (bitmap == null) {
            return false;
        }
        if (path == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] padds = null;
        boolean usePadding = needsPadding(width);
        if (usePadding) {
            // Example: width 5 gives 15 row bytes, 15 % 4 = 3, so 1 padding byte brings the row to
            // 16. When width is a multiple of 4, 3 * width is one too, and this branch is skipped.
            padding = 4 - (3 * width) % 4; // bytes: a row is padded to a multiple of 4 bytes
            int paddsSize = padding;
            padds = new byte[paddsSize];
            for (int j = 0; j < paddsSize; j++) {
                padds[j] = (byte) -1;
            }
        }
        int[] pixelsArray = new int[(width * height)];
        // Pixel data is 3 bytes per pixel plus each row's padding, and 54 adds the 14-byte file
        // header and the 40-byte info header; a 5 x 2 image needs 32 + 54 = 86 bytes.
        int size = ((width * height) * 3) + (padding * height);
        int filesize = size + 54;
        bitmap.getPixels(pixelsArray, 0, width, 0, 0, width, height);
        ByteBuffer buffer = ByteBuffer.allocate(filesize);
        try {
            // 24-bit BMP file and info headers
            buffer.put((byte) 66);
            buffer.put((byte) 77);
            buffer.put(toBytes4(filesize));
            buffer.put(toBytes2((short) 0));
            buffer.put(toBytes2((short) 0));
            buffer.put(toBytes4(54));
            buffer.put(toBytes4(40));
            buffer.put(toBytes4(width));
            buffer.put(toBytes4(height));
            buffer.put(toBytes2((short) 1));
            buffer.put(toBytes2((short) 24));
            buffer.put(toBytes4(0));
            buffer.put(toBytes4(size));
            buffer.put(toBytes4(0));
            buffer.put(toBytes4(0));
            buffer.put(toBytes4(0));
            buffer.put(toBytes4(0));
            // Rows are stored bottom-up
            for (int i = height; i > 0; i--) {
                // Pass i covers array indices (i - 1) * width up to i * width, so the bitmap's
                // last row is written first and padding follows each row's final pixel.
                int end = i * width;
                int begin = (i - 1) * width;
                for (int index = begin; index < end; index++) {
                    buffer.put(toBytes3(pixelsArray[index]));
                    if (usePadding && isRowBoundary(width, index)) {
                        buffer.put(padds);
                    }
                }
            }
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(buffer.array());
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
