// Stand-in for the shop's backend server (not available): the cart and order paths (cart, order
// pretreatment and submit, order list/detail, cancel, confirm, repurchase, payment parameters,
// logistics, reviews). Payment never succeeds here: a submitted order stays unpaid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.Model.*;
import stubserver.Shop.Fail;
import stubserver.Shop.Msg;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Shop.first;
import static stubserver.Shop.money;
import static stubserver.Shop.now;
import static stubserver.Shop.obj;

/**
 * Registers the member-only cart and order paths on the stub server and runs them against the
 * shared Model, changing its members, goods stock and reviews in place. Cart lines go through calc
 * to priced coupon offers. Pretreatment shows those offers, and submit turns them into an unpaid
 * order that takes stock and marks the chosen coupons used; cancel gives both back. Payment
 * parameters set a paymentSn that paying checks, but no path here marks an order paid. Confirm and
 * review then move a shipped order from 5 to 6 and then to 7.
 */
final class Orders {
    /** Prices of some cart items; each coupon offer list is best first, and its first offer is the checked one. */
    private record Calc(List<CartItem> items, double goods, double freight,
                        List<Map<String, Object>> common, List<Map<String, Object>> allowance, List<Map<String, Object>> postage) {}

    private final Model m;
    private final Shop shop;

    Orders(StubServer s, Model model, Shop shopPaths) {
        m = model;
        shop = shopPaths;
        s.route("order/cart/add/goods", true, r -> {
            add(r.member, shop.goods(r.need("goodsId")), r.integer("quantity", 1));
            return new Msg("Added to cart", null);
        });
        s.route("whale/cart/goods/list", true, r -> cart(r.member));
        // Counts units, not lines: lines of 3 and 1 give 4.
        s.route("order/cart/count", true, r -> r.member.cart.stream().mapToInt(c -> c.quantity).sum());
        s.route("order/cart/update", true, this::updateCart);
        s.route("order/cart/delete", true, r -> {
            List<String> ids = r.list("cartItemId");
            // removeIf is true when at least one id matched, so unknown ids sent alongside a known
            // one are ignored; only a request that matches none fails.
            if (!r.member.cart.removeIf(c -> ids.contains(c.id))) throw new Fail("notFound", "No such cart item");
            return new Msg("Deleted", null);
        });
        s.route("order/order/pretreatment", true, this::pretreatment);
        s.route("order/order/submit", true, this::submit);
        s.route("whale/order/member/all", true, this::list);
        // Status groups: 1–3 wait for payment, 4 is paid, 5 is shipped and 6 is received but not
        // yet reviewed.
        s.route("whale/order/member/statistics", true, r -> obj("createCount", count(r.member, 1, 2, 3), "paidCount", count(r.member, 4),
                "shippingCount", count(r.member, 5), "confirmCount", count(r.member, 6)));
        // Order detail: the text after the prefix is the order id, looked up only among the
        // caller's own orders.
        s.prefix("order/order/", true, r -> find(r.member, r.rest));
        s.route("order/order/cancel", true, this::cancel);
        s.route("order/order/confirm", true, r -> {
            // Only a shipped order (5) can be confirmed. The new track entry goes to index 0 so
            // that tracking lists the newest entry first.
            Order o = order(r, 5);
            o.status = 6;
            o.shippedDate = o.updateDate = now();
            Track t = new Track();
            t.time = o.shippedDate;
            t.context = "[" + o.areaName + "] 已签收 (signed by " + o.consignee + ")";
            o.tracking.add(0, t);
            return new Msg("Receipt confirmed", null);
        });
        s.route("order/order/repurchase", true, this::repurchase);
        s.route("order/payment/order/params", true, this::paymentParams);
        s.route("order/order/paying", true, r -> {
            // Needs the paymentSn from the latest payment-parameter call, and even then the order
            // stays at status 2.
            Order o = order(r, 2);
            if (o.paymentSn == null || !o.paymentSn.equals(r.get("paymentSn"))) throw new Fail("invalidPayment", "Unknown payment");
            return new Msg("Payment not confirmed; the order stays unpaid", null);
        });
        s.route("order/order/shipping/tracking", true, this::tracking);
        s.route("goods/goodsReview/batchInsert", true, this::evaluate);
    }

