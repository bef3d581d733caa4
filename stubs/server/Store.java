/*
 * Stand-in for the middleware API server (part of stubs/server, see ApiServer): the in-memory store
 * loaded from stubs/server/data.json and the answer to each API request (shared/gaps/data.md 5.4/5.5).
 * Changes (settings, parental code, favourites, read/deleted messages) live until the server stops.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers API requests from a JSON tree loaded at construction. A login matches login and pass
 * against the accounts array and maps a random 32-hex-digit sid to that account. Every other
 * request finds its account through the parameter named by the data's sid_name. Names starting
 * vod_ or mgg_ need the account's vod or megogo service at 1, then lose the prefix and pick that
 * catalogue. ApiException codes become error replies. Each returned reply gets servertime and,
 * when the account is known and the reply lacks messages, the unread count. handle, color and
 * streamLength all lock the store, which holds the tree and the session map.
 */
final class Store {

    static final int ERR_AUTH = 1, ERR_SESSION = 2, ERR_PARAM = 3, ERR_NOT_FOUND = 4,
            ERR_SERVICE = 5, ERR_REQUEST = 6, ERR_CODE = 7;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMyy");

    private final JsonObject data;
    private final String sidName;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        sidName = data.get("sid_name").getAsString();
    }

    /** Answers API request {@code name}; {@code base} is the server's own URL (ends with '/'). */
    synchronized JsonObject handle(String name, Map<String, String> p, String base) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject account = null;
        JsonObject reply;
        try {
            if (name.equals("login")) {
                account = findAccount(p.get("login"), p.get("pass"));
                reply = account == null ? error(ERR_AUTH, "Wrong login or password") : login(account);
            } else {
                account = p.get(sidName) == null ? null : sessions.get(p.get(sidName));
                reply = account == null ? error(ERR_SESSION, "No valid session, log in again")
                        : request(name, account, p, base, now);
            }
        } catch (ApiException e) {
            reply = error(e.code, e.getMessage());
        }
        reply.addProperty("servertime", now);
        if (account != null && !reply.has("messages")) {
            reply.addProperty("messages", unread(account));
        }
        return reply;
    }

    private JsonObject request(String name, JsonObject account, Map<String, String> p, String base,
                               long now) {
        String catalogue = name.startsWith("mgg_") ? "megogo" : "vod";
        if (name.startsWith("vod_") || name.startsWith("mgg_")) {
            if (obj(account, "services").get(catalogue).getAsInt() != 1) {
                throw new ApiException(ERR_SERVICE, "Service not available for this account");
            }
            name = name.substring(4);
        }
        switch (name) {
            case "settings": return settings(account, p);
            case "settings_set": return setSetting(account, p);
            case "channel_list": return channelList(account, p, now);
            case "get_url": return channelUrl(account, p, base, now);
            case "epg": return epg(p);
            case "langs": return langs();
            case "genres": return genres(catalogue);
            case "list": return filmList(catalogue, p);
            case "info": return filmInfo(catalogue, p);
            case "favlist": return favList(account, catalogue, p);
            case "favadd": return favChange(account, catalogue, p, true);
            case "favsub": return favChange(account, catalogue, p, false);
            case "geturl": return filmUrl(catalogue, p, base);
            case "messages": return messages(account, p);
            default: throw new ApiException(ERR_REQUEST, "Unknown request");
        }
    }

    // ---- account and settings

    private JsonObject findAccount(String login, String pass) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "login").equals(login) && str(a, "password").equals(pass)) return a;
        }
        return null;
    }

    private JsonObject login(JsonObject account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) sid.append(String.format("%02x", b));
        sessions.put(sid.toString(), account);
        JsonObject reply = new JsonObject();
        reply.addProperty("sid", sid.toString());
        reply.addProperty("sid_name", sidName);
        for (String key : new String[]{"account", "geo", "services", "settings"}) {
            reply.add(key, account.get(key).deepCopy());
        }
        return reply;
    }

    private JsonObject settings(JsonObject account, Map<String, String> p) {
        String var = p.getOrDefault("var", "all");
        JsonObject all = obj(account, "settings");
        JsonObject settings = new JsonObject();
        if (var.equals("all")) {
            settings = all.deepCopy();
        } else if (all.has(var)) {
            settings.add(var, all.get(var).deepCopy());
        } else {
            throw new ApiException(ERR_PARAM, "Unknown setting " + var);
        }
        JsonObject reply = new JsonObject();
        reply.add("settings", settings);
        return reply;
    }

    private JsonObject setSetting(JsonObject account, Map<String, String> p) {
        String var = need(p, "var");
        if (var.equals("pcode")) {
            if (!str(account, "protect_code").equals(p.get("old_code"))) {
                throw new ApiException(ERR_CODE, "Wrong parental code");
            }
            String code = need(p, "new_code");
            if (!code.matches("\\d{4,8}") || !code.equals(p.get("confirm_code"))) {
                throw new ApiException(ERR_PARAM, "The new code must be 4 to 8 digits, typed twice");
            }
            account.addProperty("protect_code", code);
            return message(3, "Parental code changed");
        }
        JsonObject setting = obj(account, "settings").getAsJsonObject(var);
        if (setting == null) throw new ApiException(ERR_PARAM, "Unknown setting " + var);
        String val = need(p, "val");
        if (setting.has("list")) {
            boolean allowed = false;
            for (JsonElement e : setting.getAsJsonArray("list")) {
                JsonElement v = e.isJsonObject()
                        ? e.getAsJsonObject().get(var.equals("stream_server") ? "ip" : "value") : e;
                allowed |= v.getAsString().equals(val);
            }
            if (!allowed) throw new ApiException(ERR_PARAM, "Value not allowed for " + var);
        }
        setting.addProperty("value", val);
        return message(1, "Setting saved");
    }

    // ---- channels and EPG

    private JsonObject channelList(JsonObject account, Map<String, String> p, long now) {
        boolean archive = obj(account, "services").get("archive").getAsInt() == 1;
        JsonArray groups = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("groups")) {
            JsonObject src = g.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.add("id", src.get("id"));
            group.add("name", src.get("name"));
            group.addProperty("big_icon_link", "img/group/" + str(src, "id") + ".png");
            JsonArray channels = new JsonArray();
            for (JsonElement c : src.getAsJsonArray("channels")) {
                JsonObject ch = c.getAsJsonObject();
                JsonObject out = new JsonObject();
                for (String key : new String[]{"id", "name", "is_video", "hide", "protected"}) {
                    out.add(key, ch.get(key));
                }
                out.addProperty("have_archive", archive ? ch.get("have_archive").getAsInt() : 0);
                if ("1".equals(p.get("icon"))) {
                    out.addProperty("big_icon", "img/channel/" + str(ch, "id") + ".png");
                }
                long[] at = programmeAt(ch, now, ZoneId.systemDefault());
                out.addProperty("epg_progname", title(ch, at));
                out.addProperty("epg_start", at[0]);
                out.addProperty("epg_end", at[1]);
                channels.add(out);
            }
            group.add("channels", channels);
            groups.add(group);
        }
        JsonObject reply = new JsonObject();
        reply.add("groups", groups);
        return reply;
    }

    private JsonObject channelUrl(JsonObject account, Map<String, String> p, String base, long now) {
        JsonObject ch = channel(need(p, "cid"));
        JsonObject reply = new JsonObject();
        if (ch.get("protected").getAsInt() == 1
                && !str(account, "protect_code").equals(p.get("protect_code"))) {
            reply.addProperty("url", "protected");
            return reply;
        }
        long t = now;
        String url = base + "stream/" + str(ch, "id") + ".m3u8";
        if (p.containsKey("gmt")) {
            if (ch.get("have_archive").getAsInt() != 1
                    || obj(account, "services").get("archive").getAsInt() != 1) {
                throw new ApiException(ERR_SERVICE, "No archive for this channel");
            }
            t = number(p, "gmt");
            if (t > now || t < now - data.get("archive_days").getAsLong() * 86400) {
                throw new ApiException(ERR_PARAM, "Time outside the archive");
            }
            url += "?gmt=" + t;
        }
        long[] at = programmeAt(ch, t, ZoneId.systemDefault());
        reply.addProperty("url", url);
        reply.addProperty("start", at[0]);
        reply.addProperty("next", at[1]);
        reply.addProperty("progname", title(ch, at));
        return reply;
    }

    private JsonObject epg(Map<String, String> p) {
        JsonObject ch = channel(need(p, "cid"));
        LocalDate day;
        try {
            day = LocalDate.parse(need(p, "day"), DAY);
        } catch (RuntimeException e) {
            throw new ApiException(ERR_PARAM, "day must be ddMMyy");
        }
        JsonArray epg = new JsonArray();
        for (long[] item : programmes(ch, day, zone(p.get("timezone")))) {
            JsonObject o = new JsonObject();
            o.addProperty("ut_start", item[0]);
            o.addProperty("progname", title(ch, item));
            epg.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("epg", epg);
        return reply;
    }

    private static ZoneId zone(String timezone) {
        if (timezone == null || timezone.isEmpty() || timezone.equals("auto")) return ZoneId.systemDefault();
        try {
            return timezone.matches("[+-]?\\d{1,2}")
                    ? ZoneOffset.ofHours(Integer.parseInt(timezone)) : ZoneId.of(timezone);
        } catch (RuntimeException e) {
            throw new ApiException(ERR_PARAM, "Unknown time zone");
        }
    }

    /** The day's programmes as {ut_start, day, slot index}, ut_start ascending. */
    private List<long[]> programmes(JsonObject ch, LocalDate day, ZoneId zone) {
        JsonArray slots = data.getAsJsonObject("schedules").getAsJsonArray(str(ch, "schedule"));
        List<long[]> items = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            LocalTime at = LocalTime.parse(str(slots.get(i).getAsJsonObject(), "at"));
            items.add(new long[]{day.atTime(at).atZone(zone).toEpochSecond(), day.toEpochDay(), i});
        }
        items.sort(Comparator.comparingLong(a -> a[0]));
        return items;
    }

    /** The programme running at time t: {start, next start, day, slot index}. */
    private long[] programmeAt(JsonObject ch, long t, ZoneId zone) {
        LocalDate day = Instant.ofEpochSecond(t).atZone(zone).toLocalDate();
        List<long[]> items = new ArrayList<>();
        for (int d = -1; d <= 1; d++) items.addAll(programmes(ch, day.plusDays(d), zone));
        for (int i = items.size() - 2; i >= 0; i--) {
            if (items.get(i)[0] <= t) {
                long[] it = items.get(i);
                return new long[]{it[0], items.get(i + 1)[0], it[1], it[2]};
            }
        }
        throw new IllegalStateException("schedule of channel " + str(ch, "id") + " is empty");
    }

    /** Title of programme item {.., .., day, slot} (or {start, day, slot}); {n} = episode number. */
    private String title(JsonObject ch, long[] item) {
        int day = item.length == 4 ? 2 : 1;
        JsonArray slots = data.getAsJsonObject("schedules").getAsJsonArray(str(ch, "schedule"));
        String title = str(slots.get((int) item[day + 1]).getAsJsonObject(), "title");
        return title.replace("{n}", String.valueOf(LocalDate.ofEpochDay(item[day]).getDayOfYear()));
    }

    private JsonObject channel(String cid) {
        for (JsonElement g : data.getAsJsonArray("groups")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
                if (str(c.getAsJsonObject(), "id").equals(cid)) return c.getAsJsonObject();
            }
        }
        throw new ApiException(ERR_NOT_FOUND, "No channel " + cid);
    }

    private JsonObject langs() {
        JsonArray langs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("langs")) {
            JsonObject l = e.getAsJsonObject(), o = new JsonObject();
            o.add("lang", l.get("lang"));
            o.add("name", l.get("name"));
            o.addProperty("big_icon", "img/lang/" + str(l, "lang") + ".png");
            langs.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("langs", langs);
        return reply;
    }

    // ---- VOD and Megogo

    private JsonObject genres(String catalogue) {
        JsonObject reply = new JsonObject();
        reply.add("genres", data.getAsJsonObject(catalogue).get("genres").deepCopy());
        return reply;
    }

    private JsonObject filmList(String catalogue, Map<String, String> p) {
        String type = p.getOrDefault("type", "last");
        String lang = p.getOrDefault("lang", "");
        String genre = p.getOrDefault("genre", "-1");
        String query = type.equals("text") ? need(p, "query").toLowerCase(Locale.ROOT) : null;
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject(catalogue).getAsJsonArray("films")) {
            JsonObject f = e.getAsJsonObject();
            if (query != null) {
                if (!(str(f, "name") + "\n" + str(f, "description")).toLowerCase(Locale.ROOT).contains(query)) {
                    continue;
                }
            } else if (!lang.isEmpty() && !lang.equals("all") && !contains(f.getAsJsonArray("langs"), lang)
                    || !genre.equals("-1") && !contains(f.getAsJsonArray("genres"), genre)) {
                continue;
            }
            films.add(f);
        }
        switch (type) {
            case "last": case "text":
                films.sort(Comparator.comparingLong((JsonObject f) -> f.get("added").getAsLong()).reversed());
                break;
            case "best":
                films.sort(Comparator.comparingDouble((JsonObject f) -> f.get("rate_imdb").getAsDouble()).reversed());
                break;
            default:
                throw new ApiException(ERR_PARAM, "Unknown list type " + type);
        }
        return rows(films, p);
    }

    private JsonObject rows(List<JsonObject> films, Map<String, String> p) {
        long page = p.containsKey("page") ? number(p, "page") : 1;
        long nums = p.containsKey("nums") ? number(p, "nums") : 20;
        if (page < 1 || nums < 1) throw new ApiException(ERR_PARAM, "page and nums start at 1");
        JsonArray rows = new JsonArray();
        for (long i = (page - 1) * nums; i < Math.min(films.size(), page * nums); i++) {
            JsonObject f = films.get((int) i), row = new JsonObject();
            row.add("id", f.get("id"));
            row.add("name", f.get("name"));
            row.add("description", f.get("description"));
            row.addProperty("poster", "img/poster/" + str(f, "id") + ".png");
            row.addProperty("poster_link", "img/poster/" + str(f, "id") + ".png");
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("rows", rows);
        reply.addProperty("total", films.size());
        return reply;
    }

    private JsonObject filmInfo(String catalogue, Map<String, String> p) {
        JsonObject f = film(catalogue, need(p, "id"));
        JsonObject film = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "country", "year", "director",
                "actors", "scenario", "rate_imdb", "rate_kinopoisk", "length", "videos"}) {
            film.add(key, f.get(key).deepCopy());
        }
        StringBuilder genres = new StringBuilder();
        for (JsonElement g : data.getAsJsonObject(catalogue).getAsJsonArray("genres")) {
            if (contains(f.getAsJsonArray("genres"), str(g.getAsJsonObject(), "id"))) {
                genres.append(genres.length() == 0 ? "" : ", ").append(str(g.getAsJsonObject(), "name"));
            }
        }
        film.addProperty("genre_str", genres.toString());
        film.addProperty("poster", "img/poster/" + str(f, "id") + ".png");
        film.addProperty("posterlink", "img/poster/" + str(f, "id") + ".png");
        JsonObject reply = new JsonObject();
        reply.add("film", film);
        return reply;
    }

    private JsonObject favList(JsonObject account, String catalogue, Map<String, String> p) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement id : obj(account, "favorites").getAsJsonArray(catalogue)) {
            films.add(film(catalogue, id.getAsString()));
        }
        return rows(films, p);
    }

    private JsonObject favChange(JsonObject account, String catalogue, Map<String, String> p, boolean add) {
        JsonObject f = film(catalogue, need(p, "id"));
        JsonArray favorites = obj(account, "favorites").getAsJsonArray(catalogue);
        boolean present = contains(favorites, str(f, "id"));
        if (add && !present) favorites.add(f.get("id"));
        if (!add && present) {
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getAsString().equals(str(f, "id"))) favorites.remove(i);
            }
        }
        return new JsonObject();
    }

    private JsonObject filmUrl(String catalogue, Map<String, String> p, String base) {
        String fileid = need(p, "fileid");
        JsonObject film = filmOfVideo(catalogue, fileid);
        if (film == null) throw new ApiException(ERR_NOT_FOUND, "No video " + fileid);
        JsonObject reply = new JsonObject();
        reply.addProperty("url", base + "stream/vod-" + fileid + ".m3u8");
        reply.addProperty("start", 0);
        reply.addProperty("next", 0);
        reply.add("progname", film.get("name"));
        return reply;
    }

    /** The film of the catalogue that has this video (fileid), or null. */
    private JsonObject filmOfVideo(String catalogue, String fileid) {
        for (JsonElement e : data.getAsJsonObject(catalogue).getAsJsonArray("films")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos")) {
                if (str(v.getAsJsonObject(), "id").equals(fileid)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject film(String catalogue, String id) {
        for (JsonElement e : data.getAsJsonObject(catalogue).getAsJsonArray("films")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiException(ERR_NOT_FOUND, "No film " + id);
    }

    // ---- messages

    private JsonObject messages(JsonObject account, Map<String, String> p) {
        JsonArray all = account.getAsJsonArray("messages");
        String cmd = need(p, "cmd");
        JsonObject reply = new JsonObject();
        if (cmd.equals("list")) {
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement e : all) sorted.add(e.getAsJsonObject());
            sorted.sort(Comparator.comparingLong((JsonObject m) -> m.get("dt_create").getAsLong()).reversed());
            long page = p.containsKey("page") ? number(p, "page") : 1;
            long nums = p.containsKey("nums") ? number(p, "nums") : 20;
            JsonArray list = new JsonArray();
            for (long i = Math.max(0, (page - 1) * nums); i < Math.min(sorted.size(), page * nums); i++) {
                JsonObject m = sorted.get((int) i).deepCopy();
                m.remove("body");
                list.add(m);
            }
            JsonObject count = new JsonObject();
            count.addProperty("all", all.size());
            count.addProperty("new", unread(account));
            reply.add("messages", list);
            reply.add("count", count);
            return reply;
        }
        String id = need(p, "id");
        for (int i = 0; i < all.size(); i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (!str(m, "id").equals(id)) continue;
            if (cmd.equals("get")) {
                m.addProperty("status", "read");
                reply.add("message", m.deepCopy());
            } else if (cmd.equals("del")) {
                all.remove(i);
            } else {
                throw new ApiException(ERR_PARAM, "Unknown cmd " + cmd);
            }
            return reply;
        }
        throw new ApiException(ERR_NOT_FOUND, "No message " + id);
    }

    private static int unread(JsonObject account) {
        int n = 0;
        for (JsonElement e : account.getAsJsonArray("messages")) {
            if ("new".equals(str(e.getAsJsonObject(), "status"))) n++;
        }
        return n;
    }

    // ---- what the HTTP side serves besides the API

    /** Colour of a placeholder image: kind channel/group/lang/poster, key = id or language code. */
    synchronized String color(String kind, String key) {
        List<JsonElement> items = new ArrayList<>();
        switch (kind) {
            case "group": data.getAsJsonArray("groups").forEach(items::add); break;
            case "channel":
                for (JsonElement g : data.getAsJsonArray("groups")) {
                    g.getAsJsonObject().getAsJsonArray("channels").forEach(items::add);
                }
                break;
            case "lang": data.getAsJsonArray("langs").forEach(items::add); break;
            case "poster":
                data.getAsJsonObject("vod").getAsJsonArray("films").forEach(items::add);
                data.getAsJsonObject("megogo").getAsJsonArray("films").forEach(items::add);
                break;
            default: return null;
        }
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, kind.equals("lang") ? "lang" : "id").equals(key)) return str(o, "color");
        }
        return null;
    }

    /** Length in minutes of stream "<cid>" or "vod-<fileid>": a film's from the data file, 0 for a live channel, -1 for none. */
    synchronized long streamLength(String name) {
        try {
            if (!name.startsWith("vod-")) {
                channel(name);
                return 0;
            }
            for (String catalogue : new String[]{"vod", "megogo"}) {
                JsonObject film = filmOfVideo(catalogue, name.substring(4));
                if (film != null) return film.get("length").getAsLong();
            }
        } catch (ApiException e) {
            // no such channel
        }
        return -1;
    }

    // ---- helpers

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static JsonObject message(int code, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("text", text);
        JsonObject reply = new JsonObject();
        reply.add("message", message);
        return reply;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new ApiException(ERR_PARAM, "Missing parameter " + key);
        return v;
    }

    private static long number(Map<String, String> p, String key) {
        try {
            return Long.parseLong(need(p, key));
        } catch (NumberFormatException e) {
            throw new ApiException(ERR_PARAM, "Parameter " + key + " must be a number");
        }
    }

    private static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
