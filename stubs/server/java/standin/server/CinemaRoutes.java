// Stand-in of the cinema platform's server, which can't be had here: cities, cinemas, films,
// plans and seat maps (what CinemaController, FilmController, CinemaControl and FilmControl ask),
// and the activity pages the app opens in its WebView.
package standin.server;

import static ixravia.cn.vcfilm.base.config.Constants.FullUrl.*;
import static standin.server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer.Req;

final class CinemaRoutes {

	private final Store st;

	CinemaRoutes(StandInServer s, Store st) {
		this.st = st;
		s.on(URL_TICKETCITY, r -> with(ok(), "data", st.list("cities")));
		s.on(URL_TICKETCITYGROUP, r -> group(r) == null ? fail("集团不存在") : with(ok(), "data", st.all("cities", "groupId", r.get("groupId"))));
		s.on(URL_CINEMABYGROUP, r -> group(r) == null ? fail("集团不存在") : with(ok(), "cinemas", st.all("cinemas", "groupId", r.get("groupId"))));
		s.on(URL_CINEMALISTGROUP, r -> {
			if (group(r) == null) return fail("集团不存在");
			JsonArray a = new JsonArray();
			for (JsonElement c : st.all("cinemas", "groupId", r.get("groupId"))) {
				if (str(c, "cityId").equals(r.get("cityId"))) a.add(c);
			}
			return with(ok(), "data", a);
		});
		s.on(URL_CINEMALISTBYCITYID, r -> with(ok(), "data", st.all("cinemas", "cityId", r.get("cityId"))));
		s.on(URL_CINEMALISTBYFILMID, r -> {
			JsonArray a = new JsonArray();
			for (JsonElement c : st.all("cinemas", "cityId", r.get("cityId"))) {
				if (!plans(str(c, "cinemaId"), r.get("filmID")).isEmpty()) a.add(c);
			}
			return with(ok(), "data", a);
		});
		s.on(URL_CINEMAINFOBYID, r -> cinema(r, "cinemaID") == null ? fail("影院不存在") : with(ok(), "cinema", cinema(r, "cinemaID")));
		s.on(URL_CINEMAMEMBERCARDBYCINEMAID, r -> cinema(r, "cinemaID") == null ? fail("影院不存在")
				: with(ok(), "data", st.all("grades", "cinemaId", r.get("cinemaID"))));
		s.on(URL_GETCINEMAOFFLINECARD, r -> {
			JsonObject c = cinema(r, "cinemaID");
			if (c == null) return fail("影院不存在");
			JsonArray types = new JsonArray();
			for (JsonElement card : st.all("offlineCards", "cinemaId", r.get("cinemaID"))) {
				JsonObject t = obj("cardName", str(card, "cardName"));
				if (!types.contains(t)) types.add(t);
			}
			return with(ok(), "offlineMember", str(c, "offlineMember"), "offlineRecharge", str(c, "offlineRecharge"), "data", types);
		});
		s.on(URL_CINEMANOTICEIMAGES, r -> {
			if (cinema(r, "cinemaID") == null) return fail("影院不存在");
			JsonObject n = st.find("notices", "cinemaId", r.get("cinemaID"));
			return n == null ? with(ok(), "imgList", new JsonArray(), "promotions", new JsonArray(), "activityFocus", new JsonArray(),
					"warning", obj("noticeContent", ""))
					: with(n.deepCopy(), "status", "ok", "meg", "成功");
		});
		s.on(URL_CINEMAPOLICYBYCINEMAID, r -> with(ok(), "policyList", st.all("policies", "cinemaId", r.get("cinemaID"))));
		s.on(URL_CINEMAPREFERENTIALBYCINEMAID, r -> with(ok(), "preferentialList", st.all("preferentials", "cinemaId", r.get("cinemaID"))));
		s.on(URL_SERVICEBYCINEMAID, r -> with(ok(), "cinemaServices", st.all("services", "cinemaId", r.get("cinemaID"))));
		s.on(URL_AREABYCITY, r -> with(ok(), "data", st.all("areas", "cityId", r.get("cityId"))));
		s.on(URL_STARTPIC, r -> with(ok(), "picture", str(st.seed.get("startPic"), "picture")));
		s.on(URL_PROMOTIONANDREDPACKAGE, r -> {
			int promotions = 0, reds = 0;
			for (JsonElement n : st.list("notices")) promotions += n.getAsJsonObject().getAsJsonArray("promotions").size();
			for (JsonElement red : st.all("redpackages", "memberId", r.get("memberID"))) {
				if (str(red, "useStatus").equals("0")) reds++;
			}
			return with(ok(), "promotion", String.valueOf(promotions), "redpackage", String.valueOf(reds));
		});
		s.on(URL_REDPACGAGE_CINEMA, r -> {
			JsonObject red = st.find("redpackages", "id", r.get("redId"));
			if (red == null || !str(red, "memberId").equals(r.get("memberID"))) return fail("红包不存在");
			JsonArray a = new JsonArray();
			for (JsonElement c : st.list("cinemas")) {
				if (has(red.getAsJsonArray("cinemaIds"), str(c, "cinemaId"))) a.add(c);
			}
			return with(ok(), "data", a);
		});
		s.on(URL_GRADEINFOBYCINEMAID, r -> {
			if (cinema(r, "cinemaID") == null) return fail("影院不存在");
			JsonArray grades = st.all("grades", "cinemaId", r.get("cinemaID"));
			Collections.reverse(grades.asList());// top grade first, as the grade pages read them
			return with(ok(), "grade", grades);
		});
		s.on(URL_TORECHARGE, r -> {
			JsonObject m = st.member(r);
			JsonObject card = m == null ? null : st.card(m, r.get("cinemaId"));
			if (card == null) return fail("您还没有领取该影院的会员卡");
			JsonObject g = st.find("grades", "id", str(card, "gradeId"));
			return with(ok(), "recharge", obj("gradeName", str(g, "gradeName"), "balance", str(card, "balance"),
					"minRechargeMoney", str(g, "minRechargeMoney"), "rechargediscount", str(g, "rechargediscount"), "backGround", str(g, "background")));
		});
		s.on(URL_BOOKINGSEAT, r -> {// no card number: the card the member has bound at that cinema
			JsonObject m = st.member(r);
			return bookingSeat(r, r.get("cardnum").isEmpty() && m != null ? str(m.get("outline"), r.get("cinemaId")) : r.get("cardnum"));
		});
		s.on(URL_GETBOOKINGSEAT, r -> bookingSeat(r, r.get("cardNum")));
		s.on(URL_GETHOTFILMBYCINEMAID, r -> {
			if (cinema(r, "cinemaId") == null) return fail("影院不存在");
			JsonArray a = new JsonArray();
			for (JsonElement f : st.list("films")) {
				List<JsonObject> ps = plans(r.get("cinemaId"), str(f, "filmID"));
				if (ps.isEmpty()) continue;
				String first = str(ps.get(0), "planDate"), last = str(ps.get(ps.size() - 1), "planDate");
				a.add(with(st.filmView(f.getAsJsonObject()), "playTime", first, "beginTime", first + " 00:00", "endTime", last + " 23:59"));
			}
			return with(ok(), "data", a);
		});
		s.on(URL_HOTFILMBYCITYID, r -> with(ok(), "data", films(true, null)));
		s.on(URL_HOTFILMBYPAGE, r -> page(films(true, r.get("cityId")), r, "data"));
		s.on(URL_FUTUREFILM, r -> with(ok(), "data", films(false, null)));
		s.on(URL_FUTUREFILMBYPAGE, r -> cinema(r, "cinemaId") == null ? fail("影院不存在") : page(films(false, null), r, "data"));
		s.on(URL_VIEWFILMINFO, r -> {
			JsonObject f = st.find("films", "filmID", r.get("filmID"));
			return f == null ? fail("影片不存在") : with(ok(), "film", st.filmView(f), "picList", f.get("picList"));
		});
		s.on(URL_FILMPLAN, r -> {
			if (cinema(r, "cinemaID") == null) return fail("影院不存在");
			JsonArray a = new JsonArray();
			for (JsonObject p : plans(r.get("cinemaID"), r.get("filmId"))) {
				if (str(p, "planDate").equals(r.get("curDate"))) a.add(st.planView(p));
			}
			JsonObject m = st.member(r);
			String numcard = m == null ? "" : str(m.get("outline"), r.get("cinemaID"));
			JsonObject f = st.find("films", "filmID", r.get("filmId"));
			return with(ok(), "promotion", str(f, "promotion"), "promotionType", str(f, "promotionType"), "promotionValue", str(f, "promotionValue"),
					"cardName", str(st.find("offlineCards", "numcard", numcard), "cardName"), "data", obj("planList", a));
		});
		s.on(URL_ALLSEAT, this::seats);
		s.on(URL_ALLSEATFROMVC, this::seats);
		s.on(URL_ISEXIST_WARNING, r -> {
			if (!r.get("warnMobile").matches("1\\d{10}")) return obj("status", "0", "msg", "请输入正确的手机号码");
			if (st.find("films", "filmID", r.get("filmId")) == null) return obj("status", "0", "msg", "影片不存在");
			JsonObject w = obj("filmId", r.get("filmId"), "warnDate", r.get("warnDate"), "cinemaId", r.get("cinemaId"), "warnMobile", r.get("warnMobile"));
			if (st.list("warnings").contains(w)) return obj("status", "2", "msg", "您已设置过该排期提醒");
			st.list("warnings").add(w);
			return obj("status", "1", "msg", "排期提醒已设置成功");
		});
		s.pages(URL_ACTIVITIES, this::activityPage);
	}

