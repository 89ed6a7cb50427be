package app.velsarix

/**
 * Posted on each resume to run on the main looper.
 */
internal class ResumeRunnable(private val fragment: PhotoAlbumFragment) : Runnable {
    override fun run() {
        // Nothing to do once the fragment has resumed.
    }
}
