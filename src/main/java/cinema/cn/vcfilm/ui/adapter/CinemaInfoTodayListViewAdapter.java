/*
 * Binds one row per screening of a film at a cinema into a ListView, for the day chosen on the
 * cinema screen. getView reuses a ViewHolder per row view and picks which price section is visible
 * from the cinema's sale and docking flags and the logged-in user's offline status. It then
 * colours the row by the screening's sale state and attaches click handlers that open seat
 * selection, open login, or post a message to the host Handler. The list, cinema info, day index
 * and film plan live in static fields, so the newest adapter and update() call decide what every
 * instance renders. The sale state of each bound row is kept in sellList, and every click handler
 * checks it first.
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
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 影院详情今日放映ListViewAdapter
 */
public class CinemaInfoTodayListViewAdapter extends BaseAdapter{
	private static final String TAG = CinemaInfoTodayListViewAdapter.class
			.getSimpleName();
	/**
	 * Used to inflate rows, read colours, strings and drawables, and start activities through
	 * ToActivity.
	 */
	private Context context;
	
	/**
	 * This list is static, so every instance of the adapter shares it, and any new adapter or any
	 * update() call replaces it for all of them. The click handlers use the row bound, not this list.
	 */
	public static List<PlanList> filmPlanList = new ArrayList<PlanList>();
	private String filmName; // 电影名称
	private String cinemaName; // 影院名称
	private String cinemaAddress; // 影院地址
	
	/**
	 * Starts empty for each adapter and is filled lazily by putSellState as rows are bound. Click
	 * handlers read it by position. update() leaves it untouched, so an entry stays until that row
	 * is bound again, and getView rewrites it before attaching listeners.
	 */
	private List<String> sellList; // 存放电影是否在售状态，"1"为在售，"0"为停售

	/**
	 * Read in getView to choose the price section. If it or its cinema fields are null, the
	 * resulting exception is caught and the row keeps the visibilities it already had.
	 */
	public static CinemaInfoByID cinemaInfoByID; //影院详情查询到的影院基本信息

	/**
	 * Besides changing the buy button's look, promotion, promotionType and promotionValue are
	 * forwarded unchanged to seat selection by every seat-selection click handler.
	 */
	private String promotion; // 二维码优惠开启状态，非空时表示开启
	private String promotionType; // 二维码开启后的优惠类型
	private String promotionValue;// 优惠产品的优惠值

	/**
	 * Receives a Message with what 10001 from the two online-card buttons, rl_low and
	 * rl_low_reduce, when the user is logged in.
	 */
	private Handler handler;
	
	/**
	 * Static, so each constructor call changes the date that getFilmInfo and getString use for
	 * every instance.
	 */
	private static int selectedIndex; // 选中第几天:星期的常量
	
	/**
	 * Only read by refreshOfflineUI to show the card name; null leaves the card text empty.
	 */
	public static FilmPlan filmPlan;
	
	/**
	 * Put into MChooseSeat by the btn_buy and rl_height handlers. refreshOfflineUI declares its
	 * own local cType, taken from Contant.CinemaInfo, which hides this field there.
	 */
	private String cType = "";
	
	/** 离线卡 */
    public static final String OFFLINE_VC = "1";
    /**
     * OFFLINE_VC and OFFLINE_CARD are the offlineType values set by the two offline-card click
     * handlers. The online handlers set an empty offlineType instead.
     */
    public static final String OFFLINE_CARD = "2";
	
	/**
	 * 构造方法
	 * @param context
	 * @param handler
	 * @param filmPlanList
	 * @param filmName
	 * @param cinemaAddress
	 * @param cinemaName
	 * @param cinemaInfoByID
	 * @param promotion
	 * @param promotionType
	 * @param promotionValue
	 * @param selectedIndex 选中第几天:星期的常量
	 * @param filmPlan
	 * @param cType 影院类型
	 */
    public CinemaInfoTodayListViewAdapter(Context context, 
			Handler handler, 
			List<PlanList> filmPlanList, 
			String filmName, 
			String cinemaAddress,
			String cinemaName, 
			CinemaInfoByID cinemaInfoByID, 
			String promotion,
			String promotionType, 
			String promotionValue, 
			int selectedIndex, 
			FilmPlan filmPlan,
			String cType) {
		// The list, cinema info, day index and film plan go into static fields, so building a
		// second adapter changes what the first one draws and what getFilmInfo returns.
		this.context = context;
		this.handler = handler;
		CinemaInfoTodayListViewAdapter.filmPlanList = filmPlanList;
		this.filmName = filmName;
		this.cinemaAddress = cinemaAddress;
		this.cinemaName = cinemaName;
		sellList = new ArrayList<String>();
		CinemaInfoTodayListViewAdapter.cinemaInfoByID = cinemaInfoByID;
		this.promotion = promotion;
		this.promotionType = promotionType;
		this.promotionValue = promotionValue;
		CinemaInfoTodayListViewAdapter.selectedIndex = selectedIndex;
		CinemaInfoTodayListViewAdapter.filmPlan = filmPlan;
		this.cType = cType;
	}

