// Backend replacement for the app's server (stubs/server): the in-memory store. Catalogue rows (lawyers,
// articles, committees ...) stay as the JSON of /backend/seed.json; users, orders, messages and points
// are objects whose field names are the JSON keys the app reads. Callers hold the store's lock.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final class User {
        int ID, Sexs;
        String Mobile, NickName = "", Pic = "", Birthday = "", SignKey, ChannelID, VideoNumber;
        Set<Integer> Favs = new LinkedHashSet<>();
        Set<Integer> Read = new LinkedHashSet<>();
    }

    static final class OrderFile {
        int ID;
        String FilePath, FileName, Marking, AddTime, Uname;
    }

    static final class Order {
        long ID;
        int Uid, LawyerID, Type, Stat, TjType = 1;
        String Number, AddTime, Time = "", Make = "", Contents = "", Remark = "", TjAddress = "", FinishTime = "";
        String XztjUid = "", Xtype = "", Amount = "", Pwd, Appraisal;
        JsonArray Sqr = new JsonArray(), Bsqr = new JsonArray();
        List<OrderFile> FileList = new ArrayList<>();
    }

    static final class Message {
        int ID, Uid, Type;
        String Title, PicPath = "", Make = "", Url = "", AddTime;
    }

    static final class Point {
        int Uid, Integrals;
        String Title, AddTime;
    }

    static final Gson GSON = new Gson();
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, expiry millis}
    final List<Order> orders;
    final List<Message> messages;
    final List<Point> points;
    final SecureRandom random = new SecureRandom();
    int nextUser, nextMessage, nextFile;
    /** New orders are numbered as the real server numbers them: past the int range, as in OrderInfo's sample. */
    long nextOrder = 1300001000070000L;

    Store(InputStream seedJson) {
        seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
        for (User u : GSON.<List<User>>fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType())) {
            users.put(u.ID, u);
            nextUser = Math.max(nextUser, u.ID);
        }
        orders = GSON.fromJson(seed.get("orders"), new TypeToken<List<Order>>() { }.getType());
        messages = GSON.fromJson(seed.get("messages"), new TypeToken<List<Message>>() { }.getType());
        points = GSON.fromJson(seed.get("points"), new TypeToken<List<Point>>() { }.getType());
        for (Order o : orders) {
            nextOrder = Math.max(nextOrder, o.ID);
            for (OrderFile f : o.FileList) {
                nextFile = Math.max(nextFile, f.ID);
            }
        }
        for (Message m : messages) {
            nextMessage = Math.max(nextMessage, m.ID);
        }
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    /** A catalogue list of the seed, e.g. "lawyers". */
    JsonArray rows(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject row(String key, String idField, int id) {
        for (JsonElement e : rows(key)) {
            if (e.getAsJsonObject().get(idField).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.Mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String mobile) {
        User u = new User();
        u.ID = ++nextUser;
        u.Mobile = mobile;
        u.VideoNumber = "8" + String.format("%010d", 1000000L + u.ID);
        users.put(u.ID, u);
        return u;
    }

    /** Makes a new 6-digit code for the phone, valid for 10 minutes. */
    String newCode(String phone) {
        String code = digits(6);
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000L)});
        return code;
    }

    /** True when the code is the phone's current one; a matching code is used up. */
    boolean useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    void addPoints(int uid, String title, int n) {
        Point p = new Point();
        p.Uid = uid;
        p.Title = title;
        p.Integrals = n;
        p.AddTime = now();
        points.add(p);
    }

    int pointsOf(int uid) {
        int sum = 0;
        for (Point p : points) {
            if (p.Uid == uid) {
                sum += p.Integrals;
            }
        }
        return sum;
    }

    void push(int uid, String title, String make, String url) {
        Message m = new Message();
        m.ID = ++nextMessage;
        m.Uid = uid;
        m.Title = title;
        m.Make = make;
        m.Url = url;
        m.AddTime = now();
        messages.add(m);
    }

    /** Messages for the user (own and broadcast, Uid 0), newest first. */
    List<Message> messagesOf(User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.Uid == 0 || m.Uid == u.ID) {
                list.add(m);
            }
        }
        list.sort((a, b) -> a.AddTime.equals(b.AddTime) ? b.ID - a.ID : b.AddTime.compareTo(a.AddTime));
        return list;
    }

    int unread(User u) {
        int n = 0;
        for (Message m : messagesOf(u)) {
            if (!u.Read.contains(m.ID)) {
                n++;
            }
        }
        return n;
    }

    Order order(long id) {
        for (Order o : orders) {
            if (o.ID == id) {
                return o;
            }
        }
        return null;
    }

    /** The owner sees an order; in a mediation (105/107) every party named by mobile sees it too. */
    boolean canSee(User u, Order o) {
        if (o.Uid == u.ID) {
            return true;
        }
        if (o.Type == 105 || o.Type == 107) {
            for (JsonArray side : new JsonArray[]{o.Sqr, o.Bsqr}) {
                for (JsonElement p : side) {
                    JsonElement m = p.getAsJsonObject().get("mobile");
                    if (m != null && !m.isJsonNull() && u.Mobile.equals(m.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Orders the user can see, newest first. */
    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (canSee(u, orders.get(i))) {
                list.add(orders.get(i));
            }
        }
        return list;
    }
}
