package com.zenbemex.syrax.managers

import com.zenbemex.syrax.utils.DateUtils
import com.zenbemex.syrax.utils.LogUtils
import org.springframework.stereotype.Component
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * Writes request logs under <tmpdir>/ZenbeMex/Syrax/Requests. init(prefix) must run before
 * anything is logged.
 */
@Component
class WriteManager {

    private var rootFolder: String = ""
    private lateinit var logFile: File
    /**
     * Guards every write. While it is false, log, space and title do nothing, and the lateinit
     * logFile is never read before init sets it.
     */
    private var fileExists: Boolean = false

    init {
        initProject()
    }

    /**
     * Método inicial para crear y salvar donde irán los archivos
     */
    private fun initProject(){
        val tmpDir = System.getProperty("java.io.tmpdir")
        LogUtils.print("OS current temporary directory is $tmpDir")
        val folderMain = File(tmpDir, "ZenbeMex")
        val folder = File(folderMain, "Syrax")
        val folderFiles = File(folder, "Requests")

        val folderPath = folderFiles.absolutePath
        if (folderFiles.exists()){
            LogUtils.print("File exists: $folderPath")
        }else{
            val result = folderFiles.mkdirs()
            if (result){
                LogUtils.print("File created: $folderPath")
            }else{
                LogUtils.print("File not created: $folderPath")
            }
        }

        rootFolder = folderPath + File.separator
        LogUtils.print("OS current root directory is $rootFolder")
    }

    /**
     * Inicia el write manager con el nombre de la carpeta y el archivo
     *
     * @param prefix nombre para el prefix de la carpeta y al archivo
     */
    fun init(prefix: String) = synchronized(WriteManager::class.java) {
        // The folder comes first, so the file can still be created if the directory was removed
        // after construction.
        initFolder(prefix)
        initFile(prefix)
    }

    /**
     * Inicia la carpeta
     *
     * @param prefix nombre de la carpeta principal
     *
     */
    private fun initFolder(prefix: String) {
        // prefix appears only in messages, and the folder is always rootFolder.
        val folder = File(rootFolder)
        if (folder.exists()) {
            LogUtils.print("The folder $prefix already exists")
        } else {
            LogUtils.print("Trying to make folder: $rootFolder")
            val result = folder.mkdirs()
            if (result){
                LogUtils.print("Folder created: $prefix")
            } else {
                LogUtils.print("Folder not created: $prefix")
                return
            }
        }
    }

    /**
     * Crea el archivo principal en el root folder
     *
     * @param prefix nombre del archivo
     *
     */
    private fun initFile(prefix: String) {
        // Hyphens in the time keep ':' out of the name "<prefix>-dd-MM-yyyy HH-mm-ss.txt".
        val currentDate = DateUtils.getDateTime(format = DateUtils.DATE_TIME_FILE_FORMAT)
        val fileName = "$prefix-$currentDate.txt"
        logFile = File(rootFolder + "/" + fileName)

        // A second init with the same prefix within the same second reuses this file and keeps
        // adding to it.
        if (logFile.exists()) {
            LogUtils.print("File exists: $logFile")
            fileExists = true
        } else {
            fileExists = try {
                val result = logFile.createNewFile()
                if (result) {
                    LogUtils.print("File created: $logFile")
                    true
                } else {
                    LogUtils.print("File can't be created: $logFile")
                    false
                }
            } catch (ex: Exception) {
                LogUtils.print("WriteManager Init Ex: $ex")
                false
            }
        }
    }

    /**
     * Escribe un log en el archivo
     *
     * @param text texto a escribir en el log
     *
     */
    fun log(text: String) {
        if (text.isEmpty()) return
        // One lock for every WriteManager, as two of them can share one file, keeps each read and
        // rewrite whole.
        if (fileExists) synchronized(WriteManager::class.java) {
            try {
                // Every call rereads the whole file and rewrites it, because FileWriter without
                // append truncates, so cost grows with file size. The read must come before the
                // writer opens, or it would see an empty file.
                val previousContent = getFileContent()
                val fileWriter = FileWriter(logFile)
                fileWriter.write(previousContent)
                fileWriter.write("\n")
                fileWriter.write(text)
                fileWriter.close()
            } catch (ex: IOException) {
                LogUtils.print("An error occurred writing file (writeLog): $ex")
            }
        }
    }

    /**
     * Escribe un espacio en el archivo
     *
     */
    fun space() {
        if (fileExists) synchronized(WriteManager::class.java) {
            try {
                val previousContent = getFileContent()
                val fileWriter = FileWriter(logFile)
                fileWriter.write(previousContent)
                fileWriter.write("\n")
                // The next read trims one trailing newline, which leaves one blank line before the
                // following entry.
                fileWriter.write("\n")
                fileWriter.close()
            } catch (ex: IOException) {
                LogUtils.print("An error occurred writing file (writeLog): $ex")
            }
        }
    }

    /**
     * Escribe un título en el archivo
     *
     * @param text texto a escribir en el título
     *
     */
    fun title(text: String) {
        if (text.isEmpty()) return
        if (fileExists) synchronized(WriteManager::class.java) {
            try {
                val previousContent = getFileContent()
                val fileWriter = FileWriter(logFile)
                fileWriter.write(previousContent)
                fileWriter.write("\n")
                fileWriter.write("\n")
                fileWriter.write(text)
                fileWriter.write("\n")
                // The trailing "\n\n" shrinks to one newline at the next read, so the following
                // entry lands after one blank line.
                fileWriter.write("\n")
                fileWriter.close()
            } catch (ex: IOException) {
                LogUtils.print("An error occurred writing file (writeLog): $ex")
            }
        }
    }

    /**
     * Método para obtener el contenido del archivo
     *
     * @return contenido del archivo
     */
    private fun getFileContent(): String {
        val fileReader = FileReader(logFile)
        val bufferedReader = BufferedReader(fileReader)
        val output = StringBuilder()
        var line = ""
        val ls = System.lineSeparator()
        // readLine strips terminators, so each line is re-terminated with the platform separator.
        while (bufferedReader.readLine()?.also {line = it } != null) {
            output.append(line + ls)
        }
        // One character is removed: "a\nb" reads as "a\nb\n", which is trimmed back to "a\nb", so
        // log("c") writes "a\nb\nc". An empty file returns "", so the first entry starts with a
        // newline.
        if (output.isNotEmpty()) {
            output.deleteCharAt(output.length - 1) // remove the last newline
        }
        bufferedReader.close()
        return output.toString()
    }

}
