/*
 * Shows one cinema's schedule: a gallery of the films it is showing, a strip of ten day tabs, and
 * a list of showtimes for the chosen film and day. onCreate reads the cinema and film ids from the
 * intent, builds the views and sends the cinema-info and film-list requests; every reply comes
 * back through handler and is dispatched on msg.what. Picking a film in the gallery, including the
 * preselection made once the film list arrives, or tapping a day tab goes through changeTTA.
 * changeTTA empties the list, moves the tab highlight and requests that day's plans, and the reply
 * rebuilds the list only if it still matches filmId and planDate. Card-status checks, card
 * applications and SMS schedule reminders use the same handler and update the shared
 * Contant.LoginInfo flags.
 */
package cinema.cn.vcfilm.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.MovieType;
import cinema.cn.vcfilm.model.MFilmPlan;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.CinemaInfoTodayListViewAdapter;
import cinema.cn.vcfilm.ui.adapter.CinemasInfoImageAdapter;
import cinema.cn.vcfilm.utils.DateMillisConvert;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;
import cinema.cn.vcfilm.view.ListViewForScrollView;

import ixravia.cn.vcfilm.base.bean.applyCardAsny.ApplyCardAsny;
import ixravia.cn.vcfilm.base.bean.checkCardStatus.CheckCardStatus;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.Cinema;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID.CinemaMemberCardByCinemaID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.isExistWarning.IsExistWarning;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in fields shared by the click listeners, the gallery listener and handler.
 * All of them run on the main thread, so no locking is used.
 */
@SuppressLint("ResourceAsColor")
public class PlanActivity extends BaseActivity {

	/**
	 * Scrolls the row of day tabs. setDateTextColor moves it so the chosen tab comes into view.
	 */
	private HorizontalScrollView hsv;

	private static final String TAG = PlanActivity.class.getSimpleName();
	/**
	 * These codes come back as msg.what on replies to the ServiceClient calls that pass them. One
	 * switch in handler dispatches all replies, so each code must differ from the other values
	 * handled there.
	 */
	private final int SUCCESS_CHECK_CARD = 10000; // 校验会员卡
	/**
	 * Unlike the other codes this one is public. When handler receives it, it sends the member
	 * card application through doMemberCard.
	 */
	public static final int SUCCESS_ONLY_APPLY_CARD = 10001; // 只申领会员卡
	private final int SUCCESS_GET_CARD = 10002; // 申领会员卡
	private final int SUCCESS_DATE_PLAN = 10003; // 查看排期
	private final int SUCCESS_ISEXIST_WARNING = 10004; // 设置排期提醒
	/**
	 * Number of dates put in planDateList, one for each of the ten day tabs.
	 */
	private final int MAX_DAY = 10;
	private Context context;
	private Gallery gallery;
	private CinemasInfoImageAdapter adapter;
	private View layout_tickets, layout_activities, layout_tickets_content;
	private TextView tv_today, tv_tomorrow, tv_afterTomorrow, tv_film_name;
	private TextView tv_film_score, tv_film_format, tv_cinema_name, tv_cinema_address,tv_area,tv_type;
	private Button btn_tickets, btn_activities, btn_my_card, btn_get_card,btn_plan_tip;
	private RelativeLayout rl_film_name, rl_cinema_info,rl_today;
	private ListViewForScrollView lv_today, lv_tomorrow, lv_afterTomorrow;
	private ScrollView sv;

	private ImageView iv_icon, iv_tickets, iv_activities, iv_no_plan, iv_day_plan_no_data;
	/**
	 * Label of the highlighted day tab. It starts as today's label and is rewritten in
	 * setDateTextColor.
	 */
	public static String textSelected = "";

	private boolean isSelected;
	/**
	 * filmIdHomepage keeps the film id from the intent, and "-1" there means no film is
	 * preselected. filmId follows the gallery selection. planDate is the date sent in the last
	 * plan request, which later replies are checked against.
	 */
	private String cinemaId, filmId, filmIdHomepage, planDate;
	private CinemaInfoByID cinemaInfoByID;
	private FilmPlan filmPlan;

	/**
	 * Despite its name, filmPlanListToday holds the plans of whichever day is selected. Only
	 * lv_today shows plans in the flow driven by changeTTA.
	 */
	private List<PlanList> filmPlanListToday, filmPlanListTomorrow, filmPlanListAfterTomorrow;
	private List<Data> hotFilmsList;
	private Cinema cinema;

	/**
	 * Day indexes run from 1 for today to 10. They are passed as day offsets to DateTimeUtil and
	 * DateMillisConvert and used as tab multipliers when scrolling.
	 */
	public final static int TODAY = 1;
	public final static int TOMORROW = 2;
	public final static int AFTERTOMORROW = 3;
	public final static int DATE_FOUR = 4;
	public final static int DATE_FIVE = 5;
	public final static int DATE_SIX = 6;
	public final static int DATE_SEVEN = 7;
	public final static int DATE_EIGHT = 8;
	public final static int DATE_NINE = 9;
	public final static int DATE_TEN = 10;
	private CinemaInfoTodayListViewAdapter todayAdapter;
	private CinemaInfoTodayListViewAdapter tomorrowAdapter;
	private CinemaInfoTodayListViewAdapter afterTomorrowAdapter;

	private RelativeLayout rl_warn;
	private ImageView iv_selected_pre;
	/**
	 * Stays -1 until the gallery reports its first selection. It is passed to the image adapter to
	 * mark the chosen poster.
	 */
	private int selectedPosition = -1;// 当前选中的position
	/**
	 * Only setDateTextColor changes this. Plan requests, reminder requests and new list adapters
	 * all read it.
	 */
	private int selectedIndex = TODAY;
	private TextView tv_date4, tv_date5, tv_date6, tv_date7, tv_date8, tv_date9, tv_date10;
	private TextView tv_date4_line, tv_date5_line, tv_date6_line, tv_date7_line, tv_date8_line, tv_date9_line,
			tv_date10_line;
	private TextView tv_today_line, tv_tomorrow_line, tv_afterTomorrow_line, tv_warn, tv_promotion;
	/**
	 * Public static values this screen writes: the chosen day's weekday and Chinese month-day
	 * text, the sale-closing notice, and the format text of the selected film.
	 */
	public static String dayOrWeek;
	public static String day_MD_cn;
	public static String sellTopTime = "";
	public static String format = "";

	/**
	 * Built once in initDialog and shown again each time the reminder button is tapped, so the
	 * phone number typed earlier stays in the field.
	 */
	private Dialog myDialogPlanTip;

	private RelativeLayout rl_image_code;
	private TextView tv_dialog_title;
	private EditText et_image_code;
	/**
	 * Copied from the last plan reply whose status is "ok" and handed to each new list adapter.
	 */
	private String promotion, promotionType, promotionValue;
	/**
	 * loadingDialog covers the cinema and film-list requests and the reminder request.
	 * planLoadingDialog covers only plan requests, so one flow's reply cannot dismiss the other
	 * flow's spinner.
	 */
	private LoadingDialog loadingDialog, planLoadingDialog;
	private boolean isFirst = true;
	private List<String> planDateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context must be assigned before initView, because initView builds both LoadingDialogs
		// and the dialog views with it.
		super.onCreate(savedInstanceState);

