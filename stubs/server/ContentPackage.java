/*
 * Stand-in for the council's web service: builds the content package (reply framing C), the form
 * in which the app receives its content both as the bundled asset and from iGetClientZip. The
 * build runs main() to pack src/main/content into the app's assets.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;

public class ContentPackage {

    /** The bootstrap key the app derives in AppUtils.decryptAndExtractZip. */
    static final String SK = "92422B3B627538CDB3369D70C6A02A7AF984A9DD3F3CA591AC62DF9289059F20";

    /** Zips every file below dir, each entry inside a folder, as extractZip requires. */
    static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : Files.walk(dir.toPath()).map(java.nio.file.Path::toFile).filter(File::isFile).sorted().toList()) {
                zip.putNextEntry(new ZipEntry(dir.toPath().relativize(f.toPath()).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * The zip without its signature, with the header (r1, digits of n, r2, n, r3) and an n-byte
     * IV block spliced in, encrypted under SK with a zero IV.
     */
    public static byte[] pack(File dir) throws Exception {
        byte[] z = zip(dir);
        int ho = AppConfig.headerOffset, hl = AppConfig.headerLength, r1 = 3, r3 = 4, n = 64;
        String count = String.valueOf(n);
        StringBuilder header = new StringBuilder().append(r1).append(count.length()).append(0).append(count);
        while (header.length() < hl - 1) header.append('0');
        header.append(r3);
        byte[] iv = new byte[n];
        new SecureRandom().nextBytes(iv);
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(z, 4, ho);
        p.write(header.toString().getBytes("US-ASCII"));
        p.write(z, 4 + ho, r1 * r3);
        p.write(iv);
        p.write(z, 4 + ho + r1 * r3, z.length - 4 - ho - r1 * r3);
        return Crypto.encrypt(SK, "", p.toByteArray());
    }

    public static void main(String[] args) throws Exception {
        File out = new File(args[1], AppConstants.assetZipPath);
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), pack(new File(args[0])));
    }
}