    // ---- cart

    private void add(Member mem, Goods g, int quantity) {
        // All checks run before any change, so a refused add leaves the cart as it was. Stock is
        // checked here but not reserved; submit is where it is taken.
        if (quantity < 1) throw new Fail("invalidParameter", "Quantity must be at least 1");
        if (g.offShelf) throw new Fail("offShelf", g.fullname() + " is off the shelf");
        CartItem c = mem.cart.stream().filter(x -> x.goodsId.equals(g.id)).findFirst().orElse(null);
        // The limit applies to the merged quantity: with 2 already in the cart and 3 in stock,
        // adding 2 gives 4 and is refused.
        int total = (c == null ? 0 : c.quantity) + quantity;
        if (total > g.stock) throw new Fail("understock", g.stock == 0 ? g.fullname() + " is sold out" : "Only " + g.stock + " left of " + g.fullname());
        if (c == null) {
            c = new CartItem();
            c.id = m.nextId();
            c.goodsId = g.id;
            c.createDate = now();
            // New lines go to the front, so the latest goods list first; a line that already
            // exists keeps its place.
            mem.cart.add(0, c);
        }
        c.quantity = total;
    }

    private Object cart(Member mem) {
        // count is the sum of quantities, the same figure order/cart/count returns.
        return obj("id", "cart-" + mem.id, "count", mem.cart.stream().mapToInt(c -> c.quantity).sum(), "items", mem.cart.stream().map(this::line).toList());
    }

    /** A cart line, as the app's CartInfo.ItemsBean and OrderPretreatmentInfo.GoodsInfosBean read it. */
    private Map<String, Object> line(CartItem c) {
        Goods g = m.goods.get(c.goodsId);
        // m.item draws a fresh id from the shared sequence on every call, so each listing advances
        // it; only its nested goodses copy is sent.
        return obj("cartItemId", c.id, "categoryId", g.categoryId, "goodsId", g.id, "quantity", c.quantity, "name", g.fullname(),
                "sn", g.sn, "image", first(g.images), "specification", g.specification, "goodsPrice", g.price, "price", g.price,
                "type", 1, "weight", g.weight, "intro", g.brand, "stock", g.stock, "status", !g.offShelf, "goodses", m.item(g, c.quantity).goodses);
    }

    /** params: "<cartItemId>-update-<quantity>", several joined by commas. */
    private Object updateCart(Req r) {
        // Changes are applied one at a time, so when a later one fails, the earlier ones in the
        // same request stay applied.
        for (String change : r.list("params")) {
            // For "abc-update-3" the id is abc and the quantity is 3. Because the id group is
            // greedy, an id that itself contains -update- still splits at the last one. A negative
            // number matches here and is refused below.
            Matcher x = Pattern.compile("(.+)-update-(-?\\d+)").matcher(change);
            if (!x.matches()) throw new Fail("invalidParameter", "Bad cart change: " + change);
            CartItem c = cartItem(r.member, x.group(1));
            // Digits beyond the int range make parseInt throw NumberFormatException rather than a
            // Fail.
            int q = Integer.parseInt(x.group(2));
            Goods g = m.goods.get(c.goodsId);
            if (q < 1) throw new Fail("invalidParameter", "Quantity must be at least 1");
            // Unlike add, the new quantity replaces the old one and is checked against stock
            // alone.
            if (q > g.stock) throw new Fail("understock", "Only " + g.stock + " left of " + g.fullname());
            c.quantity = q;
        }
        return new Msg("Cart updated", null);
    }

