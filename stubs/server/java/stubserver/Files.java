/*
 * STAND-IN back end (see StubServer): the files the seed data points at. Placeholder images
 * (/files/img/NAME.png, one solid shape each, drawn on first use), a short tone (news.wav) and a
 * stand-in update package and skin packages (/files/skin/NAME.zip) are made here; the two-second
 * video clip.mp4 ships beside seed.json.
 * Uploaded images and avatars are served back under /files/upload/. /h5/ serves the article pages.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Files {
    private final Db db;
    private final Map<String, byte[]> images = new HashMap<>();
    private final byte[] video;
    private final byte[] tone = tone();
    private final byte[] apk = apk();

    Files(Db db) {
        this.db = db;
        try (InputStream in = Files.class.getResourceAsStream("/stubserver/clip.mp4")) {
            video = in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type;
        byte[] body;
        StubServer.Upload upload;
        synchronized (db) {
            upload = db.uploads.get(path);
        }
        if (path.startsWith("/files/img/") && path.endsWith(".png")) {
            type = "image/png";
            body = image(path.substring("/files/img/".length(), path.length() - 4));
        } else if (path.equals("/files/media/clip.mp4")) {
            type = "video/mp4";
            body = video;
        } else if (path.equals("/files/media/news.wav")) {
            type = "audio/wav";
            body = tone;
        } else if (path.startsWith("/files/skin/") && path.endsWith(".zip")) {
            type = "application/zip";
            body = skin(path.substring("/files/skin/".length(), path.length() - 4));
        } else if (path.startsWith("/files/app/") && path.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
            body = apk;
        } else if (upload != null) {
            type = upload.type != null ? upload.type : "application/octet-stream";
            body = upload.data;
        } else {
            StubServer.send(ex, 404, "text/plain", StubServer.bytes("not found: " + path));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && Integer.parseInt(range.group(1)) < body.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            StubServer.send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
        } else {
            StubServer.send(ex, 200, type, body);
        }
    }

    /** /h5/news?id=ID: the article as a plain page; /h5/download: where the update can be fetched. */
    void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = String.valueOf(ex.getRequestURI().getQuery());
        String html;
        synchronized (db) {
            JsonObject a = path.equals("/h5/news") && query.startsWith("id=") ? db.articles.get(query.substring(3)) : null;
            if (a != null) {
                html = "<h1>" + Json.s(a, "title") + "</h1><p>" + Json.s(a, "publishDate") + "</p>"
                        + (a.has("content") ? Json.s(a, "content") : "<p>" + Json.s(a, "summary") + "</p>");
            } else if (path.equals("/h5/download")) {
                html = "<h1>直新闻</h1><p><a href=\"" + db.host + "/files/app/zhinews-3.2.2.apk\">下载新版本</a></p>";
            } else {
                StubServer.send(ex, 404, "text/plain", StubServer.bytes("not found: " + path));
                return;
            }
        }
        StubServer.send(ex, 200, "text/html;charset=utf-8", StubServer.bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + html + "</body></html>"));
    }

    /** A solid colour from the name with one lighter disc; _sq names are square, splash ads portrait, the rest 16:9. */
    private synchronized byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            int w = n.endsWith("_sq") ? 200 : n.contains("1920") || n.contains("2336") ? 360 : 480;
            int h = n.endsWith("_sq") ? 200 : n.contains("1920") || n.contains("2336") ? 640 : 270;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            float hue = (n.hashCode() & 0xffff) / 65535f;
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.7f));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.getHSBColor(hue, 0.25f, 0.92f));
            int d = Math.min(w, h) / 2;
            g.fillOval((w - d) / 2, (h - d) / 2, d, d);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** Two seconds of a soft 440 Hz tone, 8 kHz 8-bit mono PCM. */
    private static byte[] tone() {
        int rate = 8000;
        int n = rate * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, 16, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (24 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    /** A skin package: the tab and top bar images of the app's skin files in a folder NAME/. */
    private byte[] skin(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            for (String file : new String[] {"tab1_default", "tab1_select", "tab2_default", "tab2_select", "tab3_default",
                    "tab3_select", "tab4_default", "tab4_select", "home_top_status_bar_logo", "home_top_status_bar_bg",
                    "home_top_status_bar_action_listen"}) {
                zip.putNextEntry(new ZipEntry(name + "/" + file + ".png"));
                zip.write(image(name + "_" + file + "_sq"));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The update package: a stand-in archive, not an installable app. */
    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(StubServer.bytes("Stand-in update package of the stub server (zhinews 3.2.2); not an installable app.\n"));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
