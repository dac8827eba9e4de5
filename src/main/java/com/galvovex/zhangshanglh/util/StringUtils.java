/*
 * String helpers that accept null: checks for emptiness and numbers, checks for URLs and page
 * titles, query-string parsing, the JSON for the share callback, copying to the clipboard,
 * whitespace clean-up and sentence splitting. isEmpty and isBlank are the base checks that the
 * other methods use to return early on null input.
 */
package com.galvovex.zhangshanglh.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String checks and small conversions used all over the app.
 */
public class StringUtils {

    /**
     * Must match the whole string: an http, https, ftp or file scheme in any case, then one or
     * more characters that are not whitespace.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp|file)://[^\\s]+$", Pattern.CASE_INSENSITIVE);
    private static final String SENTENCE_ENDS = "。！？!?；;\n";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /** True for null, "" and the text "null" in any case. */
    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str) || "null".equalsIgnoreCase(str.toString());
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits. A sign or a decimal point makes the
            // result false, as in "-1" or "1.5".
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int toInt(String str) {
        try {
            // Null input, text that is not a number, and a value outside the int range all land in
            // the catch and give 0, so a result of 0 cannot be told apart from a failure.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isUrl(String str) {
        return !isBlank(str) && URL_PATTERN.matcher(str.trim()).matches();
    }

    /** A page title that is only its address (or about:blank) is no title. */
    public static boolean isInvalidTitle(String title) {
        return isBlank(title) || isUrl(title) || title.startsWith("about:") || title.contains("://");
    }

    /** The query parameters of url (the text after '?', without a fragment), decoded. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (isEmpty(url) || !url.contains("?")) {
            return params;
        }
        // Only the first '?' splits the url. For example, "a.html?x=1&y&x=2#top" gives {x=2,
        // y=""}: the fragment is cut off, a key without '=' gets an empty value, and a repeated
        // key keeps its last value.
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    public static String getUrlParameter(String url, String name) {
        // Returns null when the url has no parameter with that name.
        return parseUrlParams(url).get(name);
    }

    /** The JSON text handed to the page's xkyShareNotify: status (1 ok, 0 error, -1 cancel), url, code. */
    public static String buildShareNotifyParams(int status, String url, String code) {
        // For status 1 with a null url and code, the result is {"status":1,"url":"","code":""}.
        // Any JSON failure ends in the catch and gives an empty object.
        try {
            JSONObject params = new JSONObject();
            params.put("status", status);
            params.put("url", nullToEmpty(url));
            params.put("code", nullToEmpty(code));
            return params.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clipboard service, the text is not copied and no error is reported.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Trims the text and removes blank lines and non-breaking spaces. */
    public static String formatText(String text) {
        if (isEmpty(text)) {
            return "";
        }
        // The regex removes each run of whitespace that ends in a newline, so "a \n\n  b" becomes
        // "a\n  b": blank lines and trailing spaces go, but the next line's indent stays.
        return text.replace("&nbsp;", " ").replace('\u00a0', ' ').replaceAll("(\\s*\\n)+", "\n").trim();
    }

    /** A title on one line: line breaks and runs of spaces become one space. */
    public static String formatTitle(String title) {
        if (isEmpty(title)) {
            return "";
        }
        // For example, "  A\n  B " becomes "A B".
        return title.replace("&nbsp;", " ").replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Draws from 62 letters and digits, using a new Random on each call; a length of 0 gives
        // "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Splits text into sentences after each of the given end marks (default: Chinese and Latin ends, newline). */
    public static List<String> splitToList(String text, String ends) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        // A null ends uses SENTENCE_ENDS. An empty ends matches nothing, so the whole trimmed text
        // becomes one item.
        String marks = ends == null ? SENTENCE_ENDS : ends;
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            current.append(c);
            // The end mark stays with its sentence and blank pieces are dropped: "你好。Hi! ok" gives
            // ["你好。", "Hi!", "ok"], where the last item is the text left over after the loop.
            if (marks.indexOf(c) >= 0) {
                String s = current.toString().trim();
                if (s.length() > 0) {
                    list.add(s);
                }
                current.setLength(0);
            }
        }
        String rest = current.toString().trim();
        if (rest.length() > 0) {
            list.add(rest);
        }
        return list;
    }
}
