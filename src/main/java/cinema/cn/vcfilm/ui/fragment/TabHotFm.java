/*
 * Shows a cinema's now-showing and upcoming films as two pull-to-refresh lists, with a focus-image
 * gallery and a dismissible system notice above them. Each load checks the network and asks
 * ServiceClient for data, passing the static handler and a what-code; handleMessage casts msg.obj
 * by that code and sends it to the matching refresh method. A successful now-showing reply also
 * starts the focus-image request, so the gallery and notice are reloaded with each now-showing
 * load. Lists, views, adapters, flags and the context are static fields, so every instance shares
 * them and the latest created view owns them. A "tickets_fragment_refresh" broadcast resets that
 * state and reloads the tab that is selected.
 */
package cinema.cn.vcfilm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.Focus;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.HotFilmListViewAdapter;
import cinema.cn.vcfilm.ui.adapter.TabHotFocusImageAdapter;
import cinema.cn.vcfilm.ui.adapter.UpcomingFilmListViewAdapter;
import cinema.cn.vcfilm.ui.xlistview.view.XListView;
import cinema.cn.vcfilm.ui.xlistview.view.XListView2;
import cinema.cn.vcfilm.utils.BroadcastUtil;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.view.FocusGallery;
import cinema.cn.vcfilm.view.ViewAnimation;

import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.ActivityFocusItem;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.ImgItem;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.Notices;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.PromotionItem;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.Warning;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPageData;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门电影
 */
@SuppressLint("ValidFragment")
public class TabHotFm extends Fragment implements XListView.IXListViewListener,XListView2.IXListViewListener2 {
	private static final String TAG = "TabHotFm";