		baseSetContentView(R.layout.plan_activity);
		Bundle bundle = getIntent().getExtras();

		cinemaId = bundle.getString("bundle_key_cinemaid");
		filmIdHomepage = bundle.getString("bundle_key_filmid");
		filmId = filmIdHomepage;
		context = this;
		setTitleText("");

		initView();
		loadData();
		// The card check runs only for a logged-in member with a non-empty id and a known cinema.
		// Its reply calls changeTTA, which requests plans for the current day.
		if (null != Contant.LoginInfo.member && null != Contant.LoginInfo.member.getId()
				&& !Contant.LoginInfo.member.getId().equals("")) {
			if (cinemaId != null && !cinemaId.equals("")) {
				loadDataCheckCardStatus();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// After a login made on another screen, the flag is cleared first so the check runs only
		// once. Then card status is fetched again and the current day's plans are reloaded,
		// because the plan request sends the member id.
		if (Contant.LoginInfo.isLoginStatusChange && Contant.LoginInfo.isLogin) {
			Contant.LoginInfo.isLoginStatusChange = false;
			loadDataCheckCardStatus();
			changeTTA(selectedIndex);
		} else if (Contant.LoginInfo.isVIP) {
			// The catch covers day adapters that have not been created yet. The adapters are
			// only built in the refresh methods.
			try {
				refreshVIPCardUI(true);
				todayAdapter.notifyDataSetChanged();
				tomorrowAdapter.notifyDataSetChanged();
				afterTomorrowAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the add made in initView by removing the most recently added entry. Entries are
		// therefore expected to come and go in stack order.
		if (Contant.activityList == null) {
			Contant.activityList = new ArrayList<>();
		}
		Contant.activityList.remove(Contant.activityList.size() - 1);
	}

	/**
	 * Registers this activity in Contant.activityList and resets the shared VIP flag. The
	 * card-status reply sets the flag again later.
	 */
	private void initView() {
		if (Contant.activityList == null) {
			Contant.activityList = new ArrayList<>();
		}
		Contant.activityList.add(this);
		Contant.LoginInfo.isVIP = false;

		planDateList = new ArrayList<String>();
		initPlanDateList();

		filmPlanListToday = new ArrayList<PlanList>();
		filmPlanListTomorrow = new ArrayList<PlanList>();
		filmPlanListAfterTomorrow = new ArrayList<PlanList>();
		hotFilmsList = new ArrayList<Data>();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		planLoadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_cinema_name = (TextView) findViewById(R.id.tv_cinema_name);
		btn_plan_tip=(Button) findViewById(R.id.btn_plan_tip);
		tv_cinema_address = (TextView) findViewById(R.id.tv_cinema_address);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		btn_tickets = (Button) findViewById(R.id.btn_tickets);
		btn_activities = (Button) findViewById(R.id.btn_activities);
		iv_tickets = (ImageView) findViewById(R.id.iv_tickets);
		iv_activities = (ImageView) findViewById(R.id.iv_activities);
		gallery = (Gallery) findViewById(R.id.gallery);
		// With this off, Gallery reports a selection only after a fling settles. This avoids one
		// plan request for every poster that scrolls past.
		gallery.setCallbackDuringFling(false);
		tv_today = (TextView) findViewById(R.id.tv_today);
		tv_today_line = (TextView) findViewById(R.id.tv_today_line);
		tv_tomorrow = (TextView) findViewById(R.id.tv_tomorrow);
		tv_tomorrow_line = (TextView) findViewById(R.id.tv_tomorrow_line);
		tv_afterTomorrow = (TextView) findViewById(R.id.tv_afterTomorrow);
		tv_afterTomorrow_line = (TextView) findViewById(R.id.tv_afterTomorrow_line);
		layout_tickets = findViewById(R.id.layout_tickets);
		layout_activities = findViewById(R.id.layout_activies);
		layout_tickets_content = findViewById(R.id.layout_tickets_content);
		lv_today = (ListViewForScrollView) findViewById(R.id.lv_today);
		lv_tomorrow = (ListViewForScrollView) findViewById(R.id.lv_tomorrow);
		lv_afterTomorrow = (ListViewForScrollView) findViewById(R.id.lv_afterTomorrow);
		sv = (ScrollView) findViewById(R.id.sv);
		tv_film_name = (TextView) findViewById(R.id.tv_film_name);
		tv_film_score = (TextView) findViewById(R.id.tv_film_score);
		tv_film_format = (TextView) findViewById(R.id.tv_film_format);
		btn_my_card = (Button) findViewById(R.id.btn_my_card);
		btn_get_card = (Button) findViewById(R.id.btn_get_card);
		rl_film_name = (RelativeLayout) findViewById(R.id.rl_film_name);
		rl_cinema_info = (RelativeLayout) findViewById(R.id.rl_cinema_info);
		iv_no_plan = (ImageView) findViewById(R.id.iv_no_plan);
		rl_warn = (RelativeLayout) findViewById(R.id.rl_warn);
		iv_day_plan_no_data = (ImageView) findViewById(R.id.iv_day_plan_no_data);
		tv_date4 = (TextView) findViewById(R.id.tv_date4);
		tv_date5 = (TextView) findViewById(R.id.tv_date5);
		tv_date6 = (TextView) findViewById(R.id.tv_date6);
		tv_date7 = (TextView) findViewById(R.id.tv_date7);
		tv_date8 = (TextView) findViewById(R.id.tv_date8);
		tv_date9 = (TextView) findViewById(R.id.tv_date9);
		tv_date10 = (TextView) findViewById(R.id.tv_date10);
		tv_date4_line = (TextView) findViewById(R.id.tv_date4_line);
		tv_date5_line = (TextView) findViewById(R.id.tv_date5_line);
		tv_date6_line = (TextView) findViewById(R.id.tv_date6_line);
		tv_date7_line = (TextView) findViewById(R.id.tv_date7_line);
		tv_date8_line = (TextView) findViewById(R.id.tv_date8_line);
		tv_date9_line = (TextView) findViewById(R.id.tv_date9_line);
		tv_date10_line = (TextView) findViewById(R.id.tv_date10_line);
		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		tv_warn = (TextView) findViewById(R.id.tv_warn);
		tv_promotion = (TextView) findViewById(R.id.tv_promotion);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_type = (TextView) findViewById(R.id.tv_type);
		rl_today = (RelativeLayout) findViewById(R.id.rl_today);

		btn_tickets.setOnClickListener(new MyClick());
		btn_activities.setOnClickListener(new MyClick());
		tv_today.setOnClickListener(new MyClick());
		tv_tomorrow.setOnClickListener(new MyClick());
		tv_afterTomorrow.setOnClickListener(new MyClick());
		btn_my_card.setOnClickListener(new MyClick());
		btn_get_card.setOnClickListener(new MyClick());
		rl_film_name.setOnClickListener(new MyClick());
		rl_cinema_info.setOnClickListener(new MyClick());
		tv_date4.setOnClickListener(new MyClick());
		tv_date5.setOnClickListener(new MyClick());
		tv_date6.setOnClickListener(new MyClick());
		tv_date7.setOnClickListener(new MyClick());
		tv_date8.setOnClickListener(new MyClick());
		tv_date9.setOnClickListener(new MyClick());
		tv_date10.setOnClickListener(new MyClick());

		// The loop gives every view a new MyClick, replacing the listeners set just above, and
		// also covers btn_plan_tip. All clicks end up in the same switch on the view id.
		View[] v = { btn_tickets, btn_activities, tv_today, tv_tomorrow, tv_afterTomorrow, btn_my_card, btn_get_card,
				rl_film_name, rl_cinema_info, tv_date4, tv_date5, tv_date6, tv_date7, tv_date8, tv_date9, tv_date10,btn_plan_tip };

		for (View view : v) {
			view.setOnClickListener(new MyClick());
		}

		if (Contant.LoginInfo.isVIP) {
			refreshVIPCardUI(true);
		} else {
			refreshVIPCardUI(false);
		}
		String space = "    ";
		// Tabs 1 to 3 get fixed Chinese words, and tabs 4 to 10 get a weekday name. Each label
		// also carries the month and day computed for its offset.
		tv_today.setText("今天" + DateTimeUtil.getTodayMD());
		tv_tomorrow.setText("明天" + DateTimeUtil.getTomoMD());
		tv_afterTomorrow.setText("后天" + DateTimeUtil.getTheDayMD());
		tv_date4.setText(DateTimeUtil.getXWeekStr(4) + DateTimeUtil.getXDayMD(4));
		tv_date5.setText(DateTimeUtil.getXWeekStr(5) + DateTimeUtil.getXDayMD(5));
		tv_date6.setText(DateTimeUtil.getXWeekStr(6) + DateTimeUtil.getXDayMD(6));
		tv_date7.setText(DateTimeUtil.getXWeekStr(7) + DateTimeUtil.getXDayMD(7));
		tv_date8.setText(DateTimeUtil.getXWeekStr(8) + DateTimeUtil.getXDayMD(8));
		tv_date9.setText(DateTimeUtil.getXWeekStr(9) + DateTimeUtil.getXDayMD(9));
		tv_date10.setText(DateTimeUtil.getXWeekStr(10) + DateTimeUtil.getXDayMD(10));
		textSelected = tv_today.getText().toString();
		// Each underline view takes its tab's text plus four spaces, so its size comes from the
		// same text as its tab. setDateTextLine then colours only its background.
		tv_today_line.setText(tv_today.getText().toString() + space);
		tv_tomorrow_line.setText(tv_tomorrow.getText().toString() + space);
		tv_afterTomorrow_line.setText(tv_afterTomorrow.getText().toString() + space);
		tv_date4_line.setText(tv_date4.getText().toString() + space);
		tv_date5_line.setText(tv_date5.getText().toString() + space);
		tv_date6_line.setText(tv_date6.getText().toString() + space);
		tv_date7_line.setText(tv_date7.getText().toString() + space);
		tv_date8_line.setText(tv_date8.getText().toString() + space);
		tv_date9_line.setText(tv_date9.getText().toString() + space);
		tv_date10_line.setText(tv_date10.getText().toString() + space);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// position indexes hotFilmsList directly. This is valid because refreshFilmsLogoUI
				// builds the gallery adapter from that same list.
				filmId = hotFilmsList.get(position).getFilmID();
				HLog.d(TAG, "-->>1filmId=" + filmId);
				String playTime = hotFilmsList.get(position).getPlayTime();
				// Maps the film's play date to a day tab. For example, a play date equal to the
				// third entry of planDateList gives 3 (after tomorrow), and an unmatched date
				// gives 1.
				int index = getPlayTimeIndex(playTime);
				isSelected = true;
				selectedPosition = position;
				// The list is rebuilt empty right away, so the previous film's showtimes disappear
				// before the new request answers.
				if (filmPlanListToday != null) {
					filmPlanListToday.clear();
					refreshTodayUI();
				}

				refreshImageAdapter();
				refreshFilmInfoUI(hotFilmsList.get(position));
				// changeTTA needs the film info set first, because refreshTodayUI reads the film
				// name back from tv_film_name when it builds the adapter.
				changeTTA(index);
				Data dt = hotFilmsList.get(position);
				if (dt != null) {
					String beginTime = dt.getBeginTime();
					String endTime = dt.getEndTime();
					// Marks every day tab that falls inside this film's sale window.
					doDateSaleIcon(beginTime, endTime);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		initDialog();
	}

	private void initDialog() {

		myDialogPlanTip = new Dialog(this);
		myDialogPlanTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog reuses the registration dialog layout. The image-code row is hidden, and its
		// text field is repurposed for a phone number.
		myDialogPlanTip.setContentView(R.layout.register_activity_dialog);
		myDialogPlanTip.setCanceledOnTouchOutside(true);

		Button btn_cancel, btn_confirm;
		btn_cancel = (Button) myDialogPlanTip.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) myDialogPlanTip.findViewById(R.id.btn_confirm);

		rl_image_code = (RelativeLayout) myDialogPlanTip.findViewById(R.id.rl_image_code);
		tv_dialog_title = (TextView) myDialogPlanTip.findViewById(R.id.tv_dialog_title);
		rl_image_code.setVisibility(View.GONE);
		et_image_code = (EditText) myDialogPlanTip.findViewById(R.id.et_image_code);
		tv_dialog_title.setText("有排期后，短信发送到您的手机上");

		et_image_code.setHint("请输入手机号");
		et_image_code.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The filter caps input at 11 digits. The confirm handler only checks that the number is
		// non-empty and starts with "1", so shorter numbers still reach the request.
		et_image_code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		et_image_code.setMaxLines(1);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (myDialogPlanTip != null)
					myDialogPlanTip.dismiss();
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mobile = et_image_code.getText().toString().trim();
				if ("".equals(mobile)) {
					ToastUtil.showMessage(context, "请输入手机号");
					return;
				} else if (!mobile.startsWith("1")) {
					ToastUtil.showMessage(context, "请输入正确的手机号");
					return;
				}

				isExistWarning(mobile);
			}
		});

	}

