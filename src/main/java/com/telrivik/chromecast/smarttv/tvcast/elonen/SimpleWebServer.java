package com.telrivik.chromecast.smarttv.tvcast.elonen;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * A small file server on NanoHTTPD, in the older NanoHTTPD shape: subclasses override
 * the five-argument serve(uri, method, headers, parms, files) and answer with serveFile or a
 * Response built from (status, mime type, text). serveFile answers byte ranges, so players on the
 * TV can seek.
 */
public class SimpleWebServer extends NanoHTTPD {

    /**
     * @param host    address to listen on, or null for every address
     * @param port    port to listen on
     * @param wwwroot unused: the one subclass (WebServer) passes null and serves its own file
     * @param quiet   unused: requests are not logged
     */
    public SimpleWebServer(String host, int port, File wwwroot, boolean quiet) {
        super(host, port);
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
     * Answers with the file as mimeType. A "Range: bytes=a-b" request header (also "a-" and "-n")
     * gets 206 Partial Content with Content-Range; a range that starts past the end gets 416.
     * Every file answer carries Accept-Ranges: bytes. NanoHTTPD hands header names in lower case.
     */
    public Response serveFile(File file, String mimeType, Map<String, String> headers) {
        if (file == null || !file.isFile()) {
            return notFound();
        }
        long fileLength = file.length();
        String range = headers.get("range");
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
                    FileInputStream in = new FileInputStream(file);
                    in.getChannel().position(start);
                    response = new Response(Response.Status.PARTIAL_CONTENT, mimeType, in, length);
                    response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + fileLength);
                }
            } else {
                response = new Response(Response.Status.OK, mimeType, new FileInputStream(file), fileLength);
            }
            response.addHeader("Accept-Ranges", "bytes");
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

    private static Response notFound() {
        return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Error 404, file not found.");
    }
}
