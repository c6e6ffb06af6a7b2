// Replacement for the B4A runtime class httpjob: POSTs with HttpURLConnection on a thread, raises jobdone on its target.
package jgs.meduxa.audioboxR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Only POSTs here, while B4A's HttpJob also downloads, posts strings and files, and gives the
 * response as a bitmap or a stream.
 */
public class httpjob {
    public boolean _success;
    public String _errormessage = "", _jobname = "";
    private BA ba;
    private final Request request = new Request();
    private byte[] response;

    public static class Request {
        private int timeout = 30000;

        public void setTimeout(int ms) { timeout = ms; }
    }

    /**
     * target is ignored and jobdone goes through ba with this job as sender, while B4A's HttpJob
     * raises jobdone on target.
     */
    public void _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
    }

    public Request _getrequest() { return request; }

    public void _postbytes(String link, byte[] data) { send(link, "application/octet-stream", data == null ? new byte[0] : data); }

    /** multipart/form-data with the map's fields; files, when the list holds any, are not sent (the app passes none). */
    public void _postmultipart(String link, Map fields, List files) {
        String boundary = "---------------------------" + Long.toHexString(System.nanoTime());
        StringBuilder b = new StringBuilder();
        if (fields != null && fields.IsInitialized())
            for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet())
                b.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                        .append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        b.append("--").append(boundary).append("--\r\n");
        send(link, "multipart/form-data; boundary=" + boundary, b.toString().getBytes(StandardCharsets.UTF_8));
    }

    public String _getstring() { return _getstring2("UTF-8"); }

    public String _getstring2(String charset) {
        if (response == null) throw new RuntimeException("Job " + _jobname + " has no response.");
        return new String(response, Charset.forName(charset));
    }

    /**
     * Only drops the bytes in memory, while B4A's HttpJob keeps the response in a temporary file
     * and deletes that file here.
     */
    public void _release() { response = null; }

    private void send(String link, String contentType, byte[] body) {
        new Thread(() -> {
            byte[] data = null;
            String error = "";
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(escape(link)).openConnection();
                c.setConnectTimeout(request.timeout);
                c.setReadTimeout(request.timeout);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                c.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
                int code = c.getResponseCode();
                InputStream in = code >= 200 && code < 300 ? c.getInputStream() : c.getErrorStream();
                byte[] read = in == null ? new byte[0] : readAll(in);
                if (code >= 200 && code < 300) data = read;
                else error = read.length > 0 ? new String(read, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
                c.disconnect();
            } catch (Exception e) {
                error = e.toString();
            }
            byte[] result = data;
            String message = error;
            BA.handler.post(() -> {
                response = result;
                _success = result != null;
                _errormessage = message;
                ba.raiseEvent2(this, true, "jobdone", false, this);
            });
        }, "httpjob " + _jobname).start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** The link as a browser sends it: bytes that may not stand in a URL are percent-encoded (UTF-8), the rest kept. */
    static String escape(String link) {
        StringBuilder b = new StringBuilder();
        for (byte x : link.getBytes(StandardCharsets.UTF_8)) {
            int c = x & 255;
            if (c > 32 && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0) b.append((char) c);
            else b.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                    .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
        }
        return b.toString();
    }
}
