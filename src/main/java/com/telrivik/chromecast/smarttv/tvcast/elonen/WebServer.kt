/*
 * Serves the one file at path for every request, whatever URI, method or parameters it carries,
 * using the given mime type. A null path gives a plain-text 404 for each request.
 */
package com.telrivik.chromecast.smarttv.tvcast.elonen

import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import java.io.File

class WebServer(
    var path: String?,
    var mimeType: String,
    var port: Int? = Constants.DEFAULT_SERVER_PORT
) : SimpleWebServer(null, port!!, null, true) {
    override fun serve(
        uri: String?,
        method: Method?,
        headers: Map<String, String>,
        parms: Map<String, String>,
        files: Map<String, String>
    ): Response {
        val response = if (path != null) {
            // The request headers are passed along so serveFile can take them into account when it
            // builds the reply.
            serveFile(
                File(path),
                mimeType,
                headers
            )
        } else {
            Response(
                Response.Status.NOT_FOUND,
                "text/plain",
                "Error 404, file not found."
            )
        }
        return response
    }
}