	/**
	 * On the refresh action it resets lists, flags and titles, reloads the selected tab, then
	 * unregisters itself, so it handles at most one such broadcast each time it is registered.
	 */
	public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("tickets_fragment_refresh"))
			{		
				//刷新数据
				initDataBroadcast();
				
				//重新请求数据
				selectedLoadData();
				//取消广播
				BroadcastUtil.mUnregisterReceiver(context, this);
			}
		}
	};

	/* 成功获取影院信息 */
	private static final int SUCCESS_CINEMA_INFO = 10001; 
	/* 成功获取热映影片列表 */
	private static final int SUCCESS_ALL_FILMS = 10002; 	
	/* 成功获取即将上映影片列表 */
	private static final int SUCCESS_ALL_FILMS_UPCOMING = 10003; 	
	/* 成功获取焦点图 */
	private static final int SUCCESS_FOCUS = 10005; 	
	/* 成功获取即将上映焦点图 */
	private static final int SUCCESS_FOCUS_UPCOMING = 10006; 
	
	private View parentView; 
	private LinearLayout ll_content;
	
	private RelativeLayout rl_hot;
	private RelativeLayout rl_upcoming;
	private TextView tv_hot_line;
	private TextView tv_upcoming_line;
	private TextView tv_hot_text;
	private TextView tv_upcoming_text;
	
	/**
	 * Shared by both tabs: created in initView and in initDataBroadcast, shown only on the first
	 * load of each tab, and dismissed by handler when either film reply arrives.
	 */
	private static LoadingDialog loadingDialog;

	private static XListView mListView;
	private ArrayList<String> items = new ArrayList<String>();
	private static HotFilmListViewAdapter mAdapter;

	private static XListView2 mListView2;
	private static UpcomingFilmListViewAdapter mAdapter2;

	private Handler mHandler;
	private Handler mHandler2;

	/**
	 * Replaced as a whole by handler with the server's list; refreshUI shows whatever it holds.
	 */
	private static List<Data> hotFilmsList;
	/**
	 * Never null once initView has run, because handler swaps a missing reply list for an empty
	 * one; changeListView reads its size to choose between the list and the placeholder image.
	 */
	private static List<FutureFilmByPageData> futureFilmByPageData;
	private static List<Notices> noticesListUpcoming;
	private static Context context;
	
	/**
	 * Cleared only when the dialog is actually shown, so while loadingDialog is null each switch
	 * to the now-showing tab loads again.
	 */
	private static boolean isFirstLoad = true;
	private static boolean isFirstLoadUpcoming = true;
	
	/**
	 * Read by selectedLoadData so the refresh broadcast reloads only the tab the user is on.
	 */
	private static boolean isHotShow = true;//记录选择的是什么
	
	private static TextView tv_title;
	private RelativeLayout rl_city;
	private static TextView tv_city;
	
	private FocusGallery gallery;
	private static FrameLayout fl_gallery;
	private static LinearLayout ll_focus_indicator_container;
	
	private ImageView iv_close;
	private static TextView tv_system_notice;
	private RelativeLayout rl_title;
	private static RelativeLayout rl_system_notice;

	private static TabHotFocusImageAdapter tabHotFocusImageAdapter = null;
	private static List<Focus> focusList;
	/**
	 * Runs parallel to futureFilmByPageData after doDataByDate: true where a row starts a new show
	 * date. It stays null until the first non-empty upcoming reply.
	 */
	private static List<Boolean> dateShowList = null;
	private static ImageView iv_rabbit;
	
	public TabHotFm() {
		super();
	}
	
	/**
	 * The static context set here, and again from the fragment's activity when its view is made, is
	 * used for every toast, network check, dialog and adapter in this class.
	 */
	public TabHotFm(Context context) {
		super();
		TabHotFm.context = context;
	}

	/**
	 * Uses the cinema id from MyApplication; the reply comes back as SUCCESS_ALL_FILMS. Without a
	 * network it only shows a toast and the flag stays set.
	 */
	private static void loadData(){
		String cinemaId=MyApplication.getCinemaId();
		if(NetConnectionService.isNetConnected(context)){
			if(isFirstLoad){
				if(loadingDialog!=null){
					loadingDialog.show();
				  	isFirstLoad=false;
				}
			} 
			ServiceClient.getCinemaAllFilms(handler, SUCCESS_ALL_FILMS, cinemaId);
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * Called only from handler after a successful now-showing reply, and shows no dialog of its
	 * own.
	 */
	private static void loadDataFoucs() {
		String cinemaId = MyApplication.getCinemaId();
		
		if (NetConnectionService.isNetConnected(context)) {
			ServiceClient.getCinemaNoticeImages(handler, SUCCESS_FOCUS, cinemaId);
		} else {
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	private static void loadDataFoucsUpcoming() {
	}
	
	/**
	 * An empty result still reaches the adapter, so old rows are cleared as well as the toast
	 * being shown.
	 */
	private static void refreshUI() {
		if(hotFilmsList==null||hotFilmsList.size()==0){
			ToastUtil.showMessage(context, context.getString(R.string.hot_no_hot));
		}
		
		mAdapter.update(hotFilmsList);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The parameter shadows the static field of the same name. On the first switch to upcoming the
	 * request has not come back yet, so the size is still 0 and the rabbit image shows until
	 * refreshUIUpcoming swaps it for the list.
	 */
	private static void changeListView(boolean isHotShow){
		if(isHotShow){
			ViewAnimation.hiddenOrShowViewAnimation(mListView, isHotShow);
			
			// With no upcoming data only the rabbit image is hidden; mListView2 keeps whatever
			// visibility it already had.
			if(futureFilmByPageData.size()>0){
				ViewAnimation.hiddenOrShowViewAnimation(mListView2, false);
			}else{
				ViewAnimation.hiddenOrShowViewAnimation(iv_rabbit, false);
			}
			
			if(isFirstLoad){
				loadData();
			}
			
		}else{
			if(isFirstLoadUpcoming){
				loadDataUpcoming();
			}
			if(futureFilmByPageData.size()>0){
				ViewAnimation.hiddenOrShowViewAnimation(mListView2, true);
			}else{
				ViewAnimation.hiddenOrShowViewAnimation(iv_rabbit, true);
			}
			ViewAnimation.hiddenOrShowViewAnimation(mListView, isHotShow);
		}
	}
	
	/**
	 * Uses the cinema id from Contant.CinemaInfo, not MyApplication, and passes "1" and "99999" as
	 * the paging arguments of a single request.
	 */
	private static void loadDataUpcoming(){
		if(NetConnectionService.isNetConnected(context)){
			if(isFirstLoadUpcoming){
				if(loadingDialog!=null){
					loadingDialog.show();
				  	isFirstLoadUpcoming=false;
				}
			} 
			ServiceClient.getFutureByPage(handler, SUCCESS_ALL_FILMS_UPCOMING, Contant.CinemaInfo.cinemaId, "1", "99999");
			
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * When there is data, the date-header flags from doDataByDate go to the adapter together with
	 * the list, so the two must be built from the same sorted list.
	 */
	private static void refreshUIUpcoming() {
		if(futureFilmByPageData==null||futureFilmByPageData.size()==0){
			ToastUtil.showMessage(context, context.getString(R.string.hot_no_hot));
			mListView2.setVisibility(View.GONE);
			ViewAnimation.hiddenOrShowViewAnimation(iv_rabbit, true);
		}else{
			ViewAnimation.hiddenOrShowViewAnimation(iv_rabbit, false);
			ViewAnimation.hiddenOrShowViewAnimation(mListView2, true);
			mAdapter2.update(futureFilmByPageData, dateShowList); 
			mAdapter2.notifyDataSetChanged();
		}
	}
	
	/**
	 * Static so another fragment can set the title; the null check covers calls made before this
	 * view has been inflated.
	 */
	public static void setTitle(String title) {
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	// 初始化焦点圈的实心点
	private static void InitFocusIndicatorContainer() {
		ll_focus_indicator_container.removeAllViews();
		if (focusList != null) {
			for (int i = 0; i < focusList.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setId(i);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
				imageView.setLayoutParams(params);
				imageView.setPadding(5, 5, 5, 5);
				imageView.setImageResource(R.drawable.ic_focus);
				ll_focus_indicator_container.addView(imageView);
			}
		}
	}
	
	/**
	 * The dots are rebuilt before the adapter update so their count matches the images the gallery
	 * will show.
	 */
	private static void refreshFocusUI() {
		if (focusList == null || focusList.size() == 0) {
			fl_gallery.setVisibility(View.GONE);
		}else{
			fl_gallery.setVisibility(View.VISIBLE);
		}
		
		InitFocusIndicatorContainer();
		
		tabHotFocusImageAdapter.update(focusList);
		tabHotFocusImageAdapter.notifyDataSetChanged();
	}

	/**
	 * A null warning leaves the banner as it was; a present warning with empty content hides it.
	 */
	private static void refreshSystemNotice(Warning warning) {
		if (warning != null) {
			String noticeContent = StringUtil.checkNull(warning.getNoticeContent());
			if (StringUtil.isEmpty(noticeContent)) {
				rl_system_notice.setVisibility(View.GONE);
			} else {
				rl_system_notice.setVisibility(View.VISIBLE);
				tv_system_notice.setText(noticeContent);
			}
		}
	}
	
	
	/**
	 * Merges three sources in a fixed order: ad images, then promotions, then activities, skipping
	 * null entries. For 2 ads and 1 promotion the ads are positions 0 and 1 and the promotion is
	 * 2. It returns null only for a null input. Each Focus gets an image URL and a relative web
	 * path built from the cinema id and the item id.
	 */
	private static List<Focus> getFocusList(CinemaNoticeImages cinemaNoticeImages) {
		List<Focus> focusList = null;
		if (cinemaNoticeImages != null) {
			focusList = new ArrayList<Focus>();
			List<ImgItem> imgList = cinemaNoticeImages.getImgList();
			List<PromotionItem> promotionList = cinemaNoticeImages.getPromotions();
			List<ActivityFocusItem> activityFocusList = cinemaNoticeImages.getActivityFocus();
			
			// 外围广告焦点
			if (imgList != null) {
				for (int i = 0; i < imgList.size(); i++) {
					ImgItem imgItem = imgList.get(i);
					if(imgItem!=null){
						Focus focus = new Focus();
						focus.setImgUrl(imgItem.getFaceUrl());
						focus.setWebViewUrl("viewCinemaNotice?cinemaId=" + Contant.CinemaInfo.cinemaId+"&pkId="+imgItem.getId());
						focusList.add(focus);
					}
				}
			}
			// 促销活动
			if (promotionList != null) {
				for (int i = 0; i < promotionList.size(); i++) {
					PromotionItem promotionItem = promotionList.get(i);
					if(promotionItem!=null){
						Focus focus = new Focus();
						focus.setImgUrl(promotionItem.getSmallPic());
						focus.setWebViewUrl("promotionInfo?cinemaId=" + Contant.CinemaInfo.cinemaId + "&promotionId="+ promotionItem.getId());
						focusList.add(focus);
					}
				}
			}
			// 民生活动
			if (activityFocusList != null) {
				for (int i = 0; i < activityFocusList.size(); i++) {
					ActivityFocusItem activityFocusItem = activityFocusList.get(i);
					if(activityFocusItem!=null){
						Focus focus = new Focus();
						String focusImgUrl="";
						// A flag equal to "2" takes the uploaded image URL; any other value builds
						// a path from the activity host and the item's ctype.
						if("2".equals(activityFocusItem.getFocusImgFlag())){
							focusImgUrl=activityFocusItem.getUploadActivityFouseImg();
						}else{
							focusImgUrl=Contant.URL.getActivityUrlHostAddress()+"/wx/images/vcfilm/game/focus_"+activityFocusItem.getCtype()+".jpg";
						}
						focus.setImgUrl(focusImgUrl);
						focus.setWebViewUrl("activity?cinemaId=" + Contant.CinemaInfo.cinemaId + "&id="+ activityFocusItem.getId());
						focusList.add(focus);
					}
				}
			}
		}
		return focusList;
	}
	
	/**
	 * Converts each show time to a long, using 0 for a null item, an empty time or a time that
	 * fails to parse, so those rows sort first. It then sorts the list in place with bubble.
	 */
	private static List<FutureFilmByPageData> doFutureData(List<FutureFilmByPageData> futureFilmByPageDataList) {
		List<Long> dateList = new ArrayList<Long>();
		if (futureFilmByPageDataList != null) {
			for (int i = 0; i < futureFilmByPageDataList.size(); i++) {
				FutureFilmByPageData futureFilmByPageData = futureFilmByPageDataList.get(i);
				String showTime = null;
				if (futureFilmByPageData != null) {
					showTime = futureFilmByPageData.getFshowtime();
				}
				long showTimeLong = 0;
				try {
					if (!StringUtil.isEmpty(showTime)) {
						showTimeLong = DateTimeUtil.stringToLong(showTime);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Adding at index i keeps dateList aligned with the film list that bubble will
				// reorder alongside it.
				dateList.add(i, showTimeLong);
			}
			futureFilmByPageDataList = bubble(dateList, futureFilmByPageDataList);
		}
		return futureFilmByPageDataList;
	}

	// 冒泡排序
	private static List<FutureFilmByPageData> bubble(List<Long> dateList,
			List<FutureFilmByPageData> futureFilmByPageDataList) {
		// Swaps both lists together, so each film keeps its own time. It sorts ascending and swaps
		// only on strictly greater, so equal times keep the server's order. Times [30,10,20]
		// become [10,30,20] and then [10,20,30]. If the lists differ in size they are returned
		// unsorted.
		if (dateList != null && futureFilmByPageDataList != null && dateList.size() == futureFilmByPageDataList.size()) {
			for (int i = 0; i < dateList.size() - 1; i++) {
				for (int j = 0; j < dateList.size() - 1 - i; j++) {
					if (dateList.get(j) > dateList.get(j + 1)) {
						Long temp = dateList.get(j);
						dateList.set(j, dateList.get(j + 1));
						dateList.set(j + 1, temp);

						FutureFilmByPageData futureFilmByPageDataTemp = futureFilmByPageDataList.get(j);
						futureFilmByPageDataList.set(j, futureFilmByPageDataList.get(j + 1));
						futureFilmByPageDataList.set(j + 1, futureFilmByPageDataTemp);
					}
				}
			}
		}
		return futureFilmByPageDataList;
	}
	
	/**
	 * Compares the raw show-time strings of neighbouring rows: times A, A, B give true, false,
	 * true. An empty time on either side leaves the row false, and a null or empty list leaves the
	 * old flags in place.
	 */
	private static void doDataByDate(List<FutureFilmByPageData> futureFilmByPageDataList){
		if(futureFilmByPageDataList!=null&&futureFilmByPageDataList.size()!=0){
			dateShowList=null;
			dateShowList=new ArrayList<Boolean>();
			for (int i = 0; i < futureFilmByPageDataList.size(); i++) {
				dateShowList.add(false);
			}
			
			for (int i = 0; i < futureFilmByPageDataList.size(); i++) {
				if(i==0){
					dateShowList.set(i, true);
				}else{
					FutureFilmByPageData nowData=futureFilmByPageDataList.get(i);
					FutureFilmByPageData beforeData=futureFilmByPageDataList.get(i-1);
					String nowShowTime=nowData.getFshowtime();
					String beforeShowTime=beforeData.getFshowtime();
					if(!StringUtil.isEmpty(nowShowTime)&&!StringUtil.isEmpty(beforeShowTime)){
						if(!nowShowTime.equals(beforeShowTime)){
							dateShowList.set(i, true);
						}
					}
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces the static context with the activity, which every toast, dialog and adapter
		// created after this uses.
		context = getActivity();
		parentView = inflater.inflate(R.layout.tab_hot_fm, container, false);
		return parentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Order matters: initView creates the lists and the dialog that the two list setups hand
		// to their adapters, and changeListView reads futureFilmByPageData and starts the first
		// now-showing load, so it must run last.
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initXListView(view);
		initXListView2(view);
		changeListView(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Resets the shared lists and both first-load flags, so a recreated view loads again with the
	 * dialog shown.
	 */
	private void initView(View v) {
		loadingDialog=new LoadingDialog(context, R.style.LoadingDialogStyle);
		
		hotFilmsList=new ArrayList<Data>();
		futureFilmByPageData=new ArrayList<FutureFilmByPageData>();
		noticesListUpcoming=new ArrayList<Notices>();
		
		isFirstLoad = true;
		isFirstLoadUpcoming = true;
		
		ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
		ll_content.setBackgroundColor(getResources().getColor(R.color.white));
		
		rl_hot = (RelativeLayout) v.findViewById(R.id.rl_hot);
		rl_upcoming = (RelativeLayout) v.findViewById(R.id.rl_upcoming);
		tv_hot_text = (TextView) v.findViewById(R.id.tv_hot_text);
		tv_upcoming_text = (TextView) v.findViewById(R.id.tv_upcoming_text);
		tv_hot_line = (TextView) v.findViewById(R.id.tv_hot_line);
		tv_upcoming_line = (TextView) v.findViewById(R.id.tv_upcoming_line);

		tv_title = (TextView) v.findViewById(R.id.tv_title);
		rl_city = (RelativeLayout) v.findViewById(R.id.rl_city);
		tv_city = (TextView) v.findViewById(R.id.tv_city);

		gallery = (FocusGallery) v.findViewById(R.id.focusGallery);
		ll_focus_indicator_container = (LinearLayout) v.findViewById(R.id.ll_focus_indicator_container);
		fl_gallery = (FrameLayout) v.findViewById(R.id.fl_gallery);

		tv_system_notice = (TextView) v.findViewById(R.id.tv_system_notice);
		rl_title = (RelativeLayout) v.findViewById(R.id.rl_title);
		iv_close = (ImageView) v.findViewById(R.id.iv_close);
		iv_rabbit = (ImageView) v.findViewById(R.id.iv_rabbit);
		rl_system_notice = (RelativeLayout) v.findViewById(R.id.rl_system_notice);
		// Alpha is on a 0–255 scale, so 204 leaves the notice background about 80% opaque.
		rl_system_notice.getBackground().setAlpha(204);
		
		rl_title.setBackgroundColor(getResources().getColor(R.color.main_menu_text_selected_red));
		
		rl_hot.setOnClickListener(new MyClick());
		rl_upcoming.setOnClickListener(new MyClick());
		rl_city.setOnClickListener(new MyClick());
		iv_close.setOnClickListener(new MyClick());
		
		tv_city.setText(Contant.CityInfo.cityName);
		tv_title.setText(Contant.CinemaInfo.cinemaName);
		//"group"表示影院组
		String souceType="group";
		// souceType is fixed to "group", so this always shows the city selector.
		if (!StringUtil.isEmpty(souceType) && souceType.equals("group")) {
			// 如果是影院组,则显示城市
			rl_city.setVisibility(View.VISIBLE);
		} else {
			rl_city.setVisibility(View.GONE);
		}

		initGallery();
	}
	
	/**
	 * Stateless, so each view getting its own instance behaves the same as sharing one; the view
	 * id chooses the action.
	 */
	private class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_city:
				ToActivity.goToCityListActivity(context, false);
				break;
			case R.id.iv_close:
				rl_system_notice.setVisibility(View.GONE);
				break;
			case R.id.rl_hot:
				changeLayout(true);
				break;
			case R.id.rl_upcoming:
				changeLayout(false);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Pull-to-refresh is on and load-more is off; this fragment receives onRefresh and onLoadMore.
	 */
	private void initXListView(View v) {
		mListView = (XListView) v.findViewById(R.id.xListView);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mAdapter = new HotFilmListViewAdapter(context,hotFilmsList);
		mListView.setAdapter(mAdapter);
		mListView.setFooterDividersEnabled(false);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}
	
	private void geneItems() {
		for (int i = 0; i != 20; ++i) {
			items.add("refresh cnt " + i);
		}
	}
	/**
	 * Stops both the header and footer indicators and stamps the refresh time text.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh() {
		// After 200 ms it sends the request and stops the spinner straight away, so the spinner
		// ends before the reply arrives; no dialog shows because isFirstLoad is already false.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				onLoad();
			}
		}, 200L);
	}
	@Override
	public void onLoadMore() {
		// Only shows a toast; no further data is requested.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showMessage(context, "没有更多");
			}
		}, 200L);
	}
	
	/**
	 * The adapter starts with the current dateShowList, which is null before any upcoming reply;
	 * refreshUIUpcoming later passes the real flags.
	 */
	private void initXListView2(View v) {
		mListView2 = (XListView2) v.findViewById(R.id.xListView2);
		mAdapter2 = new UpcomingFilmListViewAdapter(context, futureFilmByPageData,dateShowList);
		mListView2.setAdapter(mAdapter2);
		mListView2.setPullLoadEnable(false);
		mListView2.setFooterDividersEnabled(false);
		mListView2.setXListViewListener(this);
		mHandler2 = new Handler();
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}
	
	/**
	 * Same as onLoad but for the upcoming list.
	 */
	private void onLoad2() {
		mListView2.stopRefresh();
		mListView2.stopLoadMore();
		mListView2.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh2() {
		// Issues the upcoming request and stops the spinner in one step, as onRefresh does for the
		// now-showing list.
		mHandler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadDataUpcoming();
				onLoad2();
			}
		}, 200L);
	}
	@Override
	public void onLoadMore2() {
		mHandler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showMessage(context, "没有更多");
			}
		}, 200L);
	}
	
	/**
	 * Stores the choice in the static field first so a later refresh broadcast reloads this tab,
	 * then colors the chosen label and underline red and the other gray.
	 */
	private void changeLayout(boolean isHotShow){
		TabHotFm.isHotShow=isHotShow;
		
		int color_default_text=context.getResources().getColor(R.color.coupon_info_gray_666666);
		int color_selected_text=context.getResources().getColor(R.color.main_menu_text_selected_red);
		
		context.getResources().getColor(R.color.main_menu_text_selected_red);
		context.getResources().getColor(R.color.white);
		
		if(isHotShow){
			tv_hot_text.setTextColor(color_selected_text);
			tv_upcoming_text.setTextColor(color_default_text);
			
			tv_hot_line.setBackgroundColor(color_selected_text);
			tv_upcoming_line.setBackgroundColor(color_default_text);
		}else{
			tv_hot_text.setTextColor(color_default_text);
			tv_upcoming_text.setTextColor(color_selected_text);
			
			tv_hot_line.setBackgroundColor(color_default_text);
			tv_upcoming_line.setBackgroundColor(color_selected_text);
		}
		changeListView(isHotShow);
	}
	
	/**
	 * Built during class initialization, so it binds to the looper of the thread that first loads
	 * this class. Every UI update from a network reply runs here, and the what-code decides which
	 * bean type msg.obj is cast to.
	 */
	@SuppressLint("HandlerLeak")
	private static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case SUCCESS_ALL_FILMS: // 热映
			{
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				HotFilmByCinemaId hotFilmByCinemaId = (HotFilmByCinemaId) msg.obj;
				if (hotFilmByCinemaId != null) {
					if (hotFilmByCinemaId.getStatus().equals("ok")) {
						hotFilmsList = hotFilmByCinemaId.getData();
						refreshUI();
						// Chaining the focus load here means the gallery is only refreshed after a
						// successful now-showing reply.
						loadDataFoucs();
					} else {
						// A non-"ok" status shows the server's own message; a null reply shows a
						// generic failure toast.
						ToastUtil.showMessage(context, hotFilmByCinemaId.getMeg());
					}
				} else {
					ToastUtil.showMessage(context, "获取失败");
				}
			}
				break;
				
			case SUCCESS_ALL_FILMS_UPCOMING:// 即将上映
			{
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				FutureFilmByPage futureFilmByPage = (FutureFilmByPage) msg.obj;
				if (futureFilmByPage != null) {
					String status=futureFilmByPage.getStatus();
					if (!StringUtil.isEmpty(status) && status.equals("ok")) {
						// Order matters: the list is sorted before the date flags are built, so
						// each flag lines up with the row the adapter will draw.
						futureFilmByPageData = futureFilmByPage.getData() != null ? futureFilmByPage.getData() : new ArrayList<FutureFilmByPageData>();
						futureFilmByPageData = doFutureData(futureFilmByPageData);
						doDataByDate(futureFilmByPageData);
						refreshUIUpcoming();
					} else {
						ToastUtil.showMessage(context, futureFilmByPage.getMeg());
					}
				} else {
					ToastUtil.showMessage(context, "获取失败");
				}
			}
				break;
			case SUCCESS_FOCUS:// 焦点图

				// A failed focus reply is ignored without a toast, so the gallery keeps its
				// previous images.
				CinemaNoticeImages cinemaNoticeImages = (CinemaNoticeImages) msg.obj;
				if (cinemaNoticeImages != null) {
					String status = cinemaNoticeImages.getStatus();
					if (!StringUtil.isEmpty(status) && status.equals("ok")) {
						focusList = getFocusList(cinemaNoticeImages);
						refreshFocusUI();
						refreshSystemNotice(cinemaNoticeImages.getWarning());
					}
				}
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * Resets both first-load flags and lists and makes a new dialog, so the next loads show it
	 * again. The "group" condition is always true, so the title is always pushed to both this view
	 * and TabCinemaFm.
	 */
	private void initDataBroadcast() {
		isFirstLoad = true;
		isFirstLoadUpcoming = true;
		hotFilmsList=null;
		hotFilmsList=new ArrayList<Data>();
		futureFilmByPageData=null;
		futureFilmByPageData=new ArrayList<FutureFilmByPageData>();
		
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);

		// 下面控件设置
		if ("group".equals("group")) {
			tv_title.setText(Contant.CinemaInfo.cinemaName);
			TabCinemaFm.setTitle(Contant.CinemaInfo.cinemaName);
		}
		tv_city.setText(Contant.CityInfo.cityName);
	}

	/**
	 * Only the visible tab is reloaded; the other keeps its reset first-load flag, so
	 * changeListView loads it the next time it is selected.
	 */
	private void selectedLoadData() {
		if (isHotShow) {
			loadData();
		} else {
			loadDataUpcoming();
		}
	}
	
	/**
	 * Id of the dot that is currently highlighted; it starts at 0 and is kept per instance.
	 */
	private int preSelImgIndex = 0;
	/**
	 * The adapter starts with focusList as it is now, which stays null until the first focus
	 * reply; refreshFocusUI fills it later.
	 */
	private void initGallery() {
		tabHotFocusImageAdapter = new TabHotFocusImageAdapter(context, focusList);
		gallery.setAdapter(tabHotFocusImageAdapter);
		gallery.setFocusable(true);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int selIndex, long id) {
				HLog.d(TAG, "-->>preSelImgIndex selIndex" + selIndex);
				// Wraps the gallery position into the list, as the gallery positions can run past
				// the list size: with 3 images, position 7 maps to dot 1.
				selIndex = selIndex % focusList.size();
				// 让之前的图标还原、让当前的图标处于选中状态
				ImageView preSelImg = (ImageView) ll_focus_indicator_container.findViewById(preSelImgIndex);
				// A reload with fewer images has no dot left with the old id.
				if (preSelImg != null) {
					preSelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_focus));
				}
				ImageView curSelImg = (ImageView) ll_focus_indicator_container.findViewById(selIndex);
				curSelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_focus_select));
				// Remembered so the next selection can switch this dot back to the plain icon.
				preSelImgIndex = selIndex;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 点击焦点图，打开对应的网页
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HLog.d(TAG, "-->>hot gallery position=" + position);
				// The click position, wrapped as in the selection listener, indexes focusList in
				// the order built by getFocusList.
				String url = focusList.get(position % focusList.size()).getWebViewUrl();
				if (!StringUtil.isEmpty(url)) {
					ToActivity.goToCinemaPartyActivity(context, false, url);
				}
			}
		});
	}
	
}
