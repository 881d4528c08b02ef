/*
 * Saves crash details to a text file on external storage, one file per distinct crash. It flattens
 * the exception and every cause into one stack trace string, then hashes the trace with all
 * parenthesized parts removed, so file and line positions do not change the hash. The hash names
 * the file. The count in that file's first line is read and raised, then the file is rewritten
 * through CrashSnapshot.
 */
package com.dl.ling.utils.crash;

import android.content.Context;
import android.text.TextUtils;

import com.dl.ling.utils.MD5;
import com.dl.ling.utils.storage.StorageType;
import com.dl.ling.utils.storage.StorageUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 以文件的形式保存程序崩溃信息。
 *
 */
/*package*/ class CrashSaver {

    /**
     * 保存程序崩溃时异常信息。
     * 保存的文件采用文本格式。
     * @param context
     * an current application Context.
     * @param ex
     * The exception caused by crash.
     * @param uncaught
     * If the ex can <b>NOT</b> caught by the
     * {@link Thread.UncaughtExceptionHandler#uncaughtException(Thread, Throwable)}
     * then false will be set. By default, the value is true.
     */
    public final static void save(Context context, Throwable ex, boolean uncaught) {

        // Only process when external storage is available.
        //判断sd卡是否存在
        if (!StorageUtil.isExternalStorageExist()) {
            return;
        }

        // 收集栈跟踪信息
        String stacktrace = "";
        {
            // Both writers are declared outside the try so the finally block can close whatever
            // was opened.
            Writer writer = null;
            PrintWriter printWriter = null;
            try {
                writer = new StringWriter();
                printWriter = new PrintWriter(writer);
                // 从当前的异常开始处理。
                Throwable throwable = ex;
                // Walks the cause chain, appending each throwable's trace in turn until getCause
                // returns null.
                while (throwable != null) {
                    throwable.printStackTrace(printWriter);
                    throwable = throwable.getCause();
                }
                // 获取到栈上的字符串数据
                stacktrace = writer.toString();
            } catch (Exception e) {
                // On failure stacktrace stays empty, but hashing still goes ahead on the empty
                // text.
                e.printStackTrace();
            } finally {
                // 关闭流
                if (null != writer) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != printWriter) {
                    printWriter.close();
                }
            }
        }

        // 从异常信息中计算出异常的Hash值，相同的异常具有相同的Hash值。
        String crashHash = MD5.getStringMD5(stacktrace.replaceAll("\\([^\\(]*\\)", ""));

        //判断取到的异常Hash值是否有效，无效则不进行存储。
        if (TextUtils.isEmpty(crashHash)) {
            // A null or empty hash means no file name can be formed, so nothing is written.
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String datetime = dateFormat.format(date);

        // 输出到本地文件 保存或追加
        BufferedWriter mBufferedWriter = null;
        try {
            // Equal traces map to the same "<hash>.crashlog" name, so repeats of a crash land in
            // one file.
            File mFile = new File(StorageUtil.getWritePath(crashHash + ".crashlog", StorageType.TYPE_LOG));
            File pFile = mFile.getParentFile();
            if (!pFile.exists()) {
                pFile.mkdirs();
            }

            // Starts at 1 for a first crash and stays 1 if the old count cannot be read.
            int curCount = 1;
            if (mFile.exists()) {
                String tempStr;
                LineNumberReader lineNumberReader = null;
                try {
                    lineNumberReader = new LineNumberReader(new FileReader(mFile));
                    tempStr = lineNumberReader.readLine();
                    // Expects a first line such as "count: 3", which gives curCount 4; the text
                    // after the first colon is trimmed and parsed.
                    if (tempStr.startsWith("count")) {
                        int index = tempStr.indexOf(":");
                        if (index != -1) {
                            String tempCount = tempStr.substring(index + 1);
                            if (null != tempCount) {
                                curCount = Integer.parseInt(tempCount.trim()) + 1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != lineNumberReader) {
                        try {
                            lineNumberReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The old file is deleted after its count is read, so the new file holds only the
                // latest snapshot.
                mFile.delete();
            }

            String crashSnapshot;
            mFile.createNewFile();
            // Append mode opens a freshly created empty file, so the snapshot becomes its whole
            // content.
            mBufferedWriter = new BufferedWriter(new FileWriter(mFile, true));
            // The time, the uncaught flag, the trace and the updated count all go to CrashSnapshot
            // to build the text written out.
            crashSnapshot = CrashSnapshot.snapshot(context, uncaught, datetime, stacktrace, curCount);
            mBufferedWriter.append(crashSnapshot);
            mBufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mBufferedWriter) {
                try {
                    mBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
