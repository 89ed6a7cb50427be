package app.map

// Ignores the error it is given.
class ErrorLogger : Function1<Throwable, Unit> {
    /**
     * Neither logs nor rethrows, so callers see no trace of failure.
     */
    override fun invoke(error: Throwable) {
    }
}
