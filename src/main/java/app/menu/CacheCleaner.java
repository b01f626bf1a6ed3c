/*
 * Deletes app data from disk: whole data directories, cache directories, databases listed by the
 * Context, WebView caches and folders with "webview" in their name. Every method is static and
 * independent. The private recursive delete backs the cache and WebView folder cleanup, while
 * clearAppData uses FileUtils instead.
 */
package app.menu;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;

import log.Logger;
import app.util.FileUtils;

/**
 * 应用数据清理管理器
 *
 */
public abstract class CacheCleaner {

    /**
     * 清除本应用的所有数据
     *
     */
    public static void clearAppData(Context ctx) {
        // From API 24 getDataDir covers everything at once. Older releases clear each known
        // subfolder and the databases one by one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileUtils.deleteRecursively(ctx.getDataDir()); // Android 7 支持
        } else {
            FileUtils.deleteRecursively(ctx.getCacheDir());
            FileUtils.deleteRecursively(ctx.getFilesDir());
            FileUtils.deleteRecursively(ctx.getCodeCacheDir());
            clearDatabases(ctx);
        }
    }

    /**
     * 清除本应用内部缓存 (/data/data/com.xxx.xxx/cache)
     *
     */
    public static void clearCache(Context ctx) {
        // 清除应用内部缓存
        deleteRecursively(ctx.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 清除手机外部缓存
            deleteRecursively(ctx.getExternalCacheDir());
        }
    }

    /**
     * 清除应用自身的数据库 (/data/data/com.xxx.xxx/databases)
     *
     */
    public static void clearDatabases(Context ctx) {
        String[] dbs = ctx.databaseList();
        if(dbs != null && dbs.length > 0) {
            for(String db : dbs) {
                ctx.deleteDatabase(db);
            }
        }
    }

    /**
     * 停止加载并清空 WebView 的表单、查找结果和缓存
     *
     */
    public static void clearWebView(WebView view) {
        if(view != null) {
            view.stopLoading();
            view.clearFormData();
            view.clearMatches();
            // Passing true also removes the WebView cache files on disk, not only the in-memory
            // cache.
            view.clearCache(true);
        }
    }

    /**
     * 清除 App 目录下有 web 开头的数据库
     *
     */
    public static void clearWebDatabases(Context ctx) {
        String[] dbs = ctx.databaseList();
        if(dbs != null && dbs.length > 0) {
            for(String db : dbs) {
                // The prefix match is case-insensitive: "WebView.db" and "webviewCache.db" are
                // deleted, while "app_web.db" stays.
                if(db.toLowerCase().startsWith("web")) {
                    ctx.deleteDatabase(db);
                }
            }
        }
    }

    private static boolean deleteRecursively(File dir) {
        // The walk is depth-first, so children are removed before their parent. The first child
        // that cannot be deleted stops the walk with false and leaves the rest. A plain file skips
        // the loop and is deleted directly, and null gives false.
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 删除 App 数据目录下名称包含 webview 的文件夹
     *
     */
    public static void clearWebViewDirs(Context ctx) {
        File path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = ctx.getDataDir(); // Android 7 支持
        } else {
            // Before API 24 the data directory is taken to be the parent of the cache directory.
            path = ctx.getCacheDir().getParentFile();
        }
        File[] dirs = path.listFiles();
        if(dirs != null && dirs.length > 0) {
            for(File dir : dirs) {
                String dirName = dir.getName().toLowerCase();
                // Only top-level entries are matched, so "app_webview" is removed but a deeper
                // nested webview folder is not. The result of each delete is ignored.
                if(dirName.contains("webview")) {
                    Logger.tag("NativeApi").info("删除文件夹. " + dir.getName());
                    deleteRecursively(dir);
                }
            }
        }
    }

}
