/*
 * Lists the member's usable red packets for one cinema and showtime and returns a single choice to
 * the caller. A MAvailableRedPackages from the launching intent supplies the cinema id and play
 * time for the ServiceClient query. The reply comes back through handler, which fills reds and has
 * initData build a plain single-line list. Tapping a row or the no-use button goes through
 * returnChoice, which writes the choice into that same object and finishes with RESULT_OK.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.model.MAvailableRedPackages;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.redpackages.RedPackages;
import ixravia.cn.vcfilm.base.bean.redpackages.Reds;

import java.util.ArrayList;
import java.util.List;

/**
 * 本场可用的红包：点一个红包返回支付页，或不使用红包
 */
public class AvailableRedPackageActivity extends BaseActivity {

	/**
	 * Message what value that tags the red packet query reply for handler.
	 */
	private final int SUCCESS = 10001;

	private Context context;
	private LoadingDialog loadingDialog;
	private ListView lv_red_package;
	private Button btn_no_use;

	private MAvailableRedPackages mAvailableRedPackages;
	/**
	 * This starts as an empty list, so a tap before any reply has nothing to index.
	 */
	private List<Reds> reds = new ArrayList<Reds>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.available_red_package_activity);
		setTitleText("可用红包");
		context = this;
		mAvailableRedPackages = (MAvailableRedPackages) getIntent().getExtras().getSerializable(
				"bundle_key_mavailable_redpackage");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		lv_red_package = (ListView) findViewById(R.id.lv_red_package);
		btn_no_use = (Button) findViewById(R.id.btn_no_use);
		lv_red_package.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are built from reds in order, so the clicked position indexes straight into
				// it.
				Reds red = reds.get(position);
				returnChoice(red.getId(), red.getRedName(), red.getMoney());
			}
		});
		btn_no_use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields set to null is how "no red packet" is handed back, still as
				// RESULT_OK.
				returnChoice(null, null, null);
			}
		});
		loadData();
	}

	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getRedPackages(handler, SUCCESS, MyApplication.getMemberId(), mAvailableRedPackages.getCinemaId(),
					mAvailableRedPackages.getPlayTime());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private void initData() {
		List<String> items = new ArrayList<String>();
		for (Reds red : reds) {
			items.add(StringUtil.checkNull(red.getRedName()) + "  " + StringUtil.checkNull(red.getMoney()) + "元  有效期至"
					+ StringUtil.checkNull(red.getEndTime()));
		}
		// simple_list_item_1 gives rows without check marks; one tap both picks a red packet and
		// closes the page.
		lv_red_package.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		if (reds.size() == 0) {
			ToastUtil.showMessage(context, "暂无可用红包");
		}
	}

	/**
	 * 把选中的红包返回给支付页
	 */
	private void returnChoice(String redId, String redName, String money) {
		// Id, name and money are always overwritten together, so a previous pick does not survive
		// a new choice or a no-use.
		mAvailableRedPackages.setRedId(redId);
		mAvailableRedPackages.setRedName(redName);
		mAvailableRedPackages.setMoney(money);
		Intent intent = new Intent();
		intent.putExtra("bundle_key_mavailable_redpackage", mAvailableRedPackages);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * This handler is tied to the UI thread by construction, so it can update the list and dismiss
	 * the dialog directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				loadingDialog.dismiss();
				// A null reply gets a generic failure toast; a non-OK status shows the server's
				// message instead.
				RedPackages redPackages = (RedPackages) msg.obj;
				if (redPackages == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(redPackages.getStatus())) {
					// A null list leaves reds as it was, and initData still runs, so an empty
					// result shows the empty toast.
					if (redPackages.getReds() != null) {
						reds = redPackages.getReds();
					}
					initData();
				} else {
					ToastUtil.showMessage(context, redPackages.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
