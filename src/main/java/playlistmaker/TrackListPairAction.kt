/*
 * Passes the two track lists of a loaded pair, first then second, to the owner's populateItems.
 */
package playlistmaker

class TrackListPairAction(private val owner: ParametersFragment): (Pair<ArrayList<Track>, ArrayList<Track>>) -> Unit {
    override fun invoke(loadResult: Pair<ArrayList<Track>, ArrayList<Track>>) {
        loadResult.run {
            owner.populateItems(first, second)
        }
    }
}
