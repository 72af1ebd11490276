// Stand-in for the shop's backend server (not available): its in-memory state, loaded from
// stubserver/seed.json on the class path. Field names follow the seed file, not the app's JSON.
package stubserver;

import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

final class Model {
    static final class Category { String id, name, image, parentId, parentName; List<Category> childrens = new ArrayList<>(); }

    static final class Goods {
        String id, group, sn, name, specification, categoryId, brand, manufacturer, keyword, video;
        double price, marketPrice;
        int stock, sales, weight;
        boolean offShelf;
        List<String> images = new ArrayList<>();
        Map<String, String> params = new LinkedHashMap<>();
        List<Map<String, String>> promotions = new ArrayList<>();
        String fullname() { return name + " " + specification; }
    }

    /** typeCode: 1 discount, 2 full reduction, 3 cash (allowance), 4 postage. scopeType: 1 all, 2 categories. */
    static final class Coupon {
        String id, name, intro, typeName, startDate, endDate;
        int typeCode, discountPercent, fullReduceCondition, scopeType = 1;
        double fullReduceAmount, amount, postageAmount;
        boolean postagePinkage;
        List<String> scopeIds = new ArrayList<>();
    }

    static final class InviteCode { String code, ownerId, ownerName; }
    static final class Address { String id, name, mobile, areaId, areaName, address; boolean defaulted; }
    static final class Favorite { String id, goodsId, createDate; }
    static final class MemberCoupon { String id, couponId, createDate, orderId; boolean used; }
    static final class CartItem { String id, goodsId, createDate; int quantity; }
    static final class Track { String time, context; }
    static final class Feedback { String memberId, content, createDate; List<String> images; }
    static final class Upload { String type; byte[] data; }

    /** Shaped like the app's OrderInfo.ItemsBean; goodses holds one copy of the item (as GoodsesBean). */
    static final class OrderItem {
        String id, goodsId, name, image, sn, specification;
        double price;
        int quantity, type = 1;
        List<OrderItem> goodses;
    }

    /**
     * Shaped like the app's OrderInfo, so it is sent as it is (transient fields stay inside).
     * status: 1 submitted, 2 unpaid, 3 paying, 4 paid, 5 shipped, 6 received (to review), 7 complete, 8 cancelled, 9 closed.
     * freightAmount is after the postage coupon, minusAmount is the cash (allowance) coupon.
     */
    static final class Order {
        String id, sn, consignee, phone, areaName, address, buyerRemark, buyerName, buyerMobile;
        String createDate, updateDate, expireDate, paymentDate, shippingDate, shippedDate, commentDate;
        String paymentMethod, paymentMethodName, paymentSn, trackingNo, deliveryCorpName, deliveryCorpCode;
        int status, quantity, type = 1, deliveryType = 1, rewardPoint;
        double goodsAmount, freightAmount, couponAmount, minusAmount, allCouponAmount, amount, paidAmount;
        List<OrderItem> items = new ArrayList<>();
        transient String addressId;
        transient List<Track> tracking = new ArrayList<>();
    }

    static final class Member {
        String id, mobile, nickname, avatar, inviteCode, parentId, parentNickname, createDate;
        List<Address> addresses = new ArrayList<>();
        List<Favorite> favorites = new ArrayList<>();
        List<MemberCoupon> coupons = new ArrayList<>();
        List<CartItem> cart = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    static final class Review {
        String id, goodsId, orderId, memberId, nickname, avatar, content, video, createDate;
        int appraise;
        List<String> images = new ArrayList<>();
    }

    static final class Section { String type; int sorts; List<Map<String, String>> content = new ArrayList<>(); }

    static final class Seed {
        Map<String, String> shop;
        Map<String, Object> appVersion;
        double freightAmount, freeFreightOver;
        List<Category> categories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<InviteCode> inviteCodes = new ArrayList<>();
        List<Section> home = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        List<Member> members = new ArrayList<>();
    }

    final Seed seed;
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, InviteCode> inviteCodes = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Review> reviews;
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();   // authorization -> member id
    final Map<String, String> smsRandoms = new HashMap<>(); // mobile -> random of plugins/sms/token
    final Map<String, String> smsCodes = new HashMap<>();   // mobile -> code not yet used to log in
    final Map<String, String> smsSent = new HashMap<>();    // mobile -> last code "sent" (test hook)
    private final AtomicLong seq = new AtomicLong(100000);

