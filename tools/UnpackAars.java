/*
 * Main runs two passes, first over the main AARs and then over the test AARs, and sends each
 * archive through unzip twice: once whole into its own folder, then its jars into the class
 * output. Only the main pass adds to the shared res list and package set, which are stored once
 * both passes end.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by the pom (Maven puts no AAR on a class path): unzips each AAR into target/aars/,
 * extracts its classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes),
 * and writes target/aars/aapt.properties with the -S list of the AARs' res folders and the
 * --extra-packages list (every AAR with a non-empty R.txt).
 * Arguments: target directory, main AARs, test AARs (path-separator lists).
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path target = Paths.get(args[0]);
        StringBuilder res = new StringBuilder();
        Set<String> packages = new LinkedHashSet<>();
        // Pass 1 reads args[1] into classes and pass 2 reads args[2] into test-classes; a missing
        // argument becomes an empty string, whose split gives one blank entry that the next check
        // skips.
        for (int i = 1; i < 3; i++) {
            Path classes = target.resolve(i == 1 ? "classes" : "test-classes");
            for (String aar : (args.length > i ? args[i] : "").split(File.pathSeparator)) {
                if (aar.trim().isEmpty()) continue;
                Path file = Paths.get(aar);
                // two AARs are both named library-2.4.aar: the group's last segment tells them apart
                Path dir = target.resolve("aars").resolve(file.getParent().getParent().getParent().getFileName() + "." + file.getFileName());
                unzip(file, dir, null);
                // Only .class entries are copied, so the jar's META-INF and other resources stay
                // out of the output.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, ".class");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(jar, classes, ".class");
                    }
                }
                // Each entry starts with a space, and the trim on the stored value removes the
                // leading one.
                if (i == 1 && Files.isDirectory(dir.resolve("res"))) res.append(" -S ").append(dir.resolve("res"));
                Path rtxt = dir.resolve("R.txt");
                if (i == 1 && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                    // The first package attribute in the manifest is taken; the linked set drops
                    // repeats and keeps the AARs' order.
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        Properties p = new Properties();
        p.setProperty("aapt.res", res.toString().trim());
        p.setProperty("aapt.packages", String.join(":", packages));
        try (OutputStream out = Files.newOutputStream(target.resolve("aars/aapt.properties"))) {
            p.store(out, "written by tools/UnpackAars.java");
        }
    }

    static void unzip(Path zip, Path into, String suffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))) continue;
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                // The copy stops at the end of the current entry; REPLACE_EXISTING lets a later
                // jar overwrite a class with the same name.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
