/*
 * Shows the current cinema's membership grades as a swipeable card pager, with one dot per grade
 * and four text sections beneath it. loadDatas asks ServiceClient for grade info, and the reply
 * arrives in MyHandler as a SUCCESS message. The handler stores the grades and calls
 * loadViewPager, which builds one image page and one dot per grade and then draws page 0 by hand.
 * Each later page selection re-runs changeOnLineCardGradeContent and changeViewPagerCircle, which
 * rebuild the text rows and move the selected dot. These calls share the grades list, the dot row
 * and the per-position name and acquisition arrays.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.OnLineCardGradeNewActivityViewPager;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;
import cinema.cn.vcfilm.view.ChildViewPager;
import cinema.cn.vcfilm.view.ViewAnimation;

import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.Grade;
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.GradeInfoByCinemaId;
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.GradeRule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OnLineCardGradeNewActivity extends BaseActivity {
	private Context context;
	private ChildViewPager viewPager;
	private LinearLayout  ll_container, ll_get_type, ll_grade_rule, ll_grade_liberty, ll_grade_discount, ll_grade_level_up, ll_viewpager_circle;	
	private LoadingDialog loadingDialog;
	private String TAG = OnLineCardGradeNewActivity.class.getSimpleName();
	/**
	 * The what value for the grade-info request; MyHandler switches on it.
	 */
	private static final int SUCCESS = 1;
	/**
	 * Assigned only from a successful reply. Every method from loadViewPager on reads it by pager
	 * position, so none of them may run before it is set.
	 */
	private ArrayList<Grade> grades;
	/**
	 * Filled one position at a time as pages are drawn. Entry i holds grade i's name and its
	 * newline-joined acquisition text, so the level-up section of page i + 1 can show what grade i
	 * requires.
	 */
	private String[] allGradeGetTypes;
	private String[] allGradeNames;
	/**
	 * Pager pages, one per grade in the same order as grades; the image loop fills each by index.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	private LinearLayout ll_content;	
	/**
	 * The dot currently marked selected, reset to the plain dot when another page is picked; null
	 * until the first selection.
	 */
	private ImageView preSelectImageView;
	private MyHandler mHandler = new MyHandler(this);

	/**
	 * Holds the activity only weakly, so a reply that arrives after the activity is gone is
	 * dropped instead of keeping the activity in memory.
	 */
	private static class MyHandler extends Handler{
		WeakReference<OnLineCardGradeNewActivity> mActivityReference;
		
		MyHandler(OnLineCardGradeNewActivity activity) {
			mActivityReference = new WeakReference<OnLineCardGradeNewActivity>(activity);
		}
		
		@Override public void handleMessage(Message msg) {
			OnLineCardGradeNewActivity activity = mActivityReference.get();
			if (activity != null) {
				super.handleMessage(msg);
				switch (msg.what) {
					case SUCCESS:
						if (activity.loadingDialog != null) {
							activity.loadingDialog.dismiss();
						}
						GradeInfoByCinemaId gradeInfoByCinemaId = (GradeInfoByCinemaId) msg.obj;
						// Only an "ok" reply with grades builds the pager. Any other reply just closes
						// the loading dialog and leaves the content section untouched.
						if (gradeInfoByCinemaId != null && gradeInfoByCinemaId.getStatus().equals("ok")
								&& gradeInfoByCinemaId.getGrade() != null && gradeInfoByCinemaId.getGrade().size() > 0) {
							activity.grades = gradeInfoByCinemaId.getGrade();
							activity.loadViewPager();
						}
					break;
				}
			}
		}
	};
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.online_card_grade_new_activity);
		setTitleText(getResources().getString(R.string.on_line_card_grade_title));
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		initViews();
		loadDatas();       
    }
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		loadingDialog = new LoadingDialog(context,R.style.LoadingDialogStyle);
		viewPager = (ChildViewPager) findViewById(R.id.viewPager);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		ll_content = (LinearLayout) findViewById(R.id.ll_main_content);
		ll_get_type = (LinearLayout) findViewById(R.id.ll_get_type);
		ll_grade_rule = (LinearLayout) findViewById(R.id.ll_grade_rule);
		ll_grade_liberty = (LinearLayout) findViewById(R.id.ll_grade_liberty);
		ll_grade_discount = (LinearLayout) findViewById(R.id.ll_grade_discount);
		ll_grade_level_up = (LinearLayout) findViewById(R.id.ll_grade_level_up);
		ll_viewpager_circle = (LinearLayout) findViewById(R.id.ll_viewpager_circle);
	}
	
	/**
	 * 初始加载数据
	 */
	private void loadDatas() {
		// Without a network only a toast appears: no request is sent and the loading dialog is
		// never shown.
		if(NetConnectionService.isNetConnected(context)){
			if (loadingDialog!= null) {
				loadingDialog.show();
			}
			// The group id stays null when no cinema info is cached; the cinema id is sent either
			// way.
			String mgroupId = null;
			if (Contant.CinemaInfo.cinemaInfo != null) {
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			// The reply comes back later to mHandler with what set to SUCCESS.
			ServiceClient.getGradeInfoByCinemaId(mHandler, SUCCESS, Contant.CinemaInfo.cinemaId, mgroupId);
		}else{
			ToastUtil.showMessage(context,getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * 加载viewpager
	 */
	private void loadViewPager(){
		ViewAnimation.hiddenOrShowViewAnimation(ll_content, true);
		for (int i=0;i<grades.size();i++)  
		{  
			ImageView imageView = new ImageView(this);  
			imageViews.add(imageView);  
		}  
		PagerAdapter adapter = new OnLineCardGradeNewActivityViewPager(
				imageViews, viewPager);  
		viewPager.setAdapter(adapter);  
		// Keeping as many offscreen pages as there are grades means no page is ever destroyed, so
		// every ImageView loaded below stays attached.
		viewPager.setOffscreenPageLimit(adapter.getCount());   
		viewPager.setPageMargin(20);
		viewPager.setClipChildren(false);
		viewPager.setCurrentItem(0, true);
		// Every touch on the container is forwarded to the pager, so a swipe that starts outside
		// the pager's own area still turns pages.
		ll_container.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				 return viewPager.dispatchTouchEvent(event);  
			}
		});
		for (int i = 0; i < grades.size(); i++) {
			
			String urlLogo = grades.get(i).getBackground();
			// A relative background path gets the image base URL prefixed; a null value or one
			// already starting with http is passed on unchanged.
			if (urlLogo != null && !urlLogo.startsWith("http")) {
				urlLogo = Contant.URL.getImageBaseUrl() + urlLogo;
			}
			HLog.d(TAG, "-->>position=" + i + " -->>urlLogo=" + urlLogo);
			
			ImageLoaderInputSize loader = new ImageLoaderInputSize(urlLogo, imageViews.get(i), true, 300);
			loader.displayImage();
		}
		// The dots must exist before changeViewPagerCircle(0) looks one up by index. The page
		// listener is attached only after setCurrentItem(0), so page 0's content and dot are drawn
		// directly here.
		loadViewPagerCircle();
		viewPagerOnPageChangeListener();
		changeOnLineCardGradeContent(0);
		changeViewPagerCircle(0);
	}
	
	/**
	 * 加载viewpager下的小圆点
	 */
	private void loadViewPagerCircle(){
		// Cleared first so the row holds exactly one dot per grade, matching the child indexes
		// changeViewPagerCircle reads.
		ll_viewpager_circle.removeAllViews();
		for(int i = 0; i < grades.size(); i++){
			ImageView iv = new ImageView(this);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus)); 
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
			lp.setMargins(0,0,10,0);  
			iv.setLayoutParams(lp);  
			ll_viewpager_circle.addView(iv);
		}
	}
	
	/**
	 * ViewPager的PageChangeListener
	 */
	private void viewPagerOnPageChangeListener(){
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int thisViewPageNum) {
				HLog.d(TAG, "thisViewPageNum:" + thisViewPageNum);
				changeOnLineCardGradeContent(thisViewPageNum);
				changeViewPagerCircle(thisViewPageNum);
			}
			
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * 根据viewpager的位置,刷新相应的数据
	 * @param position
	 */
	private void changeOnLineCardGradeContent(int position){
		// Sorts the grade's rules by rule type into newline-ended buffers: type 1 lists how the
		// grade is obtained, type 2 the discounts and type 4 the upgrade conditions. Type 3 adds
		// nothing.
		Grade grade = grades.get(position);
		boolean FIRSTGET = false;
		boolean SAVEGRADE = false;
		StringBuffer gradeRuleStringBuffer = new StringBuffer();
		StringBuffer discountStringBuffer = new StringBuffer();
		StringBuffer ruleStringBuffer = new StringBuffer();
		ArrayList<GradeRule> gradeRules = grade.getGradeRule();
		for(GradeRule gradeRule : gradeRules){
			if(gradeRule.getRuleType().equals("1")){
				// A grade whose preGrade is "0" gets one fixed sentence instead of its type-1
				// rules; the flag stops it repeating when there are several type-1 rules.
				if (grades.get(position).getPreGrade().equals("0")) {
					if (!FIRSTGET) {
						gradeRuleStringBuffer.append("线上会员注册完成自动获得得");
						FIRSTGET = true;
					}
				} else {
					gradeRuleStringBuffer.append(gradeRule.getRuleName()+gradeRule.getDictionaryValue());
					// The unit follows the dictionary key: consumenum gives 次, getintegral gives 分
					// and any other key gives 元. For example, a rule named X with value 5 and key
					// consumenum adds "X5次\n".
					if (gradeRule.getDictionary().equals("consumenum")) {
						gradeRuleStringBuffer.append("次\n");
					} else if (gradeRule.getDictionary().equals("getintegral")) {
						gradeRuleStringBuffer.append("分\n");
					} else {
						gradeRuleStringBuffer.append("元\n");
					}
				}
			}
			if(gradeRule.getRuleType().equals("2")){
				// A rule named Y with value 9 adds "Y9折\n".
				discountStringBuffer.append(gradeRule.getRuleName()+gradeRule.getDictionaryValue()+"折"+"\n");
			}
			if(gradeRule.getRuleType().equals("3")){
			}
			if(gradeRule.getRuleType().equals("4")){
				// Same pattern as type 1: a grade whose preGrade is "0" gets a fixed text once,
				// whatever its type-4 rules say.
				if(grades.get(position).getPreGrade().equals("0")){
					if(!SAVEGRADE){
						ruleStringBuffer.append("无无");
						SAVEGRADE = true;
					}
				}else{
					ruleStringBuffer.append(gradeRule.getRuleName()+gradeRule.getDictionaryValue());
					// Only these three keys add a unit and the closing newline. A rule with any
					// other key is appended bare and runs into the next entry.
					if(gradeRule.getDictionary().equals("consummoneyreach")){
						ruleStringBuffer.append("元\n");
					}else if(gradeRule.getDictionary().equals("consumcountreach")){
						ruleStringBuffer.append("笔\n");
					}else if(gradeRule.getDictionary().equals("rechargereach")){
						ruleStringBuffer.append("元\n");
					}
				}
			}
		}
		String gradeName = "";
		String liberty = "";
		
		if (grade.getGradeName() != null) {
		
			gradeName = grade.getGradeName();
		}
		
		if (grade.getMemberPrivilege() != null) {
		
			liberty = grade.getMemberPrivilege();
		}
		
		String rule = "";
		String discount = "";
		String gradeRule = "";
		// Each buffer loses its last character, which is normally the trailing newline. The fixed
		// texts for a preGrade "0" grade end without a newline, so they lose a real character
		// instead: "无无" shows as "无", and the registration sentence ends one 得 shorter.
		if (ruleStringBuffer != null) {
			if(!StringUtil.isEmpty(ruleStringBuffer.toString()) && ruleStringBuffer.toString().length() > 0){
				rule = ruleStringBuffer.toString().substring(0,ruleStringBuffer.toString().length()-1);
			}
		}
		if (discountStringBuffer != null) {
			if (!StringUtil.isEmpty(discountStringBuffer.toString()) && discountStringBuffer.toString().length() > 0) {
				discount = discountStringBuffer.toString().substring(0,discountStringBuffer.toString().length() - 1);
			}
		}
		if (gradeRuleStringBuffer != null) {
			if (!StringUtil.isEmpty(gradeRuleStringBuffer.toString()) && gradeRuleStringBuffer.toString().length() > 0) {
				gradeRule = gradeRuleStringBuffer.toString().substring(0,gradeRuleStringBuffer.toString().length() - 1);
			}
		}
		// Empty upgrade rules and privileges become "无". Empty discount or acquisition text is
		// left as is, and "".split gives one empty string, so that section still gets one row
		// holding only a space.
		if(rule.equals("")) rule = "无";
		if(liberty.equals("")) liberty = "无";
		String[] gradeGetTypes = gradeRule.split("\n");//等级获得方式
		String[] grade_Rules = rule.split("\n");//会员升级规则
		String[] gradeLibertys = liberty.split("\n");//等级特权
		String[] gradeDiscounts = discount.split("\n");//会员特惠
		
		setGradeGetType(gradeName, gradeGetTypes);
		setGradeRules(grade_Rules);
		setGradeLiberty(gradeLibertys);
		setGradeDiscount(gradeDiscounts);
		// Showing page 0 allocates fresh arrays, which drops any entries stored by earlier visits.
		if (position == 0) {
			allGradeNames = new String[grades.size()];
			allGradeGetTypes = new String[grades.size()];
		}
		// Page i shows grade i-1's name and acquisition rows as its level-up target, so that entry
		// exists only if page i-1 was drawn earlier. Page 0 passes the name slot that was just
		// allocated, which is null, so setGradeLevelUp prints the already-highest-level text.
		if (position > 0) {
			setGradeLevelUp(allGradeNames[position - 1],allGradeGetTypes[position - 1].split("\n"));
		} else {
			setGradeLevelUp(allGradeNames[position],allGradeGetTypes);
		}
		// Stored only after the level-up section is built, so the next page reads this grade's
		// values while this page still reads the previous grade's.
		allGradeGetTypes[position] = gradeRule;
		allGradeNames[position] = gradeName;
	}
	

	/**
	 * 设置等级获得方式
	 * @param gradeName 等级名字
	 * @param graderules 等级获得方式
	 */
	private void setGradeGetType(String gradeName, String[] graderules){
		ll_get_type.removeAllViews();
		// The grade name row goes in before the first line; with zero lines the section stays
		// empty, name included.
		for(int i = 0; i < graderules.length; i++){
			if(i == 0){
				createViews(gradeName,ll_get_type);
			}
			createViews(graderules[i],ll_get_type);
		}
	}
	
	/**
	 * 设置等级升级方式
	 * @param gradeName 等级名字
	 * @param allGradeGetTypes 等级获得方式
	 */
	private void setGradeLevelUp(String gradeName, String[] allGradeGetTypes){
		ll_grade_level_up.removeAllViews();
		// A null or empty name, and an empty array, both lead to the single already-highest-level
		// row.
		if(gradeName == null || "".equals(gradeName)){
			createViews("当前已为最高等级",ll_grade_level_up);
		}else{
			if(allGradeGetTypes.length > 0){
				for(int i = 0; i < allGradeGetTypes.length; i++){
					if(i == 0){
						createViews(gradeName,ll_grade_level_up);
					}
					createViews(allGradeGetTypes[i],ll_grade_level_up);
				}
			}else{
				createViews("当前已为最高等级",ll_grade_level_up);
			}
		}
			
	}
	
	/**
	 * 添加会员升级规则
	 * @param grade_Rules
	 */
	private void setGradeRules(String[] grade_Rules){
		ll_grade_rule.removeAllViews();
		for(int i = 0; i < grade_Rules.length; i++){
			createViews(grade_Rules[i],ll_grade_rule);
		}
	}
	/**
	 * 添加会员特权
	 * @param gradeLibertys
	 */
	private void setGradeLiberty(String[] gradeLibertys){
		ll_grade_liberty.removeAllViews();
		for(int i = 0; i < gradeLibertys.length; i++){
			createViews(gradeLibertys[i],ll_grade_liberty);
		}
	}
	/**
	 * 添加会员特惠
	 * @param gradeDiscounts
	 */
	private void setGradeDiscount(String[] gradeDiscounts){
		ll_grade_discount.removeAllViews();
		for(int i = 0; i < gradeDiscounts.length; i++){
			createViews(gradeDiscounts[i],ll_grade_discount);
		}
	}
	
	
	/**
	 * 创建view
	 * @param string
	 * @param layout
	 */
	private void createViews(String string,LinearLayout layout){
		// Builds one bullet row: the text with a leading space, and the red circle drawable on its
		// left.
		TextView tv = new TextView(this);
		tv.setText(" " + string);
		Drawable drawable= getResources().getDrawable(R.drawable.icon_menu_activity_red_circle);   
		// setCompoundDrawables draws only within the bounds already set on the drawable, so they
		// are set to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
		tv.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		layout.addView(tv);
	}
	
	/**
	 * 给viewpager的底部的小圆点添加选中
	 * @param position
	 */
	private void changeViewPagerCircle(int position){
		if(preSelectImageView != null){
			preSelectImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus));
		}
		// The dot row must have a child at position, because the result is used without a null
		// check.
		ImageView currentImageView = (ImageView) ll_viewpager_circle.getChildAt(position);
		currentImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus_select)); 
		preSelectImageView = currentImageView;
	}
}
