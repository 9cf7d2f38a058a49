// Backend replacement for the app's server (stubs/server): orders ("需求") - lawyer services (102 代书,
// 103 法律顾问, 104 打官司, 106 免费咨询), mediations (105 人民调解, 107 行政调解), the order tabs and lists,
// detail, revoke, urge, files, appraisals and the video room. Success is Status 0; Results is a JSON array.
// Order states: 9 待受理 (new mediation), 0 进行中 (new lawyer order), 2 待评价, 1 已完成, -1 已撤销, -2 已退回.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderApi {
    /** The order tabs: title and the Stat sent back as "Stat" to Custom/Requires/List.ashx. */
    static final Object[][] SITES = {{"全部", 100}, {"待受理", 9}, {"进行中", 0}, {"待评价", 2}, {"已完成", 1}, {"已撤销", -1}};

    private final BackendServer server;
    private final Store store;

    OrderApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routes.put("Custom/Requires/Mfzx.ashx", r -> lawyerOrder(r, 106));
        server.routes.put("Custom/Requires/Dsfw.ashx", r -> lawyerOrder(r, 102));
        server.routes.put("Custom/Requires/Flgw.ashx", r -> lawyerOrder(r, 103));
        server.routes.put("Custom/Requires/Dgs.ashx", r -> lawyerOrder(r, 104));
        server.routes.put("Custom/Tj/Submit.ashx", r -> mediation(r, false));
        server.routes.put("Custom/Tj/SubmitXz.ashx", r -> mediation(r, true));
        server.routes.put("Custom/Requires/GetSite.ashx", this::sites);
        server.routes.put("Custom/Requires/List.ashx", this::list);
        server.routes.put("Custom/Requires/Detail.ashx", r -> withOrder(r, "ID", false, o -> Reply.ok(one(o))));
        server.routes.put("Custom/Requires/Revoke.ashx", r -> withOrder(r, "ID", true, this::revoke));
        server.routes.put("Custom/Requires/Urge.ashx", r -> withOrder(r, "ID", true, this::urge));
        server.routes.put("Custom/Tj/FileList.ashx", r -> withOrder(r, "ID", false, o -> Reply.ok(o.FileList)));
        server.routes.put("Custom/Tj/FileUpload.ashx", r -> withOrder(r, "ID", false, o -> upload(r, o)));
        server.routes.put("Custom/Tj/TjAppraise.ashx", r -> withOrder(r, "XqID", false, o -> appraiseMediation(r, o)));
        server.routes.put("Custom/Appraisal/Appraise.ashx", r -> withOrder(r, "XqID", true, o -> appraiseLawyer(r, o)));
        server.routes.put("Custom/Tj/Meeting.ashx", r -> withOrder(r, "ID", false, this::meeting));
    }

    interface OrderAction {
        Reply run(Store.Order o) throws IOException;
    }

    /** Runs the action on the order named by the parameter when the user may see it (or owns it). */
    private Reply withOrder(Req r, String key, boolean ownerOnly, OrderAction action) throws IOException {
        Store.Order o = store.order(r.l(key, 0));
        if (o == null) {
            return Reply.err("订单不存在");
        }
        if (ownerOnly ? o.Uid != r.user.ID : !store.canSee(r.user, o)) {
            return Reply.err("无权操作该订单");
        }
        return action.run(o);
    }

    static String typeName(int type) {
        String[] names = {"代书服务", "法律顾问", "打官司", "人民调解", "免费咨询", "行政调解"};
        return type >= 102 && type <= 107 ? names[type - 102] : "";
    }

    static String statName(int stat) {
        return stat == 1 ? "已完成" : stat == 2 ? "待评价" : stat == 9 || stat == 10 ? "待受理"
                : stat == -1 ? "已撤销" : stat == -2 ? "已退回" : "进行中";
    }

    static boolean inSite(int site, int stat) {
        return site == 100 || site == 9 && stat >= 9 || site == -1 && stat < 0
                || site == 0 && stat >= 0 && stat != 1 && stat != 2 && stat < 9 || site == stat;
    }

    /** The OrderInfo the app reads, with the lawyer's or mediator's name and phone and, for 107, XzList. */
    JsonObject json(Store.Order o) {
        JsonObject j = BackendServer.GSON.toJsonTree(o).getAsJsonObject();
        j.remove("Pwd");
        j.remove("Appraisal");
        j.addProperty("TypeName", typeName(o.Type));
        j.addProperty("mStatName", statName(o.Stat));
        JsonObject who = o.Type == 105 ? store.row("mediators", "Uid", o.LawyerID) : store.row("lawyers", "LsUid", o.LawyerID);
        if (o.Type == 107) {
            JsonArray xz = adminBodies(o.XztjUid);
            j.add("XzList", xz);
            StringBuilder names = new StringBuilder();
            for (JsonElement e : xz) {
                names.append(names.length() > 0 ? "、" : "").append(e.getAsJsonObject().get("O_name").getAsString());
            }
            j.addProperty("LawyerName", names.toString());
            j.addProperty("LawyerMobile", xz.size() > 0 ? xz.get(0).getAsJsonObject().get("O_phone").getAsString() : "");
        } else if (who != null) {
            j.add("LawyerName", who.get(o.Type == 105 ? "B_name" : "FullName"));
            j.add("LawyerMobile", who.get(o.Type == 105 ? "B_mobile" : "Mobile"));
        } else {
            j.addProperty("LawyerName", "");
            j.addProperty("LawyerMobile", "");
        }
        return j;
    }

    private JsonElement[] one(Store.Order o) {
        return new JsonElement[]{json(o)};
    }

    /** The administrative bodies named by comma-joined ids (ID or Uid); null when one is unknown. */
    private JsonArray adminBodies(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonElement e : store.rows("adminBodies")) {
                JsonObject b = e.getAsJsonObject();
                if (id.trim().equals(b.get("ID").getAsString()) || id.trim().equals(b.get("Uid").getAsString())) {
                    found = b;
                }
            }
            if (found == null) {
                return null;
            }
            out.add(found);
        }
        return out;
    }

    private Store.OrderFile file(Req r, Multipart.Part part, String marking) throws IOException {
        Store.OrderFile f = new Store.OrderFile();
        f.ID = ++store.nextFile;
        f.FilePath = server.save(part);
        // a file name without an extension (some callers send the content type) gets the saved name
        f.FileName = part.fileName != null && part.fileName.matches("[^/\\\\]+\\.\\w+") ? part.fileName
                : f.FilePath.substring(6);
        f.Marking = marking;
        f.AddTime = Store.now();
        f.Uname = r.user.NickName.isEmpty() ? r.user.Mobile : r.user.NickName;
        return f;
    }

    private Store.Order newOrder(Req r, int type, int stat) {
        Store.Order o = new Store.Order();
        o.ID = ++store.nextOrder;
        o.Uid = r.user.ID;
        o.Type = type;
        o.Stat = stat;
        o.AddTime = Store.now();
        o.Number = "SF" + Store.format(new Date(), "yyyyMMdd") + o.ID;
        o.Contents = r.s("Contents");
        o.Remark = r.s("Remark");
        return o;
    }

    private Reply submitted(Store.Order o) {
        store.orders.add(o);
        store.addPoints(o.Uid, "提交" + typeName(o.Type), 5);
        store.push(o.Uid, typeName(o.Type) + "需求已提交", "订单号" + o.Number + "，请耐心等待受理。", "app://requires/" + o.ID);
        return Reply.ok("提交成功", one(o));
    }

    /** LawyerID (0 only for 免费咨询), Contents, Remark, Xtype, Amount, file[] parts. New orders are 进行中 (0). */
    private Reply lawyerOrder(Req r, int type) throws IOException {
        int lawyerId = r.i("LawyerID", 0);
        if (store.row("lawyers", "LsUid", lawyerId) == null && (type != 106 || lawyerId != 0)) {
            return Reply.err("请选择律师");
        }
        if (r.s("Contents").isEmpty()) {
            return Reply.err("请填写需求内容");
        }
        if (!r.s("Amount").isEmpty() && !r.s("Amount").matches("\\d+(\\.\\d+)?")) {
            return Reply.err("标的金额格式不正确");
        }
        if (r.files.size() > 20) {
            return Reply.err("最多上传20个附件");
        }
        Store.Order o = newOrder(r, type, 0);
        o.LawyerID = lawyerId;
        o.Xtype = r.s("Xtype");
        o.Amount = r.s("Amount");
        o.Make = o.Xtype;
        if (o.Remark.isEmpty()) {
            o.Remark = typeName(type);
        }
        for (Multipart.Part p : r.files) {
            o.FileList.add(file(r, p, "需求附件"));
        }
        return submitted(o);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A Sqr/Bsqr JSON array of MediatePersonInfo, or null when it is not one. */
    private static JsonArray parties(String json) {
        try {
            JsonArray a = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : a) {
                e.getAsJsonObject().remove("uploadFiles");
            }
            return a;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Sqr, Bsqr (JSON arrays), Contents, Remark, Bid (105: the mediator's Uid; 107: comma-joined
     * administrative body ids). Each party's files come under the party's "exp" field name, evidence
     * under "ZjFiles". New mediations are 待受理 (9); registered respondents get a message.
     */
    private Reply mediation(Req r, boolean admin) throws IOException {
        JsonArray sqr = parties(r.s("Sqr")), bsqr = parties(r.s("Bsqr"));
        if (sqr == null || bsqr == null) {
            return Reply.err("当事人信息格式不正确");
        } else if (sqr.size() == 0) {
            return Reply.err("请添加申请人");
        } else if (bsqr.size() == 0) {
            return Reply.err("请添加被申请人");
        } else if (r.s("Contents").isEmpty()) {
            return Reply.err("请填写调解请求");
        }
        JsonArray bodies = adminBodies(r.s("Bid"));
        JsonObject mediator = store.row("mediators", "Uid", r.i("Bid", 0));
        // 105 without a mediator (Bid 0) is left for the committee to assign
        if (admin ? bodies == null || bodies.size() == 0 : mediator == null && r.i("Bid", 0) != 0) {
            return Reply.err(admin ? "请选择行政机关" : "请选择调解员");
        }
        Store.Order o = newOrder(r, admin ? 107 : 105, 9);
        if (admin) {
            o.XztjUid = r.s("Bid");
            o.TjAddress = bodies.get(0).getAsJsonObject().get("O_address").getAsString();
        } else if (mediator != null) {
            o.LawyerID = mediator.get("Uid").getAsInt();
            JsonObject org = store.row("committees", "ID", mediator.get("OrgID").getAsInt());
            o.TjAddress = org == null ? "" : org.get("O_address").getAsString();
        }
        o.Sqr = sqr;
        o.Bsqr = bsqr;
        List<Multipart.Part> left = new ArrayList<>(r.files);
        for (JsonArray side : new JsonArray[]{sqr, bsqr}) {
            for (JsonElement e : side) {
                JsonObject person = e.getAsJsonObject();
                JsonArray files = new JsonArray();
                String exp = str(person, "exp");
                for (Multipart.Part p : r.files) {
                    if (!exp.isEmpty() && p.field.equals(exp) && left.remove(p)) {
                        files.add(BackendServer.GSON.toJsonTree(file(r, p, "身份证明")));
                    }
                }
                person.add("files", files);
            }
        }
        for (Multipart.Part p : left) {
            o.FileList.add(file(r, p, "证据材料"));
        }
        for (JsonElement e : bsqr) {
            Store.User other = store.userByMobile(str(e.getAsJsonObject(), "mobile"));
            if (other != null && other.ID != o.Uid) {
                store.push(other.ID, "您有一条" + typeName(o.Type) + "申请", "您被列为被申请人，订单号" + o.Number + "。",
                        "app://requires/" + o.ID);
            }
        }
        return submitted(o);
    }

    /** -> [OrderSite {Title, Count, Stat}] for the user's orders. */
    private Reply sites(Req r) {
        List<Store.Order> mine = store.ordersOf(r.user);
        JsonArray out = new JsonArray();
        for (Object[] s : SITES) {
            int count = 0;
            for (Store.Order o : mine) {
                count += inSite((Integer) s[1], o.Stat) ? 1 : 0;
            }
            JsonObject site = new JsonObject();
            site.addProperty("Title", (String) s[0]);
            site.addProperty("Count", count);
            site.addProperty("Stat", (Integer) s[1]);
            out.add(site);
        }
        return Reply.ok(out);
    }

    /** Stat (a tab's Stat; SiteID is read as the same), Pages -> [OrderInfo], newest first; Message = the tab's count. */
    private Reply list(Req r) {
        int site = r.i("Stat", r.i("SiteID", 100));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : store.ordersOf(r.user)) {
            if (inSite(site, o.Stat)) {
                rows.add(json(o));
            }
        }
        return Reply.ok(String.valueOf(rows.size()), BackendServer.page(rows, r.page()));
    }

    private Reply revoke(Store.Order o) {
        if (o.Stat == 1 || o.Stat < 0) {
            return Reply.err("该订单当前状态不能撤销");
        }
        o.Stat = -1;
        o.FinishTime = Store.now();
        store.push(o.Uid, typeName(o.Type) + "需求已撤销", "订单号" + o.Number + "已撤销。", "app://requires/" + o.ID);
        return Reply.ok("撤销成功", one(o));
    }

    /** ID: a waiting order (进行中 0, 待受理 9/10) is urged; its owner gets a message. */
    private Reply urge(Store.Order o) {
        if (o.Stat != 0 && o.Stat < 9) {
            return Reply.err("该订单当前不能催办");
        }
        store.push(o.Uid, typeName(o.Type) + "催办已提交", "订单号" + o.Number + "已催办，请耐心等待处理。", "app://requires/" + o.ID);
        return Reply.ok("催办成功", one(o));
    }

    /** file[] or file parts -> the order's file list after the upload. */
    private Reply upload(Req r, Store.Order o) throws IOException {
        if (r.files.isEmpty()) {
            return Reply.err("请选择要上传的文件");
        }
        if (o.Stat < 0) {
            return Reply.err("订单已撤销，不能上传文件");
        }
        for (Multipart.Part p : r.files) {
            o.FileList.add(file(r, p, "补充材料"));
        }
        return Reply.ok("上传成功", o.FileList);
    }

    private Reply finishAppraisal(Store.Order o, String text) {
        o.Stat = 1;
        o.Appraisal = text;
        if (o.FinishTime.isEmpty()) {
            o.FinishTime = Store.now();
        }
        store.addPoints(o.Uid, "评价" + typeName(o.Type), 5);
        return Reply.ok("评价成功", one(o));
    }

    /** XqID, Option1..3, Remark: a mediation waiting for appraisal (2) becomes 已完成 (1); any party may rate it. */
    private Reply appraiseMediation(Req r, Store.Order o) {
        if ((o.Type != 105 && o.Type != 107) || o.Stat != 2) {
            return Reply.err("该订单当前不能评价");
        }
        if (r.s("Option1").isEmpty() || r.s("Option2").isEmpty() || r.s("Option3").isEmpty()) {
            return Reply.err("请完成所有评价选项");
        }
        return finishAppraisal(o, r.s("Option1") + "," + r.s("Option2") + "," + r.s("Option3") + " " + r.s("Remark"));
    }

    /** XqID, Score 1-5: a lawyer order waiting for appraisal becomes 已完成; the lawyer's rating (NewNumber) is averaged. */
    private Reply appraiseLawyer(Req r, Store.Order o) {
        int score = r.i("Score", 0);
        if (o.Type == 105 || o.Type == 107 || o.Stat != 2) {
            return Reply.err("该订单当前不能评价");
        }
        if (score < 1 || score > 5) {
            return Reply.err("请选择评分");
        }
        JsonObject lawyer = store.row("lawyers", "LsUid", o.LawyerID);
        if (lawyer != null) {
            int n = lawyer.has("Rates") ? lawyer.get("Rates").getAsInt() : 0;
            float avg = (lawyer.get("NewNumber").getAsFloat() * n + score) / (n + 1);
            lawyer.addProperty("NewNumber", Math.round(avg * 10) / 10f);
            lawyer.addProperty("Rates", n + 1);
        }
        return finishAppraisal(o, String.valueOf(score));
    }

    /** ID -> [MeetingRoomInfo {Pwd, Stat, StatName, NameList, Name, Links, VideoNum}] of the order's video room. */
    private Reply meeting(Store.Order o) {
        if (o.Pwd == null) {
            o.Pwd = store.digits(6);
        }
        boolean open = o.Stat != 1 && o.Stat >= 0;
        StringBuilder names = new StringBuilder();
        for (JsonArray side : new JsonArray[]{o.Sqr, o.Bsqr}) {
            for (JsonElement e : side) {
                String n = str(e.getAsJsonObject(), "name");
                names.append(names.length() > 0 ? "/" : "").append(n.isEmpty() ? str(e.getAsJsonObject(), "companyname") : n);
            }
        }
        JsonObject m = new JsonObject();
        String room = "2" + String.format("%05d", o.ID);
        m.addProperty("Pwd", o.Pwd);
        m.addProperty("Stat", open ? "1" : "2");
        m.addProperty("StatName", open ? "讨论中" : "已结束");
        m.addProperty("NameList", names.toString());
        m.addProperty("Name", "调解室" + o.Number);
        m.addProperty("Links", room);
        m.addProperty("VideoNum", room);
        return Reply.ok(new JsonElement[]{m});
    }
}
