/*
 * Turns one constructor call into one asynchronous POST to the ticketing server and hands the
 * parsed reply to a CinemaCallBack. The full constructor compares the given bean class by identity
 * with a fixed list and calls the matching builder. The builder fills the shared params field with
 * a token, the caller's strings and, in most cases, the platform. getData sends that body with a
 * fresh HTTP client, and its success handler parses the reply with Gson into the same bean class
 * and calls that class's show method. Network failures and unparsable replies both reach the
 * callback as null, so show methods must accept null.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import android.annotation.SuppressLint;

import ixravia.cn.vcfilm.base.bean.TicketCity;
import ixravia.cn.vcfilm.base.bean.areabycity.AreaByCity;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.CinemaListByCityIdAndFilmId;
import ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID.CinemaMemberCardByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaOfflineCard.CinemaOfflineCard;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotfilmbypage.HotFilmByPage;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.bean.startpic.StartPic;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;
import ixravia.cn.vcfilm.base.business.adapter.CinemaCallBack;
import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.util.HHLog;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

/**
 * T is the bean class that the reply is parsed into, and it also picks the endpoint; a class
 * outside the dispatch lists sends nothing and never calls back.
 */
public class CinemaControl<T> {
	private final String TAG=CinemaControl.class.getSimpleName();
	private Class<T> businessClass;
	/**
	 * Body of the request being built; each builder replaces it with a new RequestParams before
	 * filling it, and getData reads this field to log the body.
	 */
	private RequestParams params;
	private CinemaCallBack cinemaCallBack;
	/**
	 * These eight fields keep the last parsed reply for their bean class, set in onSuccess just
	 * before the callback gets it, and overwritten by each reply, null included; the other twelve
	 * classes are passed through without being stored.
	 */
	private HotFilmByCinemaId hotFilmByCinemaId;
	private FutureFilmByPage futureFilmByPage;
	private HotFilmByPage hotFilmByPage;
	private PromotionAndRedPackage promotionAndRedPackage;
	private CinemaNoticeImages cinemaNoticeImages;
	private StartPic startPic;
	private AreaByCity areaByCity;
	private RedPackageCinemas redPackageCinemas;
	/**
	 * Request body as text, captured in getData only for the "url?body" log lines; it keeps its
	 * previous value if reading the body yields null or throws.
	 */
	private String urlRequestParams;

	public CinemaControl(Class<T> businessClass, CinemaCallBack cinemaCallBack) {
		// Delegates by constructing a second instance with every unused string set to null; that
		// instance sends the request and holds the callback, while the fields of the object built
		// here stay unset.
		new CinemaControl<>(businessClass, null, null, null, null, null, null, null,null, null,null, cinemaCallBack);
	}

	/**
	 * Same delegation for one-argument requests such as a cinema, city or group id, which land in
	 * args0.
	 */
	public CinemaControl(Class<T> businessClass, String args0, CinemaCallBack cinemaCallBack) {
		new CinemaControl<>(businessClass, args0, null, null, null, null, null, null,null, null,null, cinemaCallBack);
	}

	/**
	 * Two-argument form, used for example by the cinema list (city, film), the red-package cinemas
	 * (member, red id) and the group cinema list (group, city).
	 */
	public CinemaControl(Class<T> businessClass, String args0, String args1, CinemaCallBack cinemaCallBack) {
		new CinemaControl<>(businessClass, args0, args1, null, null, null, null, null, null, null,null,cinemaCallBack);
	}

	/**
	 * Three-argument form, which fits the two paged film requests (id, page number, page size).
	 */
	public CinemaControl(Class<T> businessClass, String args0, String args1, String args2, CinemaCallBack cinemaCallBack) {
		new CinemaControl<>(businessClass, args0, args1, args2, null, null, null, null, null, null,null, cinemaCallBack);
	}

	/**
	 * Four-argument form, which fits the seat booking request.
	 */
	public CinemaControl(Class<T> businessClass, String args0, String args1, String args2, String args3, CinemaCallBack cinemaCallBack) {
		new CinemaControl<>(businessClass, args0, args1, args2, args3, null, null, null, null,null,null,cinemaCallBack);
	}

