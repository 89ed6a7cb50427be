package app.store

/**
 * CongestionsStore - 混雑データのストア
 */
data class CongestionsStore(override val prefix: String?) : Store<List<Congestion>> {

}
