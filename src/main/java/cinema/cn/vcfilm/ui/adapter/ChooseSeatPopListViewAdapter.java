/*
 * Binds each screening (PlanList) to one row of a seat-choice popup list and turns a tap on a row
 * into a seat-selection request. getView fills a cached ViewHolder and chooses a price block from
 * the cinema's sale and docking flags and the static login state in Contant. It records each row's
 * on-sale state in sellList, which the click listeners read later. A tap on the buy button or an
 * offline-payment area builds an MChooseSeat inside an MChooseSeatHandler, posts it to the handler
 * as message 20006 and closes MyPopupWindow. A row must be bound before its listeners can read its
 * entry in sellList.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.PromotionType;
import cinema.cn.vcfilm.model.MChooseSeat;
import cinema.cn.vcfilm.model.MChooseSeatHandler;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.view.MyPopupWindow;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 影院详情默认页面 listview Adapter
 */
public class ChooseSeatPopListViewAdapter extends BaseAdapter {
	private static final String TAG = ChooseSeatPopListViewAdapter.class
			.getSimpleName();
	/**
	 * Offline payment types stored on MChooseSeat: rl_height_offline sends OFFLINE_VC,
	 * rl_low_offline sends OFFLINE_CARD, and btn_buy sends an empty string.
	 */
	public static final String OFFLINE_VC = "1";//会员线下支付
	public static final String OFFLINE_CARD = "2";//卡线下支付
	/**
	 * Set by the constructor, but refreshOfflineUI replaces it with the cinema-level type from
	 * Contant.CinemaInfo.cinemaInfo whenever that object is non-null. Every click listener reads
	 * this field when the tap happens, so it sends the value left by the most recent bind. The
	 * value "17" changes which offline prices are shown.
	 */
	private String cType;
	private String filmName;
	private String cinemaAddress;
	private String cinemaName;
	private Context context;
	/**
	 * Replaced by update. getCount treats null as an empty list, and getView indexes it directly
	 * by position.
	 */
	private List<PlanList> filmPlanList = new ArrayList<PlanList>();
	/**
	 * Filled only by getView, one entry per position, set each time that row is bound.
	 */
	private List<String> sellList;// 记录各场次是否在售，"0" 为停售
	private Handler handler;
	private CinemaInfoByID cinemaInfoByID;
	private FilmPlan filmPlan;
	private String promotion;
	private String promotionType;
	private String promotionValue;
	/**
	 * Static, so every instance of the adapter shares one value. getString switches on it.
	 */
	private static int selectedIndex;

	/**
	 * Keeps the caller's list and objects by reference. promotion, promotionType and
	 * promotionValue apply to every row. They drive the buy button's colours and are passed on
	 * with every click.
	 */
	public ChooseSeatPopListViewAdapter(Context context,
			Handler handler, List<PlanList> filmPlanList, String filmName,
			String cinemaAddress, String cinemaName,
			CinemaInfoByID cinemaInfoByID, String promotion,
			String promotionType, String promotionValue, FilmPlan filmPlan,
			String cType) {
		this.context = context;
		this.handler = handler;
		this.filmPlanList = filmPlanList;
		this.filmName = filmName;
		this.cinemaAddress = cinemaAddress;
		this.cinemaName = cinemaName; // 点击购买，逐层传下去，在下一个页面展现
		sellList = new ArrayList<String>();
		this.cinemaInfoByID = cinemaInfoByID;
		this.promotion = promotion;
		this.promotionType = promotionType;
		this.promotionValue = promotionValue;
		this.selectedIndex = selectedIndex;
		this.filmPlan = filmPlan;
		this.cType = cType;
	}

	/**
	 * Swaps only the list reference and does not notify the ListView, so the caller must request a
	 * redraw. sellList keeps its old entries until each position is bound again.
	 */
	public void update(List<PlanList> filmPlanList) {
		this.filmPlanList = filmPlanList;
	}

