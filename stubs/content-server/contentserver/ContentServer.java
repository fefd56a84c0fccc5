// Stand-in for the app's content server (Config.HOST + "/guangchangwu?m=..."): every answer is computed from
// the request and catalogue.json beside it; likes, plays, shares, searches and feedback are kept in memory while it runs.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContentServer {
    /** Answer of every /img/ path: an 8x8 grey PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
    private static final String FEATURED = "精选";

    private final Gson gson = new Gson();
    private final Catalogue cat;
    private final Map<Integer, Category> categories;
    private final Map<Integer, Artist> artists;
    private final Map<Integer, Repertory> repertories;
    private final Map<Integer, Album> albums;
    private final HttpServer server;
    // runtime state: liked video ids per user key (oldest first), and counters
    private final Map<String, LinkedHashSet<Integer>> likes = new HashMap<>();
    private final Map<Integer, Integer> diggs = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    private ContentServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ContentServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            cat = gson.fromJson(r, Catalogue.class);
        }
        categories = index(cat.categories, c -> c.id);
        artists = index(cat.artists, a -> a.id);
        repertories = index(cat.repertories, r -> r.id);
        albums = index(cat.albums, a -> a.id);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/guangchangwu", this::api);
        server.createContext("/img/", ex -> send(ex, 200, "image/png", PNG));
        server.createContext("/media/", ex -> send(ex, 404, "text/plain", "no media here".getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The feedback received so far, oldest first: the content and phone of each. */
    public List<Map<String, Object>> feedback() {
        return feedback;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {   // a repeated key: the last value wins
                q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        Object result;
        try {
            result = answer(q, "http://" + ex.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {   // e.g. a number param that is not a number
            result = null;
        }
        Map<String, Object> body = obj("success", result != null, "result", result != null ? result : new ArrayList<>());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The result of endpoint m, or null when the request can't be answered. */
    private Object answer(Map<String, String> q, String host) {
        String tab = q.get("tab");
        int category = Math.max(0, num(q, "category_id"));   // absent, "", "-1" and "0" filter nothing
        switch (String.valueOf(q.get("m"))) {
            case "getAdConfig":
                JsonObject cfg = cat.ad_rules.defaults.deepCopy();
                cfg.addProperty("hide_all_ad", hideAds(q));
                cfg.addProperty("show_banner_advert", !hideAds(q) && num(q, "video_count") >= cat.ad_rules.banner_min_videos);
                return cfg;
            case "recommendXiQuCategoryList":
                return list(cat.categories.stream().filter(c -> empty(tab) || c.tab.equals(tab)), c -> category(c, host));
            case "recommendTopXiQuCategory":
                return list(cat.categories.stream().filter(c -> c.top && c.tab.equals("戏曲综艺")).limit(6), c -> category(c, host));
            case "recommendXiQuRepertoryList":
                return list(cat.repertories.stream().filter(r -> tab(r.category_id).equals("戏曲综艺"))
                        .sorted(Comparator.comparingInt((Repertory r) -> -r.weight).thenComparingInt(r -> -popularity(v -> v.repertory_id == r.id))).limit(6), r -> repertory(r, host));
            case "recommendXiQuArtistList":
                return list(cat.artists.stream().filter(a -> tab(a.category_id).equals("戏曲综艺"))
                        .sorted(Comparator.comparingInt((Artist a) -> -a.weight).thenComparingInt(a -> -popularity(v -> v.artist_id == a.id))).limit(8), a -> artist(a, host));
            case "recommendXiQuVideoList":
                return page(videos(tab, category).sorted(Comparator.comparingInt((Video v) -> -v.weight).thenComparingInt(v -> -v.plays).thenComparingInt(v -> v.id)), q, 0, 10, v -> video(v, q, host));
            case "getXiQuVideoNewList":
                return page(videos(tab, category).sorted(NEWEST), q, 0, 10, v -> video(v, q, host));
            case "getXiQuVideoHotList":
                return page(videos(tab, category).sorted(Comparator.comparingInt((Video v) -> -plays(v)).thenComparingInt(v -> v.id)), q, 0, 10, v -> video(v, q, host));
            case "getXiQuArtistListByCategory":
                return page(cat.artists.stream().filter(a -> category == 0 || a.category_id == category)
                        .sorted(Comparator.comparingInt((Artist a) -> -popularity(v -> v.artist_id == a.id)).thenComparingInt(a -> a.id)), q, 0, 10, a -> artist(a, host));
            case "getXiQuRepertoryListByCategory":
                return page(cat.repertories.stream().filter(r -> category != 0 ? r.category_id == category : empty(tab) || tab(r.category_id).equals(tab))
                        .sorted(Comparator.comparingInt((Repertory r) -> -popularity(v -> v.repertory_id == r.id)).thenComparingInt(r -> r.id)), q, 0, 12, r -> repertory(r, host));
            case "getXiQuVideoListByArtist":
                int artist = num(q, "artist_id");
                return page(cat.videos.stream().filter(v -> artist != 0 ? v.artist_id == artist : v.artist_id != 0 && artists.get(v.artist_id).name.equals(q.get("artist")))
                        .sorted(NEWEST), q, 0, 10, v -> video(v, q, host));
            case "getXiQuVideoListByRepertory":
                int rep = num(q, "repertory_id");
                return page(cat.videos.stream().filter(v -> rep != 0 ? v.repertory_id == rep : v.repertory_id != 0 && repertories.get(v.repertory_id).name.equals(q.get("repertory_name")))
                        .sorted(Comparator.comparingInt((Video v) -> v.episode).thenComparingInt(v -> v.id)), q, 1, 10, v -> video(v, q, host));
            case "searchVideoList":
                String word = q.getOrDefault("keyword", "").trim();
                String k = word.toLowerCase();
                if (!word.isEmpty() && num(q, "page") <= 1) {
                    searches.merge(word, 1, Integer::sum);
                }
                return page(cat.videos.stream().filter(v -> !k.isEmpty() && Stream.of(v.name, name(artists.get(v.artist_id)), name(repertories.get(v.repertory_id)), categories.get(v.category_id).name)
                                .anyMatch(s -> s.toLowerCase().contains(k)))
                        .sorted(Comparator.comparing((Video v) -> !v.name.toLowerCase().contains(k)).thenComparingInt(v -> -plays(v)).thenComparingInt(v -> v.id)), q, 1, 10, v -> video(v, q, host));
            case "getHotSearchList":
                Map<String, Integer> score = new LinkedHashMap<>();
                cat.hot_searches.forEach(h -> score.put(h.term, h.weight));
                searches.forEach((term, n) -> score.merge(term, n, Integer::sum));
                return score.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).map(Map.Entry::getKey).collect(Collectors.toList());
            case "getAudioCategoryList":
                List<String> names = new ArrayList<>(Collections.singletonList(FEATURED));
                names.addAll(cat.audio_categories);
                return names;
            case "getAudioRepertoryList":
                String c = q.getOrDefault("category", FEATURED);
                return page(cat.albums.stream().filter(a -> c.equals(FEATURED) ? a.featured : a.category.equals(c)), q, 1, 10, a -> obj("repertory_id", a.id, "repertory_name", a.name,
                        "icon", host + a.icon, "desp", a.desp, "category_name", a.category, "track_count", cat.tracks.stream().filter(t -> t.album_id == a.id).count()));
            case "getAudioTrackList":
                Album album = albums.get(num(q, "repertory_id"));
                return list(cat.tracks.stream().filter(t -> album != null && t.album_id == album.id), t -> obj("id", t.id, "title", t.title, "duration", t.duration,
                        "video_url", host + t.url, "artist_id", album.artist_id, "artist", artists.get(album.artist_id).name,
                        "repertory_id", album.id, "repertory_name", album.name, "type", ""));
            case "recommendXiQuMusicList":
                Comparator<Music> order = "name".equals(q.get("type")) ? Comparator.comparing(m -> m.pinyin)
                        : "play_count".equals(q.get("type")) ? Comparator.comparingInt(m -> -m.plays) : (a, b) -> 0;
                return list(cat.music.stream().sorted(order), m -> obj("title", m.title, "artist", m.artist, "icon", host + m.icon, "duration", m.duration,
                        "play_count", m.plays, "pinyin", m.pinyin, "video_url", host + m.url));
            case "getXiQuVideoDiggInfo":
                List<Integer> liked = new ArrayList<>(liked(q));
                Collections.reverse(liked);   // newest like first
                return list(liked.stream().map(id -> cat.videos.stream().filter(v -> v.id == id).findFirst().get()), v -> obj("video_title", v.name, "play_count", plays(v),
                        "video_url", host + v.url, "cover_url", host + v.cover, "category_id", v.category_id, "duration", v.duration));
            case "digVideo":
                int id = num(q, "video_id");
                if (cat.videos.stream().noneMatch(v -> v.id == id)) {
                    return null;
                }
                if (liked(q).add(id)) {   // a second like of the same video counts once
                    diggs.merge(id, 1, Integer::sum);
                }
                return new HashMap<>();
            case "readVideo":
                plays.merge(("音频".equals(q.get("type")) ? "a" : "v") + num(q, "video_id"), 1, Integer::sum);
                return new HashMap<>();
            case "shareVideo":
                if (!empty(q.get("video_id"))) {
                    shares.merge(q.get("video_id"), 1, Integer::sum);
                }
                return new HashMap<>();
            case "feedback":
                if (empty(q.get("content"))) {
                    return null;
                }
                feedback.add(obj("content", q.get("content"), "phone", q.get("phone")));
                return new HashMap<>();
            default:
                return null;
        }
    }

    private static final Comparator<Video> NEWEST = Comparator.comparing((Video v) -> v.published).thenComparingInt(v -> v.id).reversed();

    private Stream<Video> videos(String tab, int category) {
        return cat.videos.stream().filter(v -> (empty(tab) || tab(v.category_id).equals(tab)) && (category == 0 || v.category_id == category));
    }

    private Map<String, Object> video(Video v, Map<String, String> q, String host) {
        return obj("id", v.id, "name", v.name, "cover_url", host + v.cover, "video_url", host + v.url, "duration", v.duration,
                "play_count", plays(v), "digg_count", v.diggs + diggs.getOrDefault(v.id, 0), "digged", liked(q).contains(v.id),
                "monitor_time", hideAds(q) ? 0 : cat.ad_rules.monitor_time, "video_ad", hideAds(q) ? "" : cat.ad_rules.video_ad.get(tab(v.category_id)),
                "category_id", v.category_id, "category_name", categories.get(v.category_id).name, "artist_id", v.artist_id, "artist_name", name(artists.get(v.artist_id)),
                "repertory_id", v.repertory_id, "repertory_name", name(repertories.get(v.repertory_id)), "play_mode", v.play_mode);
    }

    private Map<String, Object> category(Category c, String host) {
        return obj("id", String.valueOf(c.id), "name", c.name, "cover_url", host + c.cover,
                "video_count", cat.videos.stream().filter(v -> v.category_id == c.id).count(),
                "show_artist", cat.artists.stream().anyMatch(a -> a.category_id == c.id) ? 1 : 0,
                "show_repertory", cat.repertories.stream().anyMatch(r -> r.category_id == c.id) ? 1 : 0);
    }

    /** A repertory also carries name/cover_url/video_url/play_count: one popup reads this list as videos. */
    private Map<String, Object> repertory(Repertory r, String host) {
        Video first = cat.videos.stream().filter(v -> v.repertory_id == r.id).min(Comparator.comparingInt(v -> v.episode)).orElse(null);
        return obj("repertory_id", r.id, "repertory_name", r.name, "category_name", categories.get(r.category_id).name, "icon", host + r.icon,
                "name", r.name, "cover_url", host + r.icon, "video_url", first == null ? "" : host + first.url, "play_count", popularity(v -> v.repertory_id == r.id));
    }

    private Map<String, Object> artist(Artist a, String host) {
        return obj("id", a.id, "name", a.name, "icon", host + a.icon, "desp", a.desp, "category_id", a.category_id);
    }

    private int plays(Video v) {
        return v.plays + plays.getOrDefault("v" + v.id, 0);
    }

    /** Plays of all videos that match. */
    private int popularity(Predicate<Video> p) {
        return cat.videos.stream().filter(p).mapToInt(this::plays).sum();
    }

    /** Likes are kept per user_id when one is sent, else per androidid. */
    private LinkedHashSet<Integer> liked(Map<String, String> q) {
        return likes.computeIfAbsent(empty(q.get("user_id")) ? "android:" + q.get("androidid") : "user:" + q.get("user_id"), key -> new LinkedHashSet<>());
    }

    private boolean hideAds(Map<String, String> q) {
        return cat.ad_rules.defaults.get("hide_all_ad").getAsBoolean() || num(q, "active_days") < cat.ad_rules.ad_free_days
                || cat.ad_rules.review.contains(q.get("channel") + "/" + q.get("version"));
    }

    private String tab(int category) {
        return categories.get(category).tab;
    }

    private static <T> List<Object> list(Stream<T> items, Function<T, Object> item) {
        return items.map(item).collect(Collectors.toList());
    }

    /** One page of items; page counts from base (0 or 1) as the callers of the endpoint do; no page = the first. */
    private static <T> List<Object> page(Stream<T> items, Map<String, String> q, int base, int size, Function<T, Object> item) {
        return list(items.skip((long) Math.max(0, num(q, "page") - base) * size).limit(size), item);
    }

    private static int num(Map<String, String> q, String key) {
        return empty(q.get(key)) ? 0 : Integer.parseInt(q.get(key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String name(Named n) {
        return n == null ? "" : n.name;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> Map<Integer, T> index(List<T> items, Function<T, Integer> id) {
        return items.stream().collect(Collectors.toMap(id, t -> t));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // The catalogue's tables; field names are the JSON names in catalogue.json.
    static class Catalogue {
        List<Category> categories;
        List<Artist> artists;
        List<Repertory> repertories;
        List<Video> videos;
        List<String> audio_categories;
        List<Album> albums;
        List<Track> tracks;
        List<Music> music;
        List<HotSearch> hot_searches;
        AdRules ad_rules;
    }

    static class Category {
        int id;
        String tab, name, cover;
        boolean top;
    }

    static class Named {
        int id, category_id, weight;
        String name, icon;
    }

    static class Artist extends Named {
        String desp;
    }

    static class Repertory extends Named {
    }

    static class Video {
        int id, category_id, artist_id, repertory_id, episode, duration, plays, diggs, weight;
        String name, cover, url, published, play_mode;
    }

    static class Album {
        int id, artist_id;
        String name, icon, desp, category;
        boolean featured;
    }

    static class Track {
        int id, album_id, duration;
        String title, url;
    }

    static class Music {
        int duration, plays;
        String title, artist, icon, url, pinyin;
    }

    static class HotSearch {
        String term;
        int weight;
    }

    /** defaults: every AdPositionCfg field; ads are hidden under ad_free_days of use or for a "channel/version" under review. */
    static class AdRules {
        JsonObject defaults;
        int ad_free_days, banner_min_videos, monitor_time;
        List<String> review;
        Map<String, String> video_ad;
    }
}
