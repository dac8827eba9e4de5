// Stub news server (stand-in for the app's news platform): the data folder, loaded into memory; what clients post is kept here.
package com.galvovex.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each NAME.json of the data folder: an array is a collection of records, an object a single record. */
public final class Store {
    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    private final Map<String, Map<String, Object>> objects = new HashMap<>();

    @SuppressWarnings("unchecked")
    Store(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder: " + dir);
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            Object v = Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (v instanceof List) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Object o : (List<Object>) v) l.add((Map<String, Object>) o);
                collections.put(name, l);
            } else {
                objects.put(name, (Map<String, Object>) v);
            }
        }
    }

    /** A copy of the records of one collection (empty when the data folder has none). */
    public synchronized List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> l = collections.get(name);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    public synchronized Map<String, Object> object(String name) {
        Map<String, Object> m = objects.get(name);
        return m == null ? new LinkedHashMap<>() : m;
    }

    /** Adds a record at the front (newest first) and gives it the next id in idField. */
    public synchronized Map<String, Object> add(String name, String idField, Map<String, Object> record) {
        List<Map<String, Object>> l = collections.computeIfAbsent(name, k -> new ArrayList<>());
        long max = 0;
        for (Map<String, Object> r : l) max = Math.max(max, num(r.get(idField)));
        record.put(idField, max + 1);
        l.add(0, record);
        return record;
    }

    /** The first record whose field equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String name, String field, Object value) {
        for (Map<String, Object> r : list(name)) {
            if (same(r.get(field), value)) return r;
        }
        return null;
    }

    /** The counters record of one item (created with zero counts when first asked for) in the collection "counters". */
    public synchronized Map<String, Object> counters(String id) {
        Map<String, Object> c = find("counters", "id", id);
        if (c == null) {
            c = new LinkedHashMap<>();
            c.put("id", id);
            collections.computeIfAbsent("counters", k -> new ArrayList<>()).add(c);
        }
        return c;
    }

    /** Adds delta to one counter of an item and gives the new value. */
    public synchronized long count(String id, String field, long delta) {
        Map<String, Object> c = counters(id);
        long v = num(c.get(field)) + delta;
        c.put(field, v);
        return v;
    }

    public synchronized boolean remove(String name, String field, Object value) {
        List<Map<String, Object>> l = collections.get(name);
        return l != null && l.removeIf(r -> same(r.get(field), value));
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    public static String text(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    public static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Records that match every given field=value (values compared as text; a null value matches all). */
    public static List<Map<String, Object>> where(List<Map<String, Object>> in, String field, String value) {
        if (value == null || value.isEmpty()) return in;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : in) if (same(r.get(field), value)) out.add(r);
        return out;
    }

    /** Records whose text fields contain the keyword. */
    public static List<Map<String, Object>> search(List<Map<String, Object>> in, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) return Collections.emptyList();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : in) {
            for (String f : fields) {
                Object v = r.get(f);
                if (v != null && String.valueOf(v).contains(keyword)) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
    }

    /** The page after the record whose idField is lastID (0 or absent: the first page), at most rows long. */
    public static List<Map<String, Object>> after(List<Map<String, Object>> in, String idField, long lastID, int rows) {
        int start = 0;
        if (lastID > 0) {
            start = in.size();
            for (int k = 0; k < in.size(); k++) {
                if (num(in.get(k).get(idField)) == lastID) {
                    start = k + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(in.subList(Math.min(start, in.size()), Math.min(start + Math.max(rows, 0), in.size())));
    }

    /** Page pageNum (1-based) of pageSize records. */
    public static List<Map<String, Object>> page(List<Map<String, Object>> in, int pageNum, int pageSize) {
        int from = Math.max(pageNum - 1, 0) * pageSize;
        return new ArrayList<>(in.subList(Math.min(from, in.size()), Math.min(from + pageSize, in.size())));
    }
}
