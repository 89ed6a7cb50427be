package ui

sealed class Status {

    object IdleStatus: Status()

    data class Multiple(val n: Int): Status()

    // Does nothing beyond checking that the status is one of the known kinds.
    fun validate() {
        /**
         * This is an exhaustive when over the sealed class, so adding a subclass fails compilation
         * here.
         */
        return when(this) {
            IdleStatus -> {
            }
            is Multiple -> {
            }
        }
    }
}
