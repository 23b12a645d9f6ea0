/*
 * Keeps a downloaded skin package in step with the android skin entry of the app config. A check
 * runs when the instance is built, when the config changes and when cache deletion completes. It
 * compares the saved skin bean and skin directory with the current config. If they differ, or the
 * directory is missing or empty, it deletes the old files, downloads the zip, unzips it off the
 * main thread and checks that the required files exist. Only after all of that succeeds are the
 * skin root and bean written to SPUtils and a "SW_SKIN" RxEvent posted; every failure path clears
 * both keys.
 */
package com.galterio.zhinews.module.skin

import android.content.Context
import android.os.Build

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.galterio.zhinews.common.utils.EncodeUtil
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.download.DownloadUtils
import com.galterio.zhinews.module.person.helper.CacheManager
import com.galterio.zhinews.module.splash.AppConfigManager
import com.galterio.zhinews.module.splash.bean.AndroidBean
import com.galterio.zhinews.module.splash.bean.AppConfigBean
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.FileUtils
import com.ttsea.jrxbus2.RxBus2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.zip.ZipFile

/**
 * @Description: 应用换肤管理类
 * 根据应用配置中的 android 皮肤配置下载皮肤压缩包，解压缩到指定目录，保存皮肤信息并通知换肤。
 * 如果本地皮肤包已存在且新旧皮肤配置相同，则不重新下载。
 */
