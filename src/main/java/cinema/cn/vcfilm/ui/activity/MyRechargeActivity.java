/*
 * Shows the logged-in member's online card and offline (physical) card for the current cinema, and
 * sends taps to the recharge, set-password or records screens. Both onCreate and onResume call
 * initOnlineCardLayout and initCinemaCardLayout. These read flags from the shared
 * Contant.CinemaInfo.cinemaInfo and Contant.LoginInfo state, then either hide a section or send a
 * ServiceClient request that replies through mHandler. MyHandler dismisses the loading dialog,
 * stores the card on the activity when its status is "ok", and fills the matching text views.
 * MyClick reads those stored cards, so tapping a card row before its reply arrives does nothing.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MRecharge;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.view.ViewAnimation;

import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;
import ixravia.cn.vcfilm.base.bean.memberCardById.OnlineRule;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * @ClassName: MyRechargeActivity
 * @Description: “我的充值”页面
 *
 */
public class MyRechargeActivity extends BaseActivity {

    /**
     * Reply codes handed to ServiceClient with mHandler and matched in MyHandler.handleMessage;
     * the two values must differ so each reply reaches its own case.
     */
    private static final int SUCCESS_ONLINE_CARD = 1; // 网络会员卡信息加载成功
    private static final int SUCCESS_CINEMA_CARD = 2; // 实体会员卡信息加载成功

    private Context context;

    private RelativeLayout rl_recharge_record; // 充值记录
    private LinearLayout ll_cinema_card; // 实体卡（线下卡）标题布局
    private LinearLayout ll_my_recharge_content; // 我的充值内容部分
    private LinearLayout ll_online_card; // 在线会员卡（网络会员卡）标题布局
    private TextView tv_online_card_grade_name; // 在线卡等级名称
    private TextView tv_online_card_balance; // 在线卡余额
    private TextView tv_online_card_right; // 在线卡会员特权
    private TextView tv_cinema_card_grade_name; // 实体卡等级名称
    private TextView tv_cinema_card_balance; // 实体卡余额
    private LoadingDialog      loadingDialog; // 加载对话框

    /**
     * Built when the field is initialised, so it already exists when onCreate starts the first
     * requests.
     */
    private MyHandler mHandler = new MyHandler(this); // 消息派发对象类

