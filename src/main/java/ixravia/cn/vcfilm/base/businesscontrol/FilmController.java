/*
 * Static entry points, each building the request for one backend operation and passing it to
 * HttpHelper together with the matching bean class and the caller's ResultListener. Most methods
 * fill a new RequestParams form body with token, platform and their own keys, then call
 * HttpHelper.getData. getFilmSeatPrice instead builds a full query-string URL and calls
 * HttpHelper.getData4FilmSeatPrice. No method returns a value, so results reach the caller only
 * through the listener.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import ixravia.cn.vcfilm.base.bean.FutureFilm;
import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.allSeatFromVC.AllSeatFromVC;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityId.CinemaListByCityId;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.hotFilmByCityId.HotFilmByCityId;
import ixravia.cn.vcfilm.base.bean.isExistWarning.IsExistWarning;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;
import ixravia.cn.vcfilm.base.businesscontrol.HttpHelper.ResultListener;
import ixravia.cn.vcfilm.base.config.Constants;

import com.lidroid.xutils.http.RequestParams;

/**
 * 功能描述：<pre>
 * 界面和网络请求之间的控制器
 * 控制层（实体模型）：接收后台网络数据
 * 中间层：控制层和业务层之间的控制层
 * 业务层：调用中间层获取网络数据后，进行业务定义 界面显示
 * </pre>
 */
public class FilmController {

