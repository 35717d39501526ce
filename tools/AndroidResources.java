/*
 * Builds the app's Android resources and library classes for a Maven build, driven by key=value
 * arguments that main parses into static state before anything else runs. Main mode unpacks each
 * AAR listed in main.txt, copies its jars into target/classes while rewriting support-library
 * names in some classes, and collects the res and assets folders. It then runs aapt twice: the
 * first pass learns which resources exist, public.xml then pins them to the numbers in the
 * committed R.java, and the second pass writes resources.ap_ and R.txt. These are checked against
 * R.java, and R classes are written for the libraries. Test mode only copies the jars of test-only
 * AARs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The resource step of the Maven build (no Android Gradle plugin here).
 *
 * mode=main: unpacks the AAR libraries listed in target/aar/main.txt, copies their classes into
 * target/classes (jetifying the few third-party classes still built against the support library),
 * links src/main/res with the libraries' res/ by Debian's aapt into target/resources.ap_, pins every
 * resource to the number the committed R.java gives it (public.xml), fails when a number differs, and
 * writes the libraries' R classes to target/generated-sources/aar-r.
 * mode=test: copies the classes of AARs that only the tests use into target/test-classes.
 */
public class AndroidResources {
    /**
     * Set once by main from the basedir argument; every other method resolves its paths against
     * these, so main must set them first.
     */
    static Path base, target, aarDir;
    /**
     * Keys read here are basedir, mode, jetifier, package, aapt and framework.
     */
    static final Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Every argument must contain '=' and is split at the first one; a repeated key keeps its
        // last value.
        for (String a : args) {
            int i = a.indexOf('=');
            opts.put(a.substring(0, i), a.substring(i + 1));
        }
        base = Paths.get(opts.get("basedir"));
        target = base.resolve("target");
        aarDir = target.resolve("aar");
        // Any mode other than "test", including none, runs main mode.
        if ("test".equals(opts.get("mode"))) {
            testMode();
        } else {
            mainMode();
        }
    }

    /**
     * A list of AAR paths joined by the platform's path separator; a missing or blank list file
     * gives an empty list.
     */
    static List<Path> aars(String file) throws IOException {
        Path p = aarDir.resolve(file);
        if (!Files.exists(p)) return List.of();
        String s = Files.readString(p).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * The name without ".aar" names the unpacked folder and is what test mode compares between the
     * two lists.
     */
    static String name(Path aar) {
        String n = aar.getFileName().toString();
        return n.endsWith(".aar") ? n.substring(0, n.length() - 4) : n;
    }

    // ---------------------------------------------------------------- test mode
    static void testMode() throws IOException {
        // AARs are matched by file name only, so a test AAR whose name is also in main.txt is
        // skipped even if it sits at another path.
        Set<String> main = aars("main.txt").stream().map(AndroidResources::name).collect(Collectors.toSet());
        Path out = target.resolve("test-classes");
        for (Path aar : aars("test.txt")) {
            if (main.contains(name(aar))) continue;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // A null map means test classes are copied without name rewriting.
                    if (isJar(e.getName())) copyJar(zip.getInputStream(e), out, null);
                }
            }
        }
    }

    /**
     * Takes the top-level classes.jar and any jar under libs/.
     */
    static boolean isJar(String n) {
        return n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
    }

    // ---------------------------------------------------------------- main mode
    static void mainMode() throws Exception {
        // Loaded first because every main jar below is copied through it.
        Map<String, String> jetMap = loadJetifier(Paths.get(opts.get("jetifier")));
        Path classes = target.resolve("classes");
        Path unpacked = aarDir.resolve("unpacked");
        // Cleared so folders from an earlier run, possibly with other indexes, do not linger.
        deleteTree(unpacked);
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        List<Path> libDirs = new ArrayList<>();
        int n = 0;
        for (Path aar : aars("main.txt")) {
            // A two-digit running index keeps list order and keeps two AARs of the same name
            // apart, e.g. the first, "foo.aar", unpacks to "00-foo".
            Path dir = unpacked.resolve(String.format("%02d-%s", n++, name(aar)));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // Jar entries go straight into target/classes and are not unpacked.
                    if (e.isDirectory()) continue;
                    if (isJar(e.getName())) {
                        copyJar(zip.getInputStream(e), classes, jetMap);
                        continue;
                    }
                    // Entries whose normalized path leaves the library folder, such as "../x", are
                    // skipped.
                    Path f = dir.resolve(e.getName()).normalize();
                    if (!f.startsWith(dir)) continue;
                    Files.createDirectories(f.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // Every library folder is kept for writeLibraryR, whether or not it has resources.
            libDirs.add(dir);
            Path res = dir.resolve("res");
            // A res folder with no regular file is left out of aapt's -S list.
            if (Files.isDirectory(res) && hasFiles(res)) {
                // Library XML is rewritten in place before either aapt pass reads it.
                fixRes(res);
                resDirs.add(res);
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
        }
        Path appAssets = base.resolve("src/main/assets");
        // The app's own assets are listed ahead of the libraries'.
        if (Files.isDirectory(appAssets)) assetDirs.add(0, appAssets);

        // pass 1: what exists in the merged table
        Path publicRes = aarDir.resolve("public-res");
        Path publicXml = publicRes.resolve("values/public.xml");
        Files.createDirectories(publicXml.getParent());
        Files.writeString(publicXml, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources/>\n");
        Path pass1 = aarDir.resolve("pass1.ap_");
        aapt(resDirs, assetDirs, pass1, null);
        // Built from pass 1's dump, as type to R field name to name as aapt prints it.
        Map<String, Map<String, String>> table = dump(pass1); // type -> R name -> real name

        // The package option becomes a path, e.g. "a.b.c" reads src/main/java/a/b/c/R.java.
        RJava r = RJava.parse(base.resolve("src/main/java/" + opts.get("package").replace('.', '/') + "/R.java"));
        writePublic(publicXml, r, table);

        // pass 2: the final apk and symbols
        Path symbols = aarDir.resolve("symbols");
        // Emptied so the R.txt read below can only come from this pass.
        deleteTree(symbols);
        Files.createDirectories(symbols);
        aapt(resDirs, assetDirs, target.resolve("resources.ap_"), symbols);
        Map<String, String> rtxt = new LinkedHashMap<>(); // "type name" -> value text
        // R.txt lines are "kind type name value", e.g. "int drawable icon 0x7f020001" gives the
        // key "drawable icon"; the limit of 4 keeps an array's spaced "{ ... }" value in one
        // piece, and shorter lines are ignored.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) rtxt.put(p[1] + " " + p[2], p[3]);
        }
        // Throws on any difference, so library R classes are only written when the numbers agree.
        check(r, rtxt);
        writeLibraryR(libDirs, rtxt);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void aapt(List<Path> resDirs, List<Path> assetDirs, Path out, Path symbols) throws Exception {
        // -f overwrites the output, and --auto-add-overlay lets the later -S folders add resources
        // the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(opts.get("aapt"), "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", opts.get("framework"), "-F", out.toString()));
        Path appRes = base.resolve("src/main/res");
        // The order is app res, then public-res, then each library's res in list order.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        cmd.addAll(List.of("-S", aarDir.resolve("public-res").toString()));
        for (Path p : resDirs) cmd.addAll(List.of("-S", p.toString()));
        for (Path p : assetDirs) cmd.addAll(List.of("-A", p.toString()));
        if (symbols != null) {
            // -J and --output-text-symbols put R.java and R.txt into the symbols folder, which
            // main mode then reads R.txt from.
            cmd.addAll(List.of("-J", symbols.toString(), "--output-text-symbols", symbols.toString()));
            Files.writeString(symbols.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so a full pipe cannot stall aapt;
        // it is printed only on failure.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Captures the id, type and name from a dump line such as "spec resource 0x7f020000
     * pkg:drawable/icon: flags..."; the id group is not used.
     */
    static final Pattern SPEC = Pattern.compile("spec resource 0x([0-9a-f]{8}) [^:]+:([^/]+)/(.+?): flags");

    static Map<String, Map<String, String>> dump(Path apk) throws Exception {
        Process p = new ProcessBuilder(opts.get("aapt"), "dump", "resources", apk.toString()).redirectErrorStream(true).start();
        Map<String, Map<String, String>> table = new TreeMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = SPEC.matcher(line);
                // Both the outer and inner maps are TreeMaps, so types and names come out sorted.
                if (m.find()) table.computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(rName(m.group(3)), m.group(3));
            }
        }
        p.waitFor();
        return table;
    }

    /**
     * Turns a resource name into its R field name, e.g. "Theme.AppCompat.Light" becomes
     * "Theme_AppCompat_Light".
     */
    static String rName(String real) {
        return real.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    static void writePublic(Path publicXml, RJava r, Map<String, Map<String, String>> table) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<Integer> usedTypeIds = new HashSet<>();
        // A committed number's third byte is its type id, e.g. 0x7f020001 gives 0x02.
        for (Map<String, Integer> m : r.ints.values()) for (int v : m.values()) usedTypeIds.add((v >> 16) & 0xff);
        int pinned = 0, absent = 0;
        List<String> absentNames = new ArrayList<>();
        Map<String, Integer> ids = r.ints.getOrDefault("id", Map.of());
        // Each committed id is also declared, so it exists even if no resource file defines it.
        for (String id : ids.keySet()) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Set<String> types = new TreeSet<>(table.keySet());
        // "id" is always visited, so committed ids are pinned even if pass 1 produced none.
        types.add("id");
        for (String type : types) {
            Map<String, Integer> entries = r.ints.getOrDefault(type, Map.of());
            Map<String, String> present = table.getOrDefault(type, Map.of());
            boolean any = false;
            for (Map.Entry<String, Integer> e : entries.entrySet()) {
                // Id names are used as they stand; other names are mapped back from the R field
                // name. A committed entry that pass 1 lacks is not pinned and is listed in
                // absent.txt.
                String real = type.equals("id") ? e.getKey() : present.get(e.getKey());
                if (real == null) { absent++; absentNames.add(type + "/" + e.getKey()); continue; }
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, real, e.getValue()));
                pinned++;
                any = true;
            }
            // Skipped when at least one entry was pinned or when pass 1 has nothing of this type.
            if (any || present.isEmpty()) continue;
            // a type with no committed entry yet: pin one library entry so aapt keeps the committed type ids
            int typeId;
            int index = 0;
            // The type already has committed numbers, but none of them is present, so its type id
            // is kept and the lowest free index is taken, e.g. used {0, 1, 3} gives 2.
            if (!entries.isEmpty()) {
                typeId = (entries.values().iterator().next() >> 16) & 0xff;
                Set<Integer> used = entries.values().stream().map(v -> v & 0xffff).collect(Collectors.toSet());
                while (used.contains(index)) index++;
            } else {
                // A type R.java lacks gets the first type id from 2 upward that R.java does not
                // use, reserved for the rest of this loop.
                typeId = 2;
                while (usedTypeIds.contains(typeId)) typeId++;
                usedTypeIds.add(typeId);
            }
            // Pins the type's first present resource, in R-name order, e.g. type id 0x0c and index
            // 0 give 0x7f0c0000.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\"/>\n", type,
                    present.values().iterator().next(), typeId, index));
        }
        sb.append("</resources>\n");
        Files.writeString(publicXml, sb.toString());
        // absent.txt is written on every run, empty when nothing is absent.
        Files.write(aarDir.resolve("absent.txt"), absentNames);
        System.out.println("[resources] pinned " + pinned + " R.java entries; not in res/ (target/aar/absent.txt): " + absent);
    }

    /**
     * Only names found in R.txt are compared; Long.decode reads the hex text, and intValue keeps
     * its low 32 bits to compare with the int.
     */
    static void check(RJava r, Map<String, String> rtxt) {
        List<String> diffs = new ArrayList<>();
        r.ints.forEach((type, m) -> m.forEach((name, value) -> {
            String v = rtxt.get(type + " " + name);
            if (v != null && Long.decode(v.trim()).intValue() != value) diffs.add(type + "/" + name + ": R.java " + value + ", aapt " + v);
        }));
        r.arrays.forEach((name, values) -> {
            String v = rtxt.get("styleable " + name);
            if (v == null) return;
            List<Integer> got = new ArrayList<>();
            // Array text such as "{ 0x7f010000, 0x7f010001 }" loses its braces and is split on
            // commas, then compared in order.
            for (String t : v.replace("{", "").replace("}", "").split(",")) if (!t.isBlank()) got.add(Long.decode(t.trim()).intValue());
            if (!got.equals(values)) diffs.add("styleable/" + name + ": R.java " + values + ", aapt " + got);
        });
        if (!diffs.isEmpty()) {
            diffs.forEach(System.err::println);
            throw new IllegalStateException(diffs.size() + " resource numbers differ from R.java");
        }
    }

    /**
     * Every library with a non-empty R.txt gets an R class with the final numbers, not the numbers
     * in its own R.txt.
     */
    static void writeLibraryR(List<Path> libDirs, Map<String, String> rtxt) throws IOException {
        Path out = target.resolve("generated-sources/aar-r");
        deleteTree(out);
        Map<String, Map<String, Map<String, String>>> pkgs = new TreeMap<>(); // pkg -> type -> name -> "int"/"int[]"
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        for (Path dir : libDirs) {
            Path txt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            // Skipped when the folder lacks R.txt or a manifest, or its R.txt is empty.
            if (!Files.exists(txt) || !Files.exists(manifest) || Files.size(txt) == 0) continue;
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            // Takes the manifest's first package attribute; the app's own package is skipped
            // because its R.java is the committed one. Libraries sharing a package are merged into
            // one class.
            if (!m.find() || m.group(1).equals(opts.get("package"))) continue;
            Map<String, Map<String, String>> types = pkgs.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(txt)) {
                String[] p = line.split(" ", 4);
                // Keeps the kind ("int" or "int[]") from the first column; a later line for the
                // same name replaces an earlier one.
                if (p.length >= 3) types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0]);
            }
        }
        int missing = 0;
        for (Map.Entry<String, Map<String, Map<String, String>>> pkg : pkgs.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                    String v = rtxt.get(type.getKey() + " " + e.getKey());
                    // Declared symbols missing from the final R.txt are left out of the class and
                    // counted.
                    if (v == null) { missing++; continue; }
                    if (e.getValue().equals("int[]")) {
                        // The "{ ... }" text from R.txt is used directly as the array initializer.
                        sb.append("    public static final int[] ").append(e.getKey()).append(" = ").append(v).append(";\n");
                    } else {
                        sb.append("    public static final int ").append(e.getKey()).append(" = ").append(v).append(";\n");
                    }
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
        System.out.println("[resources] library R classes: " + pkgs.size() + "; symbols absent from the table: " + missing);
    }

    // ---------------------------------------------------------------- res fix-ups for aapt v1
    static void fixRes(Path res) throws IOException {
        // Collects every XML file under res before any file is rewritten.
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
            // Any folder whose name starts with "values" counts, e.g. values-v21.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Turns <id name="x"/> and <id name="x"></id> into <item type="id" name="x"/>.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Drops the format attribute, in either attribute order, from attr entries that
                // name an android: attribute.
                t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            } else {
                // Outside values folders, every "@id/" reference becomes "@+id/", which also
                // declares that id.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // A file is written back only when a rewrite changed it.
            if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- classes and jetifier
    static void copyJar(InputStream jar, Path out, Map<String, String> jetMap) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF entries and folders are skipped, as are entries whose path would leave the
            // output folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path f = out.resolve(e.getName()).normalize();
            if (!f.startsWith(out)) continue;
            byte[] bytes = zin.readAllBytes();
            String n = e.getName();
            // Only class files outside the androidx, support and material packages are rewritten;
            // Files.write replaces a file of the same path copied earlier.
            if (jetMap != null && n.endsWith(".class") && !n.startsWith("androidx/") && !n.startsWith("android/support/")
                    && !n.startsWith("com/google/android/material/")) {
                bytes = jetify(bytes, jetMap);
            }
            Files.createDirectories(f.getParent());
            Files.write(f, bytes);
        }
    }

    static Map<String, String> loadJetifier(Path jar) throws IOException {
        Map<String, String> map = new HashMap<>();
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            // Reads the text from the "types" key to the first '}' and takes every "from": "to"
            // pair in it, so it relies on that block having no nested braces.
            ZipEntry e = zip.getEntry("default.generated.config");
            String json = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            int types = json.indexOf("\"types\"");
            int end = json.indexOf('}', types);
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(json.substring(types, end));
            while (m.find()) map.put(m.group(1), m.group(2));
        }
        return map;
    }

    /**
     * Matches a slash-separated support name up to the first other character, e.g.
     * android/support/v4/app/Fragment inside "Landroid/support/v4/app/Fragment;".
     */
    static final Pattern SUPPORT = Pattern.compile("android/support/[A-Za-z0-9_/]+");

    /**
     * Walks the class file's constant pool by tag and rewrites only its UTF-8 strings.
     */
    static byte[] jetify(byte[] in, Map<String, String> map) throws IOException {
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + 64);
        DataOutputStream o = new DataOutputStream(bout);
        // The magic number, then the minor and major versions, are copied unchanged.
        o.writeInt(d.readInt());
        o.writeInt(d.readInt());
        int count = d.readUnsignedShort();
        o.writeShort(count);
        boolean changed = false;
        // Pool entries are numbered from 1 up to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = d.readUnsignedByte();
            o.writeByte(tag);
            switch (tag) {
                // Tag 1 is a UTF-8 entry; readUTF and writeUTF use the same two-byte length and
                // modified UTF-8 as the class file.
                case 1: {
                    String s = d.readUTF();
                    Matcher m = SUPPORT.matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String to = map.get(m.group());
                        // A name without a mapping is kept; quoteReplacement stops '$' or '\' in a
                        // name from being read as group syntax.
                        m.appendReplacement(sb, Matcher.quoteReplacement(to != null ? to : m.group()));
                        if (to != null) changed = true;
                    }
                    m.appendTail(sb);
                    o.writeUTF(sb.toString());
                    break;
                }
                case 3: case 4: o.writeInt(d.readInt()); break;
                // Long and double entries take two pool slots, so the index skips one.
                case 5: case 6: o.writeLong(d.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: o.writeShort(d.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: o.writeInt(d.readInt()); break;
                case 15: o.writeByte(d.readUnsignedByte()); o.writeShort(d.readUnsignedShort()); break;
                // An unknown tag stops the build instead of copying a misread pool.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // With nothing mapped, the original array is returned untouched.
        if (!changed) return in;
        // The rest of the file is copied as is; pool indexes are unchanged, and only the lengths
        // of UTF-8 entries differ.
        o.write(d.readAllBytes());
        o.flush();
        return bout.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their folders.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- the committed R.java
    static class RJava {
        /**
         * ints maps type to name to value, with styleable ints left out; arrays holds every int[]
         * field by name alone.
         */
        final Map<String, Map<String, Integer>> ints = new TreeMap<>();
        final Map<String, List<Integer>> arrays = new TreeMap<>();

        static RJava parse(Path file) throws IOException {
            RJava r = new RJava();
            Pattern cls = Pattern.compile("public static final class (\\w+)");
            Pattern intField = Pattern.compile("int (\\w+) = (-?\\d+);");
            Pattern arrField = Pattern.compile("int\\[\\] (\\w+) = \\{([^}]*)\\};");
            String type = null;
            for (String line : Files.readAllLines(file)) {
                Matcher m;
                // A class line sets the current type, and fields before the first one are ignored;
                // each field must fit on one line to match.
                if ((m = cls.matcher(line)).find()) { type = m.group(1); continue; }
                if (type == null) continue;
                if ((m = arrField.matcher(line)).find()) {
                    List<Integer> v = new ArrayList<>();
                    for (String t : m.group(2).split(",")) if (!t.isBlank()) v.add(Integer.parseInt(t.trim()));
                    r.arrays.put(m.group(1), v);
                } else if ((m = intField.matcher(line)).find()) {
                    if (type.equals("styleable")) continue; // indexes follow from the arrays
                    r.ints.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Integer.parseInt(m.group(2)));
                }
            }
            return r;
        }
    }
}
