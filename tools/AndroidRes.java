/*
 * Runs the resource build in a fixed order. Each AAR is unpacked, and the id names from its R.txt
 * are gathered and written to one values file. The assets are then pooled and aapt runs once over
 * everything. Last, each library package gets an R class whose values come from aapt's merged
 * R.txt, not from the library's own file. The merged symbol map, keyed by "type name", is the only
 * state linking the aapt run to writeR. An AAR without R.txt still has its classes copied, but its
 * res never reaches aapt and it gets no R class.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build tool: unpacks every AAR (classes onto the class path, res made fit for Debian's aapt 1), runs aapt over the
 * app's and the AARs' resources, writes each AAR package's R class with the merged table's ids, and the config that
 * lets Robolectric find the merged manifest and resources.
 * Usage: java AndroidRes.java BASEDIR AARDIR BUILDDIR FRAMEWORK_RES
 */
public class AndroidRes {
    public static void main(String[] args) throws Exception {
        // The arguments are positional, and fewer than four ends in an
        // ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]).normalize(), aars = Paths.get(args[1]).normalize(), build = Paths.get(args[2]).normalize();
        String framework = args[3];
        Path classes = build.resolve("classes"), rDir = build.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(rDir);
        List<Path> libs = new ArrayList<>();
        // A TreeSet drops id names that several AARs declare and keeps ids.xml in the same sorted
        // order on every run.
        Set<String> ids = new TreeSet<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting by file name makes the libs order stable, and with it the -S order and which
            // AAR writes a package that two AARs share.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                // For example, foo.aar is unpacked into a folder named foo beside it.
                Path dir = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(aar, dir);
                for (Path jar : jars(dir)) unzipClasses(jar, classes);
                if (Files.isDirectory(dir.resolve("res"))) fixValues(dir.resolve("res"));
                Path rTxt = dir.resolve("R.txt");
                if (Files.exists(rTxt)) {
                    for (String line : Files.readAllLines(rTxt)) {
                        // An R.txt line reads like "int id name value", so f[1] is the resource
                        // type and f[2] its name, and only ids are kept here.
                        String[] f = line.split(" ");
                        if (f.length >= 3 && f[1].equals("id")) ids.add(f[2]);
                    }
                    libs.add(dir);
                }
            }
        }
        // Every id named in an AAR's R.txt is declared here and passed to aapt with -S, so each
        // gets an entry in the merged table; writeR skips any name that table lacks.
        Path idsRes = aars.resolve("ids/res/values");
        Files.createDirectories(idsRes);
        StringBuilder idsXml = new StringBuilder("<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("ids.xml"), idsXml.append("</resources>\n"));

        // the app's assets and every AAR's (such as number metadata) go into one folder, as aapt 1 takes one -A
        Path assets = Files.createDirectories(build.resolve("assets"));
        // The app's assets are copied first, so an AAR file at the same relative path replaces the
        // app's one; copyTree does nothing for a folder that is missing.
        copyTree(base.resolve("src/main/assets"), assets);
        try (Stream<Path> s = Files.list(aars)) {
            for (Path lib : s.filter(Files::isDirectory).collect(Collectors.toList())) copyTree(lib.resolve("assets"), assets);
        }
        // -m places the generated R.java under -J in folders named after the app's package, and
        // --auto-add-overlay lets the later -S folders add resources that the first does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-A", assets.toString(), "-S", base.resolve("src/main/res").toString(),
                "-S", aars.resolve("ids/res").toString()));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        }
        // --output-text-symbols makes aapt write the merged R.txt into the build folder that is
        // read below, and -F is the resource package named in the config.
        cmd.addAll(List.of("--output-text-symbols", build.toString(), "-J", rDir.toString(),
                "-F", build.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before an old or missing R.txt can be read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            // The limit of four keeps a styleable array value such as "{ 0x7f01, 0x7f02 }" whole
            // in the last field, spaces and all.
            String[] f = line.split(" ", 4);
            // The key is the type and name, for example "id toolbar", and the value is the whole
            // merged line.
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        // Seeding the set with the app's package keeps writeR from writing over the R.java that
        // aapt already made for it under -J.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path lib : libs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A library with no package, or with a package already written, is skipped, so among
            // AARs sharing a package the first by file name wins.
            if (pkg == null || !done.add(pkg)) continue;
            writeR(pkg, Files.readAllLines(lib.resolve("R.txt")), merged, rDir);
        }
        // Written under test-classes, the file lands on the test class path as
        // com/android/tools/test_config.properties.
        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // An unpacked folder at least as new as its archive is reused, so an unchanged AAR is
        // unpacked only once.
        if (Files.exists(dir) && Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(zip)) >= 0) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as "../x", is skipped, as are
                // directory entries; parent folders are created as files need them.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Converting the relative path to a string before resolving keeps each file's
                // layout under the target folder, and existing files are overwritten.
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first, then the jars under libs; all of them unpack into one shared
        // folder, where a later class of the same name replaces an earlier one.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Skipping META-INF keeps each jar's manifest and signature files out of the
                // shared classes folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the newer value syntax that aapt 1 rejects. */
    static void fixValues(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a folder whose name starts with values are touched,
            // for example values-v21/styles.xml.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                // Traced: <id name="x"/> becomes <item type="id" name="x"/>, the format attribute
                // is dropped from android: attrs in either order, and <dimen name="w">50%</dimen>
                // becomes <item type="dimen" name="w">50%</item>.
                String u = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // A file is rewritten only when a pattern changed it.
                if (!u.equals(t)) Files.writeString(f, u, StandardCharsets.UTF_8);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package="..." anywhere in the file counts, so package="com.example.lib" gives
        // com.example.lib; a missing file or attribute gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Each line of the library's R.txt picks out a type and name, and the constant is written with
     * the merged line's type, name and value, because the library's own values differ from the
     * merged table's ids. Names the merged table lacks are left out. Constants are grouped into
     * one nested class per type, sorted by type name.
     */
    static void writeR(String pkg, List<String> libLines, Map<String, String> merged, Path rDir) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : libLines) {
            String[] libFields = line.split(" ", 4);
            if (libFields.length < 4) continue;
            String mergedLine = merged.get(libFields[1] + " " + libFields[2]);
            if (mergedLine == null) continue;
            String[] mergedFields = mergedLine.split(" ", 4);
            types.computeIfAbsent(libFields[1], k -> new StringBuilder())
                    .append("    public static final ").append(mergedFields[0]).append(' ').append(mergedFields[2]).append(" = ")
                    .append(mergedFields[0].equals("int[]") ? "new int[]" + mergedFields[3] : mergedFields[3]).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> out.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        // For example, com.example.lib is written to rDir/com/example/lib/R.java.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.append("}\n"));
    }
}