	/**
	 * 显示排期提醒
	 */
	private void showPlanTip() {
		if (myDialogPlanTip != null) {
			myDialogPlanTip.show();
		}
	}

	/**
	 * 改变电影票和优惠活动的背景和字体颜色
	 * 
	 * @param isTickets
	 */
	private void changeTicketsBg(boolean isTickets) {
		// Switches between the tickets and activities tabs. Exactly one button gets the blue
		// background and white text, and only its marker and content layout stay visible.
		int colorDefault = context.getResources().getColor(R.color.cinema_info_text_dark);
		int colorSelected = context.getResources().getColor(R.color.white);
		if (isTickets) {
			btn_tickets.setBackgroundResource(R.color.cinema_info_blue_bg);
			btn_activities.setBackgroundResource(R.color.city_content_title_bg);
			btn_tickets.setTextColor(colorSelected);
			btn_activities.setTextColor(colorDefault);
			iv_tickets.setVisibility(View.VISIBLE);
			iv_activities.setVisibility(View.GONE);
			layout_tickets.setVisibility(View.VISIBLE);
			layout_activities.setVisibility(View.GONE);
		} else {
			btn_tickets.setBackgroundResource(R.color.city_content_title_bg);
			btn_activities.setBackgroundResource(R.color.cinema_info_blue_bg);
			btn_tickets.setTextColor(colorDefault);
			btn_activities.setTextColor(colorSelected);
			iv_tickets.setVisibility(View.GONE);
			iv_activities.setVisibility(View.VISIBLE);
			layout_tickets.setVisibility(View.GONE);
			layout_activities.setVisibility(View.VISIBLE);
		}
		sv.smoothScrollTo(0, 0);
	}