    /**
     * Both stay null until an "ok" reply is stored by MyHandler; MyClick checks for null before
     * using them.
     */
    private MemberCardById   onlineCardById; // 在线卡（网络卡）信息
    private OutlineCard    cinemaCardById; // 实体卡（线下卡）信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because every findViewById there depends on this layout.
        baseSetContentView(R.layout.my_recharge_activity);
        setTitleText(getResources().getString(R.string.my_wallet_title));
        setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
        context = this;
        // initView has to come first, because the two init calls use loadingDialog and the row
        // views it looks up.
        initView();
        initOnlineCardLayout();
        initCinemaCardLayout();
    }

    /**
     *
     * @Title: initView
     * @Description: 加载布局、设置点击事件
     * @return void
     */
    private void initView() {
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
        rl_recharge_record = (RelativeLayout) findViewById(R.id.rl_recharge_record);
        ll_cinema_card = (LinearLayout) findViewById(R.id.ll_cinema_card);
        ll_my_recharge_content = (LinearLayout) findViewById(R.id.ll_my_recharge_content);
        ll_online_card = (LinearLayout) findViewById(R.id.ll_online_card);
        tv_online_card_grade_name = (TextView) findViewById(R.id.tv_online_card_grade_name);
        tv_online_card_balance = (TextView) findViewById(R.id.tv_online_card_balance);
        tv_online_card_right = (TextView) findViewById(R.id.tv_online_card_right);
        tv_cinema_card_grade_name = (TextView) findViewById(R.id.tv_cinema_card_grade_name);
        tv_cinema_card_balance = (TextView) findViewById(R.id.tv_cinema_card_balance);
        // All three clickable areas share one listener class, which dispatches on the view id.
        View[] v = { rl_recharge_record,ll_cinema_card, ll_online_card };
        for (View view : v) {
            view.setOnClickListener(new MyClick());
        }
    }

    /**
     *
     * @ClassName: MyClick
     * @Description: 点击事件
     */
    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_recharge_record: // 跳转到充值记录页面
                    ToActivity.goToTradingRecordsActivity(context, false);

                    break;

                case R.id.ll_online_card: // 点击在线卡（网络卡）
                    // A member with no balance password is sent to set one, tagged as coming from
                    // the account screen, instead of to recharge.
                    if (!Contant.LoginInfo.member.isBalancePassword()) { // 若未设置余额支付密码

                        MSetPayPassword mSetPayPassword = new MSetPayPassword();
                        mSetPayPassword.setFrom(Contant.SetPayPWFrom.MY_ACCOUNT_SET);
                        ToActivity.goToSetPayPasswordActivity(context, false, mSetPayPassword);

                    } else { // 若已设设置余额支付密码
                        // Recharge opens only after an online card reply has been stored and its
                        // balance is non-empty; otherwise the tap is ignored.
                        if(onlineCardById != null){
                            if(onlineCardById.getCard().getBalance() != null && !onlineCardById.getCard().getBalance().equals("")){ // 若余额不为空
                                MRecharge recharge = new MRecharge();
                                ToActivity.goToRechargeNewActivity(context, false,recharge);
                            }
                        }
                    }
                    break;

                case R.id.ll_cinema_card: // 点击实体卡（线下卡）
                    if(cinemaCardById != null && Contant.CinemaInfo.cinemaInfo != null){
                        if(!Contant.CinemaInfo.cinemaInfo.equals("")){
                            // The offline recharge screen opens only when the cinema's
                            // offline-recharge flag is "1". It receives the balance, card name and
                            // card number from the stored cxMember.
                            if ("1".equals(Contant.CinemaInfo.cinemaInfo.getOfflineRecharge())) { // 影院已开通线下充值功能
                                ToActivity.goToOffLineCardRechargeActivity(context, false,cinemaCardById.getCxMember().getBalance(), cinemaCardById.getCxMember().getCardName(), cinemaCardById.getCxMember().getCardNumber());
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     *
     * @ClassName: MyHandler
     * @Description: 消息派发处理类
     */
    private static class MyHandler extends Handler {

        /**
         * A weak reference, so queued replies do not keep a closed activity alive; once it has
         * been collected, the message is dropped.
         */
        WeakReference<MyRechargeActivity> mActivityReference;

        MyHandler(MyRechargeActivity activity) {
            mActivityReference = new WeakReference<MyRechargeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final MyRechargeActivity activity = mActivityReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case SUCCESS_ONLINE_CARD: // 网络会员卡信息加载成功
                        // The dialog is dismissed before the status check, so a failed reply still
                        // clears it. Both loads share one dialog, so the first reply to arrive
                        // hides it.
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                        MemberCardById onlineCardById = (MemberCardById) msg.obj;
                        // On any status other than "ok", the previously stored card and its text
                        // stay as they were.
                        if(onlineCardById != null && onlineCardById.getStatus().equals("ok")){
                            activity.onlineCardById = onlineCardById;
                            activity.refreshOnlineCardLayout();
                        }
                        break;

                    case SUCCESS_CINEMA_CARD: // 实体会员卡信息加载成功
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                        OutlineCard cinemaCardById = (OutlineCard) msg.obj;
                        if(cinemaCardById != null && cinemaCardById.getStatus().equals("ok")){
                            activity.cinemaCardById = cinemaCardById;
                            activity.refreshCinemaCardLayout();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     *
     * @Title: initOnlineCardLayout
     * @Description: 初始化在线卡（网络卡）布局
     * @return void
     */
    private void initOnlineCardLayout() {
        // Loads the online card only when the cinema's grade flag is "1"; otherwise it hides both
        // the online card row and the recharge record row.
        if(Contant.CinemaInfo.cinemaInfo.getIsGrade() != null && Contant.CinemaInfo.cinemaInfo.getIsGrade().equals("1")){ // 若影院已开通在线卡
            loadOnlineCardData();
        }else{
            ll_online_card.setVisibility(View.GONE);
            rl_recharge_record.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @Title: initCinemaCardLayout
     * @Description: 初始化实体卡（线下卡）布局
     * @return void
     */
    private void initCinemaCardLayout() {
        // Loads the offline card only when the cinema's offline member flag is "2" and the
        // member's outline flag is "1"; in every other case it hides the offline card row.
        if ((Contant.CinemaInfo.cinemaInfo.getOfflineMember()!=null)&&(Contant.CinemaInfo.cinemaInfo.getOfflineMember().equals("2"))) {
            if(Contant.LoginInfo.memberLogin.getOutline().equals("1")){ // 若已绑定实体会员卡
                loadCinemaCardData();
            }else{
                ll_cinema_card.setVisibility(View.GONE);
            }
        }else {
            ll_cinema_card.setVisibility(View.GONE);
        }

    }

    /**
     *
     * @Title: refreshOnlineCardLayout
     * @Description: 加载网络会员卡信息成功后刷新在线卡布局
     * @return void
     */
    private void refreshOnlineCardLayout() {
        ViewAnimation.hiddenOrShowViewAnimation(ll_my_recharge_content, true);
        tv_online_card_grade_name.setText("在线会员等级：" + onlineCardById.getCard().getGradeName());
        tv_online_card_balance.setText("余额：￥" + onlineCardById.getCard().getBalance());

        // Each rule adds name + value + "折,". Example: rules ("A","9") and ("B","8.5") build
        // "A9折,B8.5折,", and trimming leaves "A9折,B8.5折". An empty list leaves only the "会员特权："
        // label.
        StringBuffer onlineRuleStringBuffer = new StringBuffer();
        ArrayList<OnlineRule> onlineRuleList = onlineCardById.getCard().getOnlineRule();
        if(onlineRuleList.size() > 0){
            for (OnlineRule onlineRule : onlineRuleList) {
                onlineRuleStringBuffer.append(onlineRule.getRuleName()+onlineRule.getDictionaryValue()+"折,");
            }

        }
        // 去掉末尾多余的逗号
        String onlineRuleText = onlineRuleStringBuffer.toString();
        // The length check keeps substring from receiving an end index of -1 when there are no
        // rules.
        if (onlineRuleText.length() > 0) {
            onlineRuleText = onlineRuleText.substring(0, onlineRuleText.length() - 1);
        }
        tv_online_card_right.setText("会员特权："+onlineRuleText);

    }

    /**
     *
     * @Title: refreshCinemaCardLayout
     * @Description: 加载实体会员卡信息成功后刷新实体卡布局
     * @return void
     */
    private void refreshCinemaCardLayout() {
        tv_cinema_card_grade_name.setText("实体会员卡等级：" + cinemaCardById.getCxMember().getCardName());
        tv_cinema_card_balance.setText("余额：￥" + cinemaCardById.getCxMember().getBalance());
    }

    /**
     *
     * @Title: loadOnlineCardData
     * @Description: 加载在线卡（网络卡）信息
     * @return void
     */
    private void loadOnlineCardData() {
        // When offline, no request is sent and the dialog is not shown; only a toast appears.
        if(NetConnectionService.isNetConnected(context)) { // 网络可用



            if(loadingDialog != null){
                loadingDialog.show();
            }
            //影院会员组id
            String mgroupId = null;
            // mgroupId is passed as null when cinema info is absent.
            if(Contant.CinemaInfo.cinemaInfo != null){
                mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
            }
            ServiceClient.getOnlineMemberCardById(mHandler, SUCCESS_ONLINE_CARD, Contant.LoginInfo.member.getId(),Contant.CinemaInfo.cinemaId,mgroupId,Contant.LoginInfo.member.getGrade());

        } else { // 网络不可用

            ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
        }
    }

    /**
     *
     * @Title: loadCinemaCardData
     * @Description: 加载线下卡（实体卡）信息
     * @return void
     */
    private void loadCinemaCardData() {
        if(NetConnectionService.isNetConnected(context)) { // 网络可用

            if(loadingDialog != null){
                loadingDialog.show();
            }
            ServiceClient.getCinemaCardInfo(mHandler, SUCCESS_CINEMA_CARD,Contant.LoginInfo.member.getId(),Contant.CinemaInfo.cinemaId);
        } else { // 网络不可用

            ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
        }
    }

    /**
     * Re-running both init methods refetches the cards on every return to this screen, for example
     * after a recharge. On first launch onCreate and onResume both run, so each request is sent
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initOnlineCardLayout();
        initCinemaCardLayout();
    }
}
