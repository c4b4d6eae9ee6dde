/*
 * Shows the seat map of one show with prices, totals the chosen seats, places the order and passes
 * it on to payment, and lets the user switch to another show of the same film. Show details arrive
 * as intent extras. loadData then fires two requests in parallel, one for the seat map and one for
 * price and balance, and refreshSeatTable draws only once both replies are in. Submit sends the
 * selected seats as an order, and a successful reply is turned into an MPaymentOrder. Switching
 * first loads the cinema info once, then that day's plans, then shows a popup that is given the
 * same handler; its SWITCH_PLAN message reopens this screen for the chosen show.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MChooseSeat;
import cinema.cn.vcfilm.model.MChooseSeatHandler;
import cinema.cn.vcfilm.model.MFilmPlan;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.seatchoose.SeatTableView;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.view.MyPopupWindow;

import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.allSeat.Seat;
import ixravia.cn.vcfilm.base.bean.allSeatFromVC.AllSeatFromVC;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.bookingSeat.OrderPromotion;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.payment.Payment;

import java.util.List;

/**
 * 选座：座位图（getAllSeat，VC 入口 getAllSeatFromVC）和会员票价、余额（BookingSeat），
 * 选好座位后下单（getPayment）进入支付；可切换当天的其他场次。
 */
public class ChooseSeatActivity extends BaseActivity {

	/**
	 * Codes for the five service replies. All replies land on the one handler, so each must also
	 * stay distinct from SWITCH_PLAN.
	 */
	private final int SUCCESS_SEATS = 10001, SUCCESS_BOOKING = 10002, SUCCESS_ORDER = 10003, SUCCESS_CINEMA = 10004,
			SUCCESS_PLANS = 10005;
	private final int SWITCH_PLAN = 20006;// 切换场次弹框选中一个场次

	private Context context;
	private LoadingDialog loadingDialog;
	private TextView tv_film_name, tv_film_info, tv_switch, tv_promotion, tv_seats, tv_total;
	private SeatTableView seat_table;
	private Button btn_submit;

	private String filmName, cinemaName, cinemaAddress, filmInfo, filmPrice, hallName, planId, cinemaId, sPrice,
			promotion, filmId;
	/**
	 * Selects getAllSeatFromVC over getAllSeat and makes the unit price fall back to filmPrice
	 * instead of sPrice.
	 */
	private boolean isOrignalPrice;// VC 入口：原价
	private MChooseSeat mChooseSeat;

