/*
 * Pins down helper behaviour the controller tests build on, each test checking one rule on fixed
 * inputs. The rules are the Md5Util digest, SubStringUtil's cutting of an Alipay result string,
 * DateTimeUtil's day count, and HttpHelper failures ending in LibrarySupport's failure check.
 */
package ixravia.cn.vcfilm.base.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

import com.lidroid.xutils.http.RequestParams;

import cinema.cn.vcfilm.utils.DateTimeUtil;
import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.TicketCity;
import ixravia.cn.vcfilm.base.businesscontrol.HttpHelper;
import ixravia.cn.vcfilm.base.config.Constants;

/** The rules the jobs rest on: the password digest, the Alipay result parsing, failures reaching onFailure, the day count. */
public class LibraryRulesTest extends LibrarySupport {

	@Test
	public void passwordDigestIsLowerCaseMd5AsTheAppMakesIt() {
		// Expects 32 lower-case hexadecimal digits, the form passwords take in the login calls.
		assertEquals("e14fcd72fc01736928c70c08a0328de5", Md5Util.generatePassword("123456"));
	}

	@Test
	public void alipayResultIsSplitIntoStatusSignedContentAndSign() {
		// The status sits in the braces after resultStatus. The content to verify is the result up
		// to, but not including, &sign_type. The signature is the sign value with its quotes
		// removed, keeping slashes, plus signs and padding.
		String paid = "resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"O9001\"&success=\"true\"&sign_type=\"RSA\"&sign=\"ab/c+d==\"}";
		assertEquals("9000", SubStringUtil.subString(paid));
		assertEquals("partner=\"2088\"&out_trade_no=\"O9001\"&success=\"true\"", SubStringUtil.subStringWaitSign(paid));
		assertEquals("ab/c+d==", SubStringUtil.subStringSigned(paid));
		// A cancelled payment has empty result braces, and both extractions must then give empty
		// strings rather than fail.
		String cancelled = "resultStatus={6001};memo={操作已经取消。};result={}";
		assertEquals("6001", SubStringUtil.subString(cancelled));
		assertEquals("", SubStringUtil.subStringWaitSign(cancelled));
		assertEquals("", SubStringUtil.subStringSigned(cancelled));
	}

	@Test
	public void daysAreCountedAcrossASpringForwardChange() {
		// The default zone is JVM-wide, so it is saved here and restored in finally to keep other
		// tests on their usual zone.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));// clocks forward on 2024-03-31
		try {
			// Across the change only 47 hours lie between the two midnights. Dividing that gap by
			// 86,400,000 ms would truncate to 1, so 2 shows the count goes by calendar days.
			assertEquals(2, DateTimeUtil.getGapCount(DateTimeUtil.String2Date("2024-03-30"), DateTimeUtil.String2Date("2024-04-01")));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void unknownPathUnparsableReplyAndStoppedServerReachOnFailure() {
		// Three causes in turn: a path the server does not serve, a reply that cannot be parsed as
		// TicketCity, and a stopped server.
		failure(TicketCity.class, l -> HttpHelper.getData(TicketCity.class, Constants.HOST + "/api/none", new RequestParams(), l));
		failure(TicketCity.class, l -> HttpHelper.getData(TicketCity.class, "http://img.prod-tickets.example:8080/resource/a.png", new RequestParams(), l));
		// Stopping comes last; once stopped, the server cannot answer the third call.
		server.stop();
		failure(TicketCity.class, l -> HttpHelper.getData(TicketCity.class, Constants.FullUrl.URL_TICKETCITY, new RequestParams(), l));
	}
}