class AppSkinManager : CacheManager.OnCacheOperationListener,
    AppConfigManager.OnAppConfigDataChangedListener {
    /**
     * SPUtils key for the directory returned by unZipFileInternal, read back by getSkinFileDir.
     */
    private val KEY_SKIN_ZIP_FILE_SAVE_PATH = "skin_zip_file_save_path" //皮肤包压缩包解压缩完成后存放的根目录
    /**
     * SPUtils key for the AndroidBean of the installed skin, compared with the config's bean in
     * checkSkinConfig.
     */
    private val KEY_SKIN_ANDROID_BEAN = "skin_android_bean" //皮肤包信息
    /**
     * Only the application context is kept, because the singleton outlives any Activity passed in.
     */
    private val mAppContext: Context

    /**
     * Reached only through getInstance. The listener is registered before the first check, so
     * config changes after construction also run checkSkinConfig.
     */
    private constructor(context: Context) {
        mAppContext = context.applicationContext
        AppConfigManager.getInstance(mAppContext).addListener(this)
        checkSkinConfig()
    }

    /**
     * Nothing is downloaded if custom skins are off, or if the skin directory has files and the
     * saved bean equals the config's bean. Otherwise a download starts, but only when the config
     * gives a non-empty link.
     */
    private fun checkSkinConfig() {
        JLog.d("start checkSkinConfig...")
        if (!AppConfigManager.getInstance(
                mAppContext
            ).isNeedUseCustomSkin()
        ) {
            JLog.d("isNeedUseCustomSkin = false, ignore onAppConfigDataChanged.")
            return
        }

        //判断皮肤包已经存在
        val skinFileDir = getSkinFileDir()
        // An unset or empty stored path counts as no skin on disk.
        val skinFileDirFile = if (skinFileDir.isNullOrEmpty()) null else File(skinFileDir)
        // A directory with no entries, or one whose listFiles() returns null, also counts as
        // missing.
        val skinFileExists = (skinFileDirFile != null
                && skinFileDirFile.exists() && skinFileDirFile.isDirectory
                && !skinFileDirFile.listFiles().isNullOrEmpty())

        //对比新旧皮肤包配置
        val appConfig = AppConfigManager.getInstance(mAppContext).getAppConfig()
        // Null if the config or any nested field is absent; the null then reaches the URL check
        // below.
        val newAndroidBean = appConfig?.themeColorConfig?.android
        val oldAndroidBean =
            SPUtils.getObject(mAppContext, KEY_SKIN_ANDROID_BEAN, AndroidBean::class.java)
        JLog.d("isSkinFileExists: " + skinFileExists + ", newAndroidBean: " + newAndroidBean + ", oldAndroidBean: " + oldAndroidBean)
        // == calls equals on the beans, and two nulls are equal. So an existing directory with no
        // bean in both places skips the download.
        if (skinFileExists && newAndroidBean == oldAndroidBean) {
            JLog.d("skinFile has exists and newAndroidBean == oldAndroidBean is true, do not need download skin file again.")
        } else {
            val skinFileUrl = newAndroidBean?.downloadLink
            if (skinFileUrl.isNullOrEmpty()) {
                JLog.d("skinFile download url is null or empty, ignore onAppConfigDataChanged...")
                return
            }

            //下载皮肤包文件
            downloadSkinFile(skinFileUrl, newAndroidBean)
        }
    }

    /**
     * 下载皮肤包文件
     */
    private fun downloadSkinFile(skinFileUrl: String, newAndroidBean: AndroidBean?) {
        // The "" item only triggers the chain; the real work runs in map on the io scheduler.
        val observable: Observable<Boolean> = Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(object : Function<String, Boolean> {
                @Throws(Exception::class)
                override fun apply(s: String): Boolean {
                    //在io线程上下载，在main线程回调
                    downloadSkinFileInternal(skinFileUrl, newAndroidBean)
                    return true
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
        // This error path only sees exceptions thrown before enqueue returns, such as the thread
        // check or the delete. Download failures arrive in the listener's error callback instead.
        observable.subscribe({ s -> }, { e ->
            JLog.e("Throwable e:" + SZTVException.parserError(e))
            JLog.e(e)
            removeLocalSkinInfo()
        })
    }

    /**
     * Order matters: old files go first, then the saved info, then the download is queued. While
     * the update is in flight, no saved path points at deleted files.
     */
    private fun downloadSkinFileInternal(skinFileUrl: String, newAndroidBean: AndroidBean?) {
        if (Utils.isMainThread()) {
            throw IllegalStateException("unZipFileInternal() method should not be call in main thread.")
        }
        val downloadSavePath = DownloadUtils.getDownloadDir(mAppContext, "skin")
        val fileName = FileUtils.extractName(skinFileUrl)

        //下载前，先删除旧的皮肤包文件
        JLog.d("delete old skin file in $downloadSavePath")
        // Deletes the whole skin download directory, which holds the previous zip and its unzipped
        // contents.
        deleteDir(File(downloadSavePath))

        //移除本地保存的皮肤信息
        removeLocalSkinInfo()
        val listener: DownloadListener = object : DownloadListener3() {
            override fun started(task: DownloadTask) {
                JLog.d("download skin file task started...")
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                JLog.d("download skin file retry...")
            }

            override fun connected(
                task: DownloadTask, blockCount: Int, currentOffset: Long,
                totalLength: Long,
            ) {
                JLog.d("download skin file connected...")
            }

            override fun progress(
                task: DownloadTask, currentOffset: Long,
                totalLength: Long,
            ) {
                JLog.d("downloading skin file currentOffset:$currentOffset, totalLength:$totalLength")
            }

            override fun completed(task: DownloadTask) {
                JLog.d("download skin file completed, file:" + task.file)
                // Unzips into the same directory the zip was downloaded to.
                unSkinZipFile(task.file, downloadSavePath!!, newAndroidBean)
            }

            override fun canceled(task: DownloadTask) {
                JLog.d("download skin file canceled.")
            }

            override fun error(task: DownloadTask, e: Exception) {
                JLog.e("download skin file error.")
                JLog.e(e)
                // A failed download leaves no skin info saved, so the next check will try again.
                removeLocalSkinInfo()
            }

            override fun warn(task: DownloadTask) {
            }
        }
        // One connection per download, and progress callbacks at most once per 1000 ms.
        val downloadTask = DownloadTask.Builder(skinFileUrl, downloadSavePath, fileName)
            .setPassIfAlreadyCompleted(true) //已下载完成的文件直接跳过
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(1000) //回调频次
            .build()
        JLog.d("start download skin file, url:$skinFileUrl, savePath:$downloadSavePath/$fileName")
        // enqueue is asynchronous, so the Rx chain in downloadSkinFile completes before the
        // download does.
        downloadTask.enqueue(listener)
    }

    /**
     * 解压皮肤包压缩包
     */
    private fun unSkinZipFile(zipFile: File?, savePath: String, newAndroidBean: AndroidBean?) {
        // A null file from the task ends the update here. The saved info was already cleared
        // before the download.
        if (zipFile == null) {
            JLog.w("unZipFile failed, unZipFile is null.")
            return
        }
        val observable: Observable<String> = Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(object : Function<String, String> {
                @Throws(Exception::class)
                override fun apply(s: String): String {
                    //在io线程上解压缩，在main线程回调
                    val skinFileDir = unZipFileInternal(zipFile, savePath)
                    // A missing required file turns into onError, which deletes savePath and
                    // clears the saved info.
                    if (!checkIfSkinFilesReady(skinFileDir)) {
                        throw IOException("Missing one or more skin file.")
                    }
                    return skinFileDir
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
        // The path and bean are saved before the event is posted, so a receiver that calls
        // getSkinFileDir sees the new root.
        observable.subscribe({ skinFileDir ->
            //保存皮肤包文件列表的根目录
            //保存 android 对象
            JLog.d("unZip file success, skinFileDir: $skinFileDir, save androidBean, post SkinLoadEvent...")
            SPUtils.putString(mAppContext, KEY_SKIN_ZIP_FILE_SAVE_PATH, skinFileDir)
            SPUtils.putObject(mAppContext, KEY_SKIN_ANDROID_BEAN, newAndroidBean)
            RxBus2.getInstance().post(RxEvent("SW_SKIN"))
        }, { e ->
            //解压失败，删除皮肤包目录
            JLog.e("Throwable e:" + SZTVException.parserError(e))
            JLog.e(e)
            deleteDir(File(savePath))
            removeLocalSkinInfo()
        })
    }

    @Throws(Exception::class)
    private fun unZipFileInternal(zFile: File, savePath: String): String {
        if (Utils.isMainThread()) {
            throw IllegalStateException("unZipFileInternal() method should not be call in main thread.")
        }
        var newSavePath = savePath
        JLog.d("start unZip file, zFile:$zFile, savePath:$newSavePath")
        var zipFile: ZipFile? = null
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // On API 24+ the name charset comes from EncodeUtil. If detection or the charset
            // lookup throws, the default ZipFile constructor is used.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    val encode: String = EncodeUtil.getEncode(zFile.absolutePath, true)
                    zipFile = ZipFile(zFile, Charset.forName(encode))
                } catch (e: Exception) {
                    zipFile = ZipFile(zFile)
                }
            } else {
                zipFile = ZipFile(zFile)
            }

            val zList = zipFile.entries()
            val buf = ByteArray(1024)
            while (zList.hasMoreElements()) {
                val ze = zList.nextElement()
                // Directory entries only create folders and move on; they have no data to copy.
                if (ze.isDirectory) {

                    //创建文件夹，并记录为皮肤包根目录
                    val dirPath = savePath + File.separator + ze.name
                    // The entry name is re-read as GB2312 from its ISO-8859-1 bytes. ISO-8859-1
                    // maps each char below 256 back to one byte, so a name decoded one byte per
                    // char gives back its original bytes. On API 24+ ZipFile has already decoded the
                    // name, so it is kept as is.
                    val dirBytes = dirPath.toByteArray(Charsets.ISO_8859_1)
                    val dirstr = if (Build.VERSION.SDK_INT >= 24) dirPath else String(dirBytes, charset("GB2312"))
                    // The check runs before makeDirectory, so an entry that escapes savePath is
                    // rejected before anything is created for it.
                    checkInsideDir(savePath, File(dirstr))
                    FileUtils.makeDirectory(dirstr)
                    // Example: entries "skin/" then "skin/tab1_default.png" set newSavePath to
                    // savePath/skin/, where the png is written.
                    newSavePath = dirstr
                    continue
                } else {
                    bis = BufferedInputStream(zipFile.getInputStream(ze))
                }

                //解压文件
                val fileName = ze.name
                // Files are resolved against savePath, not newSavePath, because the entry name
                // already carries its folders.
                val file = getRealFileName(savePath, fileName)
                checkInsideDir(savePath, file)
                bos = BufferedOutputStream(
                    FileOutputStream(
                        file
                    )
                )
                var read: Int
                // Copies up to 1024 bytes per pass until read returns -1 at the end of the entry.
                while ((bis.read(buf, 0, 1024).also { read = it }) != -1) {
                    bos.write(buf, 0, read)
                }

                // Streams are closed per entry. The finally block closes the last ones again, and
                // any exception from close is discarded.
                tryClose(bis)
                tryClose(bos)
            }
        } finally {
            tryClose(zipFile)
            tryClose(bis)
            tryClose(bos)
        }

        //unZip file completed, delete zFile
        JLog.d("unZip file completed, delete zFile: $zFile")
        // Reached only if no exception was thrown. deleteDir on a plain file just deletes it.
        deleteDir(zFile)
        return newSavePath
    }

    @Throws(IOException::class)
    private fun checkInsideDir(baseDir: String, target: File) {
        val basePath = File(baseDir).canonicalPath
        val targetPath = target.canonicalPath
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            throw IOException("Zip entry is outside of the target dir: $target")
        }
    }

    /**
     * Each required name must exist directly under skinFileDir; the first missing one returns
     * false.
     */
    private fun checkIfSkinFilesReady(skinFileDir: String): Boolean {
        val needToCheckSkinFiles: MutableList<String> = ArrayList()
        needToCheckSkinFiles.addAll(SkinConstants.mNeedToCheckSkinFiles)
        for (skinFileName in needToCheckSkinFiles) {
            val skinFile = File(skinFileDir, skinFileName)
            if (!skinFile.exists()) {
                JLog.e("Missing skin file: $skinFile")
                return false
            }
        }
        return true
    }

    /**
     * 解决中文乱码问题(此方法保证获得的文件绝对路径是GB2312编码的)
     */
    private fun getRealFileName(baseDir: String, absFileName: String): File {
        val dirs =
            absFileName.split("/".toRegex()).toTypedArray()
        var ret = File(baseDir)
        var substr: String? = null
        if (dirs.size > 1) {
            for (i in 0 until dirs.size - 1) {
                substr = dirs[i]
                try {
                    val substr2 = substr.toByteArray(Charsets.ISO_8859_1)
                    substr = if (Build.VERSION.SDK_INT >= 24) substr else String(substr2, charset("GB2312"))
                } catch (ex: UnsupportedEncodingException) {
                    ex.printStackTrace()
                }
                ret = File(ret, substr)
            }
            if (!ret.exists()) ret.mkdirs()
            substr = dirs[dirs.size - 1]
            try {
                val substr2 = substr.toByteArray(Charsets.ISO_8859_1)
                substr = if (Build.VERSION.SDK_INT >= 24) substr else String(substr2, charset("GB2312"))
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
            }
            return File(ret, substr)
        }
        // A name with no "/" returns a file directly inside baseDir.
        return File(ret, absFileName)
    }

    /**
     * Children are deleted first because File.delete does not remove a non-empty directory. A
     * missing path does nothing, and failed deletes are ignored.
     */
    private fun deleteDir(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                val files: Array<File?>? = file.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (f in files) {
                        deleteDir(f!!)
                    }
                }
            }
            file.delete()
        }
    }

    //移除本地皮肤包信息配置
    private fun removeLocalSkinInfo() {
        // Both keys are removed together, so a stale path and its bean never stay behind apart.
        SPUtils.remove(mAppContext, KEY_SKIN_ZIP_FILE_SAVE_PATH)
        SPUtils.remove(mAppContext, KEY_SKIN_ANDROID_BEAN)
    }

    /**
     * 获得皮肤包根目录
     */
    fun getSkinFileDir(): String? {
        return SPUtils.getString(mAppContext, KEY_SKIN_ZIP_FILE_SAVE_PATH, "")
    }

    override fun onCalculateCacheStart() {
    }

    override fun onCalculateCacheCompleted(sizeInByte: Long) {
    }

    override fun onDeleteCacheStart() {
    }

    //清空缓存后，需要重新检查皮肤包文件是否存在
    override fun onDeleteCacheCompleted() {
        // Re-runs the full check, so an emptied or removed skin directory leads to a new download.
        checkSkinConfig()
    }

    //当接口配置数据被改变时，释放旧的皮肤包，更新新的皮肤包
    override fun onAppConfigDataChanged(appConfig: AppConfigBean?) {
        // The passed config is ignored; checkSkinConfig reads the current one from
        // AppConfigManager.
        checkSkinConfig()
    }

    /**
     * Closes quietly: null does nothing and exceptions from close are dropped.
     */
    private fun tryClose(zipFile: ZipFile?) {
        try {
            zipFile?.close()
        } catch (e: Exception) {
        }
    }

    private fun tryClose(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: AppSkinManager? = null

        /**
         * Double-checked locking on a volatile field. Only the first caller's context is used;
         * later contexts are ignored.
         */
        fun getInstance(context: Context): AppSkinManager {
            if (instance == null) {
                synchronized(AppSkinManager::class.java) {
                    if (instance == null) instance = AppSkinManager(context)
                }
            }
            return instance!!
        }
    }
}
