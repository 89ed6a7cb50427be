/*
 * Forwards each PlaylistSource it receives to the fragment's showResult, in the form of a
 * one-argument function.
 */
package playlistmaker

import com.solbevia.fespli.model.PlaylistSource

class ResultCallback(
    private val fragment: ParametersFragment
) : Function1<PlaylistSource, Unit> {

    override fun invoke(source: PlaylistSource) {
        fragment.showResult(source)
    }
}