	/**
	 * 传进去最新的数据
	 * @param filmPlanList
	 */
	public void update(List<PlanList> filmPlanList) {
		// Only swaps the shared list. The ListView redraws only after notifyDataSetChanged is
		// called on the adapter.
		CinemaInfoTodayListViewAdapter.filmPlanList = filmPlanList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a position.
		return filmPlanList!=null?filmPlanList.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		// getItem always returns null and getItemId always returns 0, so rows cannot be looked up
		// through the adapter. getView reads filmPlanList directly.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		// A new row view is inflated only when none is recycled. Both initView and initOffline run
		// once per inflated view, and the holder is kept in the view's tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =LayoutInflater.from(context).inflate(R.layout.cinemainfo_today_item, null);
			initView(holder,convertView);
			initOffline(holder,convertView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position is below getCount, which is the size of this same shared list.
		final PlanList data = filmPlanList.get(position);
		
		// A null entry returns the view as it is, so a recycled view keeps its earlier text and
		// listeners.
		if (null != data) {
	
			/*如果是非直连影院需要显示非直连影院UI*/
			try {
				// Cinema isSale "2" or "4" together with dockingFlag "1" shows an online price
				// section; any other combination hides both price sections and shows the
				// not-supported layout. A null anywhere in this chain throws, the exception is
				// caught, and the visibilities are left as they were.
				if((cinemaInfoByID.getCinema().getIsSale().equals("2") || cinemaInfoByID.getCinema().getIsSale().equals("4")) && cinemaInfoByID.getCinema().getDockingFlag().equals("1")){
					holder.layout_cinemainfo_not_support_online_buy_tickets.setVisibility(View.GONE);
					
					/*判断是否登录显示UI*/
					//已经登录
					if(Contant.LoginInfo.isLogin){
						//假如是线下卡用户显示线下卡UI
						if(Contant.LoginInfo.memberLogin != null && Contant.LoginInfo.memberLogin.getOutline() != null  &&  !Contant.LoginInfo.memberLogin.getOutline().equals("") && Contant.LoginInfo.memberLogin.getOutline().equals("1")){
							holder.layout_cinemainfo_price_vip.setVisibility(View.GONE);
							holder.layout_cinemainfo_offline_card.setVisibility(View.VISIBLE);
						}else{
							holder.layout_cinemainfo_price_vip.setVisibility(View.VISIBLE);
							holder.layout_cinemainfo_offline_card.setVisibility(View.GONE);
						}
					}else{
						//没登录
						holder.layout_cinemainfo_price_vip.setVisibility(View.VISIBLE);
						holder.layout_cinemainfo_offline_card.setVisibility(View.GONE);
					}
					
				}else{
					holder.layout_cinemainfo_price_vip.setVisibility(View.GONE);
					holder.layout_cinemainfo_price_no_vip.setVisibility(View.GONE);
					holder.layout_cinemainfo_not_support_online_buy_tickets.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The start time is written to both the online and the not-supported layouts because
			// either one may be the visible section.
			holder.startTime.setText(data.getPlaytime());
			
			/*不支持线上选座*/
			holder.startTime_not_support.setText(data.getPlaytime());
			
			String stopSellTxt = "";//在售、停售文字
			int priceColor = 0;//文字颜色
			int priceNoVipLowColor = 0 ;//非会员用户 低价 颜色
			int priceLoginVipLowColor = 0 ;//会员用户 低价 颜色
			int priceLoginOriginalColor = 0 ;//会员用户 原价 颜色
			
			// A screening isSale of "1" means it is not on sale. It is recorded as "0" in
			// sellList, which makes every click handler on this row do nothing.
			if(data.getIsSale().equals("1")){//停售
				stopSellTxt = context.getResources().getString(R.string.cinemainfo_stop_sell);
				putSellState(position, "0");//存入停售
				
				// When not on sale, all price colours become the same grey and both buttons get
				// the plain ticket background.
				priceNoVipLowColor = priceColor = context.getResources().getColor(R.color.cinema_info_today_stop_grey);
				priceLoginOriginalColor = context.getResources().getColor(R.color.cinema_info_today_stop_grey);
				priceLoginVipLowColor = context.getResources().getColor(R.color.cinema_info_today_stop_grey);
				
				holder.rl_low.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				holder.btn_buy.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				holder.btn_buy.setTextColor(priceColor);
				
			}else{//在售 
				stopSellTxt = "";
				putSellState(position, "1");//存入在售
				
				priceColor = context.getResources().getColor(R.color.black);
				priceLoginOriginalColor = context.getResources().getColor(R.color.main_menu_text_selected_red);
				priceLoginVipLowColor = context.getResources().getColor(R.color.cinema_info_pink);
				priceNoVipLowColor = context.getResources().getColor(R.color.main_menu_text_selected_red);
				
				holder.rl_low.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);
				
				// A non-empty promotion gives the buy button the orange frame; an empty one gives
				// the blue background with red text.
				if(promotion != null && !promotion.equals("")){//开启二维码通道
					holder.btn_buy.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_orange_reduce_frame);
					holder.btn_buy.setTextColor(context.getResources().getColor(R.color.cinema_info_reduce_orange));
				}else{
					holder.btn_buy.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);
					holder.btn_buy.setTextColor(context.getResources().getColor(R.color.main_menu_text_selected_red));
				}
				
			}
			// The colours chosen above are applied after both branches, so a recycled row never
			// keeps the previous row's colours.
			holder.tv_is_sell.setText(stopSellTxt);
			holder.startTime.setTextColor(priceColor);
			holder.endTime.setTextColor(priceColor);
			holder.tv_format.setTextColor(priceColor);
			holder.tv_hallname.setTextColor(priceColor);
			holder.tv_is_sell.setTextColor(priceColor);
			
			
			
			holder.tv_price.setTextColor(priceColor);
			holder.tv_sprice.setTextColor(priceNoVipLowColor);
			holder.tv_price_login_vip.setTextColor(priceLoginVipLowColor);
			holder.tv_price_login_original.setTextColor(priceLoginOriginalColor);
			holder.tv_orignal_text.setTextColor(priceColor);
			holder.tv_card_text.setTextColor(priceNoVipLowColor);
			// The free-card text always uses the light colour, whatever the sale state.
			int textColor = context.getResources().getColor(R.color.cinema_info_text_light);
			holder.tv_free_card_text.setTextColor(textColor);
			
			holder.tv_orignal_yuan.setTextColor(priceColor);
			holder.tv_vip_yuan.setTextColor(priceNoVipLowColor);
			holder.tv_price_login_vip_yuan.setTextColor(priceLoginVipLowColor);
			holder.tv_price_login_original_h_line.setTextColor(priceColor);
			// The strike line over the original price is a TextView, so it gets the colour as both
			// text and background.
			holder.tv_price_login_original_h_line.setBackgroundColor(priceColor);
			
			
			String endTime = data.getEndtime();//结束时间
			// After this line endTime is never null, so the check further down only has to test
			// for an empty string.
			endTime = (endTime==null)? "":endTime;
			final String typeName = StringUtil.checkNull(data.getTypeName());//2D、3D
			final String playTime = StringUtil.checkNull(data.getPlaytime());
			final String filmLanguage =  StringUtil.checkNull(data.getFilmLanguage());//国语
			String hallName = data.getHallName();	//影厅
			hallName = StringUtil.checkNull(hallName);
			
			String price = data.getPrice();//原价
			price = StringUtil.checkNull(price);
			String sPrice = data.getSprice();//售价
			sPrice = StringUtil.checkNull(sPrice);
			String vcSPrice = data.getVcSPrice();//VC价
			vcSPrice = StringUtil.checkNull(vcSPrice);
			
			// On the main row the suffix is added even when the time is empty: "" shows as "结束".
			// The not-supported row below adds the suffix only when a time exists.
			holder.endTime.setText(endTime+"结束");
			// The type and language are joined with no separator, for example "3D" and "国语" give
			// "3D国语".
			holder.tv_format.setText(typeName+filmLanguage);
			holder.tv_hallname.setText(hallName);
 
			holder.tv_price_login_vip.setText(sPrice);
			holder.tv_price_login_original.setText(price);
			
			if(endTime != null && !endTime.equals("")){
				endTime = endTime+ "结束";
			}
			
			holder.endTime_not_support.setText(endTime);
			
			holder.tv_format_not_support.setText(typeName+filmLanguage);
			holder.tv_hallname_not_support.setText(hallName);
			holder.tv_sprice_reduce.setText(StringUtil.checkNull(sPrice));
			
			//控制早、中、晚的显示
			String playTimeShow = data.getPlayTimeShow();
			// playTimeShow is a code ("1", "2" or "3") rather than a time; doPlayTimeIcon maps it
			// to an icon.
			this.doPlayTimeIcon(holder,playTimeShow);
			
			//处理线下卡用户显示和内容
			refreshOfflineUI(holder,position,data,promotion,promotionValue,typeName,playTime);
				
			
			// Listeners are recreated on every bind and capture this position and data. They
			// replace the ones left on a recycled view by its earlier row.
			holder.btn_buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The entry at position was written by putSellState earlier in this bind, so
					// the lookup is within range.
					if (!sellList.get(position).equals("0")) {
						String sPrice = StringUtil.checkNull(data.getSprice());
						String hallName = StringUtil.checkNull(data.getHallName());
						String planId = StringUtil.checkNull(data.getPlanId());
						String cinemaId = StringUtil.checkNull(data.getCinemaId());
						String filmInfo = getFilmInfo(typeName,playTime,filmLanguage);//电影信息
						
						// Contant.isReduce is set on each tap, so it matches this adapter's
						// promotion at the moment of navigation.
						if(promotion != null && !promotion.equals("")){//开启二维码通道
							Contant.isReduce = true;
						}else{
							Contant.isReduce = false;
						}
						
						// Logged-out users go to login with this cinema's id. Seat selection opens
						// only for a logged-in user.
						if(!Contant.LoginInfo.isLogin) {
							ToActivity.goToLoginActivity(context, false,cinemaId);
						}else{
							MChooseSeat mChooseSeat = new MChooseSeat();
							mChooseSeat.setOfflineType("");
							mChooseSeat.setcType(cType);
							mChooseSeat.setPlayTime(playTime);
							
							// This path passes an empty price argument, the null-checked sale
							// price and false for the flag. The rl_height path below passes the
							// raw data.getPrice(), an empty sale price and true.
							ToActivity.goToChooseSeatActivity(context, 
									false, 
									filmName, 
									cinemaName, 
									cinemaAddress, 
									filmInfo, 
									"", 
									hallName, 
									planId, 
									cinemaId, 
									false, 
									sPrice,
									promotion,
									promotionType,
									promotionValue,
									data.getFilmId(),
									mChooseSeat);
						}
						
					}
				}
			});
			
			/**
			 * VC二维码选座按钮
			 */
			holder.rl_height.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Unlike btn_buy, this handler does not check login before opening seat
					// selection. The film info is built at click time, so it uses the current
					// selectedIndex.
					if (!sellList.get(position).equals("0")) {
						String filmInfo = getFilmInfo(typeName,playTime,filmLanguage);//电影信息
						MChooseSeat mChooseSeat = new MChooseSeat();
						mChooseSeat.offlineType = "";
						mChooseSeat.setcType(cType);
						mChooseSeat.setPlayTime(playTime);
						
						
						ToActivity.goToChooseSeatActivity(context, 
								false, 
								filmName, 
								cinemaName, 
								cinemaAddress, 
								filmInfo, 
								data.getPrice(), 
								data.getHallName(), 
								data.getPlanId(), 
								data.getCinemaId(), 
								true, 
								"",
								promotion,
								promotionType,
								promotionValue,
								data.getFilmId(),
								mChooseSeat);
					}
				}
			});
				
			// The order is not built here. A logged-in tap only posts what 10001 to the host
			// handler, and rl_low_reduce below does the same.
			holder.rl_low.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!sellList.get(position).equals("0")) {
						if(Contant.LoginInfo.isLogin) {
							Message msg = Message.obtain();
							msg.what = 10001; // 线上卡下单
							handler.sendMessage(msg);
						}else{
							ToActivity.goToLoginActivity(context, false,data.getCinemaId());
						}
					}
				}
			});
			
			holder.rl_low_reduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!sellList.get(position).equals("0")) {
						if(Contant.LoginInfo.isLogin) {
							Message msg = Message.obtain();
							msg.what = 10001; // 线上卡下单
							handler.sendMessage(msg);
						}else{
							ToActivity.goToLoginActivity(context, false,data.getCinemaId());
						}
					}
				}
			});
		
		}
		return convertView;
	}
	
	/**
	 * 记录指定位置的在售状态
	 * @param position
	 * @param state "1"为在售，"0"为停售
	 */
	private void putSellState(int position, String state){
		// The list is padded with "1" so that set works for any position. For example, an empty
		// list and position 3 with "0" gives ["1","1","1","0"]. Padded rows read as on sale until
		// they are bound.
		while(sellList.size() <= position){
			sellList.add("1");
		}
		sellList.set(position, state);
	}
	
	/**
	 * UI初始化
	 * @param holder
	 * @param convertView
	 */
	private void  initView(ViewHolder holder,View convertView){
		/*直链、直连、VIP*/
		holder.layout_cinemainfo_price_vip = convertView.findViewById(R.id.layout_cinemainfo_price_vip);
		holder.layout_cinemainfo_price_no_vip = convertView.findViewById(R.id.layout_cinemainfo_price_no_vip);
		holder.layout_cinemainfo_not_support_online_buy_tickets = convertView.findViewById(R.id.layout_cinemainfo_not_support_online_buy_tickets);
		holder.tv = (TextView) convertView.findViewById(R.id.tv);
		holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
		
		holder.rl_height = (RelativeLayout) convertView.findViewById(R.id.rl_height);
		holder.rl_low = (RelativeLayout) convertView.findViewById(R.id.rl_low);
		holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
		holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
		holder.tv_format = (TextView) convertView.findViewById(R.id.tv_format);// 2d国语
		holder.tv_hallname = (TextView) convertView.findViewById(R.id.tv_hallname);// 影厅
		holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);// 原价
		holder.tv_sprice = (TextView) convertView.findViewById(R.id.tv_sprice);// 二维码/下级费用
		holder.tv_price_login_vip = (TextView) convertView.findViewById(R.id.tv_price_login_vip);
		holder.tv_price_login_original = (TextView) convertView.findViewById(R.id.tv_price_login_original);
		holder.tv_is_sell = (TextView) convertView.findViewById(R.id.tv_is_sell);
		holder.tv_orignal_text = (TextView) convertView.findViewById(R.id.tv_orignal_text);
		
		holder.tv_card_text = (TextView) convertView.findViewById(R.id.tv_card_text);
		holder.tv_free_card_text = (TextView) convertView.findViewById(R.id.tv_free_card_text);
		
		holder.tv_orignal_yuan = (TextView) convertView.findViewById(R.id.tv_orignal_yuan);
		holder.tv_vip_yuan = (TextView) convertView.findViewById(R.id.tv_vip_yuan);
		holder.tv_price_login_vip_yuan = (TextView) convertView.findViewById(R.id.tv_price_login_vip_yuan);
		holder.tv_price_login_original_h_line = (TextView) convertView.findViewById(R.id.tv_price_login_original_h_line);
		
		/*非直连*/
		holder.startTime_not_support = (TextView) convertView.findViewById(R.id.startTime_not_support);
		holder.endTime_not_support = (TextView) convertView.findViewById(R.id.endTime__not_support);// 结束时间
		holder.tv_format_not_support = (TextView) convertView.findViewById(R.id.tv_format_not_support);// 2d国语
		holder.tv_hallname_not_support = (TextView) convertView.findViewById(R.id.tv_hallname_not_support);// 影厅
		holder.tv_sprice_reduce = (TextView) convertView.findViewById(R.id.tv_sprice_reduce);// 单独二维码优惠
		
		holder.tv_sprice_reduce_promotion = (TextView) convertView.findViewById(R.id.tv_sprice_reduce_promotion);//结合下级优惠优惠
		holder.rl_low_reduce = (RelativeLayout) convertView.findViewById(R.id.rl_low_reduce);// 关联下级优惠按钮
		holder.iv_time = (ImageView) convertView.findViewById(R.id.iv_time);
	}
	
	/**
	 * 线下卡UI初始化
	 * @param holder
	 * @param convertView
	 */
	private void  initOffline(ViewHolder holder,View convertView){
		// Binds the offline-card views. This must run on the same inflated view as initView,
		// before refreshOfflineUI uses the holder.
		holder.layout_cinemainfo_offline_card = convertView.findViewById(R.id.layout_cinemainfo_offline_card);
		holder.rl_height_offline = (RelativeLayout)convertView.findViewById(R.id.rl_height_offline);
		holder.tv_price_offline = (TextView)convertView.findViewById(R.id.tv_price_offline);
		holder.tv_orignal_yuan_offline = (TextView)convertView.findViewById(R.id.tv_orignal_yuan_offline);
		holder.tv_orignal_text_offline = (TextView)convertView.findViewById(R.id.tv_orignal_text_offline);
		holder.rl_low_offline = (RelativeLayout)convertView.findViewById(R.id.rl_low_offline);
		holder.tv_sprice_offline = (TextView)convertView.findViewById(R.id.tv_sprice_offline);
		holder.tv_vip_yuan_offline = (TextView)convertView.findViewById(R.id.tv_vip_yuan_offline);
		holder.tv_card_text_offline = (TextView)convertView.findViewById(R.id.tv_card_text_offline);
	}
	
	/**
	 * 初始化线下卡UI（需放在initView之后）
	 * 价格初始化、判断会员显示
	 * @param holder
	 * @param position
	 * @param data
	 * @param promotion
	 * @param promotionValue
	 * @param typeName
	 * @param playTime
	 */
	private void refreshOfflineUI(ViewHolder holder,final int position,final PlanList data,final String promotion,final String promotionValue,final String typeName,final String playTime){
		// Only the shared list is checked. data itself must be non-null, which getView ensures by
		// calling this inside its own null check.
		if(filmPlanList != null ){
			
			int textStopColor = context.getResources().getColor(R.color.cinema_info_today_stop_grey); // 停售
			int textDarkColor = context.getResources().getColor(R.color.cinema_info_text_dark);
			int textNormalColor = context.getResources().getColor(R.color.main_menu_text_selected_red);
			int resId = R.drawable.btn_cinemainfo_tickets_stop; // 停售
			int offlineColor;
			// When not on sale, both offline buttons get grey text and the stop background. When
			// on sale, the VC button has dark text on the plain ticket background, and the card
			// button has red text on blue.
			if(data.getIsSale().equals("1")){//停售
				offlineColor = textStopColor;
				holder.tv_price_offline.setTextColor(offlineColor);
				holder.tv_orignal_yuan_offline.setTextColor(offlineColor);
				holder.tv_orignal_text_offline.setTextColor(offlineColor);
				holder.rl_height_offline.setBackgroundResource(resId);
				
				holder.tv_sprice_offline.setTextColor(offlineColor);
				holder.tv_vip_yuan_offline.setTextColor(offlineColor);
				holder.tv_card_text_offline.setTextColor(offlineColor);
				holder.rl_low_offline.setBackgroundResource(resId);
			}else{//在售
				offlineColor = textDarkColor;
				holder.tv_price_offline.setTextColor(offlineColor);
				holder.tv_orignal_yuan_offline.setTextColor(offlineColor);
				holder.tv_orignal_text_offline.setTextColor(offlineColor);
				holder.rl_height_offline.setBackgroundResource(R.drawable.btn_cinemainfo_tickets);
				
				offlineColor = textNormalColor;
				holder.tv_sprice_offline.setTextColor(offlineColor);
				holder.tv_vip_yuan_offline.setTextColor(offlineColor);
				holder.tv_card_text_offline.setTextColor(offlineColor);
				holder.rl_low_offline.setBackgroundResource(R.drawable.btn_cinemainfo_tickets_blue);
			}
		
			
			//会员等级名称
			String gradeName = null;
			// The grade name comes from the logged-in member. Logged-out users, a null member, or
			// an empty grade fall back to "普通会员".
			if(Contant.LoginInfo.isLogin){
				if(Contant.LoginInfo.member != null){
					gradeName = StringUtil.checkNull(Contant.LoginInfo.member.getGradeName());
				}
			}
			if(StringUtil.isEmpty(gradeName)){
				gradeName = "普通会员";
			}
			holder.tv_orignal_text_offline.setText(gradeName);
							
			//二维码优惠价VC价
			String vcSPrice = data.getVcSPrice();
			vcSPrice = StringUtil.checkNull(vcSPrice);
			//二维码优惠价卖价
			final String sPrice = StringUtil.checkNull(data.getSprice());
			
			// With ctype "17", the card button shows the sale price with its yuan unit and the VC
			// button shows the VC price. With any other value, the card button shows a fixed
			// "更多优惠" label without the unit, and the VC button shows the sale price.
			final String cType = (Contant.CinemaInfo.cinemaInfo != null)?Contant.CinemaInfo.cinemaInfo.getCtype():"";
			if(cType.equals("17")){
				holder.tv_sprice_offline.setText(sPrice);
				holder.tv_price_offline.setText(vcSPrice);				
				holder.tv_vip_yuan_offline.setVisibility(View.VISIBLE);
			}else{
				holder.tv_sprice_offline.setText("  更多优惠  ");
				holder.tv_price_offline.setText(sPrice);
				holder.tv_vip_yuan_offline.setVisibility(View.GONE);
			}
	
			
			String cardName = "";
			if(filmPlan != null){
				cardName = filmPlan.getCardName();
				cardName = StringUtil.checkNull(cardName);
			}
			holder.tv_card_text_offline.setText(cardName);
			
			final String hallName = StringUtil.checkNull(data.getHallName());//影厅
			final String planId = StringUtil.checkNull(data.getPlanId());//计划ID
			final String cinemaId = StringUtil.checkNull(data.getCinemaId());//影院ID
			final String filmLanguage =  StringUtil.checkNull(data.getFilmLanguage());//国语
			// The film info is fixed at bind time here, while btn_buy and rl_height build it at
			// click time. A later change of selectedIndex therefore reaches those two but not the
			// offline buttons until the row is rebound.
			final String filmInfo = getFilmInfo(typeName,playTime,filmLanguage);//电影信息
			
			/**
			 * VC二维码选座点击事件
			 */
			holder.rl_height_offline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Neither offline handler checks login or sets cType on MChooseSeat. Only
					// offlineType tells the two apart.
					if (!sellList.get(position).equals("0")) {
						MChooseSeat mChooseSeat = new MChooseSeat();
						mChooseSeat.setOfflineType(OFFLINE_VC);
						mChooseSeat.setPlayTime(playTime);
						
						ToActivity.goToChooseSeatActivity(context, 
								false, 
								filmName, 
								cinemaName, 
								cinemaAddress, 
								filmInfo, 
								"", 
								hallName, 
								planId, 
								cinemaId, 
								false, 
								sPrice,
								promotion,
								promotionType,
								promotionValue,
								data.getFilmId(),
								mChooseSeat);
					}
				}
			});
			
			/**
			 * 离线卡选座点击事件
			 */
			holder.rl_low_offline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!sellList.get(position).equals("0")) {
						
						MChooseSeat mChooseSeat = new MChooseSeat();
						mChooseSeat.setOfflineType(OFFLINE_CARD);
						mChooseSeat.setPlayTime(playTime);
						
						ToActivity.goToChooseSeatActivity(context, 
								false, 
								filmName, 
								cinemaName, 
								cinemaAddress, 
								filmInfo, 
								"", 
								hallName, 
								planId, 
								cinemaId, 
								false, 
								sPrice,
								promotion,
								promotionType,
								promotionValue,
								data.getFilmId(),
								mChooseSeat);
					}
				}
			});
			
			
		} 
	}
	
	/**
	 * UI赋值前逻辑处理(废弃)
	 * @param sPrice 影院售价
	 * @param promotionValue 二维码优惠额度
	 * @return
	 */
	private String getPriceReduce(String promotin,String sPrice, String promotionValue){
		// When the promotion field is empty, sPrice is returned unchanged. Otherwise only the
		// REDUCE_TO type produces a value; any other type, and any parse failure, returns the
		// empty string.
		String price = "";
		
		try {
			if(promotion==null || promotion.equals("")){
				price = sPrice;
				return price;
			}
			
			double promotionValueDouble = 0;
			String price_reduce_str = "";
			// A non-numeric or empty sPrice throws here, and the outer catch returns the empty
			// price.
			double sPriceDouble = Double.valueOf(sPrice);
			
			//promotionValue等于换单独二维码优惠额度
			if(promotionValue != null && !promotionValue.equals("")){
				promotionValueDouble = Double.valueOf(promotionValue);
			}
			
			if(!promotionType.equals(""+PromotionType.FULL_REDUCE.getCode())){//非满减
				if(promotionType.equals(""+PromotionType.REDUCE_TO.getCode())){//特价
					double price_reduce = 0;
					// The discounted price is floored at zero. For example, a sPrice of 30 with a
					// promotion value of 35 gives 0 instead of -5.
					if(sPriceDouble <= promotionValueDouble){//阻止<0的元的情况
						price_reduce = 0;
					}else{
						price_reduce = sPriceDouble-promotionValueDouble;
					}
					try {
						price_reduce_str = MathUtil.double2TwoDecimal(price_reduce);
					} catch (Exception e) {
						e.printStackTrace();
					}
					price = price_reduce_str;
				}else if(promotionType.equals(""+PromotionType.REDUCE_TO.getCode())){
					price = promotionValue;
				}
			}
		
		}catch(Exception e) {
			e.printStackTrace();
		}
	
		return price;
	}
	
	/**
	 * 停售检查
	 * @param playTime
	 * @return 为true停售，为false在售
	 */
	private boolean isStopSell(String playTime){
		// Returns false for a null or empty time. Only the hour and minute are used, so the date
		// parts play no role. Example: a 10:30 show is 37,800,000 ms; at 10:15 the current value
		// becomes 10:45, which is 38,700,000 ms, so the show counts as stopped.
		boolean isStopSell = false;
		if(playTime == null || playTime.equals("")){
			
		}else{
			Date playDate = DateTimeUtil.String2DateHM(playTime);
			Date currentDate = DateTimeUtil.getSystemCurrentTime();
			
			long startTime = playDate.getHours() * 60 * 60 * 1000
					+ playDate.getMinutes() * 60 * 1000;;// 放映时间(早10点 ，则为10:00)
			long currentTime = currentDate.getHours() * 60 * 60 * 1000
					+ currentDate.getMinutes() * 60 * 1000 + 30 * 60 * 1000;//当前时间（如当前时间早上10:15 ， 则为10:45，多30分钟）
			
			if(currentTime >=startTime){//当前时间大于放映时间，为true停售
				isStopSell = true;
			}
		}
		return isStopSell;
	}

	/**
	 * Caches the row's views so a recycled row skips findViewById. It is filled only by initView
	 * and initOffline.
	 */
	class ViewHolder {
		//直链、直连、VIP
		View layout_cinemainfo_price_vip;//直链直连线上会员
		View layout_cinemainfo_price_no_vip;//直链直连普通用户
		View layout_cinemainfo_price_no_vip_not_click;//待接入影院（因为会用到shape，所以用代码的方式设置函数是没用的，所以需要用到这个布局
		View layout_cinemainfo_not_support_online_buy_tickets;//非VC系统电影院“不支持线上选座”
		TextView tv;
		TextView btn_buy;//线上卡购买按钮
		//线下卡
		View layout_cinemainfo_offline_card;//离线卡布局
		RelativeLayout rl_height_offline; // VC二维码购票
		TextView tv_price_offline;//vc价
		TextView tv_orignal_yuan_offline;//原价单位元
		TextView tv_orignal_text_offline;// 普通会员
		RelativeLayout rl_low_offline; // 离线卡选座
		TextView tv_sprice_offline;//离线卡售价
		TextView tv_vip_yuan_offline;//会员单位元
		TextView tv_card_text_offline;// 使用离线卡支付

		RelativeLayout rl_height; // VC二维码购票
		RelativeLayout rl_low; // 线上卡
		
		TextView startTime;//售卖时间
		TextView endTime;//结束时间 - 第一行后边的
		TextView tv_format;// 2d国语 - 第一行中间的
		TextView tv_hallname;// 影厅 - 第一行影厅

		/*直连、直链、待接*/
		TextView startTime_not_support;//售卖时间
		TextView endTime_not_support;// 结束时间 - 第一行后边的
		TextView tv_format_not_support;// 2d国语 - 第一行中间的
		TextView tv_hallname_not_support;// 影厅 - 第一行影厅
		
		/*非在线*/
		TextView tv_price;// 原价没用
		TextView tv_orignal_text;// 普通会员
		TextView tv_orignal_yuan;//原价单位元
		
		TextView tv_sprice;// 线上会员低价
		TextView tv_vip_yuan;//会员单位元
		
		/*在线*/
		TextView tv_price_login_vip;// 线下会员-低价
		TextView tv_price_login_vip_yuan;//会员单位元
		TextView tv_price_login_original;// 线下会员原价
		TextView tv_price_login_original_h_line;//原价中划线
		TextView tv_free_card_text;//免费提供
		TextView tv_card_text;// 使用线上卡支付
		
		TextView tv_is_sell;//在售、停售
		
		/*单独二维码优惠*/
		TextView tv_sprice_reduce;// 单独二维码优惠
		/*二维码优惠和下级揉在一起*/
		TextView tv_sprice_reduce_promotion;// 结合下级优惠
		/*直连*/
		RelativeLayout rl_low_reduce; // 二维码优惠+下级优惠
		ImageView iv_time; // 一天中的时间段, 早：出现晨曦 中：太阳 晚：夜晚月亮
	}
	
	/**
	 * Joins the date for the static selectedIndex, the play time, the language and
	 * PlanActivity.format, separated by spaces. Being static, it reflects whichever adapter last
	 * set selectedIndex.
	 */
	public static String getFilmInfo(String  typeName,String playTime,String language){
		String time = DateTimeUtil.getDATE(selectedIndex);// 日期
		
		String planReturn = time + " " +playTime + " " +language + " " +PlanActivity.format;
		return planReturn;
	}
	
	/**
	 * Indexes 1 to 3 give fixed day words, 4 to 10 give the weekday text from DateTimeUtil, and
	 * any other index gives "". Every non-empty result ends with an open bracket.
	 */
	private String getString(){
		String dateXweekTitle = "";
		switch(selectedIndex){
			case 1: //今天
				dateXweekTitle = "今天(";
				break;
			case 2: //明天
				dateXweekTitle = "明天(";
				break;
			case 3: //后天
				dateXweekTitle = "后天(";
				break;
			case 4:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 5:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 6:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 7:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 8:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 9:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;
			case 10:
				dateXweekTitle = DateTimeUtil.getXWeekStr(selectedIndex) + "(";
				break;	
		}
		return dateXweekTitle;
	}
	
	/**
	 * 处理根据时间段显示图标
	 * @param holder
	 * @param playTime
	 */
	private void doTimeIcon(ViewHolder holder,String playTime){
		// An empty play time leaves the icon as it was. Times are compared as parsed HH:mm dates:
		// [07:00, 12:00) is morning and [12:00, 19:00) is afternoon. Anything else is evening,
		// including early hours such as 06:30.
		if(!StringUtil.isEmpty(playTime)){
			Date playTimeDate = DateTimeUtil.ConverToDateWithExceptionHM(playTime);
			long playTimeLong = 0;
			if(playTimeDate != null){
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
			
			if(morning_start_date != null && afternoon_start_date != null && evening_start != null){
				morning_start_long = morning_start_date.getTime();
				afternoon_start_long = afternoon_start_date.getTime();
				evening_start_long = evening_start_date.getTime();			
			}
			
			// A parse failure leaves a value at 0, and in that case the icon is hidden instead of
			// guessed.
			if(playTimeLong==0 || morning_start_long==0 || afternoon_start_long==0 || evening_start_long==0){
				holder.iv_time.setVisibility(View.GONE);
			}else{
				
				int resId = 0;
				if(playTimeLong >= morning_start_long && playTimeLong < afternoon_start_long){ // 早
					resId = R.drawable.cinema_info_plan_morning;
				}else if(playTimeLong >= afternoon_start_long && playTimeLong < evening_start_long){ // 中
					resId = R.drawable.cinema_info_plan_afternoon;
				}else{// 晚
					resId = R.drawable.cinema_info_plan_evening;
				}
				
				holder.iv_time.setImageResource(resId);
				holder.iv_time.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 处理根据时间段显示图标
	 * @param holder
	 * @param playTimeShow
	 */
	private void doPlayTimeIcon(ViewHolder holder,String playTimeShow){
		// An empty or unknown code hides the icon, so a recycled row never keeps the previous
		// row's icon.
		if (StringUtil.isEmpty(playTimeShow)) {
			holder.iv_time.setVisibility(View.GONE);
		} else {
			int resId = 0;
			if ("1".equals(playTimeShow)) { // 早
				resId = R.drawable.cinema_info_plan_morning;
			} else if ("2".equals(playTimeShow)) { // 中
				resId = R.drawable.cinema_info_plan_afternoon;
			} else if ("3".equals(playTimeShow)) { // 晚
				resId = R.drawable.cinema_info_plan_evening;
			}
			if(resId != 0){
				holder.iv_time.setImageResource(resId);
				holder.iv_time.setVisibility(View.VISIBLE);
			}else{
				holder.iv_time.setVisibility(View.GONE);
			}
		}
	}
}
