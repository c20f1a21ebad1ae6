/*
 * Wires a printing callback into CallbackHolder; runTest prints "test", ignoring args.
 */
package com.hh.pangle.loader

class ProbeRunner {
    var holder = CallbackHolder().apply {
        callback = { println(this) }
    }

    fun runTest(args: Array<String>) {
        holder.fireTest()
    }
}