	/**
	 * Shared by every method: each call replaces it with a new object before filling it, so it
	 * holds the body of the request built most recently.
	 */
	private static RequestParams params;

	
	/**
	* 功能描述：获取座位信息
	* @param planID 场次ID 必传
	* @param resultListener 监听器
	*/
	public static void getAllSeatFromVC(String planID, final ResultListener<AllSeatFromVC> resultListener) {
		String url = Constants.FullUrl.URL_ALLSEATFROMVC;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("planID", planID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		// AllSeatFromVC.class types the listener; the fields sent match getAllSeat, and only the
		// URL differs.
		HttpHelper.getData(AllSeatFromVC.class, url, params, resultListener);
	}
	
	/**
	* 功能描述：获取座位信息
	* @param planID 平台方场次ID 必传
	* @param resultListener 监听器
	*/
	public static void getAllSeat(String planID, final ResultListener<AllSeat> resultListener) {
		String url = Constants.FullUrl.URL_ALLSEAT;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("planID", planID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		HttpHelper.getData(AllSeat.class, url, params, resultListener);
	}

	/**
	* 功能描述：影院列表
	* @param cityId 城市ID 必传
	* @param resultListener 监听器
	*/
	public static void getCinemaListByCityId(String cityId, final ResultListener<CinemaListByCityId> resultListener) {
		String url = Constants.FullUrl.URL_CINEMALISTBYCITYID;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("cityId", cityId);
		HttpHelper.getData(CinemaListByCityId.class, url, params, resultListener);
	}
	
	/**
	* 功能描述：查看影片排期
	* @param filmID 影片ID cinemaID 影院ID planDate排期日期 memberID会员id
	* @param resultListener 监听器
	*/
	public static void getFilmPlan(String filmID, String cinemaID,String planDate, String memberID,String planType,final ResultListener<FilmPlan> resultListener) {
		String url = Constants.FullUrl.URL_FILMPLAN;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		// The filmID argument is sent under the key filmId, while cinemaID keeps its capital ID.
		params.addBodyParameter("filmId", filmID);
		params.addBodyParameter("cinemaID", cinemaID);
		// This endpoint takes the date under the key "curDate".
		params.addBodyParameter("curDate", planDate);
		params.addBodyParameter("memberID", memberID);
		// mgroupId is always sent as "0", whatever the caller passes.
		params.addBodyParameter("mgroupId", "0");
		// planType is not described in the javadoc; it is passed through as given.
		params.addBodyParameter("planType", planType);
		HttpHelper.getData(FilmPlan.class, url, params, resultListener);
	}
	
	/**
	* 功能描述：未来上映的电影
	* @param resultListener 监听器
	*/
	public static void getFutureFilm(final ResultListener<FutureFilm> resultListener) {
		String url = Constants.FullUrl.URL_FUTUREFILM;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		HttpHelper.getData(FutureFilm.class, url, params, resultListener);
		
	}
	/**
	* 功能描述：查看影片详情
	* @param filmID 影片ID 必传
	* @param resultListener 监听器
	*/
	public static void getViewFilmInfo(String filmID, final ResultListener<ViewFilmInfo> resultListener) {
		String url = Constants.FullUrl.URL_VIEWFILMINFO;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("filmID", filmID);
		HttpHelper.getData(ViewFilmInfo.class, url, params, resultListener);
	}

	/**
	* 功能描述：正在热映的影片
	* @param resultListener 监听器
	*/
	public static void getHotFilmByCityId(final ResultListener<HotFilmByCityId> resultListener) {
		String url = Constants.FullUrl.URL_HOTFILMBYCITYID;
		params = new RequestParams();
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		HttpHelper.getData(HotFilmByCityId.class, url, params, resultListener);
	}

	/**
	 *  功能描述：获取选座票价
	 * @param memberId
	 * @param planID
	 * @param cardNum
	 * @param cinemaId
	 * @param mobile 为空时不传
	 * @param memberRelationId
	 * @param off
	 * @param resultListener
	 */
	public static void getFilmSeatPrice(String memberId, String planID, String cardNum, 
			String cinemaId,String mobile,String memberRelationId,String off, final ResultListener<BookingSeat> resultListener) {
		String url = Constants.FullUrl.URL_GETBOOKINGSEAT;
		// The URL is built as a query string instead of a form body. Values are appended with no
		// URL encoding, and StringBuffer.append turns a null argument into the text null. For
		// example, memberId "7" and planID "42" give url?memberId=7&planID=42&cardNum=...
		StringBuffer sb = new StringBuffer();
		sb.append(url).append("?");
		sb.append("memberId=").append(memberId);
		sb.append("&planID=").append(planID);
		sb.append("&cardNum=").append(cardNum);
		sb.append("&cinemaId=").append(cinemaId);
		// The memberRelationId argument goes out under the short key mrId.
		sb.append("&mrId=").append(memberRelationId);
		sb.append("&mgroupId=").append("0");
		sb.append("&off=").append(off);
		sb.append("&platform=").append(Constants.PLATFORM);
		sb.append("&token=").append("YOUR_API_TOKEN");
		// mobile is left out only when it is null; an empty string still adds "&mobile=" to the
		// URL.
		if(mobile != null) {
			sb.append("&mobile=").append(mobile);
		}
		// This helper receives only the finished URL and never uses the shared params field.
		HttpHelper.getData4FilmSeatPrice(BookingSeat.class, sb.toString(), resultListener);
	}

	/**
	 * 功能描述： 检测是否订阅影片的相关提醒信息
	 * @param resultListener
	 * @param filmId
	 * @param warnDate
	 * @param warnMobile
	 * @param cinemaId
	 * @param memberId
	 */
	public static void getIsExistWarning(String filmId, String warnDate, String warnMobile,String cinemaId , String memberId,
			final ResultListener<IsExistWarning> resultListener) {
		String url = Constants.FullUrl.URL_ISEXIST_WARNING;
		params = new RequestParams();
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		// Besides platform and token, the five caller values go out as form fields named after the
		// parameters.
		params.addBodyParameter("filmId", filmId);
		params.addBodyParameter("warnDate", warnDate);
		params.addBodyParameter("cinemaId", cinemaId);
		params.addBodyParameter("warnMobile", warnMobile);
		params.addBodyParameter("memberId", memberId);
		// IsExistWarning.class matches the listener's type parameter, the same pairing every
		// method here uses.
		HttpHelper.getData(IsExistWarning.class, url, params, resultListener);
	}

}
