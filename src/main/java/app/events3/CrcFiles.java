package app.events3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Text files of the tracking SDK with a CRC32 beside them (name + ".crc"), so a file read back
 * can be checked before it is used.
 */
public final class CrcFiles {
    private CrcFiles() {
    }

    public static void write(File file, String text) {
        try {
            writeBytes(file, text.getBytes(StandardCharsets.UTF_8));
            writeBytes(crcFile(file), Long.toString(crc(text)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.error(e + " when writing " + file.getName() + ": " + e.getMessage());
        }
    }

    /** True when the CRC stored beside the file matches the text read from it. */
    public static boolean verify(File file, String text) {
        File crcFile = crcFile(file);
        if (!crcFile.exists()) {
            return false;
        }
        try (RandomAccessFile reader = new RandomAccessFile(crcFile, "r")) {
            byte[] bytes = new byte[(int) reader.length()];
            reader.readFully(bytes);
            return Long.toString(crc(text)).equals(new String(bytes, StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            return false;
        }
    }

    public static void delete(File file) {
        file.delete();
        crcFile(file).delete();
    }

    private static File crcFile(File file) {
        return new File(file.getPath() + ".crc");
    }

    private static long crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    private static void writeBytes(File file, byte[] bytes) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
        }
    }
}
