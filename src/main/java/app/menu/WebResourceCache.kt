package app.menu

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import image.ImageLoader
import log.Logger
import okio.ByteString.Companion.encodeUtf8
import java.io.File
import java.io.FileInputStream

/**
 * Webview缓存，主要用来缓存网络图片。
 */
abstract class WebResourceCache {

    companion object {
        /**
         * Logger tag for cache failures.
         */
        val tag: String = WebResourceCache::class.java.simpleName

        private fun loadAssetResponse(
                context: Context,
                request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()

            try {
                val temp = url.substring(url.lastIndexOf("/") + 1)
                val filePath = url.substring(url.lastIndexOf(".") + 1)
                val response = WebResourceResponse(
                        getMimeType(url), "UTF-8",
                        //读取assets目录下面的资源
                        context.assets.open("${filePath}/$temp")
                )

                //设置跨域头信息
                val headers = mapOf<String, String?>(
                        "access-control-allow-origin" to "*"
                )
                // The wildcard origin header lets cross-origin requests from the page accept the
                // asset.
                response.responseHeaders = headers
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                // A missing or unreadable asset returns null, leaving the request to the WebView.
                return null
            }
        }

        /**
         * These extensions are a subset of isCacheableRequest's list and choose the ImageLoader
         * branch in loadCachedResponse.
         */
        private fun isImageRequest(request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            val fileExt = MimeTypeMap.getFileExtensionFromUrl(url)
            return "ico" == fileExt ||
                    "bmp" == fileExt ||
                    "gif" == fileExt ||
                    "jpeg" == fileExt ||
                    "jpg" == fileExt ||
                    "png" == fileExt ||
                    "svg" == fileExt ||
                    "webp" == fileExt
        }

        /**
         * getFileExtensionFromUrl drops the query and fragment, so "a.css?v=3" counts as css; urls
         * without one of these extensions are not intercepted.
         */
        private fun isCacheableRequest(request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            val fileExt = MimeTypeMap.getFileExtensionFromUrl(url)
            return "ico" == fileExt ||
                    "bmp" == fileExt ||
                    "gif" == fileExt ||
                    "jpeg" == fileExt ||
                    "jpg" == fileExt ||
                    "png" == fileExt ||
                    "svg" == fileExt ||
                    "webp" == fileExt ||
                    "css" == fileExt ||
                    "js" == fileExt ||
                    "json" == fileExt ||
                    "eot" == fileExt ||
                    "otf" == fileExt ||
                    "ttf" == fileExt ||
                    "woff" == fileExt
        }

        private fun isAssetRequest(request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return url.startsWith("file:///android_asset/")
        }

        private fun loadCachedResponse(
                context: Context,
                request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()
            val mimeType = getMimeType(url)
            // Image urls never reach the download branch: a miss in ImageLoader's cache or any
            // error returns null.
            if (isImageRequest(request)) {
                try {
                    //如果是本地的
                    val cacheFile = ImageLoader.getCacheFile(context, url)
                    if (cacheFile != null) {
                        val response = WebResourceResponse(
                                mimeType, "UTF-8",
                                FileInputStream(cacheFile)
                        )

                        /**
                         * 设置跨域头信息。
                         */
                        val headers = mapOf<String, String?>(
                                "access-control-allow-origin" to "*"
                        )
                        response.responseHeaders = headers
                        return response
                    }
                } catch (e: Exception) {
                    Logger.tag(tag).log("缓存资源失败. error: $e")
                }
                return null
            }

            val cacheDir = WebViewUtils.getWebViewCacheDir(context)
            //正式缓存的文件
            val filePath =
                    "$cacheDir${File.separator}success-${url.encodeUtf8().md5().hex()}"
            val cacheFile = File(filePath)
            // A download starts only when no finished file exists. The request that starts it is
            // served below only if the finished file exists by that check.
            if (!cacheFile.exists() || !cacheFile.isFile) {
                val tempName = url.encodeUtf8().md5().hex()
                //临时缓存的文件
                val tempFile = File("$cacheDir${File.separator}$tempName")
                FileDownloader.download(
                    url,
                    cacheDir,
                    tempName,
                    object : FileDownloader.Listener {
                        // The rename marks the temp file complete, because only success- files are
                        // read back.
                        override fun onSuccess(apkPath: String) {
                            //重命令临时缓存文件，标记为正式缓存文件。
                            tempFile.renameTo(cacheFile)
                        }

                        override fun onProgress(
                            progress: Double,
                            currentSize: String,
                            totalSize: String
                        ) {

                        }

                        override fun onFail(error: String) {
                            //移除文件，没有正式生成文件，说明缓存没有成功。
                            tempFile.deleteOnExit()
                            cacheFile.deleteOnExit()
                        }
                    }
                )
            }

            // Without a finished cache file this returns null and the WebView fetches the url
            // itself.
            if (cacheFile.exists() && cacheFile.isFile) {
                val response = WebResourceResponse(
                        mimeType, "UTF-8",
                        FileInputStream(cacheFile)
                )

                /**
                 * 设置跨域头信息。
                 */
                val headers = mapOf<String, String?>(
                    "access-control-allow-origin" to "*"
                )
                response.responseHeaders = headers
                return response
            }
            return null
        }

        private fun getMimeType(url: String): String {
            var mimeType = "*/*"

            try {
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                if (extension.isBlank() || "null" == extension) return mimeType

                mimeType = when (extension) {
                    "json" -> "application/json"
                    else -> MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension) ?: "*/*"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return mimeType
        }

        fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            var response: WebResourceResponse? = null
            if (isAssetRequest(request)) {
                //拦截asset资源请求，返回本地资源
                response = loadAssetResponse(view.context, request)
            }

            // Asset urls are excluded so an asset response is never replaced by the cache path.
            if (!isAssetRequest(request) && isCacheableRequest(request)) {
                //拦截网络资源请求，缓存到本地
                response = loadCachedResponse(view.context, request)
            }

            return response
        }
    }
}
