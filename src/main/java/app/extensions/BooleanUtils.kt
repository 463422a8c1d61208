/*
 * Nullable-boolean default, plus helpers that run a block conditionally and return the receiver.
 */
package app.extensions

fun Boolean?.orFalse() = this ?: false

infix fun Boolean.runUnless(block: () -> Unit) = this.apply { if(!this) block() }

fun Boolean.runIf(block: () -> Unit) = this.apply { if(this) block() }
