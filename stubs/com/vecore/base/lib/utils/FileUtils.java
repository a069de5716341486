// Stand-in for the closed vecore video engine's file helper: delete, copy, read/write text, zip
// and unzip (also from assets through an "asset://" address).
package com.vecore.base.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public static boolean deleteAll(String path) {
        return path != null && deleteAll(new File(path));
    }

    public static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return file.delete();
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static String readTxtFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeText2File(String text, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean syncCopyFile(File source, File target, Object listener) {
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean syncCopyFolder(File source, File target, Object listener) {
        target.mkdirs();
        File[] children = source.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            File to = new File(target, child.getName());
            if (!(child.isDirectory() ? syncCopyFolder(child, to, listener) : syncCopyFile(child, to, listener))) {
                return false;
            }
        }
        return true;
    }

    public static void unzip(String zipPath, String dir) throws IOException {
        try (InputStream input = new FileInputStream(zipPath)) {
            unzip(input, new File(dir));
        }
    }

    /**
     * Unzips an "asset://name" address (or a file path) into [dir].
     */
    public static void unzip(Context context, String address, String dir) throws IOException {
        if (address.startsWith("asset://")) {
            try (InputStream input = context.getAssets().open(address.substring(8))) {
                unzip(input, new File(dir));
            }
        } else {
            unzip(address, dir);
        }
    }

    private static void unzip(InputStream input, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(input)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Zips the files and folders under [sourceDir] into [zipPath], leaving out the [excluded] names.
     */
    public static void zip(String sourceDir, String zipPath, String... excluded) throws IOException {
        File root = new File(sourceDir);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addToZip(zip, root, "", java.util.Arrays.asList(excluded));
        }
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix, java.util.List<String> excluded) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (prefix.isEmpty() && excluded.contains(child.getName())) {
                continue;
            }
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                addToZip(zip, child, name + "/", excluded);
            } else {
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream input = new FileInputStream(child)) {
                    copy(input, zip);
                }
                zip.closeEntry();
            }
        }
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) > 0) {
            output.write(buffer, 0, count);
        }
    }
}
