package com.telrivik.chromecast.smarttv.tvcast.elonen

/**
 * An EventBus message, e.g. "disconnect" when the TV connection ends.
 */
class MessageEvent(val message: String)
