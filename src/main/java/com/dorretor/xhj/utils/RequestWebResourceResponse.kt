/*
 * Serves WebView resource requests from local sources instead of the network.
 * getWebResourceResponse routes each request by its URL. Android asset file URLs are opened from
 * the APK's assets, and image URLs are resolved through GlideUtil's cache. Other static types
 * (css, js, json, fonts) are read from an MD5-named file in the WebView cache directory, which is
 * downloaded when absent. Each response built here has a wildcard CORS header and a MIME type from
 * getMimeTypeFromUrl, and any miss or failure gives null, so no replacement is supplied.
 */
package com.dorretor.xhj.utils

import app.menu.WebViewUtils
import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.xhj.module.main.update.DownloadUtils
import com.orhanobut.logger.Logger
import okio.ByteString.Companion.encodeUtf8
import java.io.File
import java.io.FileInputStream

/**
 * 请求资源替换工具类(webView)
 */
open class RequestWebResourceResponse {
    companion object {
        /**
         * Tag used for Logger output when the image cache path fails.
         */
        val TAG: String = RequestWebResourceResponse::class.java.simpleName

        /**
         * Asset URLs are tested first, so an asset .js file is always read from assets and never
         * from the download cache. A URL that matches neither test returns null.
         */
        fun getWebResourceResponse(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            var webResourceResponse: WebResourceResponse? = null
            if (isAssetsResource(request)) {
                webResourceResponse = assetsResourceRequest(view.context, request)
            } else if (isCacheResource(request)) {
                webResourceResponse = cacheResourceRequest(view.context, request)
            }
            return webResourceResponse
        }

        @Suppress("LocalVariableName")
        private fun isAssetsResource(webRequest: WebResourceRequest): Boolean {
            val url = webRequest.url.toString()
            return url.startsWith("file:///android_asset/")
        }

        @Suppress("LocalVariableName")
        private fun assetsResourceRequest(
            context: Context,
            webRequest: WebResourceRequest
        ): WebResourceResponse? {
            val url = webRequest.url.toString()
            try {
                val fileNameIndex = url.lastIndexOf("/")
                val fileName = url.substring(fileNameIndex + 1)
                // 以文件扩展名作为 assets 下的目录名
                val folderIndex = url.lastIndexOf(".")
                val folderName = url.substring(folderIndex + 1)
                val mimeType = getMimeTypeFromUrl(url)
                val filePathName = folderName + "/" + fileName
                val stream = context.assets.open(filePathName)
                val webResourceResponse = WebResourceResponse(
                    mimeType, "UTF-8", stream
                )
                // The wildcard allow-origin header lets pages from other origins read the replaced
                // resource.
                webResourceResponse.responseHeaders = mapOf("access-control-allow-origin" to "*")
                return webResourceResponse
            } catch (error: Exception) {
                error.printStackTrace()
            }
            return null
        }

        /**
         * The image extensions here are exactly those of isImageResource, so cacheResourceRequest
         * splits this set into an image path and a file path. Matching is exact and
         * case-sensitive.
         */
        @Suppress("LocalVariableName")
        private fun isCacheResource(webRequest: WebResourceRequest): Boolean {
            val url = webRequest.url.toString()
            val suffix = MimeTypeMap.getFileExtensionFromUrl(url)
            return (suffix == "ico" || suffix == "bmp" || suffix == "gif" || suffix == "jpeg" ||
                    suffix == "jpg" || suffix == "png" || suffix == "svg" || suffix == "webp" ||
                    suffix == "css" || suffix == "js" || suffix == "json" ||
                    suffix == "eot" || suffix == "otf" || suffix == "ttf" || suffix == "woff")
        }

        @Suppress("LocalVariableName")
        private fun cacheResourceRequest(
            context: Context,
            webRequest: WebResourceRequest
        ): WebResourceResponse? {
            val url = webRequest.url.toString()
            val mimeType = getMimeTypeFromUrl(url)
            return if (isImageResource(webRequest)) {
                // 加载本地图片
                try {
                    // A null file from GlideUtil.cacheImage, or any exception in this block, leads
                    // to a null result for the request.
                    val file = GlideUtil.cacheImage(context, url)
                    file?.let {
                        val webResourceResponse = WebResourceResponse(
                            mimeType, "UTF-8", FileInputStream(it)
                        )
                        webResourceResponse.responseHeaders = mapOf("access-control-allow-origin" to "*")
                        return webResourceResponse
                    }
                } catch (e: Exception) {
                    Logger.t(TAG).i("缓存资源失败. error: $e")
                }
                null
            } else {
                // 缓存其他资源
                val webViewCachePath: String = WebViewUtils.getWebViewCacheDir(context)
                // The finished cache file is "success-" plus the 32-character MD5 hex of the URL.
                // The download is written under the bare hex name, and only the prefixed name is
                // ever served, so a file under the bare name is never read.
                val fileFlag = "success-${url.encodeUtf8().md5().hex()}"
                val cachePath = "$webViewCachePath${File.separator}${fileFlag}"
                val cacheFile = File(cachePath)
                if (!cacheFile.exists() || !cacheFile.isFile) {
                    // 如果没有本地的缓存，就网络下载,然后读取
                    val fileName = url.encodeUtf8().md5().hex()
                    val tempPath = "$webViewCachePath${File.separator}${fileName}"
                    val tempFile = File(tempPath)
                    // On completion the temp file is renamed to the success name. On failure, both
                    // names are marked for deletion at JVM exit.
                    DownloadUtils.download(url, webViewCachePath, fileName, object : DownloadUtils.OnDownloadCallBack {
                        override fun onComplete(apkPath: String) {
                            tempFile.renameTo(cacheFile)
                        }

                        override fun onFail(error: String) {
                            tempFile.deleteOnExit()
                            cacheFile.deleteOnExit()
                        }

                        override fun onProgress(progress: Double, currentSize: String, totalSize: String) {
                        }

                    })
                }
                // Checked again after the download call: a response is built only if the success
                // file exists at this point, otherwise this request gets null.
                if (cacheFile.exists() && cacheFile.isFile) {
                    val webResourceResponse = WebResourceResponse(
                        mimeType, "UTF-8", FileInputStream(cacheFile)
                    )
                    webResourceResponse.responseHeaders = mapOf("access-control-allow-origin" to "*")
                    return webResourceResponse
                }
                null
            }
        }

        @Suppress("LocalVariableName")
        private fun isImageResource(webRequest: WebResourceRequest): Boolean {
            val url = webRequest.url.toString()
            val suffix = MimeTypeMap.getFileExtensionFromUrl(url)
            return (suffix == "ico" || suffix == "bmp" || suffix == "gif" || suffix == "jpeg" ||
                    suffix == "jpg" || suffix == "png" || suffix == "svg" || suffix == "webp")
        }

        @Suppress("LocalVariableName")
        private fun getMimeTypeFromUrl(url: String): String {
            var type = "*/*"
            return try {
                val extension: String  = MimeTypeMap.getFileExtensionFromUrl(url)
                if (extension.isNotBlank() && extension != "null") {
                    if (extension == "json") {
                        return "application/json"
                    }
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: type
                }
                type
            } catch (error: Exception) {
                error.printStackTrace()
                type
            }
        }
    }
}
