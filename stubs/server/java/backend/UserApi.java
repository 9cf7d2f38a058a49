// Backend replacement for the app's server (stubs/server): users and what belongs to them - sign-in codes,
// register/login, profile, favourite lawyers, push messages with read flags, points, video number.
// Success is Status 0 on every path here; Results is a JSON array unless said otherwise.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class UserApi {
    private final BackendServer server;
    private final Store store;

    UserApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.routes.put("Pub/MobileServices.ashx", this::sendCode);
        server.routes.put("Custom/Register.ashx", this::registerUser);
        server.routes.put("Custom/Login.ashx", this::login);
        server.routes.put("Custom/Users/Info.ashx", r -> Reply.ok(new JsonElement[]{user(r.user, false)}));
        server.routes.put("Custom/Users/EditInfo.ashx", this::editInfo);
        server.routes.put("Custom/Users/Index.ashx", this::index);
        server.routes.put("Custom/Users/LawyerList.ashx", this::favourites);
        server.routes.put("Custom/Lawyer/Sc.ashx", this::toggleFavourite);
        server.routes.put("Custom/Push/List.ashx", this::messages);
        server.routes.put("Custom/Push/Look.ashx", this::markRead);
        server.routes.put("Custom/Push/ChannelID.ashx", r -> {
            r.user.ChannelID = r.s("ChannelID");
            return Reply.ok(null);
        });
        server.routes.put("Custom/Integral/List.ashx", this::pointList);
        server.routes.put("Custom/Video/Number.ashx", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("VideoNumber", r.user.VideoNumber);
            return Reply.ok(new JsonElement[]{o});
        });
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** The User the app keeps (ID, Sexs, Pic, Mobile, NickName, Birthday; SignKey only at sign-in). */
    static JsonObject user(Store.User u, boolean withKey) {
        JsonObject o = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        for (String k : new String[]{"Favs", "Read", "ChannelID", "VideoNumber"}) {
            o.remove(k);
        }
        if (!withKey) {
            o.remove("SignKey");
        }
        return o;
    }

    /** Phone, Type: makes a 6-digit code and writes it to the log instead of sending an SMS. */
    private Reply sendCode(Req r) {
        String phone = r.s("Phone");
        if (!isPhone(phone)) {
            return Reply.err("请输入正确的手机号码");
        }
        System.out.println("SMS code for " + phone + ": " + store.newCode(phone));
        return Reply.ok("验证码已发送", null);
    }

    /** Mobile, Code, Mobile2 (referrer's phone, optional) -> [User with SignKey]. */
    private Reply registerUser(Req r) {
        String phone = r.s("Mobile"), referral = r.s("Mobile2");
        if (!isPhone(phone)) {
            return Reply.err("请输入正确的手机号码");
        }
        if (store.userByMobile(phone) != null) {
            return Reply.err("该手机号已注册，请直接登录");
        }
        Store.User referrer = null;
        if (!referral.isEmpty()) {
            referrer = store.userByMobile(referral);
            if (referral.equals(phone)) {
                return Reply.err("推荐人不能是自己");
            } else if (referrer == null) {
                return Reply.err("推荐人手机号未注册");
            }
        }
        if (!store.useCode(phone, r.s("Code"))) {
            return Reply.err("验证码错误或已过期");
        }
        Store.User u = store.addUser(phone);
        u.SignKey = store.digits(16);
        store.addPoints(u.ID, "注册奖励", 10);
        if (referrer != null) {
            store.addPoints(referrer.ID, "推荐新用户" + phone.substring(0, 3) + "****" + phone.substring(7), 20);
        }
        store.push(u.ID, "欢迎注册", "您已获得10积分的注册奖励。", "app://home/4");
        return Reply.ok("注册成功", new JsonElement[]{user(u, true)});
    }

    /** Mobile, Code -> [User with a new SignKey]. */
    private Reply login(Req r) {
        String phone = r.s("Mobile");
        Store.User u = store.userByMobile(phone);
        if (u == null) {
            return Reply.err("该手机号尚未注册");
        }
        if (!store.useCode(phone, r.s("Code"))) {
            return Reply.err("验证码错误或已过期");
        }
        u.SignKey = store.digits(16);
        return Reply.ok("登录成功", new JsonElement[]{user(u, true)});
    }

    /** NickName, Sex (0 男 / 1 女), Birthday (yyyy-MM-dd), Pic with a file part -> [User]. */
    private Reply editInfo(Req r) throws Exception {
        Store.User u = r.user;
        if (r.p.containsKey("NickName")) {
            String name = r.s("NickName");
            if (name.isEmpty() || name.length() > 20) {
                return Reply.err("昵称须为1到20个字");
            }
            u.NickName = name;
        }
        if (r.p.containsKey("Sex")) {
            int sex = r.i("Sex", -1);
            if (sex < 0 || sex > 2) {
                return Reply.err("性别不正确");
            }
            u.Sexs = sex;
        }
        if (r.p.containsKey("Birthday")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                if (f.parse(r.s("Birthday")).after(new Date())) {
                    return Reply.err("生日不能晚于今天");
                }
            } catch (ParseException e) {
                return Reply.err("生日格式不正确");
            }
            u.Birthday = r.s("Birthday");
        }
        if (r.p.containsKey("Pic")) {
            if (r.files.isEmpty()) {
                return Reply.err("请选择头像图片");
            }
            u.Pic = server.save(r.files.get(0));
        }
        return Reply.ok("修改成功", new JsonElement[]{user(u, false)});
    }

    /** -> [UserProfile {ID, Pic, Mobile, NickName, Integrals}] */
    private Reply index(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", r.user.ID);
        o.addProperty("Pic", r.user.Pic);
        o.addProperty("Mobile", r.user.Mobile);
        o.addProperty("NickName", r.user.NickName);
        o.addProperty("Integrals", store.pointsOf(r.user.ID));
        return Reply.ok(new JsonElement[]{o});
    }

    /** A lawyer row as Laywer/LaywerDetail with IsSc for the user (0 when nobody is signed in). */
    static JsonObject lawyer(JsonObject row, Store.User u) {
        JsonObject o = row.deepCopy();
        o.addProperty("IsSc", u != null && u.Favs.contains(row.get("LsUid").getAsInt()) ? 1 : 0);
        return o;
    }

    /** Pages -> [Laywer] the user keeps as favourites. */
    private Reply favourites(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : r.user.Favs) {
            JsonObject row = store.row("lawyers", "LsUid", id);
            if (row != null) {
                list.add(lawyer(row, r.user));
            }
        }
        return Reply.ok(BackendServer.page(list, r.page()));
    }

    /** LsUid -> [LaywerDetail] with the new IsSc; each call switches the favourite on or off. */
    private Reply toggleFavourite(Req r) {
        int id = r.i("LsUid", 0);
        JsonObject row = store.row("lawyers", "LsUid", id);
        if (row == null) {
            return Reply.err("律师不存在");
        }
        if (!r.user.Favs.remove(id)) {
            r.user.Favs.add(id);
        }
        return Reply.ok(r.user.Favs.contains(id) ? "收藏成功" : "已取消收藏", new JsonElement[]{lawyer(row, r.user)});
    }

    /** Pages -> [PushMessage], newest first; Message is the unread count. Btime is the day (yyyy-MM-dd). */
    private Reply messages(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Message m : BackendServer.page(store.messagesOf(r.user), r.page())) {
            JsonObject o = BackendServer.GSON.toJsonTree(m).getAsJsonObject();
            o.addProperty("Btime", m.AddTime.substring(0, 10));
            o.addProperty("IsLook", r.user.Read.contains(m.ID) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(String.valueOf(store.unread(r.user)), out);
    }

    /** ids (comma-joined message ids) -> marks them read; Message is the unread count left. */
    private Reply markRead(Req r) {
        for (String id : r.s("ids").split(",")) {
            for (Store.Message m : store.messagesOf(r.user)) {
                if (String.valueOf(m.ID).equals(id.trim())) {
                    r.user.Read.add(m.ID);
                }
            }
        }
        return Reply.ok(String.valueOf(store.unread(r.user)), null);
    }

    /** Pages -> [IntegralRecord], newest first. */
    private Reply pointList(Req r) {
        List<Store.Point> list = new ArrayList<>();
        for (int i = store.points.size() - 1; i >= 0; i--) {
            if (store.points.get(i).Uid == r.user.ID) {
                list.add(store.points.get(i));
            }
        }
        return Reply.ok(BackendServer.page(list, r.page()));
    }
}
