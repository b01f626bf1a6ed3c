/*
 * Replaces the process-wide uncaught exception handler with a singleton. On a crash it gathers
 * package and Build details, writes them with the stack trace to a log file, and then kills the
 * process. init must run first to store the Context and the previous handler. uncaughtException
 * drives handleException, which fills the shared deviceInfo map through collectDeviceInfo and then
 * hands it to saveCrashLog.
 */
package app.menu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.dorretor.xhj.common.base.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import log.Logger;
import permission.PermissionUtils;
import app.util.AppVersionUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * Holds the handler installed before init. Crashes reach it only when handleException
     * declines.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private String filePrefix = "fhh";

    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * The previous handler must be read before this one is installed. Reversing the two steps
     * would store this object as its own fallback.
     */
    public void init(Context ctx) {
        context = ctx;

        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null Throwable, so the fallback runs only then
        // and only if a previous handler exists. Every other case, including a null Throwable with
        // no previous handler, ends the process here.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果自定义处理器没有处理，则交给系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                Thread.sleep(1000);
            } catch(InterruptedException e) {
                Logger.tag("CrashHandler").error("error : " + e.getMessage());
            }

            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 异常处理
     */
    private boolean handleException(Throwable ex) {
        if (null == ex) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(context);
        // 保存错误报告文件
        saveCrashLog(ex);
        // True is returned whether or not the log file was written.
        return true;
    }

    /**
     * 保存错误信息到文件中
     */
    private String saveCrashLog(Throwable ex) {
        // Without the permission reported by PermissionUtils, no report is built and an empty
        // string is returned.
        final boolean permission = PermissionUtils.hasPermission(AppApplication.getApp());
        if (!permission) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for(Iterator it = deviceInfo.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append((String) entry.getKey() + "=" + (String) entry.getValue() + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while(cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = writer.toString();
        Logger.tag("CrashHandler").error(result);
        sb.append(result);

        // 保存文件
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins filePrefix, the local time in yyyy-MM-dd_HH-mm-ss form and the
            // millisecond timestamp, giving "fhh-<time>-<millis>.log".
            String fileName = filePrefix + "-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String pkgName = AppVersionUtils.getPackageName(AppApplication.getApp());
                // The last dotted segment of the package name names the folder: a package
                // "a.b.shop" gives "/shop/crashLogDir/" under the internal cache directory.
                String pkgJustName = pkgName.substring(pkgName.lastIndexOf(".") + 1);


                String dir = "/" + pkgJustName + "/crashLogDir/";
                String path = AppApplication.getApp().getCacheDir() + dir;
                File dirFile = new File(path);
                if(!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
            // The file name is returned even when storage is not mounted and nothing was written.
            // Only an exception while writing leads to null.
            return fileName;
        } catch(Exception e) {
            Logger.tag("CrashHandler").error("an error occured while writing file..." + e.getMessage());
        }
        return null;
    }

    /**
     * Filled by collectDeviceInfo and read by saveCrashLog. The same keys recur on each crash, so
     * later values overwrite earlier ones.
     */
    private Map deviceInfo = new HashMap();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text "null", and the version code
                // becomes its decimal string.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch(PackageManager.NameNotFoundException e) {
            Logger.tag("CrashHandler").error("an error occured when collect package info" + e.getMessage());
        }
        // Every static field of Build is read reflectively. A field that throws, for example
        // through toString on a null value, is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for(Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Logger.tag("CrashHandler").debug(field.getName() + " : " + field.get(null));
            } catch(Exception e) {
                Logger.tag("CrashHandler").error("an error occured when collect crash info" + e.getMessage());
            }
        }
    }

}
