/*
 * Keeps a String-receiver callback; fireTest runs it on "test", and it must be assigned first.
 */
package com.hh.pangle.loader

open class CallbackHolder {
    lateinit var callback: String.() -> Unit

    fun fireTest() {
        callback.invoke("test")
    }
}