	/**
	 * 切换排期日期
	 * 
	 * @param index
	 *            切换的位置
	 */
	private void changeTTA(int index) {

		// The static day texts are updated before the list is cleared, so anything that reads them
		// during the refresh sees the new day.
		dayOrWeek = DateTimeUtil.getDay(index);
		day_MD_cn = DateTimeUtil.getXDayMD_cn(index);
		iv_day_plan_no_data.setVisibility(View.GONE);
		btn_plan_tip.setVisibility(View.GONE);
		// The adapter is given a new empty list instead of a cleared one, so it no longer shares a
		// list with the request in flight.
		filmPlanListToday = null;
		filmPlanListToday = new ArrayList<PlanList>();

		if (todayAdapter != null) {
			todayAdapter.update(filmPlanListToday);
			todayAdapter.notifyDataSetChanged();
		}

		// Every case that matches calls setDateTextColor, which sets selectedIndex. An index
		// outside 1 to 10 leaves selectedIndex as it was, so the lines below reload the previously
		// chosen day.
		switch (index) {
		case TODAY:
			setDateTextColor(TODAY);
			hsv.smoothScrollTo(0, 0);
			break;
		case TOMORROW:
			setDateTextColor(TOMORROW);
			break;
		case AFTERTOMORROW:
			setDateTextColor(AFTERTOMORROW);
			break;
		case DATE_FOUR:
			setDateTextColor(DATE_FOUR);
			break;
		case DATE_FIVE:
			setDateTextColor(DATE_FIVE);
			break;
		case DATE_SIX:
			setDateTextColor(DATE_SIX);
			break;
		case DATE_SEVEN:
			setDateTextColor(DATE_SEVEN);
			break;
		case DATE_EIGHT:
			setDateTextColor(DATE_EIGHT);
			break;
		case DATE_NINE:
			setDateTextColor(DATE_NINE);
			break;
		case DATE_TEN:
			setDateTextColor(DATE_TEN);
			break;
		default:
			break;
		}
		// This must run after the switch, because it reads selectedIndex, which setDateTextColor
		// has just updated.
		setDateTextLine(selectedIndex);

		loadDataXDay(selectedIndex);
		isSelected = false;
		sv.smoothScrollTo(0, 0);
	}

