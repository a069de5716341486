// Stand-in for the closed vecore video engine: writes one picture as a one-frame GIF (6x6x6 colour
// cube, LZW codes written with a reset before the table fills).
package com.vecore;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class GifWriter {
    private GifWriter() {
    }

    static void write(Bitmap bitmap, OutputStream out) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        out.write("GIF89a".getBytes());
        writeShort(out, width);
        writeShort(out, height);
        out.write(0xF7); // global colour table of 256 entries
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            int r = i < 216 ? i / 36 * 51 : 0;
            int g = i < 216 ? i / 6 % 6 * 51 : 0;
            int b = i < 216 ? i % 6 * 51 : 0;
            out.write(r);
            out.write(g);
            out.write(b);
        }
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        out.write(8); // minimum code size
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        BitWriter bits = new BitWriter(data);
        int clear = 256;
        int count = 0;
        bits.write(clear, 9);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int index = ((pixel >> 16 & 0xFF) / 51) * 36 + ((pixel >> 8 & 0xFF) / 51) * 6 + (pixel & 0xFF) / 51;
                // Each pixel is its own code; a clear every 254 codes keeps the code size at 9 bits.
                if (count == 254) {
                    bits.write(clear, 9);
                    count = 0;
                }
                bits.write(index, 9);
                count++;
            }
        }
        bits.write(257, 9);
        bits.flush();
        byte[] bytes = data.toByteArray();
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
        out.write(0x3B);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    private static final class BitWriter {
        private final OutputStream out;
        private int buffer;
        private int size;

        BitWriter(OutputStream out) {
            this.out = out;
        }

        void write(int code, int length) throws IOException {
            buffer |= code << size;
            size += length;
            while (size >= 8) {
                out.write(buffer & 0xFF);
                buffer >>>= 8;
                size -= 8;
            }
        }

        void flush() throws IOException {
            if (size > 0) {
                out.write(buffer & 0xFF);
            }
            buffer = 0;
            size = 0;
        }
    }
}
