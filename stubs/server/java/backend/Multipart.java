// Backend replacement for the app's server (stubs/server): parses the multipart/form-data bodies that the
// app posts (text fields and file parts).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** One file part: form field name, the file name sent, its content type and bytes. */
    static final class Part {
        final String field, fileName, contentType;
        final byte[] data;

        Part(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final Map<String, String> fields = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"((?:[^\"\\\\]|\\\\.)*)\"");

    static Multipart parse(String contentType, InputStream in) throws IOException {
        byte[] body = readAll(in);
        Multipart m = new Multipart();
        String ct = contentType == null ? "" : contentType;
        Matcher b = BOUNDARY.matcher(ct);
        if (ct.toLowerCase().startsWith("multipart/") && b.find()) {
            m.readParts(body, ("--" + (b.group(1) != null ? b.group(1) : b.group(2))).getBytes(StandardCharsets.ISO_8859_1));
        }
        return m;
    }

    private void readParts(byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            // "--" after the boundary closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start = skipLine(body, start);
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the boundary belongs to the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                addPart(headers, data);
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] data) {
        String disposition = "", type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                disposition = line;
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        Matcher n = NAME.matcher(disposition);
        if (!n.find()) {
            return;
        }
        String name = unquote(n.group(1));
        Matcher f = FILENAME.matcher(disposition);
        if (f.find()) {
            files.add(new Part(name, unquote(f.group(1)), type, data));
        } else {
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    /** OkHttp writes '"' as %22 and line breaks as %0A/%0D inside quoted names. */
    private static String unquote(String s) {
        return s.replace("\\\"", "\"").replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') {
            i++;
        }
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }
}
