// Build step: writes each library's R class from its own R.txt, with the values that aapt gave
// the app (the symbols a library names that the final table lacks are left out), as the Android
// Gradle plugin does. Arguments: the app's R.txt, the folder of unpacked AARs, the output folder,
// and the app's package, which already has its R.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class LibraryR {
    /**
     * Takes the first package attribute in the manifest text; the \b keeps a longer name that ends
     * in "package", such as xpackage=, from matching.
     */
    private static final Pattern PACKAGE = Pattern.compile("\\bpackage=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            // The limit of 4 keeps an int[] value whole: "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }" gives a type, a class, a name and "{ 0x7f010001, 0x7f010002 }".
            // Shorter lines are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) {
                // The key is "class name", so a library symbol is matched without its type or
                // value. A repeated key keeps its last line.
                values.put(p[1] + " " + p[2], line);
            }
        }
        Path out = Paths.get(args[2]);
        // TreeMaps at all three levels (package, class, field) keep the output sorted and the same
        // on every run.
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        try (Stream<Path> dirs = Files.list(Paths.get(args[1]))) {
            // Casting the iterator method to Iterable lets the stream be walked by for-each while
            // the try block still closes it.
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                Path manifest = dir.resolve("AndroidManifest.xml");
                Path symbols = dir.resolve("R.txt");
                if (!Files.exists(manifest) || !Files.exists(symbols)) {
                    continue;
                }
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                // Skips manifests with no package attribute, and skips the app's own package.
                if (!m.find() || m.group(1).equals(args[3])) {
                    continue;
                }
                // Libraries that share a package fill one map, and so one R class.
                Map<String, Map<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
                for (String line : Files.readAllLines(symbols, StandardCharsets.UTF_8)) {
                    String[] p = line.split(" ", 4);
                    // Only the type, class and name are needed, because the library's own value is
                    // never used.
                    if (p.length < 3) {
                        continue;
                    }
                    String app = values.get(p[1] + " " + p[2]);
                    // Symbols missing from the app table are dropped. A kept entry is "type value"
                    // taken from the app line, e.g. "int 0x7f0a0012".
                    if (app != null) {
                        String[] v = app.split(" ", 4);
                        types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v[0] + " " + v[3]);
                    }
                }
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> pkg : packages.entrySet()) {
            StringBuilder src = new StringBuilder("package ").append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> type : pkg.getValue().entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                    String[] v = field.getValue().split(" ", 2);
                    // Array values are rewrapped without inner padding: "{ 0x7f010001, 0x7f010002
                    // }" becomes "{0x7f010001, 0x7f010002}", and "{ }" becomes "{}".
                    String value = v[0].equals("int[]") ? "{" + v[1].replaceAll("^\\{|\\}$", "").trim() + "}" : v[1];
                    src.append("    public static final ").append(v[0]).append(' ').append(field.getKey())
                            .append(" = ").append(value).append(";\n");
                }
                src.append("  }\n");
            }
            src.append("}\n");
            // Package a.b.c goes to out/a/b/c/R.java, and an existing file there is overwritten.
            Path file = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, src.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