	public CinemaControl(Class<T> businessClass, String args0, String args1,
			String args2, String args3, String args4, String args5, String args6,String args7,String args8,String args9,
						 CinemaCallBack cinemaCallBack) {
		// Both fields are set before dispatch because getStartPic, getPromotionAndRedPackage and
		// getRedPackageCinemas read businessClass from the field, and the response handler reads
		// cinemaCallBack when the reply arrives.
		this.businessClass = businessClass;
		this.cinemaCallBack = cinemaCallBack;
		// Matching uses ==, so a subclass of a bean never matches; arguments beyond what the
		// chosen builder takes are ignored. A new bean needs a branch here and a matching branch
		// in onSuccess, since the two chains list the same twenty classes.
		if (TicketCity.class == businessClass) {
			getTicketCity(businessClass);
		} else if (CinemaListByCityIdAndFilmId.class == businessClass) {
			// args0 is the city id and args1 the film id.
			getCinemaListByCityIdAndFilmId(businessClass, args0, args1);

		} else if (HotFilmByCinemaId.class == businessClass) {
			getHotFilmByCinemaId(businessClass, args0);

		} else if (FutureFilmByPage.class == businessClass) {
			// Here args0 is a cinema id, while for HotFilmByPage below args0 is a city id; args1
			// and args2 are page number and page size, sent as given with no range check.
			getFutureFilmByPage(businessClass, args0, args1, args2);

		} else if (HotFilmByPage.class == businessClass) {
			getHotFilmByPage(businessClass, args0, args1, args2);

		} else if (PromotionAndRedPackage.class == businessClass) {
			getPromotionAndRedPackage(args0);

		} else if (CinemaNoticeImages.class == businessClass) {
			getCinemaNoticeImages(businessClass, args0);

		} else if (StartPic.class == businessClass) {
			getStartPic();

		} else if (AreaByCity.class == businessClass) {
			showAreaByCity(businessClass, args0);

		} else if (RedPackageCinemas.class == businessClass) {
			// args0 is the member id and args1 the red-package id; the builder takes no class
			// argument and uses the field set above.
			getRedPackageCinemas(args0,args1);

		} else if (CinemaOfflineCard.class == businessClass) {
			getCinemaOfflineCard(businessClass, args0);

		} else if (BookingSeat.class == businessClass) {
			// args0 member, args1 plan, args2 card number, args3 cinema; the last two may be null
			// or empty and are then left out of the body.
			getBookingSeat(businessClass, args0 ,args1 ,args2,args3);

		} else if (CinemaInfoByID.class == businessClass) {
			getCinemaInfoByID(businessClass, args0);

		} else if (CinemaMemberCardByCinemaID.class == businessClass) {
			getCinemaMemberCardByCinemaID(businessClass, args0);

		} else if (ServiceByCinemaID.class == businessClass) {
			getServiceByCinemaID(businessClass, args0);

		} else if (CinemaPolicyByCinemaID.class == businessClass) {
			getCinemaPolicyByCinemaID(businessClass, args0);

		} else if (CinemaPreferentialByCinemaID.class == businessClass) {
			getCinemaPreferentialByCinemaID(businessClass, args0);
		}else if (TicketCityGroup.class == businessClass) {
			getTicketCityGroup(businessClass,args0);
		}else if (CinemaListGroup.class == businessClass) {
			// args0 is the group id and args1 the city id.
			getCinemaListGroup(businessClass,args0,args1);
		}else if (CinemaByGroup.class == businessClass) {
			getCinemaByGroup(businessClass,args0);
		}

	}

	/**
	 *
	 * 按集团获取影院
	 * 输入参数：
		String 团体id-集团id
	 */
	private void getCinemaByGroup(Class<T> businessClass,String groupID) {
		// Body is token, groupId and platform, the same key set as the group city list.
		String url = Constants.FullUrl.URL_CINEMABYGROUP;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("groupId",groupID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);

	}

