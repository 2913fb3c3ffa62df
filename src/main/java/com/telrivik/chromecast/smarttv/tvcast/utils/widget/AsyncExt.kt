package com.telrivik.chromecast.smarttv.tvcast.utils.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs onStart on the main thread, then backgroundTask on an IO thread, then onComplete on the
 * main thread with backgroundTask's result. Cancelled with the scope.
 */
fun <R> CoroutineScope.executeAsync(
    onStart: suspend () -> Unit,
    backgroundTask: suspend () -> R,
    onComplete: (R) -> Unit
): Job = launch(Dispatchers.Main) {
    onStart()
    val result = withContext(Dispatchers.IO) { backgroundTask() }
    onComplete(result)
}

/**
 * The same as CoroutineScope.executeAsync, with the scope passed first.
 */
@JvmName("executeAsyncIn")
fun <R> executeAsync(
    coroutineScope: CoroutineScope,
    onPreExecute: suspend () -> Unit,
    doInBackground: suspend () -> R,
    onPostExecute: (R) -> Unit
): Job = coroutineScope.executeAsync(onPreExecute, doInBackground, onPostExecute)
