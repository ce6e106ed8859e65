/*
 * Two WriteManager instances, initialised with one fresh prefix, each log 200 entries at once from
 * their own thread. The files under the temp dir's ZenbeMex/Syrax/Requests whose names start with
 * the prefix must hold all 400 entries between them, and are then deleted.
 */
package com.zenbemex.syrax

import com.zenbemex.syrax.managers.WriteManager
import java.io.File
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WriteManagerTest {

    @Test
    fun `two request logs that share a file at once lose no entry`() {
        val prefix = "WriteManagerTest${System.nanoTime()}"
        val managers = List(2) { WriteManager().apply { init(prefix) } }
        managers.mapIndexed { i, manager -> thread { repeat(200) { manager.log("entry $i-$it") } } }.forEach { it.join() }
        val files = File(System.getProperty("java.io.tmpdir"), "ZenbeMex/Syrax/Requests").listFiles { f -> f.name.startsWith(prefix) }!!
        assertEquals(400, files.sumOf { file -> file.readLines().count { it.startsWith("entry ") } })
        files.forEach { it.delete() }
    }
}