	private JsonObject group(Req r) {
		return st.find("groups", "groupId", r.get("groupId"));
	}

	private JsonObject cinema(Req r, String key) {
		return st.find("cinemas", "cinemaId", r.get(key));
	}

	/** A cinema's plans of a film from today on, in date order. */
	private List<JsonObject> plans(String cinemaId, String filmId) {
		List<JsonObject> a = new ArrayList<>();
		for (JsonElement p : st.all("plans", "cinemaId", cinemaId)) {
			if (str(p, "filmId").equals(filmId) && str(p, "planDate").compareTo(day(0)) >= 0) a.add(p.getAsJsonObject());
		}
		a.sort((x, y) -> (str(x, "planDate") + str(x, "playtime")).compareTo(str(y, "planDate") + str(y, "playtime")));
		return a;
	}

	/** Hot films (of a city's cinemas when cityId is given) or upcoming films, by show date. */
	private JsonArray films(boolean hot, String cityId) {
		JsonArray a = new JsonArray();
		for (JsonElement f : st.list("films")) {
			if (f.getAsJsonObject().get("hot").getAsBoolean() != hot) continue;
			boolean shown = cityId == null;
			for (JsonElement c : cityId == null ? new JsonArray() : st.all("cinemas", "cityId", cityId)) {
				shown |= !plans(str(c, "cinemaId"), str(f, "filmID")).isEmpty();
			}
			if (shown) a.add(st.filmView(f.getAsJsonObject()));
		}
		return a;
	}

