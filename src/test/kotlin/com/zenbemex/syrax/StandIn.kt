package com.zenbemex.syrax

import java.io.File
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * A stand-in for an outside host (../shared/STANDINS.md) run as a process of this JVM's java, with
 * its output in [log]; ready once [port] takes connections, stopped by [close].
 */
class StandIn(port: Int, val log: File, vararg args: String) : AutoCloseable {

    private val process: Process

    init {
        // A process already listening would pass the readiness check, so a taken port fails at
        // once.
        check(!answers(port)) { "port $port is already taken" }
        log.parentFile.mkdirs()
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, *args).redirectErrorStream(true).redirectOutput(log).start()
        val deadline = System.currentTimeMillis() + 120_000
        while (!answers(port)) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "${args.joinToString(" ")} did not start: ${log.readText()}" }
            Thread.sleep(200)
        }
    }

    override fun close() {
        // waitFor gives up after 20 s either way.
        process.destroy()
        process.waitFor(20, TimeUnit.SECONDS)
    }

    private fun answers(port: Int) = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
}