	/**
	 *
	 * 集团影院列表
	 * 输入参数：
		String 团体id-集团id
		String 城市id-城市id
	 */
	private void getCinemaListGroup(Class<T> businessClass,
			String groupID, String cityId) {
		// Both ids are sent whatever their value; with the two-argument constructor left short,
		// cityId arrives as null and is passed on as such.
		String url = Constants.FullUrl.URL_CINEMALISTGROUP;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("groupId",groupID);
		params.addBodyParameter("cityId",cityId);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	*
	* 集团城市列表
	* 输入参数：
		String 团体id-集团id
	 */
	private void getTicketCityGroup(Class<T> businessClass, String groupID) {
		// First of the three group requests; all of them send the groupId key together with the
		// platform.
		String url = Constants.FullUrl.URL_TICKETCITYGROUP;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("groupId",groupID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);

	}

	/**
	 *
	 * 获取影院所有会员卡信息接口
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaMemberCardByCinemaID(Class<T> businessClass,
											   String cinemaID) {
		// Uses the cinemaID key, as do the offline-card, notice, policy, preferential, service and
		// cinema-info requests; the hot-film, future-film and booking requests send cinemaId
		// instead, so keep each spelling as written.
		String url = Constants.FullUrl.URL_CINEMAMEMBERCARDBYCINEMAID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 选座接口
	 * 输入参数：
		String 人员id
		String 计划id
		String 卡号（可为空）
		String 影院id（可为空）
	 */
	private void getBookingSeat(Class<T> businessClass, String memberID,
			String planID,String cardnum, String cinemaId) {
		String url = Constants.FullUrl.URL_BOOKINGSEAT;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		// The key here is memberId, while the red-package and promotion requests send memberID.
		params.addBodyParameter("memberId",memberID);
		params.addBodyParameter("planID",planID);
		// Both optional keys are dropped for null or an empty string, so the body then has no
		// cardnum or cinemaId entry at all; a string of spaces is still sent.
		if(cardnum!=null&&!cardnum.equals("")){
		params.addBodyParameter("cardnum",cardnum);
		}
		if(cinemaId!=null&&!cinemaId.equals("")){
			params.addBodyParameter("cinemaId",cinemaId);
		}
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 获取影院线下所有会员卡接口
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaOfflineCard(Class<T> businessClass, String cinemaID) {
		// Same body shape as the member-card lookup: token, cinemaID and platform.
		String url = Constants.FullUrl.URL_GETCINEMAOFFLINECARD;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 通过红包获取对应的影院列表
	 * 输入参数：
		String 人员id-人员id
		String 红包id
	 */
	private void getRedPackageCinemas(String memberID, String redId) {
		// Passes the businessClass field, not a parameter, so it depends on the constructor having
		// set that field before dispatch.
		String url = Constants.FullUrl.URL_REDPACGAGE_CINEMA;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("memberID",memberID);
		params.addBodyParameter("redId",redId);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 根据城市获取区域接口
	 * 输入参数：
		String 城市id-城市id
	 */
	private void showAreaByCity(Class<T> businessClass, String cityID) {
		String url = Constants.FullUrl.URL_AREABYCITY;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		// cityId with a lowercase d, as in the city-based film and cinema list requests.
		params.addBodyParameter("cityId",cityID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 获得启动页接口
	 */
	private void getStartPic() {
		// Sends only token and platform, and reads businessClass from the field like
		// getRedPackageCinemas.
		String url = Constants.FullUrl.URL_STARTPIC;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 获取活动和红包接口
	 * 输入参数：
		String 人员id（可为空）
	 */
	private void getPromotionAndRedPackage(String memberID) {
		String url = Constants.FullUrl.URL_PROMOTIONANDREDPACKAGE;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		// Only null leaves memberID out; an empty string is still added as an empty value, unlike
		// the booking request, which also drops empty strings.
		if(memberID!=null){
		params.addBodyParameter("memberID",memberID);
		}
		getData(url, params, businessClass);
	}

	/**
	 * 分页获取当前热映的电影接口
	 * 输入参数：
		String 城市id
		String 页码
		String 每页条数
	 */
	private void getHotFilmByPage(Class<T> businessClass, String cityId,
			String pageNo,String pageSize) {
		// Sends the platform key, unlike the future-film page request below, which has no
		// platform.
		String url = Constants.FullUrl.URL_HOTFILMBYPAGE;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cityId",cityId);
		params.addBodyParameter("pageNo",pageNo);
		params.addBodyParameter("pageSize",pageSize);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 分页查询即将上映的电影
	 * 输入参数：
		String 影院id
		String 页码
		String 每页条数
	 */
	private void getFutureFilmByPage(Class<T> businessClass, String cinemaId,
			String pageNo,String pageSize) {
		// Body holds the token, cinemaId and paging keys, with no platform.
		String url = Constants.FullUrl.URL_FUTUREFILMBYPAGE;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaId",cinemaId);
		params.addBodyParameter("pageNo",pageNo);
		params.addBodyParameter("pageSize",pageSize);
		getData(url, params, businessClass);
	}

	/**
	 * 通过影院id获取热映的电影接口
	 * 输入参数：
		String 影院id-影院id
	 */
	private void getHotFilmByCinemaId(Class<T> businessClass, String cinemaID) {
		// Sends cinemaId, not cinemaID, plus the platform.
		String url = Constants.FullUrl.URL_GETHOTFILMBYCINEMAID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaId",cinemaID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	/**
	 * 获得动态接口
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaNoticeImages(Class<T> businessClass, String cinemaID) {
		// Like the preferential, policy, service and cinema-info requests below, this body has no
		// platform key.
		String url = Constants.FullUrl.URL_CINEMANOTICEIMAGES;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		getData(url, params, businessClass);
	}

	/**
	 * 获取影院的优惠活动接口
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaPreferentialByCinemaID(Class<T> businessClass,
			String cinemaID) {
		// Token and cinemaID only; the reply is parsed as CinemaPreferentialByCinemaID.
		String url = Constants.FullUrl.URL_CINEMAPREFERENTIALBYCINEMAID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		getData(url, params, businessClass);

	}

	/**
	 * 影院支付策略接口
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaPolicyByCinemaID(Class<T> businessClass,
			String cinemaID) {
		// Token and cinemaID only; the reply is parsed as CinemaPolicyByCinemaID.
		String url = Constants.FullUrl.URL_CINEMAPOLICYBYCINEMAID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		getData(url, params, businessClass);
	}

	/**
	 * 获取影院服务接口
	 * 输入参数：
		String 影院id
	 */
	private void getServiceByCinemaID(Class<T> businessClass, String cinemaID) {
		// Token and cinemaID only; the reply is parsed as ServiceByCinemaID.
		String url = Constants.FullUrl.URL_SERVICEBYCINEMAID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		getData(url, params, businessClass);
	}

	/**
	 * 获取影院详细信息接口。
	 * 输入参数：
		String 影院id
	 */
	private void getCinemaInfoByID(Class<T> businessClass, String cinemaID) {
		// Token and cinemaID only; the reply is parsed as CinemaInfoByID.
		String url = Constants.FullUrl.URL_CINEMAINFOBYID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cinemaID",cinemaID);
		getData(url, params, businessClass);

	}

	/**
	 * 获取电影院例表接口
	 * 输入参数：
		String 城市id-城市id
		String 电影id
	 */
	private void getCinemaListByCityIdAndFilmId(
			Class<T> businessClass, String cityId, String filmID) {
		// Sends cityId and filmID without a platform key.
		String url = Constants.FullUrl.URL_CINEMALISTBYFILMID;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		params.addBodyParameter("cityId",cityId);
		params.addBodyParameter("filmID",filmID);
		getData(url, params, businessClass);
	}

	/**
	 * 获取城市列表接口
	 */
	private void getTicketCity(Class<T> businessClass) {
		// Sends only the token, with no city, platform or paging keys.
		String urlTicketCity = Constants.FullUrl.URL_TICKETCITY;
		params = new RequestParams();
		params.addBodyParameter("token","YOUR_API_TOKEN");
		getData(urlTicketCity, params, businessClass);
	}

	/**
	 * Sends params as a POST body to url and routes the reply by businessClass. Each call creates
	 * its own HttpUtils client, so retry and timeout settings do not carry over between
	 * requests.
	 */
	@SuppressLint("UseValueOf")
	private void getData(final String url, RequestParams params,
			final Class<T> businessClass) {
		HttpUtils http = new HttpUtils();
		http.configRequestRetryCount(2); // 设置重试次数
		// Constants.TIME_OUT serves as both the connection and the socket timeout.
		http.configTimeout(Constants.TIME_OUT);
		http.configSoTimeout(Constants.TIME_OUT);
		// Written last under Apache HttpClient's socket read-timeout key, in milliseconds, so this
		// client waits at most 30000 ms for data whatever configSoTimeout put under that key
		// before.
		http.getHttpClient().getParams()
				.setParameter("http.socket.timeout", new Integer(30000));
		// 记录请求体，用于日志中拼出完整请求地址
		try {
			// Reads this.params, the field, rather than the method parameter; every builder passes
			// that same field, so both refer to one object, and the text is used only in the log
			// lines.
			String s = SubStringUtil.convertStreamToString(this.params.getEntity().getContent());
			if (s != null) {
				urlRequestParams=s;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// getData returns at once; the callback methods run when the reply or failure arrives,
		// reading url and businessClass through the final captured values and cinemaCallBack
		// through the field.
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					// A failure is logged, then the show method of businessClass gets null (an
					// empty reply parses to null).
					@Override
					public void onFailure(HttpException exception,
										  String msg) {
						// Failure details go only to the log; the exception and message never
						// reach the callback.
						HHLog.d(TAG, "网络请求失败----------------------------------- ");
						HHLog.d(TAG, "url--->>>" + url);
						HHLog.d(TAG, "urlALL--->>>" + url+
								"?"+urlRequestParams);
						HHLog.d(TAG, "HttpException--->>>" + exception);
						HHLog.d(TAG, "HttpException--->>>" + msg);
						// Routing through onSuccess means a failure also prints the success banner
						// and an empty result line before the callback receives null.
						onSuccess(new ResponseInfo<String>(""));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						HHLog.d(TAG, "网络请求成功++++++++++++++++++++++++++++++++++ ");
						HHLog.d(TAG, "url--->>>" + url);
						HHLog.d(TAG, "urlALL--->>>" + url+
								"?"+urlRequestParams);
						HHLog.d(TAG, "responseInfo--->>>" + responseInfo.result);
						String result = responseInfo.result;
						// One Gson instance serves both the check below and the parse in the
						// chosen branch.
						Gson gson = new Gson();
						try {
							// A trial parse whose result is thrown away; its only job is to turn
							// malformed JSON into an empty result before each branch parses again.
							// For example, a reply of [1,2] for an object bean throws here, result
							// becomes "", and the show method receives null.
							gson.fromJson(result, businessClass);
						} catch (JsonParseException e) {
							// Not valid JSON for businessClass: the show method gets null.
							result = "";
						}

						// Each branch casts to the class it just matched by identity, so the cast
						// cannot fail; the result may still be null after a failure or a bad
						// reply.
						if (TicketCity.class == businessClass) {
							cinemaCallBack.showTicketCity((TicketCity) gson
									.fromJson(result, businessClass));
						} else if (CinemaListByCityIdAndFilmId.class == businessClass) {
							cinemaCallBack
									.showCinemaListByCityIdAndFilmId((CinemaListByCityIdAndFilmId) gson
											.fromJson(result,
													businessClass));

						} else if (HotFilmByCinemaId.class == businessClass) {
							// Stored in the field and then passed on, so the field and the
							// callback see the same object.
							hotFilmByCinemaId = (HotFilmByCinemaId) gson.fromJson(result,
									businessClass);
							cinemaCallBack
									.showHotFilmByCinemaId(hotFilmByCinemaId);

						} else if (FutureFilmByPage.class == businessClass) {
							futureFilmByPage = (FutureFilmByPage) gson.fromJson(result,
									businessClass);
							cinemaCallBack
									.showFutureFilmByPage(futureFilmByPage);

						} else if (HotFilmByPage.class == businessClass) {
							hotFilmByPage = (HotFilmByPage) gson.fromJson(result,
									businessClass);
							cinemaCallBack.showHotFilmByPage(hotFilmByPage);

						} else if (PromotionAndRedPackage.class == businessClass) {
							// Parsed from the reply whether or not memberID was sent with the
							// request.
							promotionAndRedPackage = (PromotionAndRedPackage) gson.fromJson(result,
									businessClass);
							cinemaCallBack
									.showPromotionAndRedPackage(promotionAndRedPackage);

						} else if (CinemaNoticeImages.class == businessClass) {
							cinemaNoticeImages = (CinemaNoticeImages) gson.fromJson(result,
									businessClass);
							cinemaCallBack
									.showCinemaNoticeImages(cinemaNoticeImages);

						} else if (StartPic.class == businessClass) {
							startPic = (StartPic) gson.fromJson(result,
									businessClass);
							cinemaCallBack.showStartPic(startPic);
						} else if (AreaByCity.class == businessClass) {
							areaByCity = (AreaByCity) gson.fromJson(result,
									businessClass);
							cinemaCallBack.showAreaByCity(areaByCity);
						} else if (RedPackageCinemas.class == businessClass) {
							redPackageCinemas = (RedPackageCinemas) gson.fromJson(result,
									businessClass);
							cinemaCallBack.showRedPackageCinemas(redPackageCinemas);
						} else if (CinemaOfflineCard.class == businessClass) {
							// From this branch on, replies go straight to the callback without
							// being kept in a field.
							cinemaCallBack.showCinemaOfflineCard((CinemaOfflineCard) gson.fromJson(result,
									businessClass));
						} else if (CinemaInfoByID.class == businessClass) {
							cinemaCallBack.showCinemaInfoByID((CinemaInfoByID) gson.fromJson(result,
									businessClass));
						} else if (BookingSeat.class == businessClass) {
							// Receives null both when the request fails and when the reply is not
							// valid JSON for BookingSeat, so the two cases cannot be told apart
							// here.
							cinemaCallBack.showBookingSeat((BookingSeat) gson.fromJson(result,
									businessClass));
						} else if (CinemaMemberCardByCinemaID.class == businessClass) {
							cinemaCallBack.showCinemaMemberCardByCinemaID((CinemaMemberCardByCinemaID) gson.fromJson(result,
									businessClass));
						} else if (ServiceByCinemaID.class == businessClass) {
							cinemaCallBack.showServiceByCinemaID((ServiceByCinemaID) gson.fromJson(result,
									businessClass));
						} else if (CinemaPolicyByCinemaID.class == businessClass) {
							cinemaCallBack.showCinemaPolicyByCinemaID((CinemaPolicyByCinemaID) gson.fromJson(result,
									businessClass));
						} else if (CinemaPreferentialByCinemaID.class == businessClass) {
							cinemaCallBack.showCinemaPreferentialByCinemaID((CinemaPreferentialByCinemaID) gson.fromJson(result,
									businessClass));
						} else if (TicketCityGroup.class == businessClass) {
							cinemaCallBack.showTicketCityGroup((TicketCityGroup) gson.fromJson(result,
									businessClass));
						} else if (CinemaListGroup.class == businessClass) {
							cinemaCallBack.showCinemaListGroup((CinemaListGroup) gson.fromJson(result,
									businessClass));
						} else if (CinemaByGroup.class == businessClass) {
							// Last branch; a class matched by none of them gets no callback at
							// all, even though its request was sent.
							cinemaCallBack.showCinemaByGroup((CinemaByGroup) gson.fromJson(result,
									businessClass));
						}
					}
				});
	}
}
