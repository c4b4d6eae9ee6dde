/*
 * Loads the member's prizes once in onCreate and shows them in a SimpleAdapter list. The handler
 * maps each prize to a row of three strings (name, cinema plus time, and a claimed label), keyed
 * to the three text views of my_list_item. The request is made only from onCreate, so the list is
 * not reloaded while the screen stays open.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.prizesbymemberid.Prize;
import ixravia.cn.vcfilm.base.bean.prizesbymemberid.PrizesByMemberId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的奖品（getPrizesByMemberId）：奖品名称、领奖影院、获奖时间和是否已领取
 */
public class MyPrizeActivity extends BaseActivity {

	private final int SUCCESS_PRIZES = 10001;

	private Context context;

	private ListView lv_list;
	private TextView tv_no_data;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.list_activity);
		setTitleText("我的奖品");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		lv_list = (ListView) findViewById(R.id.lv_list);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The reply comes back to the handler under SUCCESS_PRIZES; without network the dialog
			// is never shown and no request is made.
			ServiceClient.getPrizes(handler, SUCCESS_PRIZES, MyApplication.getMemberId());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_PRIZES:
				loadingDialog.dismiss();
				PrizesByMemberId prizes = (PrizesByMemberId) msg.obj;
				if (prizes == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(prizes.getStatus())) {
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					if (prizes.getData() != null) {
						for (Prize prize : prizes.getData()) {
							Map<String, String> map = new HashMap<String, String>();
							// Each text field passes through StringUtil.checkNull before it is put
							// into the row or joined with the others.
							map.put("name", StringUtil.checkNull(prize.getPrizeName()));
							map.put("content", StringUtil.checkNull(prize.getCinemaName()) + "  " + StringUtil.checkNull(prize.getGetTime()));
							// Only status "1" counts as claimed; any other value, null included,
							// shows as unclaimed.
							map.put("status", "1".equals(prize.getStatus()) ? "已领取" : "未领取");
							rows.add(map);
						}
					}
					// The key order in the String array must match the view ids in the int array:
					// name goes to tv_title, content to tv_content and status to tv_right.
					lv_list.setAdapter(new SimpleAdapter(context, rows, R.layout.my_list_item, new String[] { "name", "content",
							"status" }, new int[] { R.id.tv_title, R.id.tv_content, R.id.tv_right }));
					tv_no_data.setText("暂无奖品");
					// rows is empty both when data is null and when it holds no prizes, so either
					// case shows the empty text.
					tv_no_data.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					ToastUtil.showMessage(context, prizes.getMeg());
				}
				break;
			default:
				break;
			}
		};
	};
}
