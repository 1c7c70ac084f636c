// Build step run by the pom (java build/AndroidRes.java ...): unpacks the AAR dependencies,
// puts their classes on the class path, rewrites their resources into a form aapt v1 reads,
// and runs aapt to make R.java and the resource package Robolectric loads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidRes {
    /**
     * Arguments by position: a[0] target directory, a[1] class output directory, a[2] framework
     * resource package, a[3] manifest, a[4] app res directory. The framework path must go into the
     * static field before the loop, because rewrite reads it. The steps run in order: AARs, stale
     * class cleanup, navigation copy, aapt, then the R.java patch.
     */
    public static void main(String[] a) throws Exception {
        Path target = Paths.get(a[0]), classes = Paths.get(a[1]);
        framework = a[2];
        String manifest = a[3], appRes = a[4];
        Path aarFiles = target.resolve("aar-files"), aars = target.resolve("aars"), aarRes = target.resolve("aar-res");
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        Set<String> libraryClasses = new HashSet<>();
        File[] list = aarFiles.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting by file name makes the library res directories and packages come in the same
        // order on every run. That fixes the order of the -S arguments given to aapt.
        Arrays.sort(list);
        for (File aar : list) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path dir = aars.resolve(name);
            // The .classes list is written only after every jar of the AAR has been unpacked. Its
            // presence therefore marks a finished AAR, and a rerun skips the unzip and just reads
            // the list back.
            if (!Files.exists(dir.resolve(".classes"))) {
                unzip(new FileInputStream(aar), dir, e -> true);
                List<String> names = new ArrayList<>();
                // Keeps every entry outside META-INF, plus .kotlin_module files inside it, and
                // records each kept name. For example, a/B.class and META-INF/x.kotlin_module are
                // kept, while META-INF/MANIFEST.MF is not. names.add returns true on a list, so it
                // never rejects an entry.
                for (Path jar : jars(dir)) unzip(new FileInputStream(jar.toFile()), classes,
                        e -> (!e.startsWith("META-INF/") || e.endsWith(".kotlin_module")) && names.add(e));
                Files.write(dir.resolve(".classes"), names);
            }
            // Union of the entry names of all AARs; the cleanup below keeps only files named here.
            libraryClasses.addAll(Files.readAllLines(dir.resolve(".classes")));
            String m = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")));
            // Only the first package attribute counts; a manifest without one adds no extra
            // package.
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (pm.find()) packages.add(pm.group(1));
            Path res = dir.resolve("res");
            boolean hasRes = false;
            // A res directory counts only if it exists and holds at least one entry.
            if (Files.isDirectory(res)) try (var l = Files.list(res)) { hasRes = l.findAny().isPresent(); }
            if (hasRes) {
                Path out = aarRes.resolve(name);
                // The rewritten copy is reused while aar-res/<name> exists, so a change to rewrite
                // only takes effect after that directory is removed.
                if (!Files.exists(out)) rewrite(res, out);
                resDirs.add(out.toString());
            }
        }
        // target/classes holds the AAR classes and what this build compiles: classes left there
        // by an earlier build of other sources are removed, so they can't stand in for sources.
        try (var w = Files.walk(classes)) {
            // Backslashes become slashes so relative paths on Windows match the zip entry names
            // stored in .classes.
            for (Path f : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator)
                if (!libraryClasses.contains(classes.relativize(f).toString().replace('\\', '/'))) Files.delete(f);
        }
        List<String> navNames = new ArrayList<>();
        // Returns appRes itself when there is no navigation folder, otherwise the converted copy
        // under target/app-res.
        String appResDir = navigationAsXml(Paths.get(appRes), target.resolve("app-res"), navNames);
        // -m puts R.java in package folders under -J, and --auto-add-overlay lets a later -S add
        // resources the earlier ones lack. In aapt v1 the first match among the -S folders wins,
        // so the app's resources take precedence over library resources with the same name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest, "-I", framework, "-S", appResDir));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // Assets are looked for next to the res folder; the flag is added only when that folder
        // exists.
        if (Files.isDirectory(Paths.get(appRes).resolveSibling("assets"))) {
            cmd.add("-A"); cmd.add(Paths.get(appRes).resolveSibling("assets").toString());
        }
        // Drops packages declared by more than one AAR, keeping first-seen order. aapt writes an
        // R.java for each of these packages as well.
        LinkedHashSet<String> extra = new LinkedHashSet<>(packages);
        cmd.add("--extra-packages"); cmd.add(String.join(":", extra));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // Exits with aapt's own status so the calling build fails too.
        if (rc != 0) { System.err.println("aapt failed: " + rc); System.exit(rc); }
        // Has to run after aapt, because it edits the R.java files aapt has just written.
        if (!navNames.isEmpty()) addNavigationClass(gen, navNames);
    }

    // aapt v1 knows no res/navigation: the graphs are packaged as res/xml (a graph is read with
    // getXml either way) and each R gets a class navigation holding the same ids.
    static String navigationAsXml(Path res, Path out, List<String> navNames) throws IOException {
        // Without a navigation folder nothing is copied and navNames stays empty.
        if (!Files.isDirectory(res.resolve("navigation"))) return res.toString();
        if (Files.exists(out)) try (var w = Files.walk(out)) {
            // Deepest paths come first in reverse order, so files are deleted before their folders
            // and no file removed from res survives in the copy.
            w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        List<Path> files = new ArrayList<>();
        try (var w = Files.walk(res)) { w.filter(Files::isRegularFile).forEach(files::add); }
        for (Path f : files) {
            Path rel = res.relativize(f);
            String dir = rel.getParent() == null ? "" : rel.getParent().toString();
            if (dir.equals("navigation")) {
                navNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                rel = Paths.get("xml").resolve(f.getFileName());
            }
            Path o = out.resolve(rel);
            Files.createDirectories(o.getParent());
            // Every XML file, not only the graphs, has its "@navigation/ references turned into
            // "@xml/, since the graphs now live under xml. Other files are copied byte for byte.
            if (f.toString().endsWith(".xml")) Files.write(o, new String(Files.readAllBytes(f)).replace("\"@navigation/", "\"@xml/").getBytes());
            else Files.copy(f, o);
        }
        return out.toString();
    }

    static void addNavigationClass(Path gen, List<String> navNames) throws IOException {
        List<Path> rs = new ArrayList<>();
        // aapt writes one R.java for the app package and one for each extra package.
        try (var w = Files.walk(gen)) { w.filter(f -> f.getFileName().toString().equals("R.java")).forEach(rs::add); }
        for (Path r : rs) {
            String s = new String(Files.readAllBytes(r));
            int xml = s.indexOf("public static final class xml {");
            // An R with no xml class is skipped, and so is one that already has a navigation
            // class, so running twice adds nothing twice.
            if (xml < 0 || s.contains("public static final class navigation {")) continue;
            // The xml class holds only int fields, so the first closing brace after its header
            // ends it.
            String block = s.substring(xml, s.indexOf("}", xml));
            StringBuilder nav = new StringBuilder("public static final class navigation {\n");
            for (String n : navNames) {
                // Library R files may declare the fields without final; group 1 copies whichever
                // form is there. For example, "public static final int main=0x7f0f0000;" yields
                // the same line inside navigation, giving R.navigation.main the id of R.xml.main.
                Matcher m = Pattern.compile("public static (final )?int " + n + "=(0x[0-9a-f]+);").matcher(block);
                if (m.find()) nav.append("        public static ").append(m.group(1) == null ? "" : m.group(1)).append("int ").append(n).append("=").append(m.group(2)).append(";\n");
            }
            nav.append("    }\n    ");
            // The navigation class is inserted just before the xml class, inside the same R.
            Files.write(r, (s.substring(0, xml) + nav + s.substring(xml)).getBytes());
        }
    }

    interface Filter { boolean ok(String entry); }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> r = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) r.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { s.forEach(r::add); }
        return r;
    }

    static void unzip(InputStream in, Path to, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Folder entries are skipped; the parent folders are created from the file entries
                // instead.
                if (e.isDirectory() || !f.ok(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later jar's entry overwrite an earlier file of the same
                // name.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches only macros whose body is plain text with no child elements.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /**
     * Names of the attrs declared by the framework package, without the android: prefix. The set
     * is filled on the first rewrite call and shared by all later ones.
     */
    static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();
    static String framework;

    static void rewrite(Path res, Path out) throws IOException {
        // Dumps the framework resources only once; every later AAR reuses the filled set.
        if (FRAMEWORK_ATTRS.isEmpty()) {
            Process d = new ProcessBuilder("aapt", "dump", "resources", framework).start();
            Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(d.getInputStream().readAllBytes()));
            while (m.find()) FRAMEWORK_ATTRS.add(m.group(1));
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (var w = Files.walk(res)) { w.filter(Files::isRegularFile).forEach(files::add); }
        // Macros from all values folders are collected before any file is written, so a use is
        // replaced whatever the file order is.
        for (Path f : files) if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = MACRO.matcher(new String(Files.readAllBytes(f)));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            // Debian's framework-res.apk is API 29: resources only for newer platforms are left out.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(f.getParent().getFileName().toString());
            // The first -vNN in the folder name decides. For example, values-v31 is dropped and
            // values-v29 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path o = out.resolve(res.relativize(f));
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
            String s = new String(Files.readAllBytes(f));
            // A macro is replaced only when it is a whole attribute value (followed by a quote) or
            // a whole element text (between > and <). For example, with macro m="@string/a",
            // text="@macro/m" becomes text="@string/a".
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // The macro definitions themselves are removed once their uses have been replaced.
                s = MACRO.matcher(s).replaceAll("");
                // <id name="x"/> becomes <item type="id" name="x"/>; the next line does the same
                // for ids with a body.
                s = s.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                s = s.replaceAll("<id name=(\"[^\"]+\")>([^<]*)</id>", "<item type=\"id\" name=$1>$2</item>");
                // A dimen whose text ends in % becomes a fraction item; for example, 50% inside
                // <dimen name="w"> is kept as a fraction named w.
                s = s.replaceAll("<dimen name=(\"[^\"]+\")>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
                s = styleables(s);
            } else {
                // Outside values, "@id/ becomes "@+id/, so an id that is first met as a reference
                // gets created instead of failing to resolve.
                s = s.replace("\"@id/", "\"@+id/");
            }
            Files.write(o, s.getBytes());
        }
    }

    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches a self-closing attr or one with a body, such as enum or flag children.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /**
     * Handles each declare-styleable on its own. A repeated attr name keeps only its first entry,
     * and an android: attr missing from FRAMEWORK_ATTRS becomes a local attr android_<name>, so
     * android:foo turns into android_foo. A known android: attr is cut down to a bare reference,
     * and every other attr is left as written.
     */
    static String styleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher am = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (am.find()) {
                String n = am.group(1), rep = am.group();
                if (!seen.add(n)) rep = "";
                else if (n.startsWith("android:") && !FRAMEWORK_ATTRS.contains(n.substring(8)))
                    // newer than the API 29 framework: a local attr whose R field keeps the library's name
                    rep = "<attr name=\"android_" + n.substring(8) + "\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>";
                else if (n.startsWith("android:")) rep = "<attr name=\"" + n + "\"/>";
                am.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            am.appendTail(body);
            // quoteReplacement keeps any $ or \ in the attr text from being read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
