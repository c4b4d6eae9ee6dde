/*
 * When set as the default handler, it writes a crash report file first. It then passes the same
 * thread and exception to the handler that was the default before it, so the usual crash handling
 * still happens.
 */
package ixravia.cn.vcfilm.base.exceptionreport;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：把崩溃报告写进应用的 files 目录（crash-时间.log），再交给原来的默认处理器
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionHandler(Context context) {
        // Keeps the application context, which outlives any single screen; it is used only for the
        // files directory and the package name.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // 重复安装时接在最初的处理器上，报告只写一次
        if (handler instanceof UncaughtExceptionHandler) {
            handler = ((UncaughtExceptionHandler) handler).defaultHandler;
        }
        this.defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written first so that the file exists before the original handler runs; on
        // Android that handler usually ends the process.
        saveReport(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveReport(Thread thread, Throwable ex) {
        Date now = new Date();
        // The name has one-second resolution, so a second crash within the same second reuses the
        // name, and FileOutputStream replaces the earlier file.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log";
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileOutputStream(new File(context.getFilesDir(), name)));
            writer.println("time: " + now);
            writer.println("package: " + context.getPackageName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