	/**
	 * Null until a seat reply succeeds; refreshSeatTable waits for both this and isBookingLoaded.
	 */
	private List<Seat> seats;
	/**
	 * Stays null when the price reply fails. Map size, unit price, balance and plan date then fall
	 * back to other sources or empty values.
	 */
	private BookingSeat bookingSeat;
	private boolean isBookingLoaded;// 票价已返回（未登录时失败，座位图照样画）
	/**
	 * Cached after the first successful lookup, so later switches go straight to the plan request.
	 */
	private CinemaInfoByID cinemaInfoByID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.choose_seat_activity);
		context = this;

		Bundle bundle = getIntent().getExtras();
		filmName = bundle.getString("bundle_key_filmname");
		cinemaName = bundle.getString("bundle_key_cinemaname");
		cinemaAddress = bundle.getString("bundle_key_cinemaaddress");
		filmInfo = bundle.getString("bundle_key_filminfo");
		filmPrice = bundle.getString("bundle_key_filmprice");
		hallName = bundle.getString("bundle_key_hallname");
		planId = bundle.getString("bundle_key_planid");
		cinemaId = bundle.getString("bundle_key_cinemaid");
		isOrignalPrice = bundle.getBoolean("bundle_key_origanlprice");
		sPrice = bundle.getString("bundle_key_sprice");
		promotion = bundle.getString("bundle_key_promotion");
		filmId = bundle.getString("bundle_key_filmid");
		// mChooseSeat is dereferenced in loadData, doOrder and toPaymentOrder, so the launching
		// intent must supply it.
		mChooseSeat = (MChooseSeat) bundle.getSerializable("bundle_key_mchoose_seat");

		setTitleText(StringUtil.checkNull(cinemaName));
		initViews();
		loadData();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_film_name = (TextView) findViewById(R.id.tv_film_name);
		tv_film_info = (TextView) findViewById(R.id.tv_film_info);
		tv_switch = (TextView) findViewById(R.id.tv_switch);
		tv_promotion = (TextView) findViewById(R.id.tv_promotion);
		tv_seats = (TextView) findViewById(R.id.tv_seats);
		tv_total = (TextView) findViewById(R.id.tv_total);
		seat_table = (SeatTableView) findViewById(R.id.seat_table);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		tv_film_name.setText(StringUtil.checkNull(filmName));
		tv_film_info.setText(StringUtil.checkNull(filmInfo) + " " + StringUtil.checkNull(hallName));

		seat_table.setOnSeatClickListener(new SeatTableView.OnSeatClickListener() {
			@Override
			public void onSeatChanged(List<Seat> selectedSeats) {
				refreshSelected();
			}

			@Override
			public void onSoldSeatClick(Seat seat) {
				ToastUtil.showMessage(context, "该座位已售出，请选择其他座位");
			}
		});
		tv_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadCinemaAndPlans();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doOrder();
			}
		});
	}

	/**
	 * 座位图和会员票价
	 */
	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// Reset before both requests. A reload, such as after a failed order, therefore draws
			// nothing until both new replies are in.
			seats = null;
			bookingSeat = null;
			isBookingLoaded = false;
			if (isOrignalPrice) {
				ServiceClient.getAllSeatFromVC(handler, SUCCESS_SEATS, planId);
			} else {
				ServiceClient.getAllSeat(handler, SUCCESS_SEATS, planId);
			}
			String memberId = MyApplication.getMemberId();
			// Both branches answer with SUCCESS_BOOKING. The offline-card branch passes null where
			// the other passes an empty string, plus the mobile number, the member relation id
			// (empty when no member is held) and the offline type.
			if (Contant.OFF.equals(mChooseSeat.getOfflineType())) {
				// 离线卡：服务器按会员绑定的卡给出卡余额
				ServiceClient.getBookingSeat(handler, SUCCESS_BOOKING, memberId, planId, null, cinemaId);
			} else {
				String mrId = Contant.LoginInfo.member != null ? Contant.LoginInfo.member.getMemberRelationId() : "";
				ServiceClient.getFilmSeatPrice(handler, SUCCESS_BOOKING, memberId, planId, "", cinemaId,
						MyApplication.getMobile(), mrId, StringUtil.checkNull(mChooseSeat.getOfflineType()));
			}
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 座位图和票价都返回了才画座位；没有票价时座位图大小取座位的最大坐标
	 */
	private void refreshSeatTable() {
		// Called after each of the two replies and returns until both have arrived. The dialog
		// shown in loadData is therefore dismissed once, by whichever reply comes second. A failed
		// price reply still sets isBookingLoaded, so the map is drawn without price data.
		if (seats == null || !isBookingLoaded) {
			return;
		}
		loadingDialog.dismiss();
		int maxX = 0, maxY = 0;
		// With price data, the hall size comes from its maxX and maxY. Otherwise it is the largest
		// seat coordinate: seats at x 3 and 7 give maxX 7. A parse failure keeps whatever was
		// computed so far and still draws.
		try {
			if (bookingSeat != null) {
				maxX = Integer.parseInt(bookingSeat.getMaxX());
				maxY = Integer.parseInt(bookingSeat.getMaxY());
			} else {
				for (Seat seat : seats) {
					maxX = Math.max(maxX, Integer.parseInt(seat.getX()));
					maxY = Math.max(maxY, Integer.parseInt(seat.getY()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		seat_table.setSeats(maxX, maxY, seats);
		// The text is the passed-in promotion plus the gift name when one is given; the view is
		// hidden when the trimmed result is empty.
		String text = StringUtil.checkNull(promotion);
		OrderPromotion orderPromotion = bookingSeat != null ? bookingSeat.getOrderPromotion() : null;
		if (orderPromotion != null && !StringUtil.isEmpty(orderPromotion.getGiftName())) {
			text = text + " 赠" + orderPromotion.getGiftName();
		}
		tv_promotion.setText(text.trim());
		tv_promotion.setVisibility(text.trim().equals("") ? View.GONE : View.VISIBLE);
		refreshSelected();
	}

	/**
	 * 单价：有活动用活动价，VC 入口用原价，否则会员价
	 */
	private String getUnitPrice() {
		// The promotion price applies only when isPromotion is exactly "1" and the price text is
		// non-empty.
		if (bookingSeat != null && "1".equals(bookingSeat.getIsPromotion())
				&& !StringUtil.isEmpty(bookingSeat.getPromotionPrice())) {
			return bookingSeat.getPromotionPrice();
		}
		return StringUtil.checkNull(isOrignalPrice ? filmPrice : sPrice);
	}

	private void refreshSelected() {
		List<Seat> selected = seat_table.getSelectedSeats();
		if (selected.size() == 0) {
			tv_seats.setText("请选择座位");
			tv_total.setText("");
			return;
		}
		tv_seats.setText("已选：" + getSeatNames(selected));
		double total = 0;
		try {
			// Unit price text times seat count: "35" with two seats gives 70.0. A non-numeric
			// price leaves the total at 0.
			total = Double.valueOf(getUnitPrice()) * selected.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_total.setText("共" + selected.size() + "张 合计" + MathUtil.double2TwoDecimal(total) + "元");
	}

	private static String getSeatNames(List<Seat> selected) {
		StringBuilder sb = new StringBuilder();
		for (Seat seat : selected) {
			// Seats are joined as row then column with commas, for example 5排8座,5排9座. The same
			// text is sent with the order and stored on it.
			sb.append(sb.length() == 0 ? "" : ",").append(seat.getRowId()).append("排").append(seat.getColumnId()).append("座");
		}
		return sb.toString();
	}

	private String getPlanDate() {
		// Empty until a price reply carrying plan info has arrived; both the plan query and the
		// order's play time use this value.
		if (bookingSeat != null && bookingSeat.getPlanFilmInfoModel() != null) {
			return StringUtil.checkNull(bookingSeat.getPlanFilmInfoModel().getPlanDate());
		}
		return "";
	}

	/**
	 * 下单锁座
	 */
	private void doOrder() {
		List<Seat> selected = seat_table.getSelectedSeats();
		// Checks run in this order: a selection, then login (which opens the login screen for this
		// cinema), then network.
		if (selected.size() == 0) {
			ToastUtil.showMessage(context, "请选择座位");
			return;
		}
		if (!Contant.LoginInfo.isLogin) {
			ToActivity.goToLoginActivity(context, false, cinemaId);
			return;
		}
		if (NetConnectionService.isNetConnected(context)) {
			StringBuilder seatIds = new StringBuilder();
			for (Seat seat : selected) {
				// Seat ids are sent comma-separated in selection order, matching the names built
				// by getSeatNames.
				seatIds.append(seatIds.length() == 0 ? "" : ",").append(seat.getSeatId());
			}
			String isGrade = null, mgroupId = null;
			// The grade flag and member group id are sent as null when no cinema info is loaded.
			if (Contant.CinemaInfo.cinemaInfo != null) {
				isGrade = Contant.CinemaInfo.cinemaInfo.getIsGrade();
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			loadingDialog.show();
			ServiceClient.doPayment(handler, SUCCESS_ORDER, planId, cinemaId, MyApplication.getMobile(),
					seatIds.toString(), getSeatNames(selected), MyApplication.getMemberId(), Contant.CinemaInfo.groupId,
					isGrade, mgroupId, Contant.LoginInfo.member.getMemberRelationId(), mChooseSeat.getOfflineType());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private void toPaymentOrder(Payment payment) {
		List<Seat> selected = seat_table.getSelectedSeats();
		MPaymentOrder order = new MPaymentOrder();
		order.setOrderId(payment.getOrderId());
		order.setAmount(payment.getAmount());
		order.setFilmId(filmId);
		order.setFilmName(filmName);
		order.setCinemaId(cinemaId);
		order.setCinemaName(cinemaName);
		order.setFilmInfo(filmInfo);
		order.setHallName(hallName);
		// Plan date and show time are joined and trimmed, so a missing date leaves just the time.
		order.setPlayTime((getPlanDate() + " " + StringUtil.checkNull(mChooseSeat.getPlayTime())).trim());
		order.setSeatNames(getSeatNames(selected));
		order.setSeatCount(selected.size());
		// Balance and its password flag come only from a successful price reply; otherwise they
		// are not set here.
		if (bookingSeat != null) {
			order.setBalance(bookingSeat.getBalance());
			order.setBalancePassword(bookingSeat.getBalancePassword());
		}
		order.setMobile(MyApplication.getMobile());
		ToActivity.goToPaymentOrderActivity(context, true, order);
	}

	/**
	 * 切换场次：先取影院信息，再取当天排期，然后弹框
	 */
	private void loadCinemaAndPlans() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The dialog shown here stays up across the cinema and plan replies. It is dismissed
			// on the plans reply or on a cinema failure.
			if (cinemaInfoByID == null) {
				ServiceClient.getCinemaInfo(handler, SUCCESS_CINEMA, cinemaId);
			} else {
				ServiceClient.getFilmPlan(handler, filmId, cinemaId, getPlanDate(), SUCCESS_PLANS,
						MyApplication.getMemberId(), null);
			}
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private void showSwitchPop(FilmPlan filmPlan) {
		// A missing plan list is treated as no other shows that day.
		if (filmPlan.getData() == null || filmPlan.getData().getPlanList() == null) {
			ToastUtil.showMessage(context, "当天没有其他场次");
			return;
		}
		// cinemaInfoByID is non-null here, because plans are requested only after it has been
		// stored. The popup gets this activity's handler, which handles SWITCH_PLAN below.
		MyPopupWindow myPopupWindow = new MyPopupWindow(this, handler, tv_switch, 0, filmPlan.getData().getPlanList(),
				filmName, cinemaAddress, cinemaName, cinemaInfoByID, filmPlan.getPromotion(), filmPlan.getPromotionType(),
				filmPlan.getPromotionValue(), filmPlan, StringUtil.checkNull(cinemaInfoByID.getCinema().getCtype()));
		myPopupWindow.showPop(tv_switch);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_SEATS:
				String status = null, meg = null;
				// Either seat bean is accepted, since loadData picks the call by isOrignalPrice.
				// Any other object, including null, leaves status null and counts as a failure.
				if (msg.obj instanceof AllSeat) {
					AllSeat allSeat = (AllSeat) msg.obj;
					status = allSeat.getStatus();
					meg = allSeat.getMeg();
					seats = allSeat.getSeats();
				} else if (msg.obj instanceof AllSeatFromVC) {
					AllSeatFromVC allSeatFromVC = (AllSeatFromVC) msg.obj;
					status = allSeatFromVC.getStatus();
					meg = allSeatFromVC.getMeg();
					seats = allSeatFromVC.getSeats();
				}
				if (!Contant.ResStatus.OK.equals(status) || seats == null) {
					// seats is cleared so a failed reply cannot be drawn. The dialog is closed
					// here because refreshSeatTable is not reached on this path.
					seats = null;
					loadingDialog.dismiss();
					ToastUtil.showMessage(context, meg != null ? meg : getString(R.string.fail));
					return;
				}
				refreshSeatTable();
				break;
			case SUCCESS_BOOKING:
				BookingSeat booking = (BookingSeat) msg.obj;
				// Set even on failure so the map is still drawn; only an OK reply is kept in
				// bookingSeat.
				isBookingLoaded = true;
				if (booking != null && Contant.ResStatus.OK.equals(booking.getStatus())) {
					bookingSeat = booking;
				} else {
					ToastUtil.showMessage(context, booking != null ? booking.getMeg() : getString(R.string.fail));
				}
				refreshSeatTable();
				break;
			case SUCCESS_ORDER:
				loadingDialog.dismiss();
				Payment payment = (Payment) msg.obj;
				if (payment == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(payment.getStatus())) {
					toPaymentOrder(payment);
				} else {
					// 座位可能已被别人选走：提示并重新加载座位图
					ToastUtil.showMessage(context, payment.getMeg());
					loadData();
				}
				break;
			case SUCCESS_CINEMA:
				CinemaInfoByID cinema = (CinemaInfoByID) msg.obj;
				if (cinema == null || cinema.getCinema() == null) {
					loadingDialog.dismiss();
					ToastUtil.showMessage(context, getString(R.string.fail));
					return;
				}
				cinemaInfoByID = cinema;
				// Chained only after the cinema info is stored, so that showSwitchPop can read it.
				ServiceClient.getFilmPlan(handler, filmId, cinemaId, getPlanDate(), SUCCESS_PLANS,
						MyApplication.getMemberId(), null);
				break;
			case SUCCESS_PLANS:
				loadingDialog.dismiss();
				MFilmPlan mFilmPlan = (MFilmPlan) msg.obj;
				if (mFilmPlan == null || mFilmPlan.getFilmPlan() == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(mFilmPlan.getFilmPlan().getStatus())) {
					showSwitchPop(mFilmPlan.getFilmPlan());
				} else {
					ToastUtil.showMessage(context, mFilmPlan.getFilmPlan().getMeg());
				}
				break;
			case SWITCH_PLAN:
				// 重新进入所选场次的选座
				MChooseSeatHandler h = (MChooseSeatHandler) msg.obj;
				ToActivity.goToChooseSeatActivity(context, true, h.getFilmName(), h.getCinemaName(), h.getCinemaAddress(),
						h.getFilmInfo(), h.getFilmPrice(), h.getHallName(), h.getPlanId(), h.getCinemaId(),
						h.getIsOrignalPrice(), h.getsPrice(), h.getPromotion(), h.getPromotionType(), h.getPromotionValue(),
						h.getFilmId(), h.getmChooseSeat());
				break;
			default:
				break;
			}
		}
	};
}
