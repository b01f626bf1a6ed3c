/*
 * Static helpers for copying and deleting files, mapping extensions to MIME types, resolving
 * content and document URIs to filesystem paths, and launching a file picker. Copies flow from
 * copyFile through copyFileOrKeep and copyFileInternal into copyStreamToFile, and an
 * OverwritePolicy decides what happens to an existing destination. getPath dispatches on the URI's
 * authority and scheme and falls back to querying the _data column through getDataColumn;
 * getUriExtension builds on it. The static MIME maps are filled once at class load.
 * initDirectories must run before the four public directory fields are read, because they stay
 * null until then.
 */
package app.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import log.Logger;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FileUtils {
    /**
     * Absolute paths set by initDirectories; null until it has been called.
     */
    public static String picturesDir;
    public static String moviesDir;
    public static String audioDir;
    public static String fileDir;
    private static final String logTag = "e";
    private static final String lineSeparator;
    private static final char[] HEX_DIGITS;
    public static final Map mimeTypeMap;
    public static final Map imageMimeTypes;
    public static final Map videoMimeTypes;
    public static final Map audioMimeTypes;

    /**
     * Writes the whole stream to destinationFile in 8 KB chunks and returns false on any
     * IOException. It takes ownership of inputStream and closes it in every case, and closes the
     * output stream too if it was opened. A failed copy leaves whatever was already written in the
     * destination.
     */
    private static boolean copyStreamToFile(File destinationFile, InputStream inputStream) {
        OutputStream outputStream = null;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // Flushes before reporting success so buffered bytes reach the file; a failure here
            // still returns false.
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always overwrites an existing dstFile and keeps srcFile.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        return copyFileOrKeep(srcFile, dstFile, false);
    }

    /**
     * Blank paths become null files, which copyFileInternal rejects with false.
     */
    public static boolean copyFileByPath(String srcPath, String dstPath) {
        File srcFile = toFile(srcPath);
        File dstFile = toFile(dstPath);
        return copyFile(srcFile, dstFile);
    }

    /**
     * Copies srcFile to dstFile, creating missing parent directories, and deletes the source
     * afterwards when deleteSource is set. Returns false for a null argument, for identical files,
     * or for a source that is missing or not a regular file. If the destination exists and the
     * policy forbids overwriting, it returns true without copying anything. Otherwise the old
     * destination is deleted first.
     */
    private static boolean copyFileInternal(File srcFile, File dstFile,
                                            OverwritePolicy keepExistingPolicy, boolean deleteSource) {
        if (srcFile == null || dstFile == null || srcFile.equals(dstFile)
                || !srcFile.exists() || !srcFile.isFile()) {
            return false;
        } else {
            if (dstFile.exists()) {
                if (keepExistingPolicy != null && !keepExistingPolicy.allowOverwrite()) {
                    return true;
                }

                if (!dstFile.delete()) {
                    return false;
                }
            }

            // A bare relative name such as new File("out.txt") has a null parent, so
            // ensureDirectory returns false and the copy fails here.
            if (!ensureDirectory(dstFile.getParentFile())) {
                return false;
            } else {
                try {
                    FileInputStream inputStream = new FileInputStream(srcFile);
                    if (copyStreamToFile(dstFile, inputStream)) {
                        // With deleteSource set, a failed source delete makes the result false
                        // even though the destination was written.
                        if (!deleteSource || deleteFileIfExists(srcFile)) {
                            return true;
                        }
                    }

                    return false;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Supplies a policy that always allows overwriting, so an existing destination is always
     * deleted and replaced.
     */
    private static boolean copyFileOrKeep(File srcFile, File dstFile, boolean deleteSource) {
        return copyFileInternal(srcFile, dstFile, new OverwritePolicy() {
            @Override
            public boolean allowOverwrite() {
                return true;
            }
        }, deleteSource);
    }

    /**
     * True when dir is an existing directory or could be created along with all missing parents.
     * False for null, or when a regular file occupies the path.
     */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Deletes dir and everything below it, depth first. A missing dir counts as success and a
     * regular file as failure. It stops at the first entry that cannot be deleted and leaves the
     * rest in place.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir == null) {
            return false;
        } else if (!dir.exists()) {
            return true;
        } else if (!dir.isDirectory()) {
            return false;
        } else {
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error; the loop is then skipped and the final
            // delete decides the result.
            if (files != null && files.length != 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if (file.isDirectory()) {
                        if (!deleteRecursively(file)) {
                            return false;
                        }
                    }
                }
            }

            return dir.delete();
        }
    }

    /**
     * True if the file is absent, or was a regular file and got deleted; a directory yields false.
     */
    public static boolean deleteFileIfExists(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Turns a list of extensions or MIME types into a MIME type list without duplicates. A single
     * element holding commas is split first, so {".jpg, .png"} becomes ".jpg" and ".png". Dotted
     * entries are looked up in the platform MimeTypeMap without the dot and dropped when unknown.
     * Other entries are kept as given.
     */
    public static List toMimeTypes(String[] types) {
        // evaluates extension types with Mime Types
        List mimeTypes = new ArrayList();
        List arrTypes;
        if (types.length == 1 && types[0].contains(",")) {
            // The regex strips spaces around each comma, and trim removes them at the ends.
            String[] stringArray = types[0].trim().split("\\s*,\\s*");
            arrTypes = Arrays.asList(stringArray);
        } else {
            arrTypes = Arrays.asList(types);
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();

        for (Object item : arrTypes) {
            String type = (String) item;
            String mimeType;
            if (type != null && type.trim().startsWith(".")) {
                mimeType = mime.getMimeTypeFromExtension(
                        type.trim().substring(1, type.trim().length()));
                if (mimeType != null && !mimeTypes.contains(mimeType)) {
                    mimeTypes.add(mimeType);
                }
            } else if (mime.getExtensionFromMimeType(type) != null) {
                if (!mimeTypes.contains(type)) {
                    mimeTypes.add(type);
                }
            } else if (!mimeTypes.contains(type)) {
                mimeTypes.add(type);
            }
        }

        return mimeTypes;
    }

    /**
     * Queries uri for the single _data column and returns the first row's value. No row, a null
     * cursor, or any exception yields "". The cursor is closed in finally, including on the early
     * return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{column};

        String result;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }

            result = "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return result;
    }

    /**
     * Returns the text after the last '.' (char 46): "a.tar.gz" gives "gz", "README" gives "", and
     * a null or empty name gives null. Unlike getExtensionOfPath it ignores separators, so
     * "dir.v2/file" gives "v2/file".
     */
    public static String getExtension(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        } else {
            int dotPosition = filename.lastIndexOf(46);
            return dotPosition == -1
                    ? ""
                    : filename.substring(dotPosition + 1, filename.length());
        }
    }

    /**
     * Null for null, empty or whitespace-only input.
     */
    public static File toFile(String filename) {
        return !isBlank(filename) ? new File(filename) : null;
    }

    /**
     * Resolves uri with getPath and takes the extension from the resolved path. Returns "" when
     * uri is null, when the path cannot be resolved, or when the file name has no dot.
     */
    public static String getUriExtension(Context context, Uri uri) {
        if (uri == null) {
            return "";
        } else {
            String filePath = getPath(context, uri);
            if (TextUtils.isEmpty(filePath)) {
                return "";
            } else {
                int dotPos = filePath.lastIndexOf('.');
                int slashPos = filePath.lastIndexOf(File.separator);
                // The dot must come after the last separator: "/a/b.txt" gives "txt", while
                // "/a.d/file" gives "".
                return dotPos != -1 && slashPos < dotPos ? filePath.substring(dotPos + 1) : "";
            }
        }
    }

    public static String getFileExtension(File file) {
        return file == null ? "" : getExtensionOfPath(file.getPath());
    }

    /**
     * Same rule as getUriExtension, applied to a plain path; blank input gives "".
     */
    public static String getExtensionOfPath(String path) {
        if (isBlank(path)) {
            return "";
        } else {
            int dotPos = path.lastIndexOf('.');
            int slashPos = path.lastIndexOf(File.separator);
            return dotPos != -1 && slashPos < dotPos ? path.substring(dotPos + 1) : "";
        }
    }

    /**
     * Maps each entry through mimeTypeMap by exact key, so ".png" becomes "image/png" while "png"
     * or an unknown key passes through unchanged. Null or empty input gives an empty array; order
     * and duplicates are kept.
     */
    public static String[] convertToMimeTypes(String[] types) {
        List<String> mimeTypes = new ArrayList();
        if (types != null && types.length > 0) {
            for (String type : types) {
                if (mimeTypeMap.containsKey(type)) {
                    mimeTypes.add((String) mimeTypeMap.get(type));
                } else {
                    mimeTypes.add(type);
                }
            }
        }

        return (String[]) mimeTypes.toArray(new String[0]);
    }

    /**
     * Resolves a URI to a filesystem path. Document URIs are handled by authority: external
     * storage, downloads and media providers. Other content URIs go through the _data column, and
     * file URIs return their path. Returns null for a null uri and for any case no branch handles,
     * but "" when a query finds nothing.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        } else {
            String uriScheme = uri.getScheme();
            int sdkVersion = Build.VERSION.SDK_INT;
            String documentId;
            String[] parts;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // ExternalStorageProvider
                    documentId = DocumentsContract.getDocumentId(uri);
                    // An id such as "primary:Download/a.txt" yields the external storage directory
                    // plus "/Download/a.txt"; other volumes fall through to null.
                    parts = documentId.split(":");
                    String type = parts[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else {
                    Uri data;
                    String[] selectionArgs;
                    if (isDownloadsDocument(uri)) {
                        documentId = DocumentsContract.getDocumentId(uri);
                        // Ids like "raw:/storage/x.pdf" already carry the path after the
                        // four-character prefix.
                        if (documentId != null && documentId.startsWith("raw:")) {
                            return documentId.substring(4);
                        }

                        try {
                            // On SDK 29 and later, an id such as "msf:123" is looked up by _id 123
                            // in the MediaStore downloads collection.
                            if (documentId.startsWith("msf") && sdkVersion >= 29) {
                                selectionArgs = new String[]{documentId.split(":")[1]};
                                return getDataColumn(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
                            }

                            String[] contentUriPrefixes = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads"};
                            String path = "";

                            // Otherwise the id must be numeric, and each downloads content URI is
                            // tried with the id appended. A non-numeric id fails Long.valueOf, is
                            // logged, and leaves path as "".
                            for (int index = 0; index < contentUriPrefixes.length; ++index) {
                                String contentUriPrefix = contentUriPrefixes[index];

                                try {
                                    data = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(documentId));
                                    path = getDataColumn(context, data, (String) null, (String[]) null);
                                    if (!TextUtils.isEmpty(path)) {
                                        return path;
                                    }
                                } catch (Exception e) {
                                    Logger.tag(logTag).error("获取下载文件url出错: " + e);
                                }
                            }

                            return path;
                        } catch (Exception e) {
                            // Any other failure falls back to the second colon-separated field of
                            // the id, or "" when there is none.
                            parts = documentId.split(":");
                            if (parts.length > 1) {
                                return parts[1];
                            } else {
                                return "";
                            }
                        }
                    }

                    if (isMediaDocument(uri)) {
                        // MediaProvider
                        documentId = DocumentsContract.getDocumentId(uri);
                        // Ids look like "image:42": the prefix picks the collection and the number
                        // is matched against _id.
                        parts = documentId.split(":");
                        String type = parts[0];
                        if (!"image".equals(type)) {
                            if ("video".equals(type)) {
                                data = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                data = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            } else {
                                try {
                                    // Types other than image, video and audio use the generic
                                    // files URI with the id appended. A missing or non-numeric id
                                    // is logged and leaves data null.
                                    data = MediaStore.Files.getContentUri("external", Long.parseLong(parts[1]));
                                } catch (Exception e) {
                                    Logger.tag(logTag).error("获取文件url出错: " + e);
                                    data = null;
                                }
                            }
                        } else {
                            data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }

                        selectionArgs = new String[]{parts[1]};
                        return getDataColumn(context, data, "_id=?", selectionArgs);
                    }
                }
            } else if ("content".equalsIgnoreCase(uriScheme)) {
                if (isGooglePhotosUri(uri)) {
                    // For this photos authority the last path segment is returned as is, without a
                    // query.
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, (String) null, (String[]) null);
            } else if ("file".equalsIgnoreCase(uriScheme)) {
                return uri.getPath();
            }

            return null;
        }
    }

    public static void chooseFile(Activity activity, int requestCode, String[] chooseTypes) {
        // opens the chooser window
        Intent intentContent = new Intent("android.intent.action.GET_CONTENT");
        intentContent.setType("*/*");
        if (chooseTypes != null && chooseTypes.length > 0) {
            List mimetypes = toMimeTypes(chooseTypes);
            intentContent.putExtra("android.intent.extra.MIME_TYPES", (String[]) mimetypes.toArray(new String[0]));
        }

        activity.startActivityForResult(Intent.createChooser(intentContent, "选择文件"), requestCode);
    }

    /**
     * Must run before the directory fields are read. Each path is the app-specific external
     * directory for pictures, movies, "audio" or "file".
     */
    public static void initDirectories(Context context) {
        picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        moviesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        audioDir = context.getExternalFilesDir("audio").getAbsolutePath();
        fileDir = context.getExternalFilesDir("file").getAbsolutePath();
    }

    public static boolean isImageType(String... chooseTypes) {
        if (chooseTypes != null && chooseTypes.length != 0) {
            for (String allTypes : chooseTypes) {
                if (allTypes == null || "image/*".equals(allTypes.toLowerCase()) || "image/".equals(allTypes.toLowerCase())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Authority checks that getPath uses to pick a branch; each needs a non-null uri.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Adds "image/gif", in any letter case, to the types isImageType accepts.
     */
    public static boolean isImageOrGif(String... chooseTypes) {
        if (isImageType(chooseTypes)) {
            return true;
        } else {
            if (chooseTypes != null && chooseTypes.length > 0) {
                for (String type : chooseTypes) {
                    if (type != null && "image/gif".equals(type.toLowerCase())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Returns true if the string is null or 0-length or consists exclusively of whitespace characters.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    static {
        lineSeparator = System.getProperty("line.separator");
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        mimeTypeMap = new HashMap();
        imageMimeTypes = new HashMap();
        videoMimeTypes = new HashMap();
        audioMimeTypes = new HashMap();
        imageMimeTypes.put(".bmp", "image/bmp");
        imageMimeTypes.put(".gif", "image/gif");
        imageMimeTypes.put(".heic", "image/heic");
        imageMimeTypes.put(".heif", "image/heif");
        imageMimeTypes.put(".jpeg", "image/jpeg");
        imageMimeTypes.put(".jpg", "image/jpeg");
        imageMimeTypes.put(".png", "image/png");
        imageMimeTypes.put(".webp", "image/webp");
        videoMimeTypes.put(".3gp", "video/3gpp");
        videoMimeTypes.put(".asf", "video/x-ms-asf");
        videoMimeTypes.put(".avi", "video/x-msvideo");
        videoMimeTypes.put(".m4u", "video/vnd.mpegurl");
        videoMimeTypes.put(".m4v", "video/x-m4v");
        videoMimeTypes.put(".mov", "video/quicktime");
        videoMimeTypes.put(".mp4", "video/mp4");
        videoMimeTypes.put(".mpe", "video/mpeg");
        videoMimeTypes.put(".mpeg", "video/mpeg");
        videoMimeTypes.put(".mpg", "video/mpeg");
        videoMimeTypes.put(".mpg4", "video/mp4");
        audioMimeTypes.put(".m3u", "audio/x-mpegurl");
        audioMimeTypes.put(".m4a", "audio/mp4a-latm");
        audioMimeTypes.put(".m4b", "audio/mp4a-latm");
        audioMimeTypes.put(".m4p", "audio/mp4a-latm");
        audioMimeTypes.put(".mp2", "audio/x-mpeg");
        audioMimeTypes.put(".mp3", "audio/mpeg");
        audioMimeTypes.put(".mpga", "audio/mpeg");
        audioMimeTypes.put(".ogg", "audio/ogg");
        audioMimeTypes.put(".rmvb", "audio/x-pn-realaudio");
        audioMimeTypes.put(".wav", "audio/x-wav");
        audioMimeTypes.put(".wma", "audio/x-ms-wma");
        audioMimeTypes.put(".wmv", "audio/x-ms-wmv");
        // The category maps are merged first and the remaining extensions are added after; a later
        // put replaces an earlier value for the same key.
        mimeTypeMap.putAll(imageMimeTypes);
        mimeTypeMap.putAll(videoMimeTypes);
        mimeTypeMap.putAll(audioMimeTypes);
        mimeTypeMap.put(".apk", "application/vnd.android.package-archive");
        mimeTypeMap.put(".bin", "application/octet-stream");
        mimeTypeMap.put(".c", "text/plain");
        mimeTypeMap.put(".class", "application/octet-stream");
        mimeTypeMap.put(".conf", "text/plain");
        mimeTypeMap.put(".cpp", "text/plain");
        mimeTypeMap.put(".doc", "application/msword");
        mimeTypeMap.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypeMap.put(".xls", "application/vnd.ms-excel");
        mimeTypeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypeMap.put(".exe", "application/octet-stream");
        mimeTypeMap.put(".gtar", "application/x-gtar");
        mimeTypeMap.put(".gz", "application/x-gzip");
        mimeTypeMap.put(".h", "text/plain");
        mimeTypeMap.put(".htm", "text/html");
        mimeTypeMap.put(".html", "text/html");
        mimeTypeMap.put(".jar", "application/java-archive");
        mimeTypeMap.put(".java", "text/plain");
        mimeTypeMap.put(".js", "application/x-javascript");
        mimeTypeMap.put(".log", "text/plain");
        mimeTypeMap.put(".mpc", "application/vnd.mpohun.certificate");
        mimeTypeMap.put(".msg", "application/vnd.ms-outlook");
        mimeTypeMap.put(".pdf", "application/pdf");
        mimeTypeMap.put(".pps", "application/vnd.ms-powerpoint");
        mimeTypeMap.put(".ppt", "application/vnd.ms-powerpoint");
        mimeTypeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypeMap.put(".prop", "text/plain");
        mimeTypeMap.put(".rc", "text/plain");
        mimeTypeMap.put(".rtf", "application/rtf");
        mimeTypeMap.put(".sh", "text/plain");
        mimeTypeMap.put(".tar", "application/x-tar");
        mimeTypeMap.put(".tgz", "application/x-compressed");
        mimeTypeMap.put(".txt", "text/plain");
        mimeTypeMap.put(".wps", "application/vnd.ms-works");
        mimeTypeMap.put(".xml", "text/plain");
        mimeTypeMap.put(".z", "application/x-compress");
        mimeTypeMap.put(".zip", "application/x-zip-compressed");
        mimeTypeMap.put("", "*/*");
    }

    /**
     * copyFileInternal consults this only when the destination already exists. Returning false
     * keeps the existing file and reports success.
     */
    public interface OverwritePolicy  {
        boolean allowOverwrite();
    }
}
