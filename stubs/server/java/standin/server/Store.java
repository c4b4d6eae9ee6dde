// Stand-in of the cinema platform's server, which can't be had here: its data. The seed
// (seed.json: cities, cinemas, films, halls, plans, grades, members, discounts) is loaded once;
// members, codes, seat locks and orders then live in memory while the server runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

	/** A code sent by SMS and the time it runs out (epoch milliseconds). */
	static final class Code {
		final String code;
		final long outTime;

		Code(String code, long outTime) {
			this.code = code;
			this.outTime = outTime;
		}
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	final JsonObject seed;
	final Map<String, Code> sms = new HashMap<>();
	final Set<Code> hipiaoCodes = new HashSet<>();// codes sent to bind a hipiao account
	final Map<String, String> imageCodes = new HashMap<>();
	/** Pictures members uploaded, by their path under /resource/. */
	final Map<String, byte[]> uploads = new HashMap<>();
	/** The proof that a member's old mobile was verified, by old mobile (changing the mobile). */
	final Map<String, String> updateCodes = new HashMap<>();
	final Random random = new Random();
	private int nextId = 9000;

	Store() {
		try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
		// each plan template gives one plan per day and time: id = template id + day index + time index
		JsonArray plans = new JsonArray();
		for (JsonElement e : list("planTemplates")) {
			JsonObject t = e.getAsJsonObject();
			JsonArray days = t.getAsJsonArray("days"), times = t.getAsJsonArray("times");
			for (int d = 0; d < days.size(); d++) {
				for (int i = 0; i < times.size(); i++) {
					JsonObject p = t.deepCopy();
					p.remove("days");
					p.remove("times");
					p.remove("id");
					p.addProperty("planId", t.get("id").getAsString() + String.format("%02d%02d", d, i));
					p.addProperty("planDate", day(days.get(d).getAsInt()));
					p.addProperty("playtime", times.get(i).getAsString());
					plans.add(p);
				}
			}
		}
		seed.add("plans", plans);
		seed.add("warnings", new JsonArray());
		seed.add("feedbacks", new JsonArray());
		seed.add("payments", new JsonArray());
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	static long now() {
		return Instant.now().toEpochMilli();
	}

	/** The date of a day offset from today, as the plans and orders show it. */
	static String day(int offset) {
		return LocalDate.now().plusDays(offset).format(DAY);
	}

	String newImageCode(String mobile) {
		String digits = String.valueOf(1000 + random.nextInt(9000));
		imageCodes.put(mobile, digits);
		return digits;
	}

	/** Issues an SMS code for a mobile and "sends" it: the text goes to the log as a gateway would send it. */
	Code sendSms(String mobile) {
		Code c = new Code(String.valueOf(100000 + random.nextInt(900000)), now() + 10 * 60 * 1000);
		sms.put(mobile, c);
		System.out.println("[SMS to " + mobile + "] 您的验证码是" + c.code + "，10分钟内有效。【示例影院】");
		return c;
	}

	/** Checks and uses up the SMS code of a mobile. */
	boolean takeSms(String mobile, String code) {
		Code c = sms.get(mobile);
		if (c == null || !c.code.equals(code) || c.outTime < now()) return false;
		sms.remove(mobile);
		return true;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- the platform's objects, as its replies show them ----

	/** The member a request names (memberID or memberId), or null. */
	JsonObject member(StandInServer.Req r) {
		return find("members", "id", r.p.containsKey("memberID") ? r.get("memberID") : r.get("memberId"));
	}

	JsonObject memberByMobile(String mobile) {
		return mobile.isEmpty() ? null : find("members", "mobile", mobile);
	}

	/** The member's online card at a cinema, or null. */
	JsonObject card(JsonObject m, String cinemaId) {
		for (JsonElement e : m.getAsJsonArray("cards")) {
			if (str(e, "cinemaId").equals(cinemaId)) return e.getAsJsonObject();
		}
		return null;
	}

	/** A member as replies show it: no pay password or cards, balancePassword as a flag, the grade at the cinema. */
	JsonObject pub(JsonObject m, String cinemaId) {
		JsonObject o = m.deepCopy();
		for (String k : new String[] {"payPwd", "cards", "outline", "openid", "fullName", "address"}) o.remove(k);
		o.addProperty("balancePassword", m.has("payPwd"));
		JsonObject card = card(m, cinemaId);
		if (card != null) {
			o.addProperty("grade", str(card, "gradeId"));
			o.addProperty("gradeName", str(find("grades", "id", str(card, "gradeId")), "gradeName"));
		}
		return o;
	}

	JsonObject filmView(JsonObject f) {
		JsonObject o = f.deepCopy();
		o.remove("hot");
		o.remove("showDay");
		o.addProperty("fshowtime", day(f.get("showDay").getAsInt()));
		return o;
	}

	static LocalDateTime start(JsonObject plan) {
		return LocalDateTime.parse(str(plan, "planDate") + "T" + str(plan, "playtime"));
	}

	/** A plan row: times, hall, prices, morning/afternoon/evening (1/2/3) and isSale "1" once sales have stopped. */
	JsonObject planView(JsonObject p) {
		JsonObject film = find("films", "filmID", str(p, "filmId"));
		LocalDateTime start = start(p);
		int stopBefore = Integer.parseInt(str(find("cinemas", "cinemaId", str(p, "cinemaId")), "sellTopTime"));
		return obj("planId", str(p, "planId"), "cinemaId", str(p, "cinemaId"), "filmId", str(p, "filmId"),
				"filmName", str(film, "chname"), "hallName", str(find("halls", "hallId", str(p, "hallId")), "hallName"),
				"planDate", str(p, "planDate"), "playtime", str(p, "playtime"),
				"endtime", start.plusMinutes(Long.parseLong(str(film, "pixlength"))).format(DateTimeFormatter.ofPattern("HH:mm")),
				"playTimeShow", start.getHour() < 12 ? "1" : start.getHour() < 18 ? "2" : "3",
				"typeName", str(p, "typeName"), "filmLanguage", str(p, "filmLanguage"), "price", str(p, "price"),
				"sprice", str(p, "sprice"), "vcSPrice", str(p, "vcSPrice"),
				"isSale", start.minusMinutes(stopBefore).isBefore(LocalDateTime.now()) ? "1" : "0");
	}

	/** "0" free, "1" sold, "2" held by an unpaid order. */
	String seatStatus(JsonObject plan, String seatId) {
		for (JsonElement e : plan.getAsJsonArray("sold")) {
			if (e.getAsString().equals(seatId)) return "1";
		}
		for (JsonElement e : all("orders", "planId", str(plan, "planId"))) {
			String pay = str(e, "payStatus");
			if (!pay.equals("2") && Arrays.asList(str(e, "seatIds").split(",")).contains(seatId)) return pay.equals("1") ? "1" : "2";
		}
		return "0";
	}

	/** An order with its film, cinema, hall, time and seats; orderStatus "0" to be picked up, "1" finished (paid ones). */
	JsonObject orderView(JsonObject o) {
		JsonObject p = find("plans", "planId", str(o, "planId"));
		StringBuilder seats = new StringBuilder();
		for (String id : str(o, "seatIds").split(",")) {
			String[] rc = id.split("-");
			seats.append(seats.length() == 0 ? "" : ",").append(rc[0]).append("排").append(rc[1]).append("座");
		}
		JsonObject cinema = find("cinemas", "cinemaId", str(p, "cinemaId"));
		return with(o.deepCopy(), "filmId", str(p, "filmId"), "filmName", str(find("films", "filmID", str(p, "filmId")), "chname"),
				"cinemaId", str(p, "cinemaId"), "cinemaName", str(cinema, "cname"), "tel", str(cinema, "tel"),
				"hallName", str(find("halls", "hallId", str(p, "hallId")), "hallName"),
				"playTime", str(p, "planDate") + " " + str(p, "playtime"), "seats", seats.toString(),
				"orderStatus", !str(o, "payStatus").equals("1") ? "" : start(p).isAfter(LocalDateTime.now()) ? "0" : "1");
	}

	/** A member's order, or null. */
	JsonObject order(JsonObject m, String orderId) {
		JsonObject o = find("orders", "orderId", orderId);
		return m == null || o == null || !str(o, "memberId").equals(str(m, "id")) ? null : o;
	}

	/** Cancels a member's unpaid order, which frees its seats. */
	JsonObject cancel(JsonObject m, String orderId) {
		JsonObject o = order(m, orderId);
		if (o == null || !str(o, "payStatus").equals("0")) return fail("没有可取消的订单");
		o.addProperty("payStatus", "2");
		return ok("订单已取消");
	}

	/** A red package or coupon with its dates; an unused one past its end shows useStatus "2" (expired). */
	static JsonObject dated(JsonElement e) {
		JsonObject o = e.getAsJsonObject().deepCopy();
		String end = day(o.remove("endDay").getAsInt());
		with(o, "startTime", day(o.remove("startDay").getAsInt()), "endTime", end);
		if (str(o, "useStatus").equals("0") && end.compareTo(day(0)) < 0) o.addProperty("useStatus", "2");
		return o;
	}

	/** Whether a dated red package or coupon can be used at a cinema on a date (yyyy-MM-dd...). */
	static boolean usable(JsonObject d, String cinemaId, String date) {
		String day = date.length() >= 10 ? date.substring(0, 10) : day(0);
		return str(d, "useStatus").equals("0") && has(d.getAsJsonArray("cinemaIds"), cinemaId)
				&& str(d, "startTime").compareTo(day) <= 0 && str(d, "endTime").compareTo(day) >= 0;
	}

	/** What a member's unused red package or coupon takes off an order (0 when none is named). */
	double reduction(JsonObject order, String list, String idKey, String id, String valueKey) {
		JsonObject d = find(list, idKey, id);
		return d == null || !str(d, "memberId").equals(str(order, "memberId")) || !str(d, "useStatus").equals("0") ? 0 : num(d, valueKey);
	}

	/** A payment handed to Alipay or UnionPay: recorded, and unpaid, as those services answer here. */
	JsonObject payment(String kind, String memberId, String ref, double money) {
		JsonObject p = obj("paymentNo", "P" + newId(), "kind", kind, "memberId", memberId, "ref", ref, "money", money(money), "paid", false);
		list("payments").add(p);
		return p;
	}

	static String nowText() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	static double num(JsonElement o, String key) {
		String s = str(o, key);
		return s.isEmpty() ? 0 : Double.parseDouble(s);
	}

	static String str(JsonElement o, String key) {
		JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	static JsonArray newestFirst(JsonArray a) {
		JsonArray b = new JsonArray();
		for (int i = a.size() - 1; i >= 0; i--) b.add(a.get(i));
		return b;
	}

	static boolean has(JsonArray a, String value) {
		for (JsonElement e : a) {
			if (e.getAsString().equals(value)) return true;
		}
		return false;
	}

	// ---- reply helpers ----

	/** One page (pageNo from 1, pageSize, 10 by default) of a list. */
	static JsonObject page(JsonArray all, StandInServer.Req r, String key) {
		int no = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
		int size = r.get("pageSize").isEmpty() ? 10 : Integer.parseInt(r.get("pageSize"));
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, (no - 1) * size); i < Math.min(all.size(), no * size); i++) a.add(all.get(i));
		return with(ok(), key, a);
	}

	static JsonObject ok() {
		return ok("成功");
	}

	static JsonObject ok(String meg) {
		return obj("status", "ok", "meg", meg);
	}

	static JsonObject fail(String meg) {
		return obj("status", "error", "meg", meg);
	}

	/** A JSON object from key/value pairs; values are strings, numbers, booleans or JsonElements. */
	static JsonObject obj(Object... kv) {
		return with(new JsonObject(), kv);
	}

	/** Puts key/value pairs into an object and gives it back; a null value leaves the key out. */
	static JsonObject with(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			String key = (String) kv[i];
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add(key, (JsonElement) v);
			else if (v instanceof Number) o.addProperty(key, (Number) v);
			else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
			else if (v != null) o.addProperty(key, v.toString());
		}
		return o;
	}

	JsonArray list(String name) {
		return seed.getAsJsonArray(name);
	}

	/** The first object of a seed list whose key has the value. */
	JsonObject find(String list, String key, String value) {
		for (JsonElement e : list(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
		}
		return null;
	}

	/** Every object of a seed list whose key has the value. */
	JsonArray all(String list, String key, String value) {
		JsonArray a = new JsonArray();
		for (JsonElement e : list(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) a.add(o);
		}
		return a;
	}
}
