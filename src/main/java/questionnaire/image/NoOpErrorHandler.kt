/*
 * A lambda that takes any Throwable and ignores it, used as a subscription error callback.
 */
package questionnaire.image

val NoOpErrorHandler = { e: Throwable -> }
