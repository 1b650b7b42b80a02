// Stand-in: kotlin's Throwable.addSuppressed (a throwable never suppresses itself) under an invented name
package errors

object Errors {
    @JvmStatic fun addSuppressed(target: Throwable, exception: Throwable) {
        if (target !== exception) target.addSuppressed(exception)
    }
}
