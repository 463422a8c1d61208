package app.util;

import android.content.res.AssetManager;
import android.util.Log;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * File helpers of the magazine download: unpacking an edition's zip, copying an asset beside it, removing it again.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Extracts every entry of the zip file into the target directory, keeping the entries' folders. A failure is
     * logged and gives false; what was extracted before it stays.
     */
    public static boolean unzip(File zipFile, File targetDir) {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(targetDir, entry.getName());
                String base = targetDir.getCanonicalPath();
                String path = target.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip of " + zipFile + " failed", e);
            return false;
        }
    }

    /** Copies the asset to the target file; an existing file is overwritten. */
    public static void copyAsset(String name, File target, AssetManager assets) throws IOException {
        AppUtils.copyAsset(name, target.getPath(), assets, new byte[1024]);
    }

    /** Deletes the directory with everything in it; a file that can't be deleted throws. */
    public static void deleteDirectory(File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete()) {
                    throw new IOException("cannot delete " + child);
                }
            }
        }
        if (dir.exists() && !dir.delete()) {
            throw new IOException("cannot delete " + dir);
        }
    }
}
