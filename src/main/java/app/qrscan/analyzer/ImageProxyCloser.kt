/*
 * Closes the stored image once the task completes, ignoring the task's result.
 */
package app.qrscan.analyzer

class ImageProxyCloser(image: d0.j1_2) : za.e_2 {
    @JvmField
    val image: androidx.camera.core.d_2 = image

    override fun a(task: za.j_2) {
        image.close()
    }
}
