/*
 * Static helpers for app storage: resolving and creating an external folder named after the
 * package, sizing and deleting the app's data folders, turning a content or file Uri into a path,
 * copying a stream into a local file with optional percent progress, and mapping a file suffix to
 * a MIME type. getCacheMB and clearCacheFile both reach the external folder through
 * getExternalCacheDir, which creates it if missing. Only write2LocalFromInput is an instance
 * method, because it reads the per-object buffer size FILESIZE.
 */
package com.galravo.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
    /**
     * Buffer of 4096 bytes filled by each read in write2LocalFromInput.
     */
    private int FILESIZE = 4 * 1024;
    public static void deltetFile(String url)
    {
        // Null or empty paths are ignored, a missing file is skipped, and any failure is only
        // printed.
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        try
        {
            File f = new File(url);
            if (f.exists())
            {
                f.delete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String getExternalCachePath(Application sAppilcaton)
    {
        // This storage root is returned if the package lookup below throws.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        try
        {
            PackageManager pm = sAppilcaton.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(sAppilcaton.getPackageName(), 0);
            // For a package named a.b the result is the storage root followed by /a.b, with no
            // trailing slash.
            path = Environment.getExternalStorageDirectory() + "/" + packageInfo.packageName;
        }catch (Exception e){
            e.printStackTrace();
        }
        File file = new File(path);
        // The folder is created on first use, so callers get a path that exists unless mkdirs
        // fails.
        if (!file.exists())
            file.mkdirs();

        return path;
    }

    public static String getExternalCachePath()
    {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        try
        {
            // Unlike the overload above, this path ends with a slash, so a file name can be
            // appended directly.
            path = Environment.getExternalStorageDirectory() + "/";
        }catch (Exception e){
            e.printStackTrace();
        }
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();

        return path;
    }

    public static File getExternalCacheDir(Application sAppilcaton) {
        String dataDir = getExternalCachePath(sAppilcaton);
        return new File(dataDir);
    }

    public static double getCacheMB(Application sAppilcaton){
        double cache = 0;
        try
        {
            String inStoragedb = "/data/data/" + sAppilcaton.getPackageName() + "/databases";
            String inStoragesp = "/data/data/" + sAppilcaton.getPackageName() + "/shared_prefs";
            File cacheFile = sAppilcaton.getCacheDir();
            File exCacheFile = getExternalCacheDir(sAppilcaton);
            File fileFile = sAppilcaton.getFilesDir();

            // Adds the databases and shared_prefs folders, then the internal cache and the
            // external package folder, each sized by FileSizeUtil in its megabyte unit; if a step
            // throws, the partial total reached so far is returned.
            cache =
                    FileSizeUtil.getFileOrFilesSize(inStoragedb, FileSizeUtil.SIZETYPE_MB) +
                            FileSizeUtil.getFileOrFilesSize(inStoragesp, FileSizeUtil.SIZETYPE_MB);
            cache += FileSizeUtil.getFileOrFilesSize(cacheFile.getAbsolutePath(), FileSizeUtil.SIZETYPE_MB);
            cache += FileSizeUtil.getFileOrFilesSize(exCacheFile.getAbsolutePath(), FileSizeUtil.SIZETYPE_MB);

        }catch (Exception e){
            e.printStackTrace();
        }
        return cache;
    }

    public static boolean clearCacheFile(Application sAppilcaton)
    {
        boolean back = false;
        try
        {
            String inStoragedb = "/data/data/" + sAppilcaton.getPackageName() + "/databases";
            String inStoragesp = "/data/data/" + sAppilcaton.getPackageName() + "/shared_prefs";
            File cacheFile = sAppilcaton.getCacheDir();
            File exCacheFile = getExternalCacheDir(sAppilcaton);
            File fileFile = sAppilcaton.getFilesDir();

            // Empties and removes the databases, internal cache, external package and files
            // folders in this order; true means no exception was thrown, not that every delete
            // succeeded.
            deleteFilesByDirectory(new File(inStoragedb));
            deleteFilesByDirectory(cacheFile);
            deleteFilesByDirectory(exCacheFile);
            deleteFilesByDirectory(fileFile);

            back = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return back;
    }

    /**
     * Removes only the direct children and then the folder itself; File.delete returns false for a
     * directory that still has content, so such a child and its parent remain on disk.
     */
    static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                        item.delete();
            }
            directory.delete();
        }
    }

    public static String getPath(final Context context, final Uri uri) {

        // Content URI
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Asks the provider for the MediaStore DATA column, which holds a file-system path,
            // and returns it from the first row.
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null,
                        null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed on every exit, including the early return of the path; a
                // query error falls through to return null.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Any other scheme, or a content query with no row, yields null.
        return null;
    }


    public File write2LocalFromInput(String dir, String filename, InputStream input) {
        // No handler and a size of 0 mean no progress messages are sent.
        return write2LocalFromInput(dir, filename, input, null, 0);
    }

    public File write2LocalFromInput(String dir, String filename, InputStream input, Handler progress, long size) {
        File file = null;
        OutputStream output = null;
        try {
            File fdir = new File(dir);
            if (!fdir.exists()) {
                fdir.mkdirs();
            }
            // The name is appended without a separator, so dir must end with one, as in
            // /sdcard/app/ plus a.apk.
            file = new File(dir + filename);
            // An existing file is replaced, not appended to.
            if (file.exists())
                file.delete();

            file.createNewFile();

            output = new FileOutputStream(file);

            byte[] buffer = new byte[FILESIZE];
            long downSize = 0;
            int count = -1;

            // Copying stops when read returns 0 or -1.
            while((count = input.read(buffer)) > 0){
                output.write(buffer, 0, count);

                downSize += count;
                // A size of 0 skips progress, which also avoids dividing by it.
                if (progress != null && size != 0){
                    Message m = new Message();
                    // Percent goes in Message.what: after 2048 of 8192 bytes, 100 * 2048 / 8192 =
                    // 25; multiplying before dividing keeps long division from rounding each step
                    // to 0.
                    m.what = (int)(100 * downSize / size);
                    progress.sendMessage(m);
                }
            }


            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On failure the partly written file is still returned, or null if the exception came
        // before the File was built, so the result alone does not show success.
        return file;
    }

    public static String getMIMEType(File f)
    {
        String type = "*/*";
        String fName = f.getName();
        // 获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0)
        {
            return type;
        }
        // 获取文件的后缀名
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "")
            return type;
        // 在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < FileConstant.MIME_MapTable.length; i++)
        {
            if (end.equals(FileConstant.MIME_MapTable[i][0]))
                type = FileConstant.MIME_MapTable[i][1];
        }
        return type;
    }
}
