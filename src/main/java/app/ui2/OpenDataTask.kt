/*
 * Runnable that makes the host open the given URI when run.
 */
package app.ui2

import android.net.Uri

class OpenDataTask(val host: QuestionnaireFragmentHost, val data: Uri) : Runnable {

    override fun run() {
        host.openUri(data)
    }
}