    final String base;  // the server's base URL; seed picture paths are made absolute with it

    Model(String baseUrl) {
        base = baseUrl;
        try (Reader in = new InputStreamReader(Model.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            // transient fields (kept out of responses) are read from the seed too
            seed = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/seed.json", e);
        }
        for (Category c : seed.categories) {
            categories.put(c.id, c);
            c.image = url(c.image);
            for (Category sub : c.childrens) {
                sub.parentId = c.id;
                sub.parentName = c.name;
                sub.image = url(sub.image);
                categories.put(sub.id, sub);
            }
        }
        for (Goods g : seed.goods) {
            g.images.replaceAll(this::url);
            goods.put(g.id, g);
        }
        seed.coupons.forEach(c -> coupons.put(c.id, c));
        seed.inviteCodes.forEach(c -> inviteCodes.put(c.code.toUpperCase(), c));
        seed.home.forEach(sec -> sec.content.forEach(c -> c.computeIfPresent("image", (k, v) -> url(v))));
        seed.shop.replaceAll((k, v) -> k.equals("logo") || k.equals("signboard") ? url(v) : v);
        seed.appVersion.put("url", url((String) seed.appVersion.get("url")));
        reviews = new ArrayList<>(seed.reviews);
        for (Review v : reviews) {
            v.avatar = url(v.avatar);
            v.images.replaceAll(this::url);
        }
        for (Member m : seed.members) {
            members.put(m.id, m);
            registerInviteCode(m);
            for (Order o : m.orders) {
                Address a = m.addresses.stream().filter(x -> x.id.equals(o.addressId)).findFirst().orElseThrow();
                o.consignee = a.name;
                o.phone = a.mobile;
                o.areaName = a.areaName;
                o.address = a.address;
                o.buyerName = a.name;
                o.buyerMobile = a.mobile;
                o.updateDate = o.createDate;
                o.items.replaceAll(it -> item(goods.get(it.goodsId), it.quantity));
                o.quantity = o.items.stream().mapToInt(i -> i.quantity).sum();
                o.goodsAmount = Shop.money(o.items.stream().mapToDouble(i -> i.price * i.quantity).sum());
                o.freightAmount = freight(o.goodsAmount);
                o.amount = o.paidAmount = Shop.money(o.goodsAmount + o.freightAmount);   // seeded orders are all paid
                o.rewardPoint = (int) o.amount;
            }
        }
    }

    /** A path on this server (e.g. img/x.png) as an absolute URL; full URLs and null stay as they are. */
    String url(String path) { return path == null || path.contains("://") ? path : base + path; }

    String nextId() { return String.valueOf(seq.incrementAndGet()); }

    double freight(double goodsAmount) { return goodsAmount >= seed.freeFreightOver ? 0 : seed.freightAmount; }

    void registerInviteCode(Member m) {
        InviteCode c = new InviteCode();
        c.code = m.inviteCode;
        c.ownerId = m.id;
        c.ownerName = m.nickname;
        inviteCodes.put(m.inviteCode.toUpperCase(), c);
    }

    /** An order line for the goods, with one nested copy of itself as its goodses. */
    OrderItem item(Goods g, int quantity) {
        OrderItem it = line(g, quantity);
        it.id = nextId();
        it.goodses = List.of(line(g, quantity));
        return it;
    }

    private static OrderItem line(Goods g, int quantity) {
        OrderItem it = new OrderItem();
        it.goodsId = g.id;
        it.name = g.fullname();
        it.image = g.images.isEmpty() ? null : g.images.get(0);
        it.sn = g.sn;
        it.specification = g.specification;
        it.price = g.price;
        it.quantity = quantity;
        return it;
    }

    /** True when the goods' category is the given one or a sub-category of it. */
    boolean inCategory(Goods g, String categoryId) {
        Category c = categories.get(g.categoryId);
        return g.categoryId.equals(categoryId) || (c != null && categoryId.equals(c.parentId));
    }

    boolean couponCovers(Coupon c, Goods g) {
        return c.scopeType != 2 || c.scopeIds.stream().anyMatch(id -> inCategory(g, id));
    }
}
