// Backend replacement for the app's server (stubs/server): the public catalogue - banners, version check,
// articles and the 普法讲堂 page, lawyers, communities and their law firms, mediation committees, mediators
// and administrative bodies. Success is Status 0 (Pub/Version: 1 = a newer version, 0 = up to date).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class InfoApi {
    private final BackendServer server;
    private final Store store;

    InfoApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routes.put("Pub/Banner.ashx", this::banners);
        server.routes.put("Pub/Version.ashx", this::version);
        server.routes.put("Custom/Articles/List.ashx", this::articles);
        server.routes.put("Custom/Articles/Pfjt.ashx", this::pfjt);
        server.routes.put("Custom/Lawyer/List.ashx", this::lawyers);
        server.routes.put("Custom/Lawyer/Detail.ashx", this::lawyerDetail);
        server.routes.put("Custom/WebList/List.ashx", r -> Reply.ok(where("communities", "Sid", r.i("Sid", 0))));
        server.routes.put("Custom/WebList/Detail.ashx", this::lawfirm);
        server.routes.put("Custom/Tj/BrokerOrg.ashx", this::committees);
        server.routes.put("Custom/Tj/Broker.ashx", r -> Reply.ok(where("mediators", "OrgID", r.i("Org_id", -1))));
        server.routes.put("Custom/Tj/BrokerDetail.ashx", r -> {
            JsonObject m = store.row("mediators", "Uid", r.i("Bid", 0));
            return m == null ? Reply.err("调解员不存在") : Reply.ok(new JsonElement[]{m});
        });
    }

    /** Rows of a seed list whose field equals the value; a value of 0 keeps all rows. */
    private List<JsonElement> where(String key, String field, int value) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : store.rows(key)) {
            if (value == 0 || e.getAsJsonObject().get(field).getAsInt() == value) {
                list.add(e);
            }
        }
        return list;
    }

    /** Type 0: [the splash banner] shown from yesterday to 30 days on, Djs seconds; Type 1: the home banners. */
    private Reply banners(Req r) {
        if (r.i("Type", 1) == 0) {
            JsonObject splash = store.seed.getAsJsonObject("splash").deepCopy();
            long now = System.currentTimeMillis();
            splash.addProperty("BTime", Store.format(new Date(now - 86400000L), "yyyy-MM-dd HH:mm:ss"));
            splash.addProperty("ETime", Store.format(new Date(now + 30 * 86400000L), "yyyy-MM-dd HH:mm:ss"));
            return Reply.ok(new JsonElement[]{splash});
        }
        return Reply.ok(store.rows("banners"));
    }

    static String updateFileName(Store store) {
        return "shangfayun-" + store.seed.getAsJsonObject("version").get("Number").getAsString() + ".apk";
    }

    /** Number = the app's version: Status 1 and [NewVersionInfo] when the seed's version is newer, else Status 0. */
    private Reply version(Req r) {
        JsonObject v = store.seed.getAsJsonObject("version").deepCopy();
        if (compare(v.get("Number").getAsString(), r.s("Number")) <= 0) {
            return Reply.ok("当前已是最新版本", null);
        }
        v.addProperty("Url", "files/" + updateFileName(store));
        return new Reply(1, "发现新版本", BackendServer.GSON.toJsonTree(new JsonElement[]{v}));
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); text that is no number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject article(JsonElement row) {
        JsonObject a = row.getAsJsonObject().deepCopy();
        a.addProperty("JumpUrl", "page/article/" + a.get("ID").getAsInt());
        return a;
    }

    /** Type (1 普法, 2 法律援助, 3 行政复议), Pages -> [Article], 10 a page. */
    private Reply articles(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : where("articles", "Type", r.i("Type", -1))) {
            list.add(article(e));
        }
        return Reply.ok(BackendServer.page(list, r.page()));
    }

    /** shenhe_time (ignored) -> {MdUrl (the video list), Video[], Article[]} (an object, not an array). */
    private Reply pfjt(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("MdUrl", "page/videos");
        JsonArray videos = new JsonArray();
        for (JsonElement e : store.rows("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("JumpUrl", "page/video/" + v.get("ID").getAsInt());
            videos.add(v);
        }
        o.add("Video", videos);
        JsonArray articles = new JsonArray();
        for (JsonElement e : where("articles", "Type", 1)) {
            if (articles.size() < 5) {
                articles.add(article(e));
            }
        }
        o.add("Article", articles);
        return Reply.ok(o);
    }

    /** Cid (0 = all communities), Pages -> [Laywer] with IsSc for the signed-in user. */
    private Reply lawyers(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : where("lawyers", "Cid", r.i("Cid", 0))) {
            list.add(UserApi.lawyer(e.getAsJsonObject(), r.user));
        }
        return Reply.ok(BackendServer.page(list, r.page()));
    }

    /** LsUid -> [LaywerDetail]. */
    private Reply lawyerDetail(Req r) {
        JsonObject row = store.row("lawyers", "LsUid", r.i("LsUid", 0));
        return row == null ? Reply.err("律师不存在") : Reply.ok(new JsonElement[]{UserApi.lawyer(row, r.user)});
    }

    /** Cid -> [Lawfirm {Title, Contents, FilePath, Wremark}] of the community. */
    private Reply lawfirm(Req r) {
        JsonObject c = store.row("communities", "ID", r.i("Cid", 0));
        if (c == null) {
            return Reply.err("社区不存在");
        }
        JsonObject firm = c.getAsJsonObject("Firm").deepCopy();
        firm.add("Wremark", c.get("Wremark"));
        return Reply.ok(new JsonElement[]{firm});
    }

    /**
     * [MediationCommittee]: oType = street id filter; xMap/yMap with SortType=1 sorts by distance.
     * Xzjg=1 lists the administrative bodies (行政机关) instead.
     */
    private Reply committees(Req r) {
        if (r.i("Xzjg", 0) == 1) {
            return Reply.ok(store.rows("adminBodies"));
        }
        List<JsonElement> list = where("committees", "Sid", r.i("oType", 0));
        if (r.i("SortType", 0) == 1 && r.p.containsKey("xMap") && r.p.containsKey("yMap")) {
            final double x = Double.parseDouble(r.s("xMap")), y = Double.parseDouble(r.s("yMap"));
            list.sort(Comparator.comparingDouble(e -> Math.hypot(
                    e.getAsJsonObject().get("X").getAsDouble() - x, e.getAsJsonObject().get("Y").getAsDouble() - y)));
        }
        return Reply.ok(list);
    }

    /**
     * Title and HTML body for GET /page/KIND/ID (article, video, list) pages, /page/videos (the video list) and
     * /page/gzs (the mediation notice).
     */
    static String[] page(Store store, String path) {
        String[] p = path.split("/");
        int id = p.length > 1 && p[1].matches("\\d+") ? Integer.parseInt(p[1]) : -1;
        JsonObject row = "article".equals(p[0]) ? store.row("articles", "ID", id)
                : "video".equals(p[0]) ? store.row("videos", "ID", id)
                : "agreement".equals(p[0]) ? store.row("agreements", "ID", id) : null;
        if (row != null) {
            JsonElement body = row.get("Contents");
            return new String[]{row.get("Title").getAsString(),
                    body == null ? "<p>" + row.get("Name").getAsString() + "</p>" : body.getAsString()};
        }
        if ("agreement".equals(p[0])) {
            return new String[]{"用户注册协议", "<p>一、用户以手机号和短信验证码注册、登录，应保证手机号为本人使用。</p>"
                    + "<p>二、用户提交的需求、调解申请及材料应真实合法，平台仅用于为用户提供法律服务。</p>"
                    + "<p>三、平台依法保护用户个人信息，未经用户同意不向第三方提供。</p>"};
        }
        if ("list".equals(p[0]) || "videos".equals(p[0])) {
            boolean videos = "videos".equals(p[0]);
            StringBuilder sb = new StringBuilder("<ul>");
            for (JsonElement e : store.rows(videos ? "videos" : "articles")) {
                JsonObject a = e.getAsJsonObject();
                if (videos || a.get("Type").getAsInt() == id) {
                    sb.append("<li><a href=\"/page/").append(videos ? "video/" : "article/").append(a.get("ID")).append("\">")
                            .append(a.get("Title").getAsString()).append("</a></li>");
                }
            }
            return new String[]{videos ? "普法视频" : "普法文章", sb.append("</ul>").toString()};
        }
        if ("gzs".equals(p[0])) {
            return new String[]{"人民调解当事人权利义务告知书", "<p>一、当事人有权选择或者接受人民调解员，有权接受调解、拒绝调解或者要求终止调解。</p>"
                    + "<p>二、当事人有权要求调解公开进行或者不公开进行，有权自主表达意愿、自愿达成调解协议。</p>"
                    + "<p>三、当事人应当如实陈述纠纷事实，遵守调解现场秩序，尊重人民调解员和对方当事人，自觉履行调解协议。</p>"};
        }
        return new String[]{"页面不存在", "<p>没有找到该页面。</p>"};
    }
}
