package com.telrivik.chromecast.smarttv.tvcast.elonen;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * A small file server on the served NanoHTTPD, in the older NanoHTTPD shape: subclasses override
 * the five-argument serve(uri, method, headers, parms, files) and answer with serveFile or a
 * Response built from (status, mime type, text). serveFile answers byte ranges, so players on the
 * TV can seek.
 */
public class SimpleWebServer extends NanoHTTPD {

    private static final String TAG = "SimpleWebServer";

    private final File wwwroot;
    private final boolean quiet;

    /**
     * @param host    address to listen on, or null for every address
     * @param port    port to listen on
     * @param wwwroot folder whose files the default serve answers with, or null for none
     * @param quiet   true to log no requests
     */
    public SimpleWebServer(String host, int port, File wwwroot, boolean quiet) {
        super(host, port);
        this.wwwroot = wwwroot;
        this.quiet = quiet;
    }

    /**
     * A response whose body is the given text (UTF-8), or the given stream of known length.
     */
    public static class Response extends NanoHTTPD.Response {

        /**
         * The statuses this server answers with, named as in the older NanoHTTPD
         * (Response.Status.NOT_FOUND); codes and texts are NanoHTTPD's own.
         */
        public enum Status implements IStatus {
            OK(NanoHTTPD.Response.Status.OK),
            PARTIAL_CONTENT(NanoHTTPD.Response.Status.PARTIAL_CONTENT),
            FORBIDDEN(NanoHTTPD.Response.Status.FORBIDDEN),
            NOT_FOUND(NanoHTTPD.Response.Status.NOT_FOUND),
            RANGE_NOT_SATISFIABLE(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE);

            private final IStatus status;

            Status(IStatus status) {
                this.status = status;
            }

            @Override
            public String getDescription() {
                return status.getDescription();
            }

            @Override
            public int getRequestStatus() {
                return status.getRequestStatus();
            }
        }

        public Response(IStatus status, String mimeType, String txt) {
            this(status, mimeType, txt == null ? new byte[0] : txt.getBytes(StandardCharsets.UTF_8));
        }

        private Response(IStatus status, String mimeType, byte[] bytes) {
            super(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
        }

        public Response(IStatus status, String mimeType, InputStream data, long totalBytes) {
            super(status, mimeType, data, totalBytes);
        }
    }

    /**
     * Answers uri with the file of that name under wwwroot, or 404 when there is no wwwroot or no
     * such file.
     */
    @Override
    public Response serve(String uri, Method method, Map<String, String> headers,
                          Map<String, String> parms, Map<String, String> files) {
        if (!quiet) {
            Log.d(TAG, method + " '" + uri + "'");
        }
        if (wwwroot == null || uri == null) {
            return notFound();
        }
        File file = new File(wwwroot, uri.replace('\\', '/'));
        try {
            String root = wwwroot.getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                return new Response(Response.Status.FORBIDDEN, MIME_PLAINTEXT,
                        "FORBIDDEN: Reading file failed.");
            }
        } catch (IOException e) {
            return notFound();
        }
        if (!file.isFile()) {
            return notFound();
        }
        return serveFile(file, getMimeTypeForFile(file.getName()), headers);
    }

    /**
     * Answers with the file as mimeType. A "Range: bytes=a-b" request header (also "a-" and "-n")
     * gets 206 Partial Content with Content-Range; a range that starts past the end gets 416.
     * Every file answer carries Accept-Ranges: bytes and an ETag.
     */
    public Response serveFile(File file, String mimeType, Map<String, String> headers) {
        if (file == null || !file.isFile()) {
            return notFound();
        }
        if (!file.canRead()) {
            return new Response(Response.Status.FORBIDDEN, MIME_PLAINTEXT,
                    "FORBIDDEN: Reading file failed.");
        }
        long fileLength = file.length();
        String etag = Integer.toHexString(
                (file.getAbsolutePath() + file.lastModified() + "" + fileLength).hashCode());
        String range = header(headers, "range");
        try {
            Response response;
            if (range != null && range.trim().startsWith("bytes=")) {
                long[] bounds = parseRange(range.trim().substring("bytes=".length()), fileLength);
                if (bounds == null) {
                    response = new Response(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    response.addHeader("Content-Range", "bytes */" + fileLength);
                } else {
                    long start = bounds[0];
                    long end = bounds[1];
                    long length = end - start + 1;
                    InputStream in = new FileInputStream(file);
                    skipFully(in, start);
                    response = new Response(Response.Status.PARTIAL_CONTENT, mimeType, in, length);
                    response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + fileLength);
                }
            } else {
                response = new Response(Response.Status.OK, mimeType, new FileInputStream(file), fileLength);
            }
            response.addHeader("Accept-Ranges", "bytes");
            response.addHeader("ETag", etag);
            return response;
        } catch (IOException e) {
            return new Response(Response.Status.FORBIDDEN, MIME_PLAINTEXT,
                    "FORBIDDEN: Reading file failed.");
        }
    }

    /**
     * The first range of a "bytes=" value as {start, end} inside a file of fileLength bytes, or
     * null when it cannot be satisfied.
     */
    private static long[] parseRange(String spec, long fileLength) {
        String first = spec.split(",")[0].trim();
        int dash = first.indexOf('-');
        if (dash < 0) {
            return null;
        }
        String startText = first.substring(0, dash).trim();
        String endText = first.substring(dash + 1).trim();
        long start;
        long end;
        try {
            if (startText.isEmpty()) {
                // suffix range: the last n bytes
                long suffix = Long.parseLong(endText);
                if (suffix <= 0) {
                    return null;
                }
                start = Math.max(0, fileLength - suffix);
                end = fileLength - 1;
            } else {
                start = Long.parseLong(startText);
                end = endText.isEmpty() ? fileLength - 1 : Long.parseLong(endText);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (start < 0 || start >= fileLength || end < start) {
            return null;
        }
        if (end >= fileLength) {
            end = fileLength - 1;
        }
        return new long[]{start, end};
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        long left = count;
        while (left > 0) {
            long skipped = in.skip(left);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            left -= skipped;
        }
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static Response notFound() {
        return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Error 404, file not found.");
    }
}