    private CartItem cartItem(Member mem, String id) {
        return mem.cart.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new Fail("notFound", "No such cart item: " + id));
    }

    // ---- pretreatment and submit

    private Calc calc(Member mem, Req r) {
        // An unknown id fails as notFound before the empty check, which catches a request that
        // names no ids.
        List<CartItem> items = new ArrayList<>();
        for (String id : r.list("cartItemIds")) items.add(cartItem(mem, id));
        if (items.isEmpty()) throw new Fail("missingParameter", "Missing parameter: cartItemIds");
        // Prices come from the goods now, not from when the line was added; freight depends on the
        // whole goods total.
        double goods = money(items.stream().mapToDouble(c -> m.goods.get(c.goodsId).price * c.quantity).sum()), freight = m.freight(goods);
        Calc calc = new Calc(items, goods, freight, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (MemberCoupon mc : mem.coupons) {
            Coupon c = m.coupons.get(mc.couponId);
            // Used coupons, and coupons that Shop.active rejects, offer nothing; each remaining
            // member coupon gives at most one offer.
            if (mc.used || !Shop.active(c)) continue;
            // scoped is the part of the goods total the coupon covers; with scopeType 2, only
            // goods in one of its categories or their sub-categories count.
            double scoped = items.stream().filter(i -> m.couponCovers(c, m.goods.get(i.goodsId)))
                    .mapToDouble(i -> m.goods.get(i.goodsId).price * i.quantity).sum();
            // With scoped 200: discountPercent 90 gives 20 off, a full reduction of 30 at
            // condition 150 gives 30, and a cash coupon of 250 is capped at 200.
            double amount = switch (c.typeCode) {
                case 1 -> scoped * (100 - c.discountPercent) / 100;
                case 2 -> scoped >= c.fullReduceCondition ? c.fullReduceAmount : 0;
                case 3 -> Math.min(c.amount, scoped);
                // Postage uses the whole goods total, not scoped. With pinkage it removes all
                // freight once goods reach postageAmount; otherwise it removes up to postageAmount
                // of the freight. With no freight it gives 0.
                case 4 -> c.postagePinkage ? (goods >= c.postageAmount ? freight : 0) : Math.min(c.postageAmount, freight);
                default -> 0;
            };
            // Offers worth 0 are dropped. Cash coupons go to allowance, postage coupons to
            // postage, and discount and full-reduction coupons to common.
            if (amount > 0) (c.typeCode == 3 ? calc.allowance : c.typeCode == 4 ? calc.postage : calc.common)
                    .add(obj("couponId", c.id, "name", c.name, "subscriberCouponId", mc.id, "amount", money(amount), "checked", false));
        }
        for (List<Map<String, Object>> list : List.of(calc.common, calc.allowance, calc.postage)) {
            // Each list is sorted largest amount first, and only its first offer is marked
            // checked.
            list.sort(Comparator.comparingDouble((Map<String, Object> o) -> (Double) o.get("amount")).reversed());
            if (!list.isEmpty()) list.get(0).put("checked", true);
        }
        return calc;
    }

    /** The offer named by subscriber coupon id (else coupon id), or null when none is named. */
    private static Map<String, Object> chosen(List<Map<String, Object>> offers, String subscriberId, String couponId) {
        // A subscriber id is matched first; the coupon id counts only when no subscriber id is
        // sent. A named offer that calc did not produce, such as one from a used coupon, fails.
        if (subscriberId == null && couponId == null) return null;
        return offers.stream().filter(o -> subscriberId != null ? subscriberId.equals(o.get("subscriberCouponId")) : couponId.equals(o.get("couponId")))
                .findFirst().orElseThrow(() -> new Fail("invalidCoupon", "This coupon cannot be used for this order"));
    }

    private static double amountOf(Map<String, Object> offer) { return offer == null ? 0 : (Double) offer.get("amount"); }

    private Address address(Member mem, String id) {
        // A named address must exist. Without a name, the default address is used, or else what
        // first gives for the whole list.
        if (id != null) return mem.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> new Fail("notFound", "No such address"));
        return mem.addresses.stream().filter(a -> a.defaulted).findFirst().orElse(first(mem.addresses));
    }

    private Object pretreatment(Req r) {
        Calc c = calc(r.member, r);
        Address a = address(r.member, r.get("addressId"));
        // Prices with the best offer of each kind, whereas submit applies only the offers the
        // request names.
        double coupon = amountOf(first(c.common)), allowance = amountOf(first(c.allowance)), postage = amountOf(first(c.postage));
        // totalAmount is clamped at 0. For example, goods 100, freight 10 and offers of 20, 5 and
        // 10 give allCouponAmount 35 and totalAmount 75.
        Map<String, Object> out = obj("cartItemIds", c.items.stream().map(i -> i.id).toList(), "goodsInfos", c.items.stream().map(this::line).toList(), "type", 1,
                "quantity", c.items.stream().mapToInt(i -> i.quantity).sum(),
                "weight", c.items.stream().mapToInt(i -> m.goods.get(i.goodsId).weight * i.quantity).sum(),
                "goodsAmount", c.goods, "freightAmount", c.freight, "couponAmount", coupon, "allowanceAmount", allowance, "postageAmount", postage,
                "allCouponAmount", money(coupon + allowance + postage), "totalAmount", money(Math.max(0, c.goods + c.freight - coupon - allowance - postage)),
                "commonCoupons", c.common, "allowanceCoupons", c.allowance, "postageCoupons", c.postage);
        // Address fields are added only when an address was found.
        if (a != null) out.putAll(obj("addressId", a.id, "areaId", a.areaId, "areaName", a.areaName, "name", a.name, "mobile", a.mobile, "address", a.address));
        return out;
    }

    private Object submit(Req r) {
        Member mem = r.member;
        Calc c = calc(mem, r);
        // Unlike pretreatment, submit needs an explicit address id and does not fall back to the
        // default address.
        if (r.get("addressId") == null) throw new Fail("missingAddress", "Please choose an address");
        Address a = address(mem, r.get("addressId"));
        // Every check, including the coupon choice below, runs before anything changes, so a
        // refused submit leaves stock, coupons and cart untouched. Stock is checked again because
        // add did not reserve it.
        for (CartItem i : c.items) {
            Goods g = m.goods.get(i.goodsId);
            if (g.offShelf) throw new Fail("offShelf", g.fullname() + " is off the shelf");
            if (i.quantity > g.stock) throw new Fail("understock", "Only " + g.stock + " left of " + g.fullname());
        }
        List<Map<String, Object>> offers = Arrays.asList(chosen(c.common, r.get("subscriberCommonCouponId"), r.get("commonCouponId")),
                chosen(c.allowance, r.get("subscriberAllowanceCouponId"), r.get("allowanceCouponId")),
                chosen(c.postage, r.get("subscriberPostageCouponId"), r.get("postageCouponId")));
        Order o = new Order();
        o.id = m.nextId();
        // Ids start above 100000 and so have at least six digits; id 100237 gives the timestamp
        // followed by 0237.
        o.sn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id.substring(o.id.length() - 4);
        // New orders start unpaid (2). expireDate is set, but nothing in this class reads it.
        o.status = 2;
        o.createDate = o.updateDate = now();
        o.expireDate = LocalDateTime.now().plusMinutes(30).format(Shop.TIME);
        o.addressId = a.id;
        o.consignee = a.name;
        o.phone = a.mobile;
        o.areaName = a.areaName;
        o.address = a.address;
        o.buyerRemark = r.get("memo");
        o.buyerName = Objects.requireNonNullElse(r.get("buyerName"), a.name);
        o.buyerMobile = Objects.requireNonNullElse(r.get("buyerMobile"), a.mobile);
        for (CartItem i : c.items) {
            Goods g = m.goods.get(i.goodsId);
            o.items.add(m.item(g, i.quantity));
            // Stock is taken at submit, and cancel puts it back.
            g.stock -= i.quantity;
        }
        o.quantity = c.items.stream().mapToInt(i -> i.quantity).sum();
        o.goodsAmount = c.goods;
        o.couponAmount = amountOf(offers.get(0));
        o.minusAmount = amountOf(offers.get(1));
        // The postage offer lowers freightAmount rather than the total, so amount subtracts only
        // the other two offers. With goods 100, freight 10 and offers of 20, 5 and 10, freight
        // becomes 0 and amount 75, matching pretreatment.
        o.freightAmount = money(c.freight - amountOf(offers.get(2)));
        o.allCouponAmount = money(o.couponAmount + o.minusAmount + amountOf(offers.get(2)));
        o.amount = money(Math.max(0, o.goodsAmount + o.freightAmount - o.couponAmount - o.minusAmount));
        for (Map<String, Object> offer : offers) {
            if (offer == null) continue;
            // Each offer came from one of the member's coupons, so the lookup finds it. orderId
            // ties the coupon to this order so that cancel can release it.
            MemberCoupon mc = mem.coupons.stream().filter(x -> x.id.equals(offer.get("subscriberCouponId"))).findFirst().orElseThrow();
            mc.used = true;
            mc.orderId = o.id;
        }
        // Only the ordered lines leave the cart; lines not named in cartItemIds stay.
        mem.cart.removeAll(c.items);
        mem.orders.add(0, o);
        return obj("id", o.id, "sn", o.sn, "amount", o.amount);
    }

    // ---- orders

    /** type: none all, "1" to pay, "2" to ship, "3" to receive, "4" to review; newest first. */
    private Object list(Req r) {
        // A missing type means all orders; an unknown type fails.
        String type = Objects.requireNonNullElse(r.get("type"), "");
        Set<Integer> statuses = switch (type) {
            case "" -> null;
            case "1" -> Set.of(1, 2, 3);
            case "2" -> Set.of(4);
            case "3" -> Set.of(5);
            case "4" -> Set.of(6);
            default -> throw new Fail("invalidParameter", "Unknown order type: " + type);
        };
        // createDate is compared as text, newest first, and the whole filtered, sorted list goes
        // to Shop.page.
        return Shop.page(r, r.member.orders.stream().filter(o -> statuses == null || statuses.contains(o.status))
                .sorted(Comparator.comparing((Order o) -> o.createDate).reversed()).toList());
    }

    private long count(Member mem, Integer... statuses) {
        return mem.orders.stream().filter(o -> List.of(statuses).contains(o.status)).count();
    }

    private Order find(Member mem, String id) {
        // Only the caller's own orders are searched, so another member's order id gives notFound.
        return mem.orders.stream().filter(o -> o.id.equals(id)).findFirst().orElseThrow(() -> new Fail("notFound", "No such order: " + id));
    }

    /** The member's order named by orderId, refused unless its status is one of these. */
    private Order order(Req r, Integer... allowed) {
        Order o = find(r.member, r.need("orderId"));
        if (!List.of(allowed).contains(o.status)) throw new Fail("invalidOrderStatus", "This can't be done for an order in this state");
        return o;
    }

    private Object cancel(Req r) {
        // Paid orders (4) can be cancelled as well as unpaid ones. Stock goes back, and coupons
        // tied to the order become usable again.
        Order o = order(r, 1, 2, 3, 4);
        o.status = 8;
        o.updateDate = now();
        for (OrderItem i : o.items) m.goods.get(i.goodsId).stock += i.quantity;
        r.member.coupons.stream().filter(mc -> o.id.equals(mc.orderId)).forEach(mc -> {
            mc.used = false;
            mc.orderId = null;
        });
        return new Msg("Order cancelled", null);
    }

    /** Puts the order's products back in the cart; those off the shelf or short of stock are left out. */
    private Object repurchase(Req r) {
        int added = 0;
        // Works on an order in any status. Each line goes through add, so it merges with an
        // existing cart line for the same goods and is checked against stock.
        for (OrderItem i : find(r.member, r.need("orderId")).items) {
            // A refused line is skipped; the call fails only when every line is refused.
            try {
                add(r.member, m.goods.get(i.goodsId), i.quantity);
                added++;
            } catch (Fail ignored) {
                // left out
            }
        }
        if (added == 0) throw new Fail("unavailable", "None of these products can be bought now");
        return new Msg("Added " + added + " product(s) to the cart", null);
    }

    /** bizNo: for WeChat a JSON {appid, mch_id, prepay_id, nonce_str, sign}, for Alipay an order string. */
    private Object paymentParams(Req r) {
        // Only unpaid orders qualify. Each call issues a new paymentSn that replaces the previous
        // one, so paying accepts only the latest.
        Order o = order(r, 2);
        String method = r.need("paymentMethod");
        o.paymentMethodName = switch (method) {
            case "weixinMobilePaymentPlugin" -> "WeChat Pay";
            case "alipayMobilePaymentPlugin" -> "Alipay";
            default -> throw new Fail("invalidPaymentMethod", "Unknown payment method: " + method);
        };
        o.paymentMethod = method;
        o.paymentSn = "P" + m.nextId();
        // Both forms sign an md5 of paymentSn plus the nonce, but only the WeChat JSON carries the
        // nonce itself.
        String nonce = Shop.hex(8), bizNo = method.startsWith("weixin")
                ? new Gson().toJson(obj("appid", "wx-stub-app", "mch_id", "stub-mch", "prepay_id", "wx-" + o.paymentSn, "nonce_str", nonce,
                        "sign", Shop.md5(o.paymentSn + nonce).toUpperCase()))
                : "app_id=stub-alipay&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(new Gson().toJson(obj("out_trade_no",
                        o.paymentSn, "total_amount", Shop.money2(o.amount), "subject", "Order " + o.sn)), StandardCharsets.UTF_8)
                        + "&sign=" + Shop.md5(o.paymentSn + nonce);
        return obj("id", o.id, "sn", o.paymentSn, "bizNo", bizNo);
    }

    private Object tracking(Req r) {
        Order o = find(r.member, r.need("orderId"));
        // No path in this class sets trackingNo, so only orders that already carry one can be
        // tracked.
        if (o.trackingNo == null) throw new Fail("notShipped", "This order has not been shipped yet");
        // Received (6) and completed (7) orders count as signed and are reported as ischeck 1 and
        // state 3.
        boolean signed = o.status == 6 || o.status == 7;
        // showDate and showTime take characters 5–9 and 11–15 of each time, which fits a
        // yyyy-MM-dd HH:mm layout; a time shorter than 16 characters throws.
        return obj("message", "ok", "nu", o.trackingNo, "ischeck", signed ? "1" : "0", "com", o.deliveryCorpCode, "state", signed ? "3" : "0",
                "data", o.tracking.stream().map(t -> obj("time", t.time, "ftime", t.time, "context", t.context,
                        "showDate", t.time.substring(5, 10), "showTime", t.time.substring(11, 16))).toList(),
                "trackingNo", o.trackingNo, "createDate", o.createDate, "trackingName", o.deliveryCorpName, "deliveryName", o.deliveryCorpName,
                "paymentDate", o.paymentDate, "shippingDate", o.shippingDate);
    }

    /** Body: a JSON array of {orderId, goodsId, appraise, content, images[], video, ...}, one per order line; the order becomes complete. */
    private Object evaluate(Req r) {
        // A JSON array body is used as it is; otherwise a reviews parameter is parsed as JSON;
        // with neither, there are no reviews.
        JsonElement body = r.json != null && r.json.isJsonArray() ? r.json : r.get("reviews") == null ? null : JsonParser.parseString(r.get("reviews"));
        Review[] reviews = body == null ? new Review[0] : new Gson().fromJson(body, Review[].class);
        if (reviews.length == 0) throw new Fail("missingParameter", "No reviews sent");
        Set<Order> orders = new HashSet<>();
        // All reviews are checked before any is stored, so one bad entry rejects the whole batch:
        // each order must be received (6) and must contain the reviewed goods.
        for (Review v : reviews) {
            Order o = find(r.member, v.orderId);
            if (o.status != 6) throw new Fail("invalidOrderStatus", "This order can't be reviewed now");
            if (o.items.stream().noneMatch(i -> i.goodsId.equals(v.goodsId))) throw new Fail("notFound", "Product " + v.goodsId + " is not in order " + o.id);
            orders.add(o);
        }
        for (Review v : reviews) {
            // Identity fields sent by the client are overwritten with the caller's own.
            v.id = m.nextId();
            v.memberId = r.member.id;
            v.nickname = r.member.nickname;
            v.avatar = r.member.avatar;
            // appraise is clamped to 1–5, so 0 gives 1 and 9 gives 5.
            v.appraise = Math.max(1, Math.min(5, v.appraise));
            v.content = Objects.requireNonNullElse(v.content, "");
            v.images = Objects.requireNonNullElse(v.images, new ArrayList<>());
            v.createDate = now();
            m.reviews.add(v);
        }
        // Each order is completed once, even when several of its lines are reviewed.
        for (Order o : orders) {
            o.status = 7;
            o.commentDate = o.updateDate = now();
        }
        return new Msg("Thank you for your review", null);
    }
}