	private Object seats(Req r) {
		JsonObject p = st.find("plans", "planId", r.get("planID"));
		if (p == null) return fail("场次不存在");
		JsonObject h = st.find("halls", "hallId", str(p, "hallId"));
		int rows = h.get("rows").getAsInt(), cols = h.get("cols").getAsInt();
		JsonArray seats = new JsonArray();
		for (int y = 1; y <= rows; y++) {
			for (int x = 1; x <= cols; x++) {
				String id = y + "-" + x;
				boolean best = y > rows / 3 && y <= rows * 2 / 3 + 1 && x > cols / 4 && x <= cols * 3 / 4;
				seats.add(obj("seatId", id, "rowId", String.valueOf(y), "columnId", String.valueOf(x), "x", String.valueOf(x),
						"y", String.valueOf(y), "seatStatus", st.seatStatus(p, id), "isBest", best ? "1" : "0"));
			}
		}
		return with(ok(), "planId", str(p, "planId"), "hallName", str(h, "hallName"), "maxX", String.valueOf(cols),
				"maxY", String.valueOf(rows), "seats", seats);
	}

	/** The member's price, card and balance for a plan (an offline card when its number is given). */
	private Object bookingSeat(Req r, String cardnum) {
		JsonObject p = st.find("plans", "planId", r.get("planID"));
		JsonObject m = st.member(r);
		if (p == null) return fail("场次不存在");
		if (m == null) return fail("请先登录");
		String cinemaId = str(p, "cinemaId");
		JsonObject h = st.find("halls", "hallId", str(p, "hallId"));
		JsonObject card = st.card(m, cinemaId), offline = st.find("offlineCards", "numcard", cardnum);
		JsonObject grade = card == null ? null : st.find("grades", "id", str(card, "gradeId"));
		JsonObject first = null;
		for (JsonElement g : st.all("grades", "cinemaId", cinemaId)) {
			if (str(g, "preGrade").equals("0")) first = g.getAsJsonObject();
		}
		LocalDate d = LocalDate.parse(str(p, "planDate"));
		long ahead = d.toEpochDay() - LocalDate.now().toEpochDay();
		return with(ok(), "maxX", str(h, "cols"), "maxY", str(h, "rows"), "mrId", str(m, "memberRelationId"),
				"dayName", ahead == 0 ? "今天" : ahead == 1 ? "明天" : ahead == 2 ? "后天" : str(p, "planDate").substring(5),
				"dayOfWeek", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1),
				"currentMemberName", offline != null ? str(offline, "cardName") : grade != null ? str(grade, "gradeName") : "普通用户",
				"defaultMemberName", str(first, "gradeName"),
				"balance", offline != null ? str(offline, "balance") : card != null ? str(card, "balance") : "0.00",
				"payWayMixing", "0", "payWayOpen", "1", "promotionPrice", str(p, card != null || offline != null ? "sprice" : "price"),
				"isPromotion", "0", "balancePassword", m.has("payPwd") ? "1" : "0", "planFilmInfoModel", st.planView(p));
	}

	/** An activity page; a member's address is signed with md5(memberID + mobile + imei + salt), as the app builds it. */
	private Object activityPage(Req r) {
		JsonObject m = st.find("members", "id", r.get("memberID"));
		String who = m == null ? "游客" : md5(r.get("memberID") + str(m, "mobile") + r.get("imei") + "YOUR_SIGN_SALT").equals(r.get("md5"))
				? "会员 " + str(m, "nickName") : "签名无效";
		return "<html><head><meta charset=\"utf-8\"><title>示例影院活动</title></head><body><h3>示例影院活动</h3><p>"
				+ r.path + "</p><p>" + who + "</p></body></html>";
	}
}
