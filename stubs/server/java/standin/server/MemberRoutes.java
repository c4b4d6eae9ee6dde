// Stand-in of the cinema platform's server, which can't be had here: members (codes, register,
// login, open login, profile, passwords, mobile), their cards, red packages, prizes and ticket
// orders (what UserController asks).
package standin.server;

import static ixravia.cn.vcfilm.base.config.Constants.FullUrl.*;
import static standin.server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Req;

final class MemberRoutes {

	private static final String REGISTER = "98", FIND_PASSWORD = "99", BIND_HIPIAO = "3";

	private final Store st;

	MemberRoutes(StandInServer s, Store st) {
		this.st = st;
		s.on(URL_REGISTER_AND_SEND_CODE, r -> !mobileOk(r.get("mobile")) ? fail("请输入正确的手机号码")
				: with(ok(), "imgUrl", StandInServer.IMG_CODE_PATH));
		s.on(URL_CHECK_VERIFICATION_CODE, r -> {
			String want = st.imageCodes.remove(r.get("mobile"));
			if (want == null || !want.equals(r.get("imgCode"))) return fail("图片验证码错误");
			return sendCode(r);
		});
		s.on(URL_REGISTERSENDCODE, this::sendCode);
		s.on(URL_REGISTER, r -> {
			if (!mobileOk(r.get("mobile"))) return fail("请输入正确的手机号码");
			if (st.memberByMobile(r.get("mobile")) != null) return fail("该手机号已注册");
			if (!st.takeSms(r.get("mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			newMember(r.get("mobile"), r.get("nickName")).addProperty("password", r.get("password"));
			return ok("注册成功");
		});
		s.on(URL_MEMBERLOGIN, r -> {
			JsonObject m = st.memberByMobile(r.get("mobile"));
			if (m == null) return fail("该手机号未注册");
			if (!m.has("password")) return with(fail("该账号还没有登录密码，请先设置密码"), "password", "false");
			if (!str(m, "password").equals(r.get("password"))) return fail("手机号或密码错误");
			return with(ok("登录成功"), "member", st.pub(m, r.get("cinemaID")), "password", "true",
					"outline", m.getAsJsonObject("outline").has(r.get("cinemaID")) ? "1" : "0");
		});
		s.on(URL_GETOPENLOGIN, r -> {
			if (r.get("uid").isEmpty() || r.get("accessToken").isEmpty()) return fail("授权信息不完整");
			String openid = r.get("source") + ":" + r.get("uid");
			JsonObject m = st.find("members", "openid", openid);
			if (m == null) {
				m = newMember("", r.get("screenName"));
				with(m, "openid", openid, "openAppId", r.get("uid"));
			}
			return with(ok("登录成功"), "memberinfo", st.pub(m, ""));
		});
		s.on(URL_SETPASSWORD, r -> {
			JsonObject m = r.get("memberID").isEmpty() ? st.memberByMobile(r.get("mobile")) : st.member(r);
			if (m == null) return fail("用户不存在");
			if (!st.takeSms(r.get("mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			m.addProperty("password", r.get("password"));
			return ok("密码设置成功");
		});
		s.on(URL_FINDPASSWORD, r -> {
			JsonObject m = st.memberByMobile(r.get("mobile"));
			if (m == null) return fail("该手机号未注册");
			if (!st.takeSms(r.get("mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			m.addProperty("password", r.get("password"));
			return ok("密码设置成功");
		});
		s.on(URL_GETMODIFYPASSWORD, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			if (!str(m, "password").equals(r.get("oldPassword"))) return fail("原密码错误");
			m.addProperty("password", r.get("password"));
			return ok("密码修改成功");
		});
		s.on(URL_UPDATENICKNAME, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			for (String k : new String[] {"nickName", "birthday", "gender"}) {
				if (r.p.containsKey(k)) m.addProperty(k, r.get(k));
			}
			return ok("修改成功");
		});
		s.on(URL_UPDATE_USER_ICON, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			if (r.file == null || r.file.length == 0) return fail("请选择头像");
			String path = "images/member/" + str(m, "id") + "_" + st.newId() + ".png";
			st.uploads.put(path, r.file);
			m.addProperty("iconUrl", path);
			return with(ok("头像已更新"), "iconUrl", path);
		});
		s.on(URL_BINDMOBILE, r -> {
			JsonObject m = st.member(r), other = st.memberByMobile(r.get("mobile"));
			if (m == null) return fail("请先登录");
			if (!mobileOk(r.get("mobile"))) return fail("请输入正确的手机号码");
			// 本人已有的手机号，或收到哈票绑定验证码的账户，凭该账户的登录密码：绑定哈票账户
			boolean hipiao = other == m || other != null && st.hipiaoCodes.contains(st.sms.get(r.get("mobile")));
			if (other != null && !hipiao) return fail("该手机号已被其他账号使用");
			if (hipiao && !str(other, "password").equals(r.get("password"))) return fail("登录密码错误");
			if (!st.takeSms(r.get("mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			if (hipiao) {
				m.addProperty("bindHipiao", true);
				return ok("绑定成功");
			}
			with(m, "mobile", r.get("mobile"), "password", r.get("password"));
			return ok("绑定成功");
		});
		s.on(URL_UPDATEMOBILEONE, r -> {
			if (st.memberByMobile(r.get("oldmobile")) == null) return fail("该手机号未注册");
			if (!st.takeSms(r.get("oldmobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			String updateCode = md5(r.get("oldmobile") + st.newId());
			st.updateCodes.put(r.get("oldmobile"), updateCode);
			return with(ok(), "updateCode", updateCode);
		});
		s.on(URL_UPDATEMOBILE, r -> {
			JsonObject m = st.member(r);
			if (m == null || !str(m, "mobile").equals(r.get("oldmobile"))) return fail("请先登录");
			if (!r.get("updateCode").equals(st.updateCodes.get(r.get("oldmobile")))) return fail("请先验证原手机号");
			if (!mobileOk(r.get("mobile"))) return fail("请输入正确的手机号码");
			if (st.memberByMobile(r.get("mobile")) != null) return fail("该手机号已被其他账号使用");
			if (!st.takeSms(r.get("mobile"), r.get("valiCode"))) return fail("验证码错误或已过期");
			st.updateCodes.remove(r.get("oldmobile"));
			m.addProperty("mobile", r.get("mobile"));
			return ok("手机号已修改");
		});
		s.on(URL_MEMBERADDRESS, r -> {
			JsonObject m = st.member(r);
			return m == null ? fail("请先登录") : with(ok(), "fullName", str(m, "fullName"), "address", str(m, "address"));
		});
		s.on(URL_UPDATEMEMBERADDRESS, r -> {
			JsonObject m = st.member(r);
			if (m == null) return fail("请先登录");
			with(m, "fullName", r.get("fullName"), "address", r.get("address"));
			return ok("地址已保存");
		});
		s.on(URL_PRIZESBYMEMBERID, r -> st.member(r) == null ? fail("请先登录") : with(ok(), "data", st.all("prizes", "memberId", r.get("memberID"))));
		s.on(URL_FEEDBACK, r -> {
			if (r.get("messages").trim().isEmpty()) return fail("请填写反馈内容");
			st.list("feedbacks").add(obj("memberId", r.get("memberID"), "contactWay", r.get("contactWay"), "messages", r.get("messages"), "createTime", nowText()));
			System.out.println("[feedback from " + r.get("memberID") + " " + r.get("contactWay") + "] " + r.get("messages"));
			return ok("感谢您的反馈");
		});
		s.on(URL_REDPACKAGES, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement e : st.all("redpackages", "memberId", r.get("memberID"))) {
				JsonObject red = dated(e);
				if (usable(red, r.get("cinemaId"), r.get("playTime"))) a.add(red);
			}
			return with(ok(), "reds", a);
		});
		s.on(URL_UNUSEREDPACKAGES, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement e : st.all("redpackages", "memberId", r.get("memberID"))) {
				JsonObject red = dated(e);
				if ((r.get("useStatus").isEmpty() || str(red, "useStatus").equals(r.get("useStatus")))
						&& (r.get("cinemaId").isEmpty() || has(red.getAsJsonArray("cinemaIds"), r.get("cinemaId")))) a.add(red);
			}
			return page(a, r, "data");
		});
		s.on(URL_CODEEXCHANGE, r -> {
			JsonObject v = st.find("vouchers", "voucherCode", r.get("voucherCode"));
			if (st.member(r) == null) return fail("请先登录");
			if (v == null || v.has("usedBy")) return fail("兑换码无效或已被使用");
			v.addProperty("usedBy", r.get("memberID"));
			st.list("redpackages").add(obj("id", st.newId(), "memberId", r.get("memberID"), "redName", str(v, "redName"), "money", str(v, "money"),
					"cinemaIds", v.get("cinemaIds"), "startDay", 0, "endDay", v.get("days"), "useStatus", "0", "rule", "兑换获得"));
			return ok("兑换成功");
		});
		s.on(URL_GETMEMBERCARDBYID, r -> {
			JsonObject m = st.member(r), c = st.find("cinemas", "cinemaId", r.get("cinemaID"));
			if (m == null) return fail("请先登录");
			JsonArray cards = new JsonArray();
			for (JsonElement card : m.getAsJsonArray("cards")) cards.add(cardView(card.getAsJsonObject()));
			JsonObject card = st.card(m, r.get("cinemaID"));
			if (card == null) {
				if (c == null || !str(c, "isGrade").equals("1")) return fail("该影院未开通线上会员卡");
				JsonObject g = st.find("grades", "id", r.get("gradeId"));
				if (g == null || !str(g, "cinemaId").equals(r.get("cinemaID"))) g = firstGrade(r.get("cinemaID"));
				card = obj("cinemaId", r.get("cinemaID"), "gradeId", str(g, "id"), "balance", "0.00");
			}
			return with(ok(), "card", cardView(card), "cardList", cards);
		});
		s.on(URL_GETAPPLYCARDASNY, r -> {
			JsonObject m = st.member(r), c = st.find("cinemas", "cinemaId", r.get("cinemaID"));
			if (m == null) return fail("请先登录");
			if (c == null || !str(c, "isGrade").equals("1")) return fail("该影院未开通线上会员卡");
			if (st.card(m, r.get("cinemaID")) != null) return fail("您已领取过该影院的会员卡");
			m.getAsJsonArray("cards").add(obj("cinemaId", r.get("cinemaID"), "gradeId", str(firstGrade(r.get("cinemaID")), "id"), "balance", "0.00"));
			return ok("领取成功");
		});
		s.on(URL_CHECKCARDSTATUS, r -> {
			JsonObject m = st.member(r);
			return m != null && st.card(m, r.get("cinemaID")) != null ? ok("已领取会员卡") : fail("未领取会员卡");
		});
		s.on(URL_PAYMENT, this::placeOrder);
		s.on(URL_GETMEMBERORDERBYID, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement e : st.all("orders", "memberId", r.get("memberID"))) {
				JsonObject o = st.orderView(e.getAsJsonObject());
				if (r.get("payStatus").isEmpty() ? !str(o, "payStatus").equals("2") : str(o, "payStatus").equals(r.get("payStatus"))) {
					if ((r.get("status").isEmpty() || str(o, "orderStatus").equals(r.get("status")))
							&& (r.get("cinemaID").isEmpty() || str(o, "cinemaId").equals(r.get("cinemaID")))) a.add(o);
				}
			}
			return page(newestFirst(a), r, "data");
		});
		s.on(URL_UNPAYORDERBYMEMBERID, r -> {
			if (st.member(r) == null) return fail("请先登录");
			JsonArray a = new JsonArray();
			for (JsonElement e : st.all("orders", "memberId", r.get("memberID"))) {
				JsonObject o = st.orderView(e.getAsJsonObject());
				if (str(o, "payStatus").equals("0") && (r.get("cinemaID").isEmpty() || str(o, "cinemaId").equals(r.get("cinemaID")))) a.add(o);
			}
			return with(ok(), "data", newestFirst(a));
		});
		s.on(URL_CANCELORDERBYID, r -> st.cancel(st.member(r), r.get("orderNo")));
		s.on(URL_ALIPAYLOG, r -> payOnline(r, "alipay"));
		s.on(URL_UNIONPAYLOG, r -> payOnline(r, "unionpay"));
		s.on(URL_ALIPAYCALLBACK, r -> {
			JsonObject o = st.order(st.member(r), r.get("orderId"));
			if (o == null) return fail("订单不存在");
			if (!str(o, "payStatus").equals("1")) return with(fail("订单未支付"), "orderId", str(o, "orderId"), "buyStatus", "0");
			JsonObject v = st.orderView(o), c = st.find("cinemas", "cinemaId", str(v, "cinemaId"));
			return with(ok("支付成功"), "orderId", str(o, "orderId"), "buyStatus", "1", "cinemaname", str(c, "cname"),
					"cinemaId", str(c, "cinemaId"), "filmName", str(v, "filmName"), "tel", str(c, "tel"), "tel_two", str(c, "telTwo"),
					"ticketCode", str(o, "ticketCode"), "serialNum", str(o, "ticketCode"), "playTime", str(v, "playTime"),
					"receiveSMSMobile", str(o, "receiveSMSMobile"), "hasGift", "0", "giftType", "");
		});
	}

	static boolean mobileOk(String mobile) {
		return mobile.matches("1\\d{10}");
	}

	/** Sends an SMS code: for registering only to a new mobile, to find a password only to a member's. */
	private Object sendCode(Req r) {
		String mobile = r.get("mobile"), type = r.get("type");
		if (!mobileOk(mobile)) return fail("请输入正确的手机号码");
		JsonObject m = st.memberByMobile(mobile);
		if (type.equals(REGISTER) && m != null) return with(fail("该手机号已注册"), "password", m.has("password") ? "true" : "false");
		if (type.equals(FIND_PASSWORD) && m == null) return fail("该手机号未注册");
		if (type.equals(BIND_HIPIAO)) {
			// 绑定哈票账户：手机号须是已有账户，答复账户的类型（1 手机号账户，2 第三方账号）和昵称
			if (m == null) return fail("该手机号还没有哈票账户");
			Code code = st.sendSms(mobile);
			st.hipiaoCodes.add(code);
			return with(ok("验证码已发送"), "outTime", code.outTime, "userType", m.has("openid") ? "2" : "1",
					"userName", str(m, "nickName"));
		}
		return with(ok("验证码已发送"), "outTime", st.sendSms(mobile).outTime);
	}

	private JsonObject newMember(String mobile, String nickName) {
		String id = st.newId();
		JsonObject m = obj("id", id, "mobile", mobile, "nickName", nickName.isEmpty() ? "影迷" + id : nickName, "gender", "", "birthday", "",
				"integral", "0", "iconUrl", "", "memberRelationId", st.newId(), "openAppId", "", "bindHipiao", false,
				"cards", new JsonArray(), "outline", new JsonObject());
		st.list("members").add(m);
		return m;
	}

	private JsonObject firstGrade(String cinemaId) {
		for (JsonElement g : st.all("grades", "cinemaId", cinemaId)) {
			if (str(g, "preGrade").equals("0")) return g.getAsJsonObject();
		}
		return null;
	}

	/** A member card: cinema, grade, balance, background and logo, and the grade's discounts as onlineRule. */
	private JsonObject cardView(JsonObject card) {
		JsonObject g = st.find("grades", "id", str(card, "gradeId")), c = st.find("cinemas", "cinemaId", str(card, "cinemaId"));
		JsonArray rules = new JsonArray();
		for (JsonElement rule : g.getAsJsonArray("gradeRule")) {
			if (str(rule, "ruleType").equals("2")) rules.add(obj("ruleName", str(rule, "ruleName"), "dictionaryValue", str(rule, "dictionaryValue")));
		}
		return obj("cinemaId", str(c, "cinemaId"), "cname", str(c, "cname"), "gradeId", str(g, "id"), "gradeName", str(g, "gradeName"),
				"balance", str(card, "balance"), "backgroundImg", str(g, "background"), "logoImg", str(c, "logo"), "onlineRule", rules);
	}

	/** Places an order: the seats must be free; they stay held until it is paid (then sold) or cancelled. */
	private Object placeOrder(Req r) {
		JsonObject p = st.find("plans", "planId", r.get("planId")), m = st.member(r);
		if (p == null) return fail("场次不存在");
		if (m == null) return fail("请先登录");
		if (st.planView(p).get("isSale").getAsString().equals("1")) return fail("该场次已停止售票");
		JsonObject h = st.find("halls", "hallId", str(p, "hallId"));
		String[] seats = r.get("seatIds").isEmpty() ? new String[0] : r.get("seatIds").split(",");
		if (seats.length == 0 || seats.length > 4) return fail("请选择1至4个座位");
		for (String seat : seats) {
			String[] rc = seat.split("-");
			boolean inHall = rc.length == 2 && rc[0].matches("\\d+") && rc[1].matches("\\d+") && Integer.parseInt(rc[0]) >= 1
					&& Integer.parseInt(rc[0]) <= h.get("rows").getAsInt() && Integer.parseInt(rc[1]) >= 1 && Integer.parseInt(rc[1]) <= h.get("cols").getAsInt();
			if (!inHall || !st.seatStatus(p, seat).equals("0")) return fail("座位" + seat + "已被占用，请重新选择");
		}
		double unit = num(p, st.card(m, str(p, "cinemaId")) != null ? "sprice" : "price");
		JsonObject o = obj("orderId", "O" + st.newId(), "memberId", str(m, "id"), "planId", str(p, "planId"), "seatIds", r.get("seatIds"),
				"unitPrice", money(unit), "amount", money(unit * seats.length), "payStatus", "0", "payWay", "", "ticketCode", "",
				"receiveSMSMobile", r.get("receiveSMSMobile").isEmpty() ? str(m, "mobile") : r.get("receiveSMSMobile"), "createTime", nowText(),
				"off", r.get("off"));
		st.list("orders").add(o);
		return with(st.orderView(o), "status", "ok", "meg", "下单成功");
	}

	/** Hands an unpaid order to Alipay or UnionPay (less a red package and coupon); it stays unpaid. */
	private Object payOnline(Req r, String way) {
		JsonObject o = st.order(st.member(r), r.get("orderId"));
		if (o == null || !str(o, "payStatus").equals("0")) return fail("没有待支付的订单");
		double need = num(o, "amount") - st.reduction(o, "redpackages", "id", r.get("packageCode"), "money");
		for (String coupon : r.get("coupon").split(",")) need -= st.reduction(o, "coupons", "cardId", coupon, "value");// 一张票可用一张券
		o.addProperty("payWay", way);
		JsonObject pay = st.payment(way, str(o, "memberId"), str(o, "orderId"), Math.max(0, need));
		return with(ok(), "meg", "请在" + (way.equals("alipay") ? "支付宝" : "银联") + "完成支付", "orderId", str(o, "orderId"),
				"paymentNo", str(pay, "paymentNo"), "orderNeedpay", str(pay, "money"));
	}
}
