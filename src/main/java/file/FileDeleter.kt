/*
 * Measures and deletes files or whole directory trees, and counts a directory it cannot list as
 * zero bytes.
 */
package file

import java.io.File

object FileDeleter {

    /** 文件或目录（递归）占用的字节数。 */
    @JvmStatic
    fun size(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()

    /** 删除文件或整个目录。 */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()
}
