/*
 * Deletes the whole cache directory when the url is blank, otherwise the one cached file for that
 * url, with type choosing which variant of file name is looked up; any error is logged rather than
 * thrown.
 */
package app.web.capture

import app.cache.CacheDirs
import app.util4.FileUtils
import app.util4.StringUtils
import com.galravan.mdlog.MDLog
import java.io.File

/**
 *删除缓存的任务
 */
class DeleteCacheTask(/** 删除指定url的缓存，url为null的话删除全部缓存  */
  private val url: String?, private val type: Int) {
  /**
   * 执行删除任务
   */
  fun run() {
    try {
      if (StringUtils.isBlank(url)) {  //delete all cache
        val file = CacheDirs.cacheDir()
        if (file != null) FileUtils.deleteDir(file)
      } else {
        val f: File? =
          WebCaptureHelper.Companion.getCacheFile(url!!, if (type == 0) "1" else if (type == 1) "2" else "")
        if (f != null && f.exists()) {
          f.delete()
        }
      }
    } catch (e: Throwable) {
      MDLog.printErrStackTrace("MKWebCaptureHelper", e)
    }
  }
}
