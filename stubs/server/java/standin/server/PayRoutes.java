// Stand-in of the cinema platform's server, which can't be had here: payments and cards (what
// VCPaymentController asks): card pay with the balance password, physical cards, recharge, pay
// passwords, records and coupons. Alipay and UnionPay payments are recorded and stay unpaid.
package standin.server;

import static ixravia.cn.vcfilm.base.config.Constants.FullUrl.*;
import static ixravia.cn.vcfilm.base.config.Constants.FullUrl4STS.RULELISTBYCINEMAID;
import static standin.server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Req;

final class PayRoutes {

	private final Store st;

	PayRoutes(StandInServer s, Store st) {
		this.st = st;
		s.on(URL_CARDPAY, this::cardPay);
		s.on(URL_CANCELORDER, r -> st.cancel(st.member(r), r.get("orderId")));
		s.on(URL_QUERYORDERINFO, r -> {
			JsonObject o = st.order(st.member(r), r.get("orderId")), co = st.find("couponOrders", "orderId", r.get("orderId"));
			if (co != null && str(co, "memberId").equals(r.get("memberId"))) return with(co.deepCopy(), "status", "ok", "meg", "成功");
			return o == null ? fail("订单不存在")
					: with(st.orderView(o), "status", "ok", "meg", "成功", "amount", str(o, o.has("paidMoney") ? "paidMoney" : "amount"));
		});
		s.on(URL_GET_VERIFY_OUTLINE, r -> {
			JsonObject card = offlineCard(r);
			return card == null ? fail("卡号或密码错误") : with(ok(), "cardName", str(card, "cardName"), "balance", str(card, "balance"));
		});
		s.on(URL_OUTLINECARDREGISTER, r -> {
			JsonObject m = st.member(r), card = offlineCard(r);
			if (m == null) return fail("请先登录");
			if (card == null) return fail("卡号或密码错误");
			for (JsonElement other : st.list("members")) {
				if (other != m && holds(other.getAsJsonObject().getAsJsonObject("outline"), r.get("numcard"))) return fail("该卡已被其他账号绑定");
			}
			m.getAsJsonObject("outline").addProperty(r.get("cinemaID"), r.get("numcard"));
			return ok("绑定成功");
		});
		s.on(URL_UNOUTLINECARD, r -> {
			JsonObject m = st.member(r);
			if (m == null || m.getAsJsonObject("outline").remove(r.get("cinemaID")) == null) return fail("您还没有绑定实体卡");
			return ok("解绑成功");
		});
		s.on(URL_GETOUTLINECARD, r -> {
			JsonObject card = boundCard(st.member(r), r.get("cinemaID"));
			return card == null ? fail("您还没有绑定实体卡")
					: with(ok(), "cxMember", obj("cardNumber", str(card, "numcard"), "cardName", str(card, "cardName"), "balance", str(card, "balance")));
		});
		s.on(URL_CINEMA_CARD_RECHARGE, r -> {
			JsonObject card = boundCard(st.member(r), r.get("cinemaId"));
			if (card == null || !str(card, "numcard").equals(r.get("numcard"))) return fail("请先绑定该实体卡");
			String bad = amountError(r.get("money"), 0, 0);
			if (bad != null) return fail(bad);
			JsonObject pay = st.payment("cardRecharge", r.get("memberId"), r.get("numcard"), Double.parseDouble(r.get("money")));
			return with(ok(), "paymentNo", str(pay, "paymentNo"), "orderNeedpay", str(pay, "money"), "rechargeMoney", str(pay, "money"),
					"payTzero", "0", "payConfig", "");
		});
		s.on(URL_ALIPAY4RECHARGE, r -> {
			JsonObject m = st.member(r);
			JsonObject card = m == null ? null : st.card(m, r.get("cinemaId"));
			if (card == null) return fail("您还没有领取该影院的会员卡");
			JsonObject g = st.find("grades", "id", str(card, "gradeId"));
			String bad = amountError(r.get("money"), num(g, "minRechargeMoney"), num(card, "balance"));
			if (bad != null) return fail(bad);
			double money = Double.parseDouble(r.get("money"));
			JsonObject pay = st.payment("recharge", str(m, "id"), r.get("cinemaId"), money * num(g, "rechargediscount") / 10);
			return with(ok(), "paymentNo", str(pay, "paymentNo"), "orderNeedpay", str(pay, "money"), "rechargeMoney", money(money),
					"payTzero", "0", "payConfig", "");
		});
		s.on(URL_PAYCALLBACK4RECHARGE, r -> paid(r.get("paymentNo"), r.get("memberId")));
		s.on(URL_QUERYMONEYRECORD, r -> records(r, "消费"));
		s.on(URL_QUERY_RECHARGE_RECORD, r -> records(r, null));
		s.on(URL_SETPAYPASSWORD, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			if (r.get("balancePassword").isEmpty()) return fail("请输入支付密码");
			if (!st.takeSms(str(m, "mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			m.addProperty("payPwd", r.get("balancePassword"));
			return ok("支付密码设置成功");
		});
		s.on(URL_UPDATEPAYPASSWORD, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			if (!m.has("payPwd")) return fail("请先设置支付密码");
			if (!str(m, "payPwd").equals(r.get("balancePassword"))) return fail("原支付密码错误");
			if (r.get("newBalancePassword").isEmpty()) return fail("请输入新支付密码");
			m.addProperty("payPwd", r.get("newBalancePassword"));
			return ok("支付密码修改成功");
		});
		s.on(URL_CHECKBALANCEPASSWORD, r -> {
			JsonObject m = st.member(r);
			return m != null && m.has("payPwd") && str(m, "payPwd").equals(r.get("balancePassword")) ? ok("支付密码正确") : fail("支付密码错误");
		});
		s.on(URL_QUERYBALANCE, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			if (r.p.containsKey("balancePassword") && !str(m, "payPwd").equals(r.get("balancePassword"))) return fail("支付密码错误");
			double sum = 0;
			for (JsonElement card : m.getAsJsonArray("cards")) sum += num(card, "balance");
			return with(ok(), "balance", money(sum));
		});
		s.on(URL_CONPONPAY_ALIPAY, r -> couponPay(r, "alipay"));
		s.on(URL_CONPONPAY_UNIONPAY, r -> couponPay(r, "unionpay"));
		s.on(URL_PAYCALLBACKFORCOUPON, r -> {
			JsonObject co = st.find("couponOrders", "orderId", r.get("orderId"));
			if (co == null || !str(co, "memberId").equals(r.get("memberId"))) return fail("订单不存在");
			return str(co, "payStatus").equals("1") ? ok("支付成功") : fail("订单未支付");
		});
		s.on(URL_COUPONCARDS, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement c : st.all("coupons", "memberId", r.get("memberID"))) a.add(dated(c));
			return page(a, r, "data");
		});
		s.on(URL_COUPONCARDBYID, r -> {
			JsonObject c = st.find("coupons", "cardId", r.get("cardId"));
			if (c == null) return fail("优惠券不存在");
			JsonArray films = new JsonArray();
			for (JsonElement f : st.list("films")) {
				if (c.getAsJsonArray("filmIds").isEmpty() || has(c.getAsJsonArray("filmIds"), str(f, "filmID"))) {
					films.add(obj("filmID", str(f, "filmID"), "chname", str(f, "chname"), "picture", str(f, "picture")));
				}
			}
			return with(ok(), "coupon", dated(c), "films", films);
		});
		s.on(URL_EFFECTIVECARD, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement e : st.all("coupons", "memberId", r.get("memberID"))) {
				JsonObject c = dated(e);
				JsonArray films = c.getAsJsonArray("filmIds");
				if (usable(c, r.get("cinemaID"), r.get("playTime")) && (films.isEmpty() || has(films, r.get("filmId")))) a.add(c);
			}
			return with(ok(), "coupons", a);
		});
		s.on(URL_BINDCOUPONCARD, r -> {
			JsonObject cc = st.find("couponCards", "couponCard", r.get("couponCard"));
			if (st.member(r) == null) return fail("请先登录");
			if (cc == null || !str(cc, "password").equals(r.get("password"))) return fail("券号或密码错误");
			if (cc.has("boundBy")) return fail("该券已被绑定");
			cc.addProperty("boundBy", r.get("memberID"));
			st.list("coupons").add(obj("cardId", st.newId(), "memberId", r.get("memberID"), "couponName", str(cc, "couponName"),
					"value", str(cc, "value"), "filmIds", cc.get("filmIds"), "cinemaIds", cc.get("cinemaIds"), "startDay", 0,
					"endDay", cc.get("days"), "useStatus", "0", "rule", "绑定获得"));
			return ok("绑定成功");
		});
		s.on(RULELISTBYCINEMAID, r -> with(ok(), "data", st.all("redRules", "cinemaId", r.get("cinemaId"))));
	}

	/** The physical card named by numcard at the cinema, when its password is right. */
	private JsonObject offlineCard(Req r) {
		JsonObject card = st.find("offlineCards", "numcard", r.get("numcard"));
		return card != null && str(card, "cinemaId").equals(r.get("cinemaID")) && str(card, "password").equals(r.get("password")) ? card : null;
	}

	/** The physical card a member has bound at a cinema, or null. */
	private JsonObject boundCard(JsonObject m, String cinemaId) {
		return m == null ? null : st.find("offlineCards", "numcard", str(m.get("outline"), cinemaId));
	}

	private static boolean holds(JsonObject map, String value) {
		for (String k : map.keySet()) {
			if (str(map, k).equals(value)) return true;
		}
		return false;
	}

	/** Why a recharge amount is refused (null when it is fine): empty, zero, over 500, under the minimum, or a balance over 2000. */
	private static String amountError(String text, double min, double balance) {
		if (!text.matches("\\d+(\\.\\d+)?") || Double.parseDouble(text) <= 0) return "请输入充值金额";
		double money = Double.parseDouble(text);
		if (money > 500) return "一次性最多充值500元";
		if (money < min) return "最低充值" + (long) min + "元";
		return balance + money > 2000 ? "账户余额不能超过2000元" : null;
	}

	/**
	 * Pays an order from the member's card: a bound physical card named by its number (its password), or with the balance
	 * password the bound card for an order of the offline-card entry and the online card for any other.
	 */
	private Object cardPay(Req r) {
		JsonObject m = st.member(r), o = st.order(m, r.get("orderId"));
		if (o == null || !str(o, "payStatus").equals("0")) return fail("没有待支付的订单");
		String cinemaId = str(st.find("plans", "planId", str(o, "planId")), "cinemaId");
		JsonObject wallet = boundCard(m, cinemaId);
		if (wallet == null || !str(wallet, "numcard").equals(r.get("numcard"))) {
			if (wallet == null || !str(o, "off").equals("2")) wallet = st.card(m, cinemaId);// an order of the offline-card entry takes the bound card
			if (wallet == null) return fail("您还没有该影院的会员卡");
			if (!m.has("payPwd")) return fail("请先设置支付密码");
			if (!str(m, "payPwd").equals(r.get("password"))) return fail("支付密码错误");
		} else if (!str(wallet, "password").equals(r.get("password"))) {
			return fail("会员卡密码错误");
		}
		double red = st.reduction(o, "redpackages", "id", r.get("packageCode"), "money");
		double need = Math.max(0, num(o, "amount") - red);
		if (num(wallet, "balance") < need) return fail("余额不足，请先充值");
		wallet.addProperty("balance", money(num(wallet, "balance") - need));
		if (red > 0) st.find("redpackages", "id", r.get("packageCode")).addProperty("useStatus", "1");
		String code = String.valueOf(10000000 + st.random.nextInt(90000000));
		with(o, "payStatus", "1", "payWay", "card", "paidMoney", money(need), "ticketCode", code);
		m.addProperty("integral", String.valueOf((long) (num(m, "integral") + need)));
		st.list("records").add(obj("memberId", str(m, "id"), "cinemaId", cinemaId, "typeName", "消费", "createTime", nowText(),
				"money", money(-need), "orderId", str(o, "orderId")));
		System.out.println("[SMS to " + str(o, "receiveSMSMobile") + "] 您已成功购票，取票码" + code + "。【示例影院】");
		return with(ok("支付成功"), "orderId", str(o, "orderId"), "ticketCode", code, "balance", str(wallet, "balance"));
	}

	/** Answers a payment callback: paid only when the payment service has paid it, which Alipay and UnionPay never do here. */
	private Object paid(String paymentNo, String memberId) {
		JsonObject p = st.find("payments", "paymentNo", paymentNo);
		if (p == null || !str(p, "memberId").equals(memberId)) return fail("支付记录不存在");
		return p.get("paid").getAsBoolean() ? ok("支付成功") : fail("支付未完成");
	}

	/** A member's records at a cinema, newest first: all of them, or those of one type. */
	private Object records(Req r, String type) {
		if (st.member(r) == null) return fail("请先登录");
		JsonArray a = new JsonArray();
		for (JsonElement e : st.all("records", "memberId", r.get("memberID"))) {
			if ((type == null || str(e, "typeName").equals(type)) && (r.get("cinemaId").isEmpty() || str(e, "cinemaId").equals(r.get("cinemaId")))) {
				a.add(e);
			}
		}
		return page(newestFirst(a), r, "records");
	}

	private Object couponPay(Req r, String way) {
		JsonObject co = st.find("couponOrders", "orderId", r.get("orderId"));
		if (co == null || !str(co, "memberId").equals(r.get("memberId"))) return fail("订单不存在");
		if (!str(co, "payStatus").equals("0")) return fail("订单已支付");
		JsonObject pay = st.payment(way, r.get("memberId"), r.get("orderId"), num(co, "amount"));
		return with(ok(), "orderId", str(co, "orderId"), "couponName", str(co, "couponName"), "count", str(co, "count"),
				"paymentNo", str(pay, "paymentNo"), "orderNeedpay", str(pay, "money"));
	}
}