	@Override
	public int getCount() {

		// A null list yields zero rows, so getView is never asked for a position.
		return filmPlanList != null ? filmPlanList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed. The rows read filmPlanList by position inside
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: views are looked up once per inflated row and cached in the tag. Because
		// recycled rows keep their earlier state, each bind below sets visibility, colours and
		// listeners again.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is inflated without a parent. The same holder then receives the normal
			// widgets and the offline widgets.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cinemainfo_today_item, null);
			initView(holder, convertView);
			initOffline(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getCount keeps position within the list size. A null entry leaves the recycled view
		// exactly as it was and returns it.
		final PlanList data = filmPlanList.get(position);
		if (data != null) {
			// Any exception from the chained cinema getters, for example a null cinemaInfoByID, is
			// printed and ends only this visibility step. The row's text and listeners are still
			// bound below.
			try {
				// 影院 IsSale 为 2 或 4 且已对接时显示价格区域，否则显示不支持在线购票
				if ((cinemaInfoByID.getCinema().getIsSale().equals("2") ||
						cinemaInfoByID.getCinema().getIsSale().equals("4") )
						&& cinemaInfoByID.getCinema().getDockingFlag().equals("1")) {
					// Online buying is offered when the cinema IsSale is "2" or "4" and
					// DockingFlag is "1". For example, IsSale "4" with DockingFlag "0" falls to
					// the else branch and shows the not-supported layout.
					holder.layout_cinemainfo_not_support_online_buy_tickets
							.setVisibility(View.GONE);
					if(Contant.LoginInfo.isLogin){
						// A logged-in member whose outline is "1" sees the offline-card block in
						// place of the member price block. A guest, or any other outline value,
						// sees the member price block. The null checks run before equals so that a
						// missing member does not throw.
						if(Contant.LoginInfo.memberLogin!=null&&
								Contant.LoginInfo.memberLogin.getOutline()!=null&&
								!Contant.LoginInfo.memberLogin.getOutline().equals("")&&
								Contant.LoginInfo.memberLogin.getOutline().equals("1")){
							
							holder.layout_cinemainfo_price_vip.setVisibility(View.GONE);
							holder.layout_cinemainfo_offline_card.setVisibility(View.VISIBLE);
						
						}else{
							holder.layout_cinemainfo_price_vip.setVisibility(View.VISIBLE);
							holder.layout_cinemainfo_offline_card.setVisibility(View.GONE);
						}
					}else{
						holder.layout_cinemainfo_price_vip
						.setVisibility(View.VISIBLE);
						holder.layout_cinemainfo_offline_card.setVisibility(View.GONE);
					}
					
				} else {
					// Cinemas without online sales show only the not-supported layout, which has
					// its own time, format and hall fields filled below.
					holder.layout_cinemainfo_price_vip.setVisibility(View.GONE);
					holder.layout_cinemainfo_price_no_vip
							.setVisibility(View.GONE);
					holder.layout_cinemainfo_not_support_online_buy_tickets
							.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			holder.startTime.setText(data.getPlaytime());
			holder.startTime_not_support.setText(data.getPlaytime());
			String tv_is_sell = "";
			int color;// 根据不在售信息变色
			int color_login_vip_price;
			int color_no_vip_low;
			// Pads sellList with "1" so that set(position) below cannot go out of range. For
			// example, the first bind of position 3 on an empty list adds four entries, indexes 0
			// to 3.
			while (sellList.size() <= position) {
				sellList.add("1");
			}
			// A screening whose IsSale is "1" greys every text colour and uses the plain ticket
			// background. This holds whatever the promotion state is.
			if (data.getIsSale().equals("1")) {// 停售
				tv_is_sell = context.getResources().getString(
						R.string.cinemainfo_stop_sell);
				color = context.getResources().getColor(
						R.color.cinema_info_today_stop_grey);
				color_no_vip_low = context.getResources().getColor(
						R.color.cinema_info_today_stop_grey);
				color_login_vip_price = context.getResources().getColor(
						R.color.cinema_info_today_stop_grey);
				holder.rl_low.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				holder.btn_buy
						.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				holder.btn_buy.setTextColor(color);
				// The row's entry is set each time it is bound. The buy and offline click
				// handlers look it up with get(position).
				sellList.set(position, "0");
			} else {
				tv_is_sell = "";
				color = context.getResources().getColor(R.color.black);
				color_no_vip_low = context.getResources().getColor(
						R.color.main_menu_text_selected_red);
				color_login_vip_price = context.getResources().getColor(R.color.cinema_info_pink);
				holder.rl_low.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);
				// A non-empty promotion gives the buy button the orange frame and text. Otherwise
				// it gets the blue background with red text.
				if (promotion != null && !promotion.equals("")) {
					holder.btn_buy
							.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_orange_reduce_frame);
					holder.btn_buy
							.setTextColor(context.getResources().getColor(
									R.color.cinema_info_reduce_orange));

				} else {
					holder.btn_buy
							.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);
					holder.btn_buy.setTextColor(context.getResources()
							.getColor(R.color.main_menu_text_selected_red));
				}
				sellList.set(position, "1");
			}
			holder.tv_is_sell.setText(tv_is_sell);

			// Three colour groups: color for time, format, hall and original price,
			// color_no_vip_low for the member price and card text, and color_login_vip_price for
			// the logged-in member price. On a stopped row all three are the same grey.
			holder.startTime.setTextColor(color);
			holder.endTime.setTextColor(color);
			holder.tv_format.setTextColor(color);
			holder.tv_hallname.setTextColor(color);
			holder.tv_is_sell.setTextColor(color);
			holder.tv_price.setTextColor(color);
			holder.tv_sprice.setTextColor(color_no_vip_low);
			holder.tv_price_login_vip.setTextColor(color_login_vip_price);
			holder.tv_price_login_original.setTextColor(color);
			holder.tv_orignal_text.setTextColor(color);
			holder.tv_card_text.setTextColor(color_no_vip_low);
			// The free-card text keeps one colour whatever the sale state.
			holder.tv_free_card_text.setTextColor(context.getResources().getColor(R.color.cinema_info_text_light));
			holder.tv_orignal_yuan.setTextColor(color);
			holder.tv_vip_yuan.setTextColor(color_no_vip_low);
			holder.tv_price_login_vip_yuan.setTextColor(color_login_vip_price);
			// The strike line over the original price is drawn as a background, so it takes the
			// colour as both text and background.
			holder.tv_price_login_original_h_line.setTextColor(color);
			holder.tv_price_login_original_h_line.setBackgroundColor(color);

			// A null end time becomes an empty string before the suffix is added.
			String endTime = data.getEndtime();
			if (endTime == null) {
				endTime = "";
			}
			String typeName = StringUtil.checkNull(data.getTypeName());
			// Declared final because the anonymous click listeners capture it.
			final String playTime = StringUtil.checkNull(data.getPlaytime());
			String filmLanguage = StringUtil.checkNull(data
					.getFilmLanguage());
			final String hallName = StringUtil.checkNull(data.getHallName());
			final String price = StringUtil.checkNull(data.getPrice());
			final String vcSPrice = StringUtil.checkNull(data.getVcSPrice());

			// The main row always appends "结束", so an empty end time shows "结束" on its own.
			holder.endTime.setText(endTime + "结束");
			holder.tv_format.setText(typeName + filmLanguage);//片种 + 语言
			holder.tv_hallname.setText(hallName);
			final String sPrice = StringUtil.checkNull(data.getSprice());
			holder.tv_price_login_vip.setText(sPrice);//会员价
			holder.tv_price_login_original.setText(price);//原价
			// The not-supported row adds the suffix only when there is an end time. For example,
			// "21:40" becomes "21:40结束", while "" stays "".
			if(endTime!=null&&!endTime.equals("")){
				endTime=endTime+"结束";
			}
			holder.endTime_not_support.setText(endTime);
			holder.tv_format_not_support.setText(typeName + filmLanguage);
			holder.tv_hallname_not_support.setText(hallName);
			// The promotion field shows the member price sPrice as it stands.
			holder.tv_sprice_reduce.setText(StringUtil.checkNull(sPrice));
			
			String playTimeShow = data.getPlayTimeShow();
			// The time-of-day icon comes from the server code playTimeShow, not from the play time
			// itself.
			doPlayTimeIcon(holder, playTimeShow);
			// Runs on every bind so that the offline listeners capture this row's position, data
			// and prices.
			refreshOfflineUI(holder,position, data, promotion, promotionValue,typeName,playTime);
			// Replaced on each bind, so a recycled view always acts for the screening it currently
			// shows.
			holder.btn_buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// sellList is read when the tap happens, so the sale state recorded by the
					// latest bind decides. A tap on a stopped row does nothing.
					if (!sellList.get(position).equals("0")) {// 该场次在售
						String sPrice = StringUtil.checkNull(data.getSprice());
						String hallName = StringUtil.checkNull(data
								.getHallName());
						String planId = StringUtil.checkNull(data.getPlanId());
						String cinemaId = StringUtil.checkNull(data
								.getCinemaId());
						// filmInfo is built by CinemaInfoTodayListViewAdapter's static getFilmInfo
						// from the type, the play time and the language.
						String filmInfo = CinemaInfoTodayListViewAdapter
								.getFilmInfo(typeName, playTime, filmLanguage);
						// 记录是否有优惠活动
						if (promotion != null && !promotion.equals("")) {
							// Sets a global flag in Contant that outlives this popup and records
							// whether the chosen screening has a promotion.
							Contant.isReduce = true;
						} else {
							Contant.isReduce = false;
						}

						// A guest is sent to login with the cinema id. No message is sent and the
						// popup stays open.
						if (!Contant.LoginInfo.isLogin) {
							ToActivity.goToLoginActivity(context, false,
									cinemaId);

						} else {// 登陆后
							MChooseSeat mChooseSeat = new MChooseSeat();
							// An empty offline type marks a plain online purchase, as distinct
							// from OFFLINE_VC and OFFLINE_CARD.
							mChooseSeat.setOfflineType("");
							mChooseSeat.setcType(cType);
							mChooseSeat.setPlayTime(playTime);
							MChooseSeatHandler mChooseSeatHandler = new MChooseSeatHandler();

							mChooseSeatHandler.setFilmName(filmName);
							mChooseSeatHandler.setCinemaName(cinemaName);
							mChooseSeatHandler.setCinemaAddress(cinemaAddress);
							mChooseSeatHandler.setFilmInfo(filmInfo);
							mChooseSeatHandler.setFilmPrice("");

							mChooseSeatHandler.setHallName(hallName);
							mChooseSeatHandler.setPlanId(planId);
							mChooseSeatHandler.setCinemaId(cinemaId);
							mChooseSeatHandler.setIsOrignalPrice(false);

							mChooseSeatHandler.setsPrice(sPrice);
							mChooseSeatHandler.setPromotion(promotion);
							mChooseSeatHandler.setPromotionType(promotionType);
							mChooseSeatHandler.setPromotionValue(promotionValue);
							mChooseSeatHandler.setFilmId(data.getFilmId());
							mChooseSeatHandler.setmChooseSeat(mChooseSeat);
							// Message.obtain takes a pooled message. All three purchase listeners
							// use what 20006, and the MChooseSeat offline type carries the
							// difference between them.
							Message msg = Message.obtain();
							msg.what = 20006;
							msg.obj = mChooseSeatHandler;
							handler.sendMessage(msg);
							// sendMessage only queues the message, so the handler runs after the
							// popup has been dismissed.
							MyPopupWindow.dismissPop();
						}

					}

				}

			});

			// Registering a listener makes these areas clickable, so a tap on them is taken by the
			// view and does nothing.
			holder.rl_height.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			holder.rl_low.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			holder.rl_low_reduce.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
		return convertView;
	}

	/**
	 * Every id must exist in cinemainfo_today_item with the cast type shown. A wrong widget type
	 * throws ClassCastException during the first bind.
	 */
	private void initView(ViewHolder holder, View convertView) {
		holder.layout_cinemainfo_price_vip = convertView
				.findViewById(R.id.layout_cinemainfo_price_vip);
		holder.layout_cinemainfo_price_no_vip = convertView
				.findViewById(R.id.layout_cinemainfo_price_no_vip);
		holder.layout_cinemainfo_not_support_online_buy_tickets = convertView
				.findViewById(R.id.layout_cinemainfo_not_support_online_buy_tickets);
		holder.tv = (TextView) convertView.findViewById(R.id.tv);
		holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
		holder.rl_height = (RelativeLayout) convertView
				.findViewById(R.id.rl_height);
		holder.rl_low = (RelativeLayout) convertView.findViewById(R.id.rl_low);
		holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
		holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
		holder.tv_format = (TextView) convertView.findViewById(R.id.tv_format);
		holder.tv_hallname = (TextView) convertView
				.findViewById(R.id.tv_hallname);
		holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		holder.tv_sprice = (TextView) convertView
				.findViewById(R.id.tv_sprice);
		holder.tv_price_login_vip = (TextView) convertView
				.findViewById(R.id.tv_price_login_vip);
		holder.tv_price_login_original = (TextView) convertView
				.findViewById(R.id.tv_price_login_original);
		holder.tv_is_sell = (TextView) convertView
				.findViewById(R.id.tv_is_sell);
		holder.tv_orignal_text = (TextView) convertView
				.findViewById(R.id.tv_orignal_text);
		holder.tv_card_text = (TextView) convertView
				.findViewById(R.id.tv_card_text);
		holder.tv_free_card_text= (TextView) convertView
				.findViewById(R.id.tv_free_card_text);
		holder.tv_orignal_yuan = (TextView) convertView
				.findViewById(R.id.tv_orignal_yuan);
		holder.tv_vip_yuan = (TextView) convertView
				.findViewById(R.id.tv_vip_yuan);
		holder.tv_price_login_vip_yuan = (TextView) convertView
				.findViewById(R.id.tv_price_login_vip_yuan);
		holder.tv_price_login_original_h_line = (TextView) convertView
				.findViewById(R.id.tv_price_login_original_h_line);

		holder.startTime_not_support = (TextView) convertView
				.findViewById(R.id.startTime_not_support);
		holder.endTime_not_support = (TextView) convertView
				.findViewById(R.id.endTime__not_support);
		holder.tv_format_not_support = (TextView) convertView
				.findViewById(R.id.tv_format_not_support);
		holder.tv_hallname_not_support = (TextView) convertView
				.findViewById(R.id.tv_hallname_not_support);
		holder.tv_sprice_reduce = (TextView) convertView
				.findViewById(R.id.tv_sprice_reduce);
		holder.tv_sprice_reduce_promotion = (TextView) convertView
				.findViewById(R.id.tv_sprice_reduce_promotion);

		holder.rl_low_reduce = (RelativeLayout) convertView
				.findViewById(R.id.rl_low_reduce);
		holder.iv_time = (ImageView)convertView.findViewById(R.id.iv_time);
	}
	/**
	 * Fills the offline-card widgets of the same holder. It must run before refreshOfflineUI
	 * touches them.
	 */
	private void initOffline(ViewHolder holder, View convertView){
		holder.layout_cinemainfo_offline_card = convertView
				.findViewById(R.id.layout_cinemainfo_offline_card);
		holder.rl_height_offline = (RelativeLayout) convertView
				.findViewById(R.id.rl_height_offline);
		holder.tv_price_offline = (TextView) convertView
				.findViewById(R.id.tv_price_offline);
		holder.tv_orignal_yuan_offline = (TextView) convertView
				.findViewById(R.id.tv_orignal_yuan_offline);
		holder.tv_orignal_text_offline = (TextView) convertView
				.findViewById(R.id.tv_orignal_text_offline);
		holder.rl_low_offline = (RelativeLayout) convertView
				.findViewById(R.id.rl_low_offline);
		holder.tv_sprice_offline = (TextView) convertView
				.findViewById(R.id.tv_sprice_offline);
		holder.tv_vip_yuan_offline = (TextView) convertView
				.findViewById(R.id.tv_vip_yuan_offline);
		holder.tv_card_text_offline = (TextView) convertView
				.findViewById(R.id.tv_card_text_offline);
	}
	/**
	 * The promotion and promotionValue parameters shadow the fields of the same names. The field
	 * cType is both written here and read by the listeners.
	 */
	private void refreshOfflineUI(ViewHolder holder, final int position,final PlanList data,final String promotion,final String promotionValue,final String typeName,final String playTime) {
		if (filmPlanList != null) {
			// 停售
			int color_stop = context.getResources().getColor(
					R.color.cinema_info_today_stop_grey);
			int color_dark = context.getResources().getColor(
					R.color.cinema_info_text_dark);
			int color_main = context.getResources().getColor(
					R.color.main_menu_text_selected_red);
			int resIdStop = R.drawable.btn_cinemainfo_tickets_stop;
			// A stopped row greys every offline text and uses the stop background. Otherwise the
			// texts are dark and red on the regular backgrounds.
			if (data.getIsSale().equals("1")){

				holder.tv_price_offline.setTextColor(color_stop);
				holder.tv_orignal_yuan_offline.setTextColor(color_stop);
				holder.tv_orignal_text_offline.setTextColor(color_stop);
				holder.rl_height_offline.setBackgroundResource(resIdStop);
				holder.tv_sprice_offline.setTextColor(color_stop);
				holder.tv_vip_yuan_offline.setTextColor(color_stop);
				holder.tv_card_text_offline.setTextColor(color_stop);
				holder.rl_low_offline.setBackgroundResource(resIdStop);
			}else{
				holder.tv_price_offline.setTextColor(color_dark);
				holder.tv_orignal_yuan_offline.setTextColor(color_dark);
				holder.tv_orignal_text_offline.setTextColor(color_dark);
				holder.rl_height_offline.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				holder.tv_sprice_offline.setTextColor(color_main);
				holder.tv_vip_yuan_offline.setTextColor(color_main);
				holder.tv_card_text_offline.setTextColor(color_main);
				holder.rl_low_offline.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);

			}
			// Shows the member's grade name. A guest, a missing member or an empty grade falls
			// back to "普通会员".
			String userCard = null;
			if (Contant.LoginInfo.isLogin && Contant.LoginInfo.member!=null){
				userCard =StringUtil.checkNull(Contant.LoginInfo.member.getGradeName());
			}
			
			if(StringUtil.isEmpty(userCard)){
				userCard="普通会员";
			}
			holder.tv_orignal_text_offline.setText(userCard);
			String vcSPrice = StringUtil.checkNull(data.getVcSPrice());
			String sPrice = StringUtil.checkNull(data.getSprice());
			if (Contant.CinemaInfo.cinemaInfo != null){
				cType = Contant.CinemaInfo.cinemaInfo.getCtype();
			}
			// For cType "17", tv_sprice shows sPrice and tv_price shows vcSPrice with its yuan
			// label. For any other type, tv_sprice shows the fixed "  更多优惠  " text, tv_price shows
			// sPrice and the yuan label is hidden.
			if(cType.equals("17")){
				holder.tv_sprice_offline.setText(sPrice);
					holder.tv_price_offline.setText(vcSPrice);
					holder.tv_vip_yuan_offline.setVisibility(View.VISIBLE);	
			}else{
				holder.tv_sprice_offline.setText("  更多优惠  ");
				holder.tv_price_offline.setText(sPrice);
				holder.tv_vip_yuan_offline.setVisibility(View.GONE);
			}

			// The card name comes from the plan as a whole, so every row shows the same one.
			// Without a plan it is empty.
			String cardName = "";
			if(filmPlan!=null){
				cardName = StringUtil.checkNull(filmPlan.getCardName());
			}
			holder.tv_card_text_offline.setText(cardName);
			final String hallName = StringUtil.checkNull(data
					.getHallName());
			final String planId = StringUtil.checkNull(data.getPlanId());
			final String cinemaId = StringUtil.checkNull(data
					.getCinemaId());
			final String filmLanguage = StringUtil.checkNull(data
					.getFilmLanguage());
			final String filmInfo = CinemaInfoTodayListViewAdapter
					.getFilmInfo(typeName, playTime, filmLanguage);
			
			// Unlike btn_buy, this listener makes no login check. getView shows the offline-card
			// layout only to a logged-in member whose outline is "1".
			holder.rl_height_offline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (!sellList.get(position).equals("0")) {// 该场次在售

						
						String	 offlineType = OFFLINE_VC;
						
						MChooseSeat mChooseSeat = new MChooseSeat();
						
						mChooseSeat.setOfflineType(offlineType);
						mChooseSeat.setcType(cType);
						mChooseSeat.setPlayTime(playTime );
						MChooseSeatHandler mChooseSeatHandler = new MChooseSeatHandler();
						
						mChooseSeatHandler.setFilmName(filmName);
						mChooseSeatHandler.setCinemaName(cinemaName);
						mChooseSeatHandler.setCinemaAddress(cinemaAddress);
						mChooseSeatHandler.setFilmInfo(filmInfo);
						mChooseSeatHandler.setFilmPrice("");
						
						mChooseSeatHandler.setHallName(hallName);
						mChooseSeatHandler.setPlanId(planId);
						mChooseSeatHandler.setCinemaId(cinemaId);
						mChooseSeatHandler.setIsOrignalPrice(false);
						
						// sPrice is captured at bind time, so the click sends the member price
						// that the row showed.
						mChooseSeatHandler.setsPrice(sPrice);
						mChooseSeatHandler.setPromotion(promotion);
						mChooseSeatHandler.setPromotionType(promotionType);
						mChooseSeatHandler.setPromotionValue(promotionValue);
						mChooseSeatHandler.setFilmId(data.getFilmId());
						mChooseSeatHandler.setmChooseSeat(mChooseSeat);
						Message msg = Message.obtain();
						msg.what = 20006;
						msg.obj = mChooseSeatHandler;
						handler.sendMessage(msg);
						MyPopupWindow.dismissPop();
						
					}
				}
			});
			// Same flow as rl_height_offline, but it sends OFFLINE_CARD.
			holder.rl_low_offline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (!sellList.get(position).equals("0")) {// 该场次在售

						
						String	 offlineType = OFFLINE_CARD;
						
						MChooseSeat mChooseSeat = new MChooseSeat();
						
						mChooseSeat.setOfflineType(offlineType);
						mChooseSeat.setcType(cType);
						mChooseSeat.setPlayTime(playTime );
						MChooseSeatHandler mChooseSeatHandler = new MChooseSeatHandler();
						
						mChooseSeatHandler.setFilmName(filmName);
						mChooseSeatHandler.setCinemaName(cinemaName);
						mChooseSeatHandler.setCinemaAddress(cinemaAddress);
						mChooseSeatHandler.setFilmInfo(filmInfo);
						mChooseSeatHandler.setFilmPrice("");
						
						mChooseSeatHandler.setHallName(hallName);
						mChooseSeatHandler.setPlanId(planId);
						mChooseSeatHandler.setCinemaId(cinemaId);
						mChooseSeatHandler.setIsOrignalPrice(false);
						
						mChooseSeatHandler.setsPrice(sPrice);
						mChooseSeatHandler.setPromotion(promotion);
						mChooseSeatHandler.setPromotionType(promotionType);
						mChooseSeatHandler.setPromotionValue(promotionValue);
						mChooseSeatHandler.setFilmId(data.getFilmId());
						mChooseSeatHandler.setmChooseSeat(mChooseSeat);
						Message msg = Message.obtain();
						msg.what = 20006;
						msg.obj = mChooseSeatHandler;
						handler.sendMessage(msg);
						MyPopupWindow.dismissPop();
					}
				}
			});
		}
	}

	/**
	 * Returns sPrice unchanged when the promotion field is empty. FULL_REDUCE returns "".
	 * REDUCE_TO subtracts promotionValue, stops at 0 and formats the result with
	 * MathUtil.double2TwoDecimal. A non-numeric price or a null promotionType lands in the outer
	 * catch and returns "". An empty promotionValue counts as 0.
	 */
	private String getPriceReduce(String promotin, String sPrice,
			String promotionValue) {
		String price = "";
		try {
			if (promotion != null && !promotion.equals("")) {
				double price_reduce = 0d;
				double sPrice_double = Double.valueOf(sPrice);
				double promotionValue_double = 0;
				if (promotionValue != null && !promotionValue.equals("")) {
					promotionValue_double = Double.valueOf(promotionValue);
				}
				if (promotionType.equals("" + PromotionType.FULL_REDUCE.getCode())) {
					// 满减不计算，返回空价格
				} else if (promotionType.equals(""
						+ PromotionType.REDUCE_TO.getCode())) {
					if (sPrice_double <= promotionValue_double) {// 如果少的比优惠的还少，优惠价为0
						price_reduce = 0;
					} else {
						// For example, sPrice "35" with promotionValue "10" gives 25.0 before
						// formatting, while sPrice "8" with "10" gives 0.
						price_reduce = sPrice_double - promotionValue_double;
					}
					String price_reduce_str = "";
					try {
						price_reduce_str = MathUtil
								.double2TwoDecimal(price_reduce);
					} catch (Exception e) {
						e.printStackTrace();
					}
					price = price_reduce_str;
				} else if (promotionType.equals(""
						+ PromotionType.REDUCE_TO.getCode())) {
					price = promotionValue; // 固定价格
				}
			} else {
				// 无优惠
				price = sPrice;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return price;
	}

	/**
	 * 判断该场次是否停售：当前时间加半小时不早于开场时间则停售
	 */
	private boolean isStopSell(String playTime) {
		boolean isStop = false;
		if (playTime != null && !playTime.equals("")) {
			Date playDate = DateTimeUtil.String2DateHM(playTime);
			Date currentDate = DateTimeUtil.getSystemCurrentTime();
			long startTime = playDate.getHours() * 60 * 60 * 1000
					+ playDate.getMinutes() * 60 * 1000;
			long currentTime = currentDate.getHours() * 60 * 60 * 1000
					+ currentDate.getMinutes() * 60 * 1000 + 1000 * 60 * 30;
			if (currentTime >= startTime) {

				isStop = true;
			}
		}
		return isStop;
	}

	/**
	 * Builds a day prefix that ends with an open bracket. 1, 2 and 3 map to fixed words, 4 to 10
	 * map to DateTimeUtil.getXWeekStr, and any other value gives "".
	 */
	private String getString() {
		String result = "";
		switch (selectedIndex) {
		case 1:
			result = "今天(";
			break;

		case 2:
			result = "明天(";
			break;

		case 3:
			result = "后天(";
			break;

		case 4:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		case 5:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		case 6:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		case 7:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		case 8:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;
		case 9:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		case 10:
			result = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Times that fail to parse become 0 and hide the icon, while an empty play time leaves the
	 * icon untouched. Slots are half-open: 07:00 to before 12:00 is morning and 12:00 to before
	 * 19:00 is afternoon. Everything else falls to evening, so 06:30 shows the evening icon and
	 * 12:00 shows afternoon.
	 */
	private void doTimeIcon(ViewHolder holder, String playTime) {

		// 按开场时间所在时段显示图标：上午 07:00-12:00，下午 12:00-19:00，其余为晚间
		
		if(!StringUtil.isEmpty(playTime) ){
			Date playTimeDate= DateTimeUtil.ConverToDateWithExceptionHM(playTime);


			long playTimeLong = 0;
			if(null!=playTimeDate){
				playTimeLong = playTimeDate.getTime();
			}
			String morning_start = "07:00";
			String afternoon_start = "12:00";
			String evening_start = "19:00";
			Date morning_start_date = DateTimeUtil.ConverToDateWithExceptionHM(morning_start);
			Date afternoon_start_date = DateTimeUtil.ConverToDateWithExceptionHM(afternoon_start);
			Date evening_start_date = DateTimeUtil.ConverToDateWithExceptionHM(evening_start);
			
			long morning_start_long = 0;
			long afternoon_start_long = 0;
			long evening_start_long = 0;
			if(null!=morning_start_date&&null!=afternoon_start_date&&null!=evening_start){
				morning_start_long = morning_start_date.getTime();
				afternoon_start_long = afternoon_start_date.getTime();
				evening_start_long = evening_start_date.getTime();
				
			}
			
			if(playTimeLong !=0 && morning_start_long!=0 && afternoon_start_long!=0 && evening_start_long!=0){
				int resId ;
				if(  playTimeLong >= morning_start_long && playTimeLong <  afternoon_start_long){
					
					
					
					resId = R.drawable.cinema_info_plan_morning;
				}		
				else if(  playTimeLong >= afternoon_start_long && playTimeLong <  evening_start_long){
					
					resId = R.drawable.cinema_info_plan_afternoon;
				}else{
					
					resId = R.drawable.cinema_info_plan_evening;
				}
				holder.iv_time.setImageResource(resId);
				holder.iv_time.setVisibility(View.VISIBLE);
			}else{
				holder.iv_time.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * Codes "1", "2" and "3" pick the morning, afternoon and evening icons. An empty or unknown
	 * code hides the icon, so a recycled row never keeps an earlier icon.
	 */
	private void doPlayTimeIcon(ViewHolder holder, String playTimeShow) {

		
		if(StringUtil.isEmpty(playTimeShow)){
			holder.iv_time.setVisibility(View.GONE);
		}else{
			int resId=0;
			if("1".equals(playTimeShow)){
				resId = R.drawable.cinema_info_plan_morning;
			}else if("2".equals(playTimeShow)){
				resId = R.drawable.cinema_info_plan_afternoon;
			}else if("3".equals(playTimeShow)){

				resId = R.drawable.cinema_info_plan_evening;
			}
			if(resId!=0){
				holder.iv_time.setImageResource(resId);
				holder.iv_time.setVisibility(View.VISIBLE);
			}else{
				holder.iv_time.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * One holder per inflated row, stored as the view's tag. It holds only view references and no
	 * row data.
	 */
	class ViewHolder {
		View layout_cinemainfo_price_vip;// 可购票，会员价
		View layout_cinemainfo_price_no_vip;// 可购票 终端价格
		View layout_cinemainfo_price_no_vip_not_click;// 可购票,终端价格,不能点击
		View layout_cinemainfo_not_support_online_buy_tickets;// 不支持在线购票
		View layout_cinemainfo_offline_card;//线下支付 卡

		TextView tv, btn_buy,// 购票按钮
				startTime, endTime, tv_format, tv_hallname,// 开始时间 结束时间 格式 影厅名称
				tv_price, tv_sprice, tv_price_login_vip, tv_price_login_original,// 会员价 原价
				tv_is_sell, tv_orignal_text,tv_card_text,tv_free_card_text,tv_orignal_yuan,
				tv_vip_yuan, tv_price_login_vip_yuan,// 价钱后面显示的 元
				tv_price_login_original_h_line,// 原价划线
				startTime_not_support, endTime_not_support,// 开始结束时间 不支持在线购票
				tv_format_not_support, tv_hallname_not_support,// 格式 影厅名称 不支持在线购票
				tv_sprice_reduce, tv_sprice_reduce_promotion;// 优惠价
		/**
		 * These three areas receive do-nothing click listeners in getView.
		 */
		RelativeLayout rl_height,rl_low, rl_low_reduce;
		ImageView iv_time;
		TextView tv_orignal_yuan_offline,tv_orignal_text_offline,tv_price_offline,tv_sprice_offline,tv_vip_yuan_offline,tv_card_text_offline;
		
		/**
		 * Tapping rl_height_offline starts member offline payment and tapping rl_low_offline
		 * starts card offline payment. Both taps are ignored on stopped rows.
		 */
		RelativeLayout rl_height_offline, rl_low_offline;// 会员线下支付，卡线下支付

		
	}

}
