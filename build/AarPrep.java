// Prepares Android library archives (AARs) for a plain-JVM Maven build, without the Android SDK.
// Run by exec-maven-plugin as a single-file Java program (JDK 11+ source launcher):
//   java build/AarPrep.java <main-aar-list> <test-aar-list> <basedir> <build-dir>
// (the lists are written by maven-dependency-plugin:build-classpath)
// 1. unpacks every AAR named in the lists into <build-dir>/aar/<name>/
// 2. extracts each AAR's classes.jar and libs/*.jar into <build-dir>/classes (main AARs: on the compile
//    and test class path) or <build-dir>/test-classes (test AARs)
// 3. rewrites what aapt 10 (aapt v1) + the API 29 framework can't read in the AARs' res/ (see sanitizeRes)
// 4. runs aapt once over the module's res/ and assets/ and every AAR's res/ and assets/: writes the
//    module's R.java, the resource APK Robolectric loads, and R.txt with the final ids
// 5. writes an R class for each AAR package: the names its own R.txt lists, with the final ids
// 6. writes com/android/tools/test_config.properties into <build-dir>/test-classes
// It reruns only when an AAR, the manifest, res/, assets/ or this file changed; then it starts from
// empty target/classes and target/test-classes (Kotlin and javac recompile after it anyway).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Both tool locations can be overridden with -Dframework.res and -Daapt; otherwise these
     * defaults are used.
     */
    static final String FRAMEWORK = System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk");
    static final String AAPT = System.getProperty("aapt", "aapt");
    static final int MAX_API = 29; // the API level of framework-res.apk

    public static void main(String[] args) throws Exception {
        // args must hold four entries in the order given in the header; a list file that does not
        // exist yields an empty list rather than an error (see readList).
        List<Path> aars = readList(Paths.get(args[0]));
        List<Path> testAars = readList(Paths.get(args[1]));
        Path base = Paths.get(args[2]).toAbsolutePath();
        Path build = Paths.get(args[3]).toAbsolutePath();
        Path aarRoot = build.resolve("aar");
        Path classes = build.resolve("classes");
        Path testClasses = build.resolve("test-classes");
        Path gen = build.resolve("generated-sources/aapt");
        Path apk = aarRoot.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path appAssets = base.resolve("src/main/assets");
        // resources of the stand-ins in stubs/ (their R fields point at lib.base.R)
        Path stubRes = base.resolve("stubs/res");

        // Fails before anything is deleted, since no later step can succeed without aapt on PATH
        // and the framework APK.
        if (!Files.exists(Paths.get(FRAMEWORK)) || !onPath(AAPT))
            throw new IllegalStateException("needs aapt and " + FRAMEWORK + ": apt-get install -y aapt android-framework-res");
        List<Path> all = new ArrayList<>(aars);
        all.addAll(testAars);
        // Covers every AAR plus the module's inputs and this script itself; inputs that do not
        // exist are skipped, so creating a res/ or assets/ folder later changes the fingerprint.
        String fingerprint = fingerprint(all, List.of(manifest, appRes, stubRes, appAssets, base.resolve("build/AarPrep.java")));
        Path stamp = aarRoot.resolve("fingerprint.txt");
        // Up to date needs an equal fingerprint and every output present, so a deleted class
        // folder or missing marker forces a full rebuild even with an unchanged stamp.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(apk)
                && Files.isDirectory(gen) && Files.exists(classes.resolve(".aar-classes"))
                && Files.exists(testClasses.resolve(".aar-classes"))) {
            System.out.println("[aar-prep] up to date");
            // The test config is written on this path too, so test_config.properties exists
            // whenever main returns normally.
            writeTestConfig(build, manifest, apk, packageOf(manifest));
            return;
        }
        // start clean, so that classes of an AAR taken out of the pom don't stay behind
        deleteTree(aarRoot);
        deleteTree(gen);
        deleteTree(classes);
        deleteTree(testClasses);
        Files.createDirectories(aarRoot);
        Files.createDirectories(classes);

        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        if (Files.isDirectory(stubRes)) resDirs.add(stubRes);
        // TreeMap gives a sorted, repeatable order of generated R classes; several AARs sharing
        // one package collect all their R.txt files under one key.
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        Path assets = aarRoot.resolve("assets");
        Files.createDirectories(assets);
        // App assets are copied first, and copyTree overwrites, so an AAR asset with the same
        // relative path replaces the app's copy.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);

        // Records the bare folder names already used, to detect two AARs with the same file name.
        Set<String> names = new HashSet<>();
        for (Path aar : aars) {
            // Example: a second .../com/x/core/1.0/core-1.0.aar after another core-1.0.aar gets
            // the folder x-core-1.0, using the last segment of its group path; prefixed names are
            // not recorded, so a third clash from the same group reuses that folder.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // <repo>/<group path>/<artifact>/<version>/<artifact>-<version>.aar: add the group if needed
            if (!names.add(name) && aar.getParent().getParent().getParent() != null)
                name = aar.getParent().getParent().getParent().getFileName() + "-" + name;
            Path dir = aarRoot.resolve(name);
            // A null filter keeps every entry, so the whole AAR (manifest, R.txt, res/, assets/,
            // jars) lands in its own folder.
            unzip(aar, dir, null);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzip(cj, classes, AarPrep::keepClassEntry);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(x -> x.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
                        unzip(j, classes, AarPrep::keepClassEntry);
                    }
                }
            }
            Path res = dir.resolve("res");
            // An AAR res/ holding only empty folders is neither rewritten nor passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                sanitizeRes(res);
                resDirs.add(res);
            }
            Path libManifest = dir.resolve("AndroidManifest.xml");
            // An AAR without a manifest, or whose manifest has no package attribute, gets no R
            // class even if it ships an R.txt.
            String pkg = Files.exists(libManifest) ? packageOf(libManifest) : null;
            // the library's code refers to <package>.R: generate it from the symbols its R.txt lists
            if (pkg != null && nonEmpty(dir.resolve("R.txt")))
                rTxtByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
        }
        // Marker checked by the up-to-date test; it is written only after every main AAR unpacked
        // without an exception.
        Files.writeString(classes.resolve(".aar-classes"), "classes unpacked from AARs\n");
        for (Path aar : testAars) {
            // Test AARs go under aar/test/ by bare file name, without the clash handling used
            // above, and only their classes.jar is used; their libs/, R.txt and assets are
            // ignored.
            Path dir = aarRoot.resolve("test").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir, null);
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), testClasses, AarPrep::keepClassEntry);
            if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res")))
                System.out.println("[aar-prep] warning: resources of test AAR " + aar.getFileName() + " are not compiled");
        }
        // Created here as well, since with no test AARs nothing has made this folder yet.
        Files.createDirectories(testClasses);
        Files.writeString(testClasses.resolve(".aar-classes"), "classes unpacked from test AARs\n");

        if (!standInAttrs.isEmpty()) {
            Path compat = aarRoot.resolve("stand-in-res/values/attrs.xml");
            Files.createDirectories(compat.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : standInAttrs)
                sb.append("    <attr name=\"").append(a).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(compat, sb.append("</resources>\n").toString());
            resDirs.add(compat.getParent().getParent());
        }

        String appPkg = packageOf(manifest);
        Path symbols = aarRoot.resolve("symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // --auto-add-overlay lets later -S folders add resources absent from earlier ones, -m
        // creates package folders under -J, and --output-text-symbols writes R.txt with the ids
        // assigned by this one link.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", apk.toString(), "-A", assets.toString()));
        // aapt gives the first -S folder precedence, so module res/ overrides the stub folder, and
        // both override AAR resources.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The exact command is saved so a failing link can be rerun by hand.
        Files.writeString(aarRoot.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);
        // Keys have the form "int attr/lStar", the same form writeLibraryR looks up.
        Map<String, String> finalIds = readSymbols(symbols.resolve("R.txt"));
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            // aapt's -J output already holds the module's own R.java at this package's path, so a
            // library sharing the package is not written over it.
            if (e.getKey().equals(appPkg)) continue;
            missing += writeLibraryR(e.getKey(), e.getValue(), finalIds, gen);
        }
        writeTestConfig(build, manifest, apk, appPkg);
        Files.writeString(stamp, fingerprint);
        // The +1 counts the module's R written by aapt itself.
        System.out.println("[aar-prep] " + aars.size() + " AARs, " + resDirs.size() + " res folders, R for "
                + (rTxtByPackage.size() + 1) + " packages" + (missing > 0 ? ", " + missing + " symbols not in the final table" : ""));
    }

    /** R.txt lines: "int type name value" or "int[] styleable name { v, v }"; keyed "type/name". */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // LinkedHashMap keeps line order, and a repeated key keeps the later value. The split
        // stops at four tokens, so a styleable array stays one value: "int[] styleable Foo {
        // 0x7f010000, 0x7f010001 }" gives key "int[] styleable/Foo" and value "{ 0x7f010000,
        // 0x7f010001 }". Lines with fewer than four tokens, such as blank lines, are ignored.
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.trim().split("\\s+", 4);
            if (p.length == 4) m.put(p[0] + " " + p[1] + "/" + p[2], p[3]);
        }
        return m;
    }

    /** A library's R class: the names its own R.txt lists, with the ids this build's aapt assigned. */
    static int writeLibraryR(String pkg, List<Path> rTxts, Map<String, String> finalIds, Path gen) throws IOException {
        // The nested TreeMaps sort inner classes and fields by name, so output is stable across
        // runs; a name listed in several R.txt files is written once.
        Map<String, Map<String, String>> byType = new TreeMap<>();
        int missing = 0;
        for (Path rTxt : rTxts) {
            for (Map.Entry<String, String> sym : readSymbols(rTxt).entrySet()) {
                String key = sym.getKey();
                // Splits the key back into its parts: "int attr/lStar" gives kind int, type attr
                // and name lStar.
                String kind = key.substring(0, key.indexOf(' '));
                String type = key.substring(key.indexOf(' ') + 1, key.indexOf('/'));
                String name = key.substring(key.indexOf('/') + 1);
                String value = finalIds.get(key);
                // A symbol the final link did not produce still compiles, as 0 or an empty array,
                // and is counted for the summary line.
                if (value == null) { missing++; value = kind.equals("int[]") ? "{ }" : "0"; }
                // Only kind and name come from the library; the value is the id from this build's
                // link when one exists, so the ids match the resource APK.
                byType.computeIfAbsent(type, k -> new TreeMap<>()).put(name, kind + " " + name + " = " + value);
            }
        }
        StringBuilder sb = new StringBuilder("// Generated by build/AarPrep.java from the library's R.txt and this build's resource ids.\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
            for (String f : t.getValue().values()) sb.append("        public static final ").append(f).append(";\n");
            sb.append("    }\n");
        }
        // Written into the same generated source folder as aapt's R.java, at the package's path.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n").toString());
        return missing;
    }

    static boolean onPath(String exe) {
        // A name containing a separator is checked as a path; otherwise each non-empty PATH entry
        // is tried, e.g. "aapt" with PATH /usr/bin:/opt/x is found if /usr/bin/aapt is executable.
        if (exe.contains(File.separator)) return Files.isExecutable(Paths.get(exe));
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (!d.isEmpty() && Files.isExecutable(Paths.get(d, exe))) return true;
        return false;
    }

    static List<Path> readList(Path listFile) throws IOException {
        List<Path> r = new ArrayList<>();
        // The list is one line joined by the platform path separator, which is quoted because it
        // is used as a regex; blank pieces are skipped.
        if (!Files.exists(listFile)) return r;
        for (String p : Files.readString(listFile).trim().split(Pattern.quote(File.pathSeparator))) {
            if (!p.isBlank()) r.add(Paths.get(p.trim()));
        }
        return r;
    }

    /**
     * Drops entries tied to one jar rather than to its classes: the manifest, module descriptors,
     * multi-release copies and signature files. Without this filter, every merged jar would
     * overwrite META-INF/MANIFEST.MF in the shared folder.
     */
    static boolean keepClassEntry(String entry) {
        return !(entry.equals("META-INF/MANIFEST.MF") || entry.endsWith("module-info.class")
                || entry.startsWith("META-INF/versions/") || entry.matches("META-INF/.*\\.(SF|RSA|DSA)"));
    }

    // aapt 10 (aapt v1) with the API 29 framework can't read some of what newer AARs (built by aapt2)
    // contain. The unpacked copy is rewritten; only 1 and 6 lose anything (resources for API 30+,
    // values of framework attributes that API 29 lacks).
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Matches both <id name="x"/> and <id name="x"></id> and captures the name; an <id> with text
     * content is left alone.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * The leading whitespace is part of the match, so removing a definition also removes its
     * indentation.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * Matches the whole opening tag of any attr whose name starts with android:; step 4 strips
     * only the format attribute from it.
     */
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
    /**
     * Accepts a plain or parent-relative percentage, such as 30%, -12.5% or 50%p.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Only self-closing entries match, and \w+ stops at names containing dots or dashes.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("\\s*<attr\\s+name=\"android:(\\w+)\"[^>]*/>");
    /**
     * Matches a style item whose value has no nested tags, e.g. <item
     * name="android:lStar">0.5</item>.
     */
    static final Pattern STYLE_ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
    /**
     * Matches any android:x="..." attribute with its leading whitespace, so removing it leaves no
     * doubled space.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    /**
     * Filled once by frameworkAttrs and reused for every AAR in the run.
     */
    static Set<String> frameworkAttrs;

    /** Public attributes of the framework aapt links against (API 29): newer ones (lStar, ...) must go. */
    static Set<String> frameworkAttrs() throws IOException, InterruptedException {
        // Parses aapt's dump of the framework table; only specs carrying 0x40000000, the public
        // spec flag of the Android resource table format, are kept.
        if (frameworkAttrs == null) {
            frameworkAttrs = new HashSet<>();
            Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x([0-9a-f]+)")
                    .matcher(run(List.of(AAPT, "dump", "resources", FRAMEWORK)));
            while (m.find()) if ((Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) frameworkAttrs.add(m.group(1));
            // A count this low means the dump did not match the pattern; failing here avoids
            // treating every android: attribute as unknown and dropping it.
            if (frameworkAttrs.size() < 1000) throw new IllegalStateException("could not list the framework's attributes");
        }
        return frameworkAttrs;
    }

    static String dropUnknown(String text, Pattern p, Set<String> known, Set<String> dropped) {
        // Group 1 of each match is an attribute name. Known names are copied back unchanged
        // (quoted, since the text may contain $ or \); unknown ones are removed together with
        // their leading whitespace and recorded in dropped.
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (known.contains(m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            else { m.appendReplacement(sb, ""); dropped.add(m.group(1)); }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Local stand-ins for framework attributes aapt doesn't know, declared in a generated res folder. */
    static final Set<String> standInAttrs = new TreeSet<>();

    // <attr name="android:lStar"/> in a declare-styleable becomes <attr name="android_lStar"/>: the
    // styleable keeps its entry and R.styleable.X_android_lStar its name, and the value is never set.
    static String renameUnknownStyleableAttrs(String text, Set<String> known, Set<String> dropped) {
        // Unlike dropUnknown, an unknown entry is replaced rather than removed, and its new name
        // goes into the shared standInAttrs set, which main later declares.
        Matcher m = STYLEABLE_ANDROID_ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (known.contains(m.group(1))) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
            dropped.add(m.group(1));
            standInAttrs.add("android_" + m.group(1));
            // Whitespace before '<' is part of the match, so it is put back to keep the line's
            // indentation.
            String ws = m.group().substring(0, m.group().indexOf('<'));
            m.appendReplacement(sb, Matcher.quoteReplacement(ws + "<attr name=\"android_" + m.group(1) + "\"/>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void sanitizeRes(Path res) throws IOException, InterruptedException {
        // The first call runs aapt dump; later calls reuse the cached set.
        Set<String> known = frameworkAttrs();
        Set<String> dropped = new TreeSet<>();
        // 1. folders for API levels above the framework's (values-v31, drawable-v33, ...) can't compile
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                // Example: values-v31 and drawable-night-v33 are deleted, mipmap-anydpi-v26 stays,
                // and values-night has no -v number and is untouched.
                if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) deleteTree(d);
            }
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            // The walk happens after the deletions above, so files in removed folders are not
            // rewritten.
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // 2. <macro> (aapt2 of Android 12+): inline every @macro/name reference, then drop the macros
        Map<String, String> macros = new HashMap<>();
        for (Path x : xmls) {
            // All macros are gathered from every values* folder before any file is rewritten,
            // since a reference may sit in a different file than its definition.
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String t = Files.readString(x), o = t;
            if (!macros.isEmpty()) {
                // Definitions are removed from every file as soon as any macro exists anywhere in
                // this res/.
                t = MACRO.matcher(t).replaceAll("");
                // Repeats because a macro body may reference another macro, and stops after 10
                // passes or once no @macro/ remains. A name with no definition is put back
                // unchanged, so its text survives all passes.
                for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(sb);
                    t = sb.toString();
                }
            }
            // 3. <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // 4. <attr name="android:foo" format="..."/> redefines a framework attribute for aapt v1
            Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
            // Only format is removed, which leaves the tag as a plain reference to the framework
            // attribute.
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
            m.appendTail(sb);
            t = sb.toString();
            // 5. <dimen>30%</dimen>: aapt v1 takes a fraction only in an <item> that declares it
            t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // 6. framework attributes newer than API 29 (android:lStar, ...): unknown to aapt, so dropped
            t = renameUnknownStyleableAttrs(t, known, dropped);
            // Styleable entries were renamed just above, so only style items and element
            // attributes for unknown framework names remain to be removed here; every name ends up
            // in dropped.
            t = dropUnknown(t, STYLE_ANDROID_ITEM, known, dropped);
            t = dropUnknown(t, XML_ANDROID_ATTR, known, dropped);
            // 7. forward references to ids (aapt2 accepts @id/x before the view that declares @+id/x)
            if (!x.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
            // Files are rewritten only when some step changed them.
            if (!t.equals(o)) Files.writeString(x, t);
        }
        // Logged once per AAR, naming its unpacked folder, which is the parent of res/.
        if (!dropped.isEmpty()) System.out.println("[aar-prep] " + res.getParent().getFileName() + ": dropped android:" + dropped);
    }

    // Robolectric 4.18.1 (DefaultManifestFactory) reads these three keys; assets come from the APK.
    static void writeTestConfig(Path build, Path manifest, Path apk, String pkg) throws IOException {
        // The file always goes under the build folder's test-classes, on both the rebuild and the
        // up-to-date path.
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(cfg, StandardCharsets.UTF_8)) {
            p.store(w, "written by build/AarPrep.java");
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the file, with any spacing around '='; returns
        // null when there is none.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static String fingerprint(List<Path> aars, List<Path> inputs) throws IOException {
        StringBuilder sb = new StringBuilder();
        // A file counts as changed when its path, size or modification time differs; contents are
        // not read.
        for (Path a : aars) sb.append(a).append(' ').append(Files.size(a)).append(' ').append(Files.getLastModifiedTime(a).toMillis()).append('\n');
        for (Path in : inputs) {
            // A missing input adds nothing, so creating it later changes the fingerprint.
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                // Sorted so that the file system's walk order cannot change the string.
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        return sb.toString();
    }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout, and the output is read to the end before waitFor, so a
        // full pipe cannot stall the child process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // On failure the command and its output go to stderr before the exception; on success the
        // output is returned, which frameworkAttrs parses.
        if (rc != 0) {
            System.err.println(String.join(" ", cmd));
            System.err.println(out);
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
        return out;
    }

    /**
     * keepClassEntry fits this shape and is passed as a method reference.
     */
    interface EntryFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (filter != null && !filter.keep(n)) continue;
                // normalize resolves .. segments; an entry whose path ends outside dest, such as
                // ../x, is refused with an IOException.
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + n);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes, replacing any existing file at that path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True as soon as a regular file appears at any depth; folders alone do not count.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * A zero-length file is treated the same as a missing one.
     */
    static boolean nonEmpty(Path f) throws IOException { return Files.exists(f) && Files.size(f) > 0; }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // walk visits a folder before its contents, so each target folder exists before
                // its files are copied; existing files are overwritten.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Files are deleted on visit and each folder after its contents, so folders are empty when
        // removed; a missing path is a no-op, and any failure aborts with an exception.
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
