package com.zenbemex.syrax.managers

import com.zenbemex.syrax.utils.LogUtils
import org.springframework.stereotype.Component
import java.io.File
import java.util.UUID

/**
 * Spring creates this as a component, so initProject runs once during construction.
 */
@Component
class FileManager {

    private var rootFolder: String = ""

    init {
        initProject()
    }

    /**
     * Método inicial para crear y salvar donde irán los archivos
     */
    private fun initProject(){
        // The root is <tmpdir>/ZenbeMex/Syrax/Files, and mkdirs also creates missing parents.
        val tmpDir = System.getProperty("java.io.tmpdir")
        LogUtils.print("OS current temporary directory is $tmpDir")
        val folderMain = File(tmpDir, "ZenbeMex")
        val folder = File(folderMain, "Syrax")
        val folderFiles = File(folder, "Files")

        val folderPath = folderFiles.absolutePath
        if (folderFiles.exists()){
            LogUtils.print("File exists: $folderPath")
        }else{
            // A failed mkdirs is only logged. rootFolder is still set, and createTempFile will
            // then throw because the directory is missing.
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
     * @return root folder
     */
    fun getRootFolder(): File {
        return File(rootFolder)
    }

    /**
     * @return crea un archivo temporal en el root folder
     */
    @Throws(Exception::class)
    fun createTempFile(extension: String): File {
        // The UUID prefix meets the three-character minimum. Random digits go before the
        // extension, so pass it with its dot, e.g. ".pdf".
        return File.createTempFile(UUID.randomUUID().toString(), extension, getRootFolder())
    }

    /**
     * @return archivo de descarga en el root folder
     */
    fun createDownloadFile(hash: String, extension: String): File {
        // Nothing is created on disk. File drops the trailing separator, so one is added back:
        // hash "abc" and ".pdf" give ".../Files/abc.pdf".
        val filePath = "${getRootFolder()}${File.separator}$hash$extension"
        return File(filePath)
    }

    /**
     * Renombra un archivo
     *
     * @param oldFile archivo desde
     * @param newFile archivo hasta
     *
     * @return si se renombró o no
     */
    fun renameFile(oldFile: File, newFile: File): Boolean {
        // renameTo reports failure only through its result, which is logged and returned.
        val result = oldFile.renameTo(newFile)
        if (result) {
            LogUtils.print("FileManager::Rename::From: ${oldFile.absolutePath}")
            LogUtils.print("FileManager::Rename::To: ${newFile.absolutePath}")
        } else {
            LogUtils.print("FileManager::NoRename::From: ${oldFile.absolutePath}")
            LogUtils.print("FileManager::NoRename::To: ${newFile.absolutePath}")
        }
        return result
    }

    /**
     * Elimina un archivo en el sistema
     *
     * @param file el archivo que queremos borrar
     *
     * @return si se borró o no
     */
    fun deleteFile(file: File): Boolean {
        // This also returns false when the file does not exist, and the path is logged only on
        // success.
        return if (file.delete()) {
            val path = file.absolutePath
            LogUtils.print("Eliminado correctamente: $path")
            true
        } else {
            LogUtils.print("Ocurrió un error al eliminar la imagen, inténtalo nuevamente")
            false
        }
    }

}
