/*
 * Shows and edits the logged-in member's profile (photo, nickname, gender, birthday) plus a
 * separate delivery name and address. onCreate fills the fields from Contant.LoginInfo.member and,
 * when online, requests the stored address. MyClick routes three views. The photo opens a content
 * picker, whose result onActivityResult copies into the cache and uploads. The two save buttons
 * send profile or address updates. handler, keyed by four message codes, writes successful profile
 * and photo changes back into the shared member object.
 */
package cinema.cn.vcfilm.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.memberaddress.MemberAddress;
import ixravia.cn.vcfilm.base.bean.updatememberaddress.UpdateMemberAddress;
import ixravia.cn.vcfilm.base.bean.updatenickname.UpdateNickName;
import ixravia.cn.vcfilm.base.bean.updateusericon.UpdateUserIcon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 个人信息：头像、昵称、性别、生日，收货地址
 */
public class UserInfoActivity extends BaseActivity {

	/**
	 * Four distinct reply codes, one per ServiceClient call made from this screen; handler
	 * switches on them.
	 */
	private final int SUCCESS_UPDATE_NICK_NAME = 10001;
	private final int SUCCESS_UPDATE_USER_ICON = 10002;
	private final int SUCCESS_MEMBER_ADDRESS = 10003;
	private final int SUCCESS_UPDATE_ADDRESS = 10004;
	/** 选择头像图片 */
	private final int REQUEST_PHOTO = 1;

	private Context context;
	private ImageView iv_photo;
	private EditText et_nick_name, et_birthday, et_full_name, et_address;
	private RadioButton rb_male, rb_female;
	private LoadingDialog loadingDialog;
	/**
	 * The same object as Contant.LoginInfo.member, so the setters called in handler change the
	 * shared logged-in member.
	 */
	private Member member;
	/** 待上传的头像 */
	private File iconFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_info_activity);
		setTitleText("个人信息");
		context = this;
		// A logged-in member is required: its fields are read below without a null check.
		member = Contant.LoginInfo.member;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		et_nick_name = (EditText) findViewById(R.id.et_nick_name);
		et_birthday = (EditText) findViewById(R.id.et_birthday);
		et_full_name = (EditText) findViewById(R.id.et_full_name);
		et_address = (EditText) findViewById(R.id.et_address);
		rb_male = (RadioButton) findViewById(R.id.rb_male);
		rb_female = (RadioButton) findViewById(R.id.rb_female);
		iv_photo.setOnClickListener(new MyClick());
		findViewById(R.id.btn_save).setOnClickListener(new MyClick());
		findViewById(R.id.btn_save_address).setOnClickListener(new MyClick());

		et_nick_name.setText(member.getNickName());
		// Any gender other than "男" or "女", including null, leaves both radio buttons unchecked.
		rb_male.setChecked("男".equals(member.getGender()));
		rb_female.setChecked("女".equals(member.getGender()));
		et_birthday.setText(member.getBirthday());
		// The icon path is appended to Contant.URL.getImageBaseUrl(); an empty path leaves
		// iv_photo as the layout set it.
		if (!StringUtil.isEmpty(member.getIconUrl())) {
			new ImageLoaderInputSize(Contant.URL.getImageBaseUrl() + member.getIconUrl(), iv_photo, false, 200).displayImage();
		}
		// Fetched without the loading dialog or a toast. When starting offline the call is
		// skipped, and the address fields stay empty.
		if (NetConnectionService.isNetConnected(context)) {
			ServiceClient.getMemberAddress(handler, SUCCESS_MEMBER_ADDRESS, member.getId());
		}
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Picking a photo needs no network, so it is tested before the network check; the
			// upload checks the network again in onActivityResult.
			if (v.getId() == R.id.iv_photo) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_PHOTO);
			} else if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			} else if (v.getId() == R.id.btn_save_address) {
				loadingDialog.show();
				ServiceClient.doUpdateMemberAddress(handler, SUCCESS_UPDATE_ADDRESS, member.getId(), et_full_name.getText().toString(),
						et_address.getText().toString());
			} else if (et_nick_name.getText().toString().trim().equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_nick_name_no_null));
			} else {
				loadingDialog.show();
				ServiceClient.doUpdateNickName(handler, SUCCESS_UPDATE_NICK_NAME, member.getId(), et_nick_name.getText().toString().trim(),
						et_birthday.getText().toString(), getGender(), member.getMemberRelationId());
			}
		}
	}

	/**
	 * Female wins if checked, then male, else empty: with neither button checked the result is "".
	 */
	private String getGender() {
		return rb_female.isChecked() ? "女" : rb_male.isChecked() ? "男" : "";
	}

	/**
	 * 选好的图片复制到缓存目录后上传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled picker, and a result without a content Uri.
		if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// Fixed name in the cache dir, so each pick overwrites the last copy. handler later
		// decodes this same file to show the new photo.
		iconFile = new File(getCacheDir(), "user_icon.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			FileOutputStream out = new FileOutputStream(iconFile);
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8192-byte chunks until read returns -1 at end of stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showMessage(context, "读取图片失败");
			return;
		}
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.doUpdateUserIcon(handler, SUCCESS_UPDATE_USER_ICON, member.getId(), iconFile);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed for every reply, including the address fetch, which never showed it.
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_UPDATE_NICK_NAME:
				UpdateNickName updateNickName = (UpdateNickName) msg.obj;
				if (updateNickName == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(updateNickName.getStatus())) {
					// The values are read from the views when the reply arrives and copied into
					// the shared member.
					member.setNickName(et_nick_name.getText().toString().trim());
					member.setGender(getGender());
					member.setBirthday(et_birthday.getText().toString());
					ToastUtil.showMessage(context, "保存成功");
				} else {
					ToastUtil.showMessage(context, updateNickName.getMeg());
				}
				break;
			case SUCCESS_UPDATE_USER_ICON:
				UpdateUserIcon updateUserIcon = (UpdateUserIcon) msg.obj;
				if (updateUserIcon == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(updateUserIcon.getStatus())) {
					// Stores the server's icon path and shows the local copy decoded from
					// iconFile, so no download is needed.
					member.setIconUrl(updateUserIcon.getIconUrl());
					iv_photo.setImageBitmap(BitmapFactory.decodeFile(iconFile.getPath()));
					ToastUtil.showMessage(context, "头像已更新");
				} else {
					ToastUtil.showMessage(context, updateUserIcon.getMeg());
				}
				break;
			case SUCCESS_MEMBER_ADDRESS:
				MemberAddress memberAddress = (MemberAddress) msg.obj;
				// A null or non-"ok" address reply leaves the fields as they are, without any
				// message.
				if (memberAddress != null && "ok".equals(memberAddress.getStatus())) {
					et_full_name.setText(memberAddress.getFullName());
					et_address.setText(memberAddress.getAddress());
				}
				break;
			case SUCCESS_UPDATE_ADDRESS:
				UpdateMemberAddress updateMemberAddress = (UpdateMemberAddress) msg.obj;
				// A null reply gives the generic failure toast; a status other than "ok" shows
				// getMeg.
				if (updateMemberAddress == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(updateMemberAddress.getStatus())) {
					ToastUtil.showMessage(context, "地址已保存");
				} else {
					ToastUtil.showMessage(context, updateMemberAddress.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
