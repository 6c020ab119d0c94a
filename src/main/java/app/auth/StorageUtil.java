/*
 * Static storage helpers that share one application context and lazily resolve and cache the
 * database directory. A helper creates a file only if it is missing.
 */
package app.auth;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class StorageUtil {
    public static final String separator = File.separator;
    public static File databaseDir = null;
    public static Context appContext;                // application context


    /**
     * Returns the File whether or not creation succeeded, since any exception is printed and
     * swallowed. The parent directory must already exist.
     */
    public static File createFileIfAbsent(File dir, String filename) {
        File file = new File(dir, filename);
        try {
            if (!file.exists()) file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void setContext(Context context){
        appContext = context;
    }


    /**
     * 获取存储数据库文件的目录的方法
     */
    public static File getDatabaseDir() {
        // Resolved once and cached, so later changes in storage state or context never move it.
        if (databaseDir == null) {
            Context context = appContext;
            String name = "cl_jm_file" + separator + "database";
            File parent;
            // fall back to the app cache dir when external storage is not mounted
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Reads appContext, so setContext must have been called first whenever external
                // storage is not mounted.
                parent = new File(context.getCacheDir(), name);
            } else {
                parent = new File(Environment.getExternalStorageDirectory(), name);
            }
            if (!parent.exists()) parent.mkdirs();
            databaseDir = parent;
        }
        return databaseDir;
    }
}
