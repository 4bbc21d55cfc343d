/*
 * Extracts a zip from the app's assets into outputDir. It recreates the directories and overwrites
 * files that already exist. Any I/O failure propagates to the caller, and both streams are closed
 * by try-with-resources.
 */
package app.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzipAsset(Context context, String assetName, String outputDir) throws Exception {
        ZipEntry ze;
        AssetManager assetsManager = context.getAssets();
        try (ZipInputStream zis = new ZipInputStream(assetsManager.open(assetName))) {
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                if (ze.isDirectory()) {
                    // Directory entry names end with a slash, so "img/" becomes "img" before
                    // mkdirs.
                    filename = filename.substring(0, filename.length() - 1);
                    File dir = new File(outputDir + File.separator + filename);
                    dir.mkdirs();
                    continue;
                }

                Log.e("ZIP", outputDir + File.separator + filename);
                File file = new File(outputDir + File.separator + filename);
                if (!file.exists()) {
                    Log.e("ZIP", "Create the file:" + outputDir + File.separator + filename);
                    // Parent directories are created here because a file entry can come before its
                    // directory entry, or have no directory entry at all.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    int count;
                    byte[] buffer = new byte[1024];
                    // read returns -1 at the end of the current entry, so this loop copies just
                    // one entry in chunks of up to 1024 bytes.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                        fout.flush();
                    }
                }
            }
        }
    }
}
