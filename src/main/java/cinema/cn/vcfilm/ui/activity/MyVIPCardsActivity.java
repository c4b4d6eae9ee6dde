/*
 * Lists every online card the member holds. onCreate requests the card for the current cinema from
 * Contant.CinemaInfo, and the handler reads the cardList carried in that same reply. A null reply,
 * a status other than "ok", and an empty or null cardList each end in a toast; only a non-empty
 * list gets a MyVIPCardsListViewAdapter.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.MyVIPCardsListViewAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;

/**
 * 我的会员卡：会员在各影院的线上会员卡，点一张展开
 */
public class MyVIPCardsActivity extends BaseActivity {

	private final int SUCCESS_CARDS = 10001;
	private Context context;
	private ListView lv_cards;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.my_vip_cards_activity);
		setTitleText("我的会员卡");
		context = this;
		lv_cards = (ListView) findViewById(R.id.lv_cards);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// 会员卡回复带着会员的全部会员卡(cardList)
			ServiceClient.getMemberCardById(handler, SUCCESS_CARDS, Contant.LoginInfo.member.getId(), Contant.CinemaInfo.cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SUCCESS_CARDS) {
				loadingDialog.dismiss();
				MemberCardById memberCardById = (MemberCardById) msg.obj;
				if (memberCardById == null) {
					ToastUtil.showMessage(context, "会员卡加载失败");
				} else if (!memberCardById.getStatus().equals("ok")) {
					ToastUtil.showMessage(context, memberCardById.getMeg());
				} else if (memberCardById.getCardList() == null || memberCardById.getCardList().size() == 0) {
					ToastUtil.showMessage(context, "您还没有会员卡");
				} else {
					lv_cards.setAdapter(new MyVIPCardsListViewAdapter(context, memberCardById.getCardList()));
				}
			}
		}
	};
}
