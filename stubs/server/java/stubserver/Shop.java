// Stand-in for the shop's backend server (not available): the catalog, login and member paths
// (SMS login, invite codes, profile, addresses, favourites, coupons, feedback, uploads), plus the
// helpers the handlers share. JSON field names follow the app's entity classes; fields left out
// read as the entity's default (0, false, null).
package stubserver;

import stubserver.Model.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Shop {
    /** A refusal: answered as status false with this responseCode and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Msg(String message, Object data) {}

    record Page(List<?> items, int page, int total) {}

    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Model m;

    Shop(StubServer s, Model model) {
        m = model;
        s.route("system/application/version", false, r -> {
            String latest = (String) m.seed.appVersion.get("version"), current = r.get("version");
            boolean newer = current == null || compareVersions(latest, current) > 0;
            return new Msg(newer ? "A new version is available" : "Already the latest version", m.seed.appVersion);
        });
        // login
        s.route("plugins/sms/token", false, r -> {
            String random = hex(8);
            m.smsRandoms.put(mobile(r), random);
            return random;
        });
        s.route("plugins/sms/send", false, this::sendSms);
        s.route("member/member/login/code", false, this::login);
        s.route("member/member/token/refresh", false, r -> {
            Member mem = m.members.get(r.need("id"));
            if (mem == null || !mem.mobile.equals(r.get("mobile"))) throw new Fail("memberNotFound", "Unknown account, please log in");
            return loginInfo(mem);
        });
        s.route("whale/customer/judge/bind/invite", true, r -> r.member.parentId != null);
        s.route("whale/customer/bind/invite", true, this::bindInvite);
        // catalog: public; a valid authorization only adds the member's favourite flag
        s.route("whale/customer/index/data", false, r -> home());
        s.route("whale/goods/whaleCategory/all", false, r -> m.seed.categories);
        s.route("whale/goodsPrice/goods/search", false, this::search);
        s.route("whale/goodsPrice/goods/detail", false, this::detail);
        s.route("whale/goodsPrice/goods/favorite", false, r -> {   // "guess you like": best sellers, of a category if given
            String cat = r.get("categoryId");
            return m.goods.values().stream().filter(g -> !g.offShelf && (cat == null || m.inCategory(g, cat)))
                    .sorted(Comparator.comparingInt((Goods g) -> g.sales).reversed()).limit(10).map(this::product).toList();
        });
        s.route("goods/goodsReview/page", false, r -> {
            String goodsId = r.get("filter_goodsId") != null ? r.get("filter_goodsId") : r.get("goodsId");
            return page(r, m.reviews.stream().filter(v -> goodsId == null || v.goodsId.equals(goodsId))
                    .sorted(Comparator.comparing((Model.Review v) -> v.createDate).reversed()).toList());
        });
        // profile
        s.route("member/member/update/avatar", true, r -> {
            r.member.avatar = r.need("avatar");
            return new Msg("Avatar updated", null);
        });
        s.route("member/member/updateName", true, r -> {
            String name = r.need("nickname");
            if (name.length() > 20) throw new Fail("invalidParameter", "The nickname is too long");
            r.member.nickname = name;
            return new Msg("Nickname updated", null);
        });
        // addresses
        StubServer.Handler addresses = r -> r.member.addresses.stream().sorted(Comparator.comparing((Address a) -> !a.defaulted)).toList();
        s.prefix("member/subscriber_address/all/", true, addresses);   // .../all/{memberId}
        s.route("member/subscriber_address/all", true, addresses);
        s.route("member/subscriber_address/add", true, r -> {
            Address a = new Address();
            a.id = m.nextId();
            r.member.addresses.add(fillAddress(a, r));
            return a;
        });
        s.route("member/subscriber_address/update", true, r -> fillAddress(address(r.member, r.need("id")), r));
        s.route("member/subscriber_address/delete", true, r -> {
            Address a = address(r.member, r.need("addressId"));
            r.member.addresses.remove(a);
            if (a.defaulted && !r.member.addresses.isEmpty()) r.member.addresses.get(0).defaulted = true;
            return new Msg("Address deleted", null);
        });
        // favourites
        s.route("member/favorite/inserts", true, r -> {
            for (String id : r.list("goodsIds")) {
                goods(id);
                if (r.member.favorites.stream().noneMatch(f -> f.goodsId.equals(id))) {
                    Favorite f = new Favorite();
                    f.id = m.nextId();
                    f.goodsId = id;
                    f.createDate = now();
                    r.member.favorites.add(0, f);
                }
            }
            return new Msg("Added to favourites", null);
        });
        s.route("member/favorite/unfavorite", true, r -> {
            String id = r.need("goodsId");
            r.member.favorites.removeIf(f -> f.goodsId.equals(id));
            return new Msg("Removed from favourites", null);
        });
        s.route("member/favorite/deletes", true, r -> {
            List<String> ids = r.list("ids");
            if (!r.member.favorites.removeIf(f -> ids.contains(f.id) || ids.contains(f.goodsId))) throw new Fail("notFound", "No such favourite");
            return new Msg("Favourites deleted", null);
        });
        s.route("whale/goodsPrice/goods/favorite/list", true, r -> page(r, r.member.favorites.stream().map(f -> {
            Goods g = m.goods.get(f.goodsId);
            return obj("id", f.id, "goodsId", g.id, "memberId", r.member.id, "goodsPrice", g.price, "goodsName", g.fullname(),
                    "goodsSpecification", g.specification, "goodsImage", first(g.images), "createDate", f.createDate);
        }).toList()));
        // coupons, feedback, uploads
        s.route("member/coupon/find/all", true, this::myCoupons);
        s.route("promotion/coupon/receive", true, r -> {
            Coupon c = m.coupons.get(r.need("couponId"));
            if (c == null) throw new Fail("notFound", "No such coupon");
            if (!active(c)) throw new Fail("couponExpired", "This coupon is not available now");
            if (r.member.coupons.stream().anyMatch(x -> x.couponId.equals(c.id))) throw new Fail("alreadyReceived", "You already have this coupon");
            MemberCoupon mc = new MemberCoupon();
            mc.id = m.nextId();
            mc.couponId = c.id;
            mc.createDate = now();
            r.member.coupons.add(0, mc);
            return new Msg("Coupon received", null);
        });
        s.route("member/feedback/commit", true, r -> {
            Model.Feedback f = new Model.Feedback();
            f.content = r.need("content");
            if (f.content.length() > 200) throw new Fail("invalidParameter", "Feedback is limited to 200 characters");
            f.memberId = r.member.id;
            f.images = r.list("imagesArrayList");
            f.createDate = now();
            m.feedback.add(f);
            return new Msg("Thank you for your feedback", null);
        });
        s.route("plugins/oss/upload", true, r -> {
            Req.Part p = r.files.containsKey("file") ? r.files.get("file") : r.files.values().stream().findFirst().orElse(null);
            if (p == null || p.data().length == 0) throw new Fail("missingFile", "No file uploaded");
            Model.Upload u = new Model.Upload();
            u.type = p.type();
            u.data = p.data();
            String id = m.nextId();
            m.uploads.put(id, u);
            return m.url("files/" + id + "/" + p.filename().replaceAll("[^A-Za-z0-9._-]", "_"));
        });
    }

    // ---- login

    private Object sendSms(Req r) {
        String mobile = mobile(r), random = r.need("random");
        if (!random.equals(m.smsRandoms.get(mobile))) throw new Fail("invalidRandom", "The SMS token has expired, please try again");
        if (!md5(md5(random)).equalsIgnoreCase(r.need("token"))) throw new Fail("invalidToken", "Invalid SMS token");
        m.smsRandoms.remove(mobile);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        m.smsCodes.put(mobile, code);
        m.smsSent.put(mobile, code);
        // No SMS is delivered here. The six-digit code is only printed to standard output and kept
        // in smsSent, where StubServer.lastSmsCode reads it back, so a caller can finish the login
        // without a phone.
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return new Msg("Verification code sent", null);
    }

    private Object login(Req r) {
        String mobile = mobile(r);
        if (!r.need("code").equals(m.smsCodes.get(mobile))) throw new Fail("invalidCode", "Wrong verification code");
        m.smsCodes.remove(mobile);
        Member mem = m.members.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
        if (mem == null) {
            mem = new Member();
            mem.id = m.nextId();
            mem.mobile = mobile;
            mem.nickname = "User" + mobile.substring(7);
            mem.inviteCode = "M" + mem.id;
            mem.createDate = now();
            m.members.put(mem.id, mem);
            m.registerInviteCode(mem);
        }
        return loginInfo(mem);
    }

    private Map<String, Object> loginInfo(Member mem) {
        String token = hex(16);
        m.sessions.put(token, mem.id);
        return obj("authorization", token, "seller", obj("id", m.seed.shop.get("sellerId"), "mobile", m.seed.shop.get("sellerMobile")),
                "member", obj("id", mem.id, "mobile", mem.mobile, "nickname", mem.nickname, "avatar", mem.avatar, "inviteCode", mem.inviteCode,
                        "parentId", mem.parentId, "parentNickname", mem.parentNickname, "createDate", mem.createDate,
                        "memberRankId", "1", "memberRankName", "Member", "status", true));
    }

    private Object bindInvite(Req r) {
        InviteCode c = m.inviteCodes.get(r.need("invitationCode").toUpperCase());
        if (c == null) throw new Fail("invalidInviteCode", "Unknown invite code");
        if (c.ownerId.equals(r.member.id)) throw new Fail("invalidInviteCode", "You cannot bind your own invite code");
        if (r.member.parentId != null) throw new Fail("alreadyBound", "An invite code is already bound");
        r.member.parentId = c.ownerId;
        r.member.parentNickname = c.ownerName;
        return new Msg("Invite code bound", null);
    }

    // ---- catalog

    private Object home() {
        List<Object> sections = new ArrayList<>();
        for (Model.Section sec : m.seed.home) {
            List<Object> content = new ArrayList<>();
            for (Map<String, String> c : sec.content) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                Goods g = m.goods.get(String.valueOf(c.get("goodsId")));
                if (g != null) {   // goods items show the product's current name, picture and price
                    item.putAll(obj("type", "goods", "id", g.id, "goodsImage", first(g.images), "price", money2(g.price), "goodsFullName", g.fullname()));
                    item.putIfAbsent("title", g.fullname());
                    item.putIfAbsent("image", first(g.images));
                }
                item.put("sorts", content.size() + 1);
                content.add(item);
            }
            sections.add(obj("type", sec.type, "sorts", sec.sorts, "content", content));
        }
        Map<String, Object> shop = new LinkedHashMap<>(m.seed.shop);
        shop.put("type", Integer.valueOf(m.seed.shop.get("type")));
        return obj("shopResult", shop, "shopDecorateResults", sections);
    }

    private Object search(Req r) {
        String keyword = r.get("keyword") == null ? null : r.get("keyword").toLowerCase();
        List<String> cats = new ArrayList<>(r.list("whaleCategoryIds"));
        cats.addAll(r.list("categoryId"));
        Stream<Goods> s = m.goods.values().stream().filter(g -> !g.offShelf)
                .filter(g -> keyword == null || (g.fullname() + " " + g.keyword + " " + g.sn + " " + g.brand).toLowerCase().contains(keyword))
                .filter(g -> cats.isEmpty() || cats.stream().anyMatch(c -> m.inCategory(g, c)));
        String property = r.get("orderProperty");   // none: "synthesis", the seed order
        if (property != null) {
            Comparator<Goods> by = switch (property) {
                case "sales" -> Comparator.comparingInt(g -> g.sales);
                case "price" -> Comparator.comparingDouble(g -> g.price);
                default -> throw new Fail("invalidParameter", "Unknown sort: " + property);
            };
            s = s.sorted("ASC".equalsIgnoreCase(r.get("orderDirection")) ? by : by.reversed());
        }
        return page(r, s.map(this::product).toList());
    }

    private Object detail(Req r) {
        Goods g = goods(r.need("goodsId"));
        List<Object> images = new ArrayList<>(), entries = new ArrayList<>();
        for (String u : g.images) images.add(obj("id", g.id + "-" + images.size(), "goodsId", g.id, "sort", images.size(), "large", u, "medium", u, "small", u, "thumbnail", u));
        g.params.forEach((k, v) -> entries.add(obj("name", k, "value", v)));
        return obj("id", g.id, "categoryId", g.categoryId, "brandName", g.brand, "fullname", g.fullname(), "image", first(g.images),
                "sn", g.sn, "specification", g.specification, "marketPrice", g.marketPrice, "price", g.price, "stock", g.stock,
                "integrate", (int) g.price, "sales", g.sales, "video", g.video, "manufacturer", g.manufacturer, "keyword", g.keyword,
                "content", g.images.stream().map(u -> "<p><img src=\"" + u + "\"/></p>").collect(Collectors.joining()),
                "favorite", r.member != null && r.member.favorites.stream().anyMatch(f -> f.goodsId.equals(g.id)), "status", !g.offShelf,
                "goodsImages", images, "promotions", g.promotions, "parameterValues", List.of(obj("group", "Specifications", "entries", entries)),
                "discounts", m.coupons.values().stream().filter(c -> active(c) && m.couponCovers(c, g)).map(c -> obj("couponId", c.id,
                        "couponName", c.name, "couponIntro", c.intro, "couponTypeCode", c.typeCode, "couponTypeName", c.typeName,
                        "startDate", c.startDate, "endDate", c.endDate, "effective", 1, "couponStrategyType", c.scopeType,
                        "couponStrategyIds", String.join(",", c.scopeIds), "couponStrategyContent", scopeNames(c), "discountPercent", c.discountPercent,
                        "fullReduceCondition", c.fullReduceCondition, "fullReduceReduceAmount", c.fullReduceAmount,
                        "postagePinkage", c.postagePinkage, "postageAmount", c.postageAmount)).toList(),
                "relationResults", m.goods.values().stream().filter(x -> x == g || (g.group != null && g.group.equals(x.group)))
                        .map(x -> obj("id", x.id, "fullname", x.fullname(), "sn", x.sn, "image", first(x.images), "specification", x.specification,
                                "price", x.price, "stock", x.stock, "status", !x.offShelf, "goodsMemberRankTreatmentResults", List.of())).toList());
    }

    Map<String, Object> product(Goods g) {
        return obj("id", g.id, "fullname", g.fullname(), "image", first(g.images), "marketPrice", money2(g.marketPrice), "price", g.price, "sn", g.sn);
    }

    // ---- coupons: used, unused, or expired (unused past its end date)

    private Object myCoupons(Req r) {
        List<Object> unused = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        for (MemberCoupon mc : r.member.coupons) {
            Coupon c = m.coupons.get(mc.couponId);
            Map<String, Object> info = obj("couponId", c.id, "couponName", c.name, "couponIntro", c.intro, "startDate", c.startDate,
                    "endDate", c.endDate, "effective", 1, "couponTypeCode", c.typeCode, "couponTypeName", c.typeName,
                    "discountType", c.scopeType, "discountContent", scopeNames(c), "discountContentIds", String.join(",", c.scopeIds),
                    "discountPercent", c.discountPercent, "postagePinkage", c.postagePinkage, "postageAmount", money2(c.postageAmount),
                    "fullReduceType", c.scopeType, "fullReduceCondition", String.valueOf(c.fullReduceCondition),
                    "fullReduceReduceAmount", money2(c.fullReduceAmount), "fullReduceContent", scopeNames(c));
            double face = switch (c.typeCode) { case 2 -> c.fullReduceAmount; case 4 -> c.postageAmount; default -> c.amount; };
            (mc.used ? used : expired(c) ? expired : unused).add(obj("id", mc.id, "memberId", r.member.id, "couponId", c.id, "orderId", mc.orderId,
                    "createDate", mc.createDate, "effectiveDate", c.startDate, "expireDate", c.endDate, "used", mc.used, "amount", face, "coupon", info));
        }
        return obj("noUseCoupon", unused, "useCoupon", used, "upOfDateCoupon", expired);
    }

    private String scopeNames(Coupon c) {
        return c.scopeIds.stream().map(id -> m.categories.containsKey(id) ? m.categories.get(id).name : id).collect(Collectors.joining(" "));
    }

    static boolean active(Coupon c) { return c.startDate.compareTo(now()) <= 0 && !expired(c); }

    static boolean expired(Coupon c) { return c.endDate.compareTo(now()) < 0; }

    // ---- addresses

    private Address address(Member mem, String id) {
        return mem.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> new Fail("notFound", "No such address"));
    }

    /** Sets the fields from the request; the first address, or one sent as default, becomes the only default. */
    private Address fillAddress(Address a, Req r) {
        a.name = r.need("name");
        a.mobile = mobile(r);
        a.areaName = r.need("areaName");
        a.areaId = r.get("areaId");
        a.address = r.need("address");
        List<Address> all = r.member.addresses;
        a.defaulted = r.bool("defaulted") || all.isEmpty() || (all.size() == 1 && all.contains(a));
        if (a.defaulted) all.forEach(x -> x.defaulted = x == a);
        return a;
    }

    // ---- shared helpers

    Goods goods(String id) {
        Goods g = id == null ? null : m.goods.get(id);
        if (g == null) throw new Fail("notFound", "No such product: " + id);
        return g;
    }

    static String mobile(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("invalidMobile", "Invalid mobile number");
        return mobile;
    }

    /** pageNumber from 1, pageSize 20 unless sent. */
    static Page page(Req r, List<?> all) {
        int number = Math.max(1, r.integer("pageNumber", 1)), size = Math.max(1, r.integer("pageSize", 20));
        int from = Math.min(all.size(), (number - 1) * size);
        return new Page(all.subList(from, Math.min(all.size(), from + size)), number, all.size());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> T first(List<T> l) { return l.isEmpty() ? null : l.get(0); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    static String money2(double v) { return String.format("%.2f", v); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
