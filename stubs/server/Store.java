// Server stand-in (see README): the records it answers from, loaded from data.json; what is
// submitted is kept in memory, so later lists show it.
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    private final Map<String, Object> tables;
    private final Map<String, String> tokens = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Store(String file) throws Exception {
        tables = read(Paths.get(file));
        // each area may keep its tables in a data-<area>.json beside the main file
        try (DirectoryStream<Path> more = Files.newDirectoryStream(Paths.get(file).toAbsolutePath().getParent(), "data-*.json")) {
            for (Path p : more) {
                tables.putAll(read(p));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(Path path) throws Exception {
        return (Map<String, Object>) Json.parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> table(String name) {
        Object t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Map<String, Object>>();
            tables.put(name, t);
        }
        return (List<Map<String, Object>>) t;
    }

    synchronized List<Map<String, Object>> select(String name, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(name)) {
            if (filter.test(r)) out.add(r);
        }
        return out;
    }

    synchronized Map<String, Object> find(String name, String field, String value) {
        for (Map<String, Object> r : table(name)) {
            if (value.equals(String.valueOf(r.get(field)))) return r;
        }
        return null;
    }

    /** stores the record with the next free id */
    synchronized Map<String, Object> insert(String name, Map<String, Object> record) {
        long max = 0;
        for (Map<String, Object> r : table(name)) {
            max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
        }
        record.put("id", max + 1);
        table(name).add(record);
        return record;
    }

    synchronized boolean delete(String name, String id) {
        return table(name).removeIf(r -> id.equals(String.valueOf(r.get("id"))));
    }

    synchronized String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, String.valueOf(user.get("id")));
        return token;
    }

    synchronized Map<String, Object> userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    static <T> List<T> page(List<T> list, int offset, int size) {
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + size)));
    }
}
