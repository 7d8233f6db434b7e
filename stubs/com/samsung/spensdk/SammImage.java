/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.spensdk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The canvas's file: its strokes drawn into a PNG, and kept as text in the PNG's "SAMM" tEXt chunk. */
final class SammImage {
    private static final byte[] SIGNATURE = { (byte) 137, 80, 78, 71, 13, 10, 26, 10 };
    private static final String KEYWORD = "SAMM";

    private SammImage() {}

    /** ARGB pixels of the strokes at the scale given, over the ground colour; erasing restores the ground. */
    static int[] render(List<SCanvasView.Stroke> strokes, int w, int h, float scale, int ground) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, ground);
        for (SCanvasView.Stroke s : strokes) {
            float r = Math.max(0.5f, s.width * scale / 2);
            float[] prev = null;
            for (float[] p : s.points) {
                float x1 = p[0] * scale, y1 = p[1] * scale;
                float x0 = prev == null ? x1 : prev[0] * scale, y0 = prev == null ? y1 : prev[1] * scale;
                float len = (float) Math.hypot(x1 - x0, y1 - y0), step = Math.max(0.5f, r / 2);
                for (float d = 0; d <= len; d += step) {
                    float t = len == 0 ? 0 : d / len;
                    dot(px, w, h, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, r, s.eraser ? ground : s.color, s.eraser);
                }
                prev = p;
            }
        }
        return px;
    }

    private static void dot(int[] px, int w, int h, float cx, float cy, float r, int color, boolean replace) {
        for (int y = Math.max(0, (int) (cy - r)); y <= Math.min(h - 1, (int) (cy + r)); y++) {
            for (int x = Math.max(0, (int) (cx - r)); x <= Math.min(w - 1, (int) (cx + r)); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) > r * r) continue;
                px[y * w + x] = replace ? color : over(color, px[y * w + x]);
            }
        }
    }

    private static int over(int src, int dst) {
        int sa = src >>> 24, da = dst >>> 24;
        int a = sa + da * (255 - sa) / 255;
        if (a == 0) return 0;
        int c = a << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int sc = (src >> shift) & 255, dc = (dst >> shift) & 255;
            c |= ((sc * sa + dc * da * (255 - sa) / 255) / a) << shift;
        }
        return c;
    }

    static String write(List<SCanvasView.Stroke> strokes) {
        StringBuilder b = new StringBuilder();
        for (SCanvasView.Stroke s : strokes) {
            b.append(s.eraser ? 'e' : 'p').append(' ').append(Integer.toHexString(s.color)).append(' ').append(s.width).append(' ').append(s.style);
            for (float[] p : s.points) b.append(String.format(Locale.US, " %.1f,%.1f", p[0], p[1]));
            b.append('\n');
        }
        return b.toString();
    }

    static List<SCanvasView.Stroke> read(String text) {
        List<SCanvasView.Stroke> strokes = new ArrayList<SCanvasView.Stroke>();
        for (String line : text.split("\n")) {
            if (line.isEmpty()) continue;
            String[] f = line.split(" ");
            SCanvasView.Stroke s = new SCanvasView.Stroke(f[0].equals("e"), (int) Long.parseLong(f[1], 16), Integer.parseInt(f[2]), Integer.parseInt(f[3]));
            for (int i = 4; i < f.length; i++) {
                String[] xy = f[i].split(",");
                s.points.add(new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) });
            }
            strokes.add(s);
        }
        return strokes;
    }

    /** A PNG of the pixels, packed harder the higher the quality, with the text in a tEXt chunk. */
    static byte[] encode(int[] px, int w, int h, int quality, String text) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw.write(c >> 16 & 255);
                raw.write(c >> 8 & 255);
                raw.write(c & 255);
                raw.write(c >>> 24);
            }
        }
        Deflater deflater = new Deflater(Math.max(0, Math.min(9, quality * 9 / 100)));
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SIGNATURE);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[] { 8, 6, 0, 0, 0 });
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "tEXt", (KEYWORD + "\0" + text).getBytes(StandardCharsets.ISO_8859_1));
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The strokes of a file saved by the canvas; null when it can't be read or holds none. */
    static List<SCanvasView.Stroke> readFile(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] sig = new byte[8];
            in.readFully(sig);
            if (!java.util.Arrays.equals(sig, SIGNATURE)) return null;
            while (true) {
                int len = in.readInt();
                byte[] type = new byte[4];
                in.readFully(type);
                byte[] data = new byte[len];
                in.readFully(data);
                in.readInt();
                String t = new String(type, StandardCharsets.US_ASCII);
                if (t.equals("IEND")) return null;
                String s = new String(data, StandardCharsets.ISO_8859_1);
                if (t.equals("tEXt") && s.startsWith(KEYWORD + "\0")) return read(s.substring(KEYWORD.length() + 1));
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