	/**
	 * 网络请求
	 */
	private void loadData() {
		// Sends both requests at once. loadingDialog is dismissed only when the film-list reply
		// (SUCCESS_FILMS_LOGO) arrives, not when the cinema-info reply arrives.
		if (NetConnectionService.isNetConnected(context)) {

			if (loadingDialog != null) {
				loadingDialog.show();
			}
			ServiceClient.getCinemaInfo(handler, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

		if (NetConnectionService.isNetConnected(context)) {
			ServiceClient.getCinemaAllFilms(handler, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

	}

	/**
	 * 刷新UI
	 */
	private void refreshUI() {

		// Runs on a cinema-info reply with status "ok". It fills the title, name, address and the
		// sale-closing notice, which is built from the cinema's sellTopTime minutes.
		if (cinema != null) {
			setTitleText(StringUtil.checkNull(cinema.getCname()));
			tv_cinema_name.setText(StringUtil.checkNull(cinema.getCname()));
			tv_cinema_address.setText(StringUtil.checkNull(cinema.getAddress()));
			sellTopTime = StringUtil.checkNull(cinema.getSellTopTime());
			sellTopTime = "温馨提示:电影开场前" + sellTopTime + "分钟关闭在线售票";
			tv_warn.setText(sellTopTime);

			String url = Contant.URL.getImageBaseUrl() + cinema.getLogo();
			// 适配代码
			if (!url.startsWith("http://")) {
				url = Contant.URL.getImageBaseUrl() + url;
			}

			// The logo is loaded from the image base URL joined with the logo path.
			ImageLoader il = new ImageLoader(Contant.URL.getImageBaseUrl() + cinema.getLogo(), iv_icon, false);
			il.displayImage();

			// 按影院售票状态决定是否显示提示
			if (cinemaInfoByID != null && cinemaInfoByID.getCinema() != null
					&& cinemaInfoByID.getCinema().getIsSale().equals("2") && cinemaInfoByID.getCinema().getDockingFlag().equals("1")) {
				rl_warn.setVisibility(View.VISIBLE);
			} else {
				rl_warn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新排期信息
	 */

	private void refreshTodayUI() {

		// Film and cinema names are read back from the views on screen, so this depends on
		// refreshFilmInfoUI and refreshUI having run first.
		String filmName = tv_film_name.getText().toString();
		String cinemaAddress = tv_cinema_address.getText().toString();
		String cinemaName = tv_cinema_name.getText().toString();

		String cType = "";
		if (cinema != null) {
			cType = cinema.getCtype();
		}
		// A new adapter is built on every refresh, so it picks up the latest promotion fields,
		// selectedIndex, filmPlan and cinema type.
		todayAdapter = new CinemaInfoTodayListViewAdapter(context, handler, filmPlanListToday, filmName, cinemaAddress, cinemaName,
				cinemaInfoByID, promotion, promotionType, promotionValue, selectedIndex, filmPlan, cType);

		lv_today.setAdapter(todayAdapter);
		// With no plans, the no-data image appears and the list hides. The reminder button appears
		// only for days after today, since TODAY never shows it.
		if (filmPlanListToday == null || filmPlanListToday.size() == 0) {
			iv_day_plan_no_data.setVisibility(View.VISIBLE);
			if (TODAY != selectedIndex) {
				btn_plan_tip.setVisibility(View.VISIBLE);
			}
			lv_today.setVisibility(View.GONE);
			rl_warn.setVisibility(View.GONE);
		} else {

			iv_day_plan_no_data.setVisibility(View.GONE);
			btn_plan_tip.setVisibility(View.GONE);
			lv_today.setVisibility(View.VISIBLE);
			rl_warn.setVisibility(View.VISIBLE);
		}
		sv.smoothScrollTo(0, 0);

	}

	private void refreshTomorrowUI() {
		String filmName = tv_film_name.getText().toString();
		String cinemaAddress = tv_cinema_address.getText().toString();
		String cinemaName = tv_cinema_name.getText().toString();
		// Same pattern as refreshTodayUI, but for the tomorrow list. Here the reminder button
		// shows whenever the list is empty.
		tomorrowAdapter = new CinemaInfoTodayListViewAdapter(context, handler, filmPlanListTomorrow, filmName, cinemaAddress,
				cinemaName, cinemaInfoByID, promotion, promotionType, promotionValue, selectedIndex, filmPlan, cinema != null ? cinema.getCtype() : "");
		lv_tomorrow.setAdapter(tomorrowAdapter);
		if (filmPlanListTomorrow == null || filmPlanListTomorrow.size() == 0) {
			iv_day_plan_no_data.setVisibility(View.VISIBLE);
			btn_plan_tip.setVisibility(View.VISIBLE);
			lv_tomorrow.setVisibility(View.GONE);
			rl_warn.setVisibility(View.GONE);
		} else {

			iv_day_plan_no_data.setVisibility(View.GONE);
			btn_plan_tip.setVisibility(View.GONE);
			lv_tomorrow.setVisibility(View.VISIBLE);
			rl_warn.setVisibility(View.VISIBLE);
		}
	}

	private void refreshAfterTomorrowUI() {
		String filmName = tv_film_name.getText().toString();
		String cinemaAddress = tv_cinema_address.getText().toString();
		String cinemaName = tv_cinema_name.getText().toString();
		// Same pattern for the after-tomorrow list.
		afterTomorrowAdapter = new CinemaInfoTodayListViewAdapter(context, handler, filmPlanListAfterTomorrow, filmName,
				cinemaAddress, cinemaName, cinemaInfoByID, promotion, promotionType, promotionValue, selectedIndex, filmPlan, cinema != null ? cinema.getCtype() : "");
		lv_afterTomorrow.setAdapter(afterTomorrowAdapter);
		if (filmPlanListAfterTomorrow == null || filmPlanListAfterTomorrow.size() == 0) {
			iv_day_plan_no_data.setVisibility(View.VISIBLE);
			btn_plan_tip.setVisibility(View.VISIBLE);
			lv_afterTomorrow.setVisibility(View.GONE);
			rl_warn.setVisibility(View.GONE);
		} else {

			iv_day_plan_no_data.setVisibility(View.GONE);
			btn_plan_tip.setVisibility(View.GONE);
			lv_afterTomorrow.setVisibility(View.VISIBLE);
			rl_warn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 填充图片logo
	 */
	private void refreshFilmsLogoUI() {
		// selectedPosition is passed in so the adapter can mark the chosen poster.
		adapter = new CinemasInfoImageAdapter(context, hotFilmsList, selectedPosition);
		gallery.setAdapter(adapter);

		// 定位到首页传入的影片
		if (hotFilmsList != null && !filmIdHomepage.equals("-1")) {
			for (int i = 0; i < hotFilmsList.size(); i++) {
				if (hotFilmsList.get(i).getFilmID().equals(filmIdHomepage)) {

					gallery.setSelection(i);
					return;
				}
			}
		}

	}

	/**
	 * 电影信息
	 * 
	 * @param f
	 */
	private void refreshFilmInfoUI(Data f) {

		tv_film_name.setText(StringUtil.checkNull(f.getChname()));
		tv_film_score.setText(StringUtil.checkNull(f.getScore()) + "分");
		String filmTypeId = StringUtil.checkNull(f.getFilmTypeId());
		// filmTypeId is compared with each MovieType code turned into a string. For example, "3"
		// matches the type whose getCode() gives 3, and that type's description is shown and
		// stored in format. If nothing matches, the last pass of the loop hides the view.
		for (MovieType movieType : MovieType.values()) {

			if (!StringUtil.isEmpty(filmTypeId) && filmTypeId.equals(movieType.getCode() + "")) {
				tv_film_format.setVisibility(View.VISIBLE);
				format = movieType.getDesc();
				tv_film_format.setText(movieType.getDesc());
				break;
			} else {
				tv_film_format.setVisibility(View.GONE);
			}

		}

		// This local variable holds the film's own promotion text. It is separate from the
		// promotion field, which comes from plan replies.
		String promotion = f.getPromotion();
		if (!StringUtil.isEmpty(promotion)) {
			tv_promotion.setText(promotion);
			tv_promotion.setVisibility(View.VISIBLE);
		} else {
			tv_promotion.setVisibility(View.GONE);
		}

		String country = StringUtil.checkNull(f.getCountry());
		tv_area.setText("地区:" + country);
		String pixType = StringUtil.checkNull(f.getPixtype());
		tv_type.setText("类型:" + pixType);
	}

	/**
	 * 刷新会员卡按钮，两个按钮均隐藏
	 * 
	 * @param isMyCard
	 */
	private void refreshVIPCardUI(boolean isMyCard) {
		if (isMyCard) {
			btn_my_card.setVisibility(View.GONE);
			btn_get_card.setVisibility(View.GONE);
		} else {
			btn_my_card.setVisibility(View.GONE);
			btn_get_card.setVisibility(View.GONE);
		}
	}

	/**
	 * MyClick keeps no state of its own, so one instance per view behaves the same as a shared
	 * one. Each tap is routed by view id.
	 */
	public class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_tickets:
				changeTicketsBg(true);
				break;
			case R.id.btn_activities:
				changeTicketsBg(false);
				break;
			case R.id.btn_my_card:
				String cinemaName2 = "";
				if (cinema != null && cinema.getCname() != null) {
					cinemaName2 = cinema.getCname();
				}
				ToActivity.goToMyOnlineCardActivity(context, false, cinemaId, cinemaName2);
				break;
			case R.id.btn_get_card:
				// Applying for a card requires login. Otherwise the user goes to login with this
				// cinemaId, and onResume reloads once the login flags are set.
				if (Contant.LoginInfo.isLogin) {
					String cinemaName = "";
					if (cinema != null && cinema.getCname() != null) {
						cinemaName = cinema.getCname();
					}
					ToActivity.goToReceiveVIPCardActivity(context, false, cinemaName, cinemaId);
				} else {
					ToActivity.goToLoginActivity(context, false, cinemaId);
				}
				break;
			case R.id.rl_film_name:
				ToActivity.goToMovieInfoActivity(context, false, filmId, 0);
				break;
			case R.id.rl_cinema_info:
				ToActivity.goToCinemaOfInfoActivity(context, false, cinemaId);
				break;
			case R.id.tv_today:
				changeTTA(TODAY);
				break;
			case R.id.tv_tomorrow:
				changeTTA(TOMORROW);
				break;
			case R.id.tv_afterTomorrow:
				changeTTA(AFTERTOMORROW);
				break;
			case R.id.tv_date4:
				changeTTA(DATE_FOUR);
				break;
			case R.id.tv_date5:
				changeTTA(DATE_FIVE);
				break;
			case R.id.tv_date6:
				changeTTA(DATE_SIX);
				break;
			case R.id.tv_date7:
				changeTTA(DATE_SEVEN);
				break;
			case R.id.tv_date8:
				changeTTA(DATE_EIGHT);
				break;
			case R.id.tv_date9:
				changeTTA(DATE_NINE);
				break;
			case R.id.tv_date10:
				changeTTA(DATE_TEN);
				break;
			case R.id.btn_plan_tip:
				// Reminders also require login. The dialog itself is only shown here.
				if (Contant.LoginInfo.isLogin) {
					showPlanTip();
				} else {
					ToActivity.goToLoginActivity(context, false, cinemaId);
				}

				break;
			default:
				break;
			}
		}

	}

	/**
	 * 加载排期的网络请求
	 * 
	 * @param index
	 *            天数索引 如当天（1） 明天（2）后天（3）.....
	 */
	private void loadDataXDay(int index) {

		// planDate is stored before sending, so the SUCCESS_DATE_PLAN branch can tell whether a
		// reply belongs to this request.
		planDate = DateMillisConvert.getXDAYData(index);

		String memberId = "";
		if (Contant.LoginInfo.member != null) {
			memberId = Contant.LoginInfo.member.getId();
		}

		String cType = null;
		if (null != Contant.CinemaInfo.cinemaInfo) {
			cType = Contant.CinemaInfo.cinemaInfo.getCtype();
		}

		String planType = null;
		// planType becomes "offline" only for a logged-in member whose outline is "1", at a cinema
		// whose global cinema info has ctype "17". In every other case null is sent.
		if (Contant.LoginInfo.isLogin && null != Contant.LoginInfo.memberLogin) {
			String outline = Contant.LoginInfo.memberLogin.getOutline();
			if (!StringUtil.isEmpty(outline) && outline.equals("1") && !StringUtil.isEmpty(cType) && cType.equals("17")) {
				planType = "offline";
			}
		}

		// planLoadingDialog is dismissed when SUCCESS_DATE_PLAN arrives, or at once when nothing is sent.
		planLoadingDialog.show();
		if (NetConnectionService.isNetConnected(context)) {
			ServiceClient.getFilmPlan(handler, filmId, cinemaId, planDate, SUCCESS_DATE_PLAN, memberId, planType);
		} else {
			planLoadingDialog.dismiss();
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

	}

	/**
	 * 加载校验会员卡接口
	 */
	private void loadDataCheckCardStatus() {
		// The member id is read only when isLogin is set. Otherwise an empty id is sent.
		if (NetConnectionService.isNetConnected(context)) {
			String memberId = "";
			if (Contant.LoginInfo.isLogin) {
				memberId = Contant.LoginInfo.member.getId();
			}
			ServiceClient.doCheckCardStatus(handler, SUCCESS_CHECK_CARD, memberId, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 设置排期提醒
	 * 
	 * @param mobile
	 */
	private void isExistWarning(String mobile) {

		if (NetConnectionService.isNetConnected(context)) {

			if (loadingDialog != null) {
				loadingDialog.show();
			}
			String memberId = "";
			if (Contant.LoginInfo.isLogin) {
				memberId = Contant.LoginInfo.member.getId();
			}
			// The date comes from the selected day tab. The cinema id comes from the shared
			// Contant.CinemaInfo, not from this activity's cinemaId field.
			ServiceClient.isExistWarning(handler, SUCCESS_ISEXIST_WARNING, filmId, DateTimeUtil.getYMD_EN(selectedIndex), mobile,
					Contant.CinemaInfo.cinemaId, memberId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

	}

	/**
	 * 领卡
	 */
	private void doMemberCard() {
		// The reply comes back as SUCCESS_GET_CARD, which is where loadingDialog is dismissed.
		if (NetConnectionService.isNetConnected(context)) {
			String memberId = "";
			if (Contant.LoginInfo.member != null) {
				memberId = Contant.LoginInfo.member.getId();
			}
			ServiceClient.doApplyMemeberCard(handler, SUCCESS_GET_CARD, memberId, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

	}

	// 申领会员卡完成以后刷新排期列表
	private void refreshUIApplayCardListView() {
		// The adapters already exist, so they are only told to redraw. The try covers adapters
		// that have not been built yet, as in onResume.
		refreshVIPCardUI(true);

		try {
			todayAdapter.notifyDataSetChanged();
			tomorrowAdapter.notifyDataSetChanged();
			afterTomorrowAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case Contant.HandlerValue.SUCCESS:
				// Handles the cinema-info reply. The cinema is kept only when status is "ok".
				cinemaInfoByID = (CinemaInfoByID) msg.obj;

				if (null != cinemaInfoByID) {
					String status = cinemaInfoByID.getStatus();
					if (!StringUtil.isEmpty(status) && status.equals("ok")) {
						cinema = cinemaInfoByID.getCinema();
						// The try covers a missing cinema and any failure while filling the views.
						// Either case leads to the dialog that closes this screen.
						try {
							Contant.CinemaInfo.cinemaTel = cinema.getTel();
							refreshUI();
						} catch (Exception e) {
							catchException();
						}
					}
				}

				break;
			// This message carries a CinemaMemberCardByCinemaID. An "ok" status refreshes the card
			// buttons.
			case 7:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CinemaMemberCardByCinemaID memberCardInfo = (CinemaMemberCardByCinemaID) msg.obj;
				if (memberCardInfo != null && memberCardInfo.getStatus().equals("ok")) {
					refreshVIPCardUI(true);
				}
				break;
			case SUCCESS_CHECK_CARD:

				// The shared VIP flag follows the check result. After the check, the current day's
				// plans are requested again whatever the outcome, even when the reply object is
				// null.
				CheckCardStatus ccs = (CheckCardStatus) msg.obj;
				if (ccs != null) {
					if (ccs.getStatus().equals("ok")) {
						Contant.LoginInfo.isVIP = true;
						refreshVIPCardUI(true);
					} else {
						Contant.LoginInfo.isVIP = false;
						refreshVIPCardUI(false);
					}
				}

				changeTTA(selectedIndex);
				break;
			case SUCCESS_ONLY_APPLY_CARD:
				doMemberCard();
				break;
			case SUCCESS_GET_CARD:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				ApplyCardAsny applyCardAsny = (ApplyCardAsny) msg.obj;
				if (applyCardAsny != null) {
					// The server message is shown whether or not the application succeeded. A
					// successful application redraws the lists and sets the VIP flag.
					if (applyCardAsny.getStatus().equals("ok")) {
						String meg = applyCardAsny.getMeg();
						ToastUtil.showMessage(context, meg);
						refreshUIApplayCardListView();
						Contant.LoginInfo.isVIP = true;
					} else {
						String meg = applyCardAsny.getMeg();
						ToastUtil.showMessage(context, meg);
						Contant.LoginInfo.isVIP = false;
					}
				} else {
					ToastUtil.showMessage(context, "领取失败");
					Contant.LoginInfo.isVIP = false;
				}
				break;

			case Contant.HandlerValue.SUCCESS_FILMS_LOGO:

				HotFilmByCinemaId hotFilm = (HotFilmByCinemaId) msg.obj;

				if (hotFilm != null) {
					String status = hotFilm.getStatus();
					if (!StringUtil.isEmpty(status) && status.equals("ok")) {
						hotFilmsList = hotFilm.getData();
						// An empty film list hides the tickets content and shows the no-plan image
						// and reminder button. Otherwise the gallery is filled, and its selection
						// starts the plan load.
						if (hotFilmsList == null || hotFilmsList.size() <= 0) {
							layout_tickets_content.setVisibility(View.GONE);
							iv_no_plan.setVisibility(View.VISIBLE);
							btn_plan_tip.setVisibility(View.VISIBLE);
						} else {
							layout_tickets_content.setVisibility(View.VISIBLE);
							iv_no_plan.setVisibility(View.GONE);
							btn_plan_tip.setVisibility(View.GONE);
							refreshFilmsLogoUI();
						}
					}

				}

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			case SUCCESS_DATE_PLAN:
				if (planLoadingDialog != null) {
					// The dialog is dismissed before the result is checked, so it also closes on a
					// failed or stale reply.
					planLoadingDialog.dismiss();
				}

				MFilmPlan mFilmPlan = (MFilmPlan) msg.obj;
				String failMessage = context.getResources().getString(R.string.fail);
				// A missing wrapper, a missing plan, or an empty status all show the generic
				// failure text and leave the list as it is.
				if (mFilmPlan == null) {
					ToastUtil.showMessage(context, failMessage);
					return;
				}
				filmPlan = mFilmPlan.getFilmPlan();
				if (filmPlan == null || StringUtil.isEmpty(filmPlan.getStatus())) {
					ToastUtil.showMessage(context, failMessage);
					return;
				}

				if (filmPlan.getStatus().equals("ok")) {
					promotion = filmPlan.getPromotion();
					promotionType = filmPlan.getPromotionType();
					promotionValue = filmPlan.getPromotionValue();
					ixravia.cn.vcfilm.base.bean.filmPlan.Data dt = filmPlan.getData();

					if (dt != null) {
						// If data is null, filmPlanListToday keeps whatever changeTTA last put
						// there, which is an empty list.
						filmPlanListToday = dt.getPlanList();
					}

					String tempFilmId = mFilmPlan.getFilmId();
					String tempPlanDate = mFilmPlan.getPlanDate();
					// The list is redrawn only when the reply's film and date equal the current
					// filmId and planDate. A reply for a film or day the user has already left is
					// stored but not shown.
					if (!StringUtil.isEmpty(filmId) && !StringUtil.isEmpty(tempFilmId) && !StringUtil.isEmpty(planDate)
							&& !StringUtil.isEmpty(tempPlanDate) && filmId.equals(tempFilmId) && planDate.equals(tempPlanDate)) {
						refreshTodayUI();
					}
				} else {
					ToastUtil.showMessage(context, filmPlan.getMeg());
				}
				break;
			case SUCCESS_ISEXIST_WARNING:

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				IsExistWarning isWarning = (IsExistWarning) msg.obj;
				if (isWarning != null) {
					// Success here is status "1", not "ok". On failure the dialog stays open, so
					// the user can correct the number.
					if (isWarning.getStatus().equals("1")) {
						ToastUtil.showMessage(context, "排期提醒已设置成功");
						if (myDialogPlanTip != null)
							myDialogPlanTip.dismiss();
					} else {
						ToastUtil.showMessage(context, isWarning.getMsg());

					}

				}
				break;
			}
		}
	};

	@SuppressLint("InlinedApi")
	private void catchException() {
		// The theme is switched to a Holo dialog theme before the alert is built. The alert cannot
		// be cancelled, and its only button finishes the activity.
		setTheme(android.R.style.Theme_Holo_Light_Dialog);
		new AlertDialog.Builder(context).setTitle("很抱歉").setMessage("没有您选择的影院，请重新选择")
				.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PlanActivity.this.finish();
					}
				}).show();
	}

	private void setDateTextColor(int index) {

		// Tab i is scrolled to x = w*(i-1). For example, with w = 120 and index 3, the strip
		// scrolls to 240. This lines up with tab i only if every tab is as wide as rl_today.
		// Before layout, w is 0 and no scroll happens.
		int w = rl_today.getWidth();
		int toScrollX = -w + (w) * index;
		hsv.smoothScrollTo(toScrollX, 0);
		selectedIndex = index;
		int nonSelectedColor = getResources().getColor(R.color.coupon_info_gray_666666);
		int selectedColor = getResources().getColor(R.color.main_menu_text_selected_red);
		// Every tab is reset to grey first, then only the chosen one is turned red. This way a
		// switch never leaves two tabs highlighted.
		tv_today.setTextColor(nonSelectedColor);
		tv_tomorrow.setTextColor(nonSelectedColor);
		tv_afterTomorrow.setTextColor(nonSelectedColor);
		tv_date4.setTextColor(nonSelectedColor);
		tv_date5.setTextColor(nonSelectedColor);
		tv_date6.setTextColor(nonSelectedColor);
		tv_date7.setTextColor(nonSelectedColor);
		tv_date8.setTextColor(nonSelectedColor);
		tv_date9.setTextColor(nonSelectedColor);
		tv_date10.setTextColor(nonSelectedColor);

		switch (index) {
		case TODAY:
			tv_today.setTextColor(selectedColor);
			textSelected = tv_today.getText().toString();
			break;
		case TOMORROW:
			tv_tomorrow.setTextColor(selectedColor);
			textSelected = tv_tomorrow.getText().toString();
			break;
		case AFTERTOMORROW:
			tv_afterTomorrow.setTextColor(selectedColor);
			textSelected = tv_afterTomorrow.getText().toString();
			break;
		case DATE_FOUR:
			tv_date4.setTextColor(selectedColor);
			textSelected = tv_date4.getText().toString();
			break;
		case DATE_FIVE:
			tv_date5.setTextColor(selectedColor);
			textSelected = tv_date5.getText().toString();
			break;
		case DATE_SIX:
			tv_date6.setTextColor(selectedColor);
			textSelected = tv_date6.getText().toString();
			break;
		case DATE_SEVEN:
			tv_date7.setTextColor(selectedColor);
			textSelected = tv_date7.getText().toString();
			break;
		case DATE_EIGHT:
			tv_date8.setTextColor(selectedColor);
			textSelected = tv_date8.getText().toString();
			break;
		case DATE_NINE:
			tv_date9.setTextColor(selectedColor);
			textSelected = tv_date9.getText().toString();
			break;
		case DATE_TEN:
			tv_date10.setTextColor(selectedColor);
			textSelected = tv_date10.getText().toString();
			break;
		default:
			break;
		}
	}

	private void setDateTextLine(int index) {

		// Same reset-then-mark pattern for the underline views. Unselected lines get a transparent
		// background, and the chosen one turns red.
		int nonSelectedColor = getResources().getColor(R.color.transparent);
		int selectedColor = getResources().getColor(R.color.main_menu_text_selected_red);
		tv_today_line.setBackgroundColor(nonSelectedColor);
		tv_tomorrow_line.setBackgroundColor(nonSelectedColor);
		tv_afterTomorrow_line.setBackgroundColor(nonSelectedColor);
		tv_date4_line.setBackgroundColor(nonSelectedColor);
		tv_date5_line.setBackgroundColor(nonSelectedColor);
		tv_date6_line.setBackgroundColor(nonSelectedColor);
		tv_date7_line.setBackgroundColor(nonSelectedColor);
		tv_date8_line.setBackgroundColor(nonSelectedColor);
		tv_date9_line.setBackgroundColor(nonSelectedColor);
		tv_date10_line.setBackgroundColor(nonSelectedColor);

		switch (index) {
		case TODAY:
			tv_today_line.setBackgroundColor(selectedColor);
			break;
		case TOMORROW:
			tv_tomorrow_line.setBackgroundColor(selectedColor);
			break;
		case AFTERTOMORROW:
			tv_afterTomorrow_line.setBackgroundColor(selectedColor);
			break;
		case DATE_FOUR:
			tv_date4_line.setBackgroundColor(selectedColor);
			break;
		case DATE_FIVE:
			tv_date5_line.setBackgroundColor(selectedColor);
			break;
		case DATE_SIX:
			tv_date6_line.setBackgroundColor(selectedColor);
			break;
		case DATE_SEVEN:
			tv_date7_line.setBackgroundColor(selectedColor);
			break;
		case DATE_EIGHT:
			tv_date8_line.setBackgroundColor(selectedColor);
			break;
		case DATE_NINE:
			tv_date9_line.setBackgroundColor(selectedColor);
			break;
		case DATE_TEN:
			tv_date10_line.setBackgroundColor(selectedColor);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是否要显示附加图标，如当前显示的排期是否处于电影排期的时间内
	 * 
	 * @param beiginTime
	 * @param endTime
	 */
	private void doDateSaleIcon(String beiginTime, String endTime) {
		// When the film has neither a begin nor an end time, every mark is cleared. If either time
		// fails to parse or is not positive, the marks from an earlier film are left unchanged.
		if (StringUtil.isEmpty(beiginTime) && StringUtil.isEmpty(endTime)) {
			tv_today.setCompoundDrawables(null, null, null, null);
			tv_tomorrow.setCompoundDrawables(null, null, null, null);
			tv_afterTomorrow.setCompoundDrawables(null, null, null, null);
			tv_date4.setCompoundDrawables(null, null, null, null);
			tv_date5.setCompoundDrawables(null, null, null, null);
			tv_date6.setCompoundDrawables(null, null, null, null);
			tv_date7.setCompoundDrawables(null, null, null, null);
			tv_date8.setCompoundDrawables(null, null, null, null);
			tv_date9.setCompoundDrawables(null, null, null, null);
			tv_date10.setCompoundDrawables(null, null, null, null);
			return;
		} else {
			Date beginDate = DateTimeUtil.ConverToDateWithExceptionYMDHM(beiginTime);
			Date endDate = DateTimeUtil.ConverToDateWithExceptionYMDHM(endTime);
			long beginTimeLong = 0;
			long endTimeLong = 0;

			if (beginDate != null && endDate != null) {
				beginTimeLong = beginDate.getTime();
				endTimeLong = endDate.getTime();
			}

			if (beginTimeLong > 0 && endTimeLong > 0) {
				long temp;
				// Each tab is checked using the millisecond value DateMillisConvert gives for its
				// day offset, from 1 (today) to 10.
				temp = DateMillisConvert.getXDAYDataLong(1);
				setSale(temp, beginTimeLong, endTimeLong, tv_today);

				temp = DateMillisConvert.getXDAYDataLong(2);
				setSale(temp, beginTimeLong, endTimeLong, tv_tomorrow);

				temp = DateMillisConvert.getXDAYDataLong(3);
				setSale(temp, beginTimeLong, endTimeLong, tv_afterTomorrow);

				temp = DateMillisConvert.getXDAYDataLong(4);
				setSale(temp, beginTimeLong, endTimeLong, tv_date4);

				temp = DateMillisConvert.getXDAYDataLong(5);
				setSale(temp, beginTimeLong, endTimeLong, tv_date5);

				temp = DateMillisConvert.getXDAYDataLong(6);
				setSale(temp, beginTimeLong, endTimeLong, tv_date6);

				temp = DateMillisConvert.getXDAYDataLong(7);
				setSale(temp, beginTimeLong, endTimeLong, tv_date7);

				temp = DateMillisConvert.getXDAYDataLong(8);
				setSale(temp, beginTimeLong, endTimeLong, tv_date8);

				temp = DateMillisConvert.getXDAYDataLong(9);
				setSale(temp, beginTimeLong, endTimeLong, tv_date9);

				temp = DateMillisConvert.getXDAYDataLong(10);
				setSale(temp, beginTimeLong, endTimeLong, tv_date10);

			}
		}
	}

	/**
	 * The icon marks the day when it lies within [begin, end], ends included, and is cleared
	 * otherwise, so no mark of a film chosen before stays.
	 */
	private void setSale(long temp, long beginTimeLong, long endTimeLong, TextView tv) {

		Drawable drawable = getResources().getDrawable(R.drawable.cinema_info_sale_icon);
		if (temp >= beginTimeLong && temp <= endTimeLong) {
			// setCompoundDrawables draws using the drawable's current bounds, so bounds are set to
			// its minimum size first. Otherwise it would draw with empty bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv.setCompoundDrawables(null, null, drawable, null);
		} else {
			tv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Entry i holds the date for day offset i+1. Entry 0 is today and entry 9 is the tenth tab, so
	 * a match at position i maps to tab i+1.
	 */
	private void initPlanDateList() {
		planDateList = null;
		planDateList = new ArrayList<String>();
		for (int i = 0; i < MAX_DAY; i++) {
			String dayDate = DateMillisConvert.getXDAYData(i + 1);
			planDateList.add(dayDate);
		}
	}

	/**
	 * Returns the 1-based day of playTime within the next ten dates. For example, a playTime equal
	 * to entry 4 gives 5. An empty playTime, an empty entry or no match gives 1, meaning today.
	 */
	private int getPlayTimeIndex(String playTime) {

		int index = 1;

		if (planDateList == null || planDateList.size() == 0) {
			return index;
		}

		for (int i = 0; i < planDateList.size(); i++) {
			String dayDate = planDateList.get(i);
			if (StringUtil.isEmpty(playTime) || StringUtil.isEmpty(dayDate)) {
				index = 1;
				break;
			} else if (dayDate.equals(playTime)) {
				index = i + 1;
				return index;
			} else {
				index = 1;
			}

		}

		return index;
	}

	/**
	 * 显示选中image的效果
	 */
	private void refreshImageAdapter() {
		// The existing gallery adapter is only told the new position and redrawn, so the poster
		// list is not rebuilt.
		adapter.updateAdapter(selectedPosition);
		adapter.notifyDataSetChanged();

	}

}
