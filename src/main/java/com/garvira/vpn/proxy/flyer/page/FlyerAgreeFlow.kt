/*
 * Runs the agree steps in order: a token refresh when one is needed, then config, ad units and
 * nodes, stopping at the first error. The outcome is then shown on the main thread.
 */
package com.garvira.vpn.proxy.flyer.page

import android.content.Intent
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The agree coroutine: refreshes the token when needed, loads config, ad units and nodes, then opens the info page. */
class FlyerAgreeFlow(val page: FlyerAgreePage, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = page.repository()
        var error: String? = null
        val onError = { msg: String -> error = msg }
        // error is set only through onError, and each later step runs only while it is still null,
        // so the first failure skips every step after it.
        if (repository.needsTokenRefresh()) repository.fetchToken({}, onError)
        if (error == null) repository.fetchConfig({}, onError)
        if (error == null) repository.fetchAdConfig({}, onError)
        if (error == null) repository.fetchNodes({}, onError)
        // A toast and an activity start both belong on the main thread, so the recorded error is
        // read and acted on there.
        withContext(Dispatchers.Main) {
            val message = error
            if (message != null) {
                Toast.makeText(page, message, Toast.LENGTH_SHORT).show()
            } else {
                page.startActivity(Intent(page, FlyerInfoPage::class.java))
            }
        }
    }
}
