/*
 * Binds a paged list of upcoming films to rows inflated from upcoming_film_list_item. Each bind
 * fills name, score, a format label looked up in MovieType, poster, pixel type and promotion. It
 * also shows a "new" badge when the show time is at most three days past, a date header controlled
 * by a parallel boolean list, and a presale marker. The buy and presale views open the plan screen
 * for the film at the current cinema, while tapping the row opens movie info with a source code.
 * update replaces both lists together, and dateList is read at the same index as the film list.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.MovieType;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;
import cinema.cn.vcfilm.view.FocusGallery;

import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPageData;

import java.util.Date;
import java.util.List;

/**
 * 即将上映Adapter
 *
 */
public class UpcomingFilmListViewAdapter extends BaseAdapter {
	private final String TAG = UpcomingFilmListViewAdapter.class.getSimpleName();
	private Context context;
	private List<FutureFilmByPageData> futureFilmByPageData;
	private List<Boolean> dateList;



	/**
	 * 有预售的
	 */
	private final String PRE_SALE = "1";

	public UpcomingFilmListViewAdapter(Context context, List<FutureFilmByPageData> futureFilmByPageData, List<Boolean> dateList){
		this.context = context;
		this.futureFilmByPageData = futureFilmByPageData;
		this.dateList = dateList;
	}

	public void update(List<FutureFilmByPageData> futureFilmByPageData, List<Boolean> dateList){
		this.futureFilmByPageData = futureFilmByPageData;
		this.dateList = dateList;
	}

	@Override
	public int getCount() {
		// Row count follows the film list only, so dateList is expected to be at least as long.
		return futureFilmByPageData == null ? 0 : futureFilmByPageData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.upcoming_film_list_item, null);
			initView(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final FutureFilmByPageData data = futureFilmByPageData.get(position);
		if (data != null) {
			doData(holder, data, position);
		}

		return convertView;
	}

	/**
	 * 初始化view
	 * @param holder
	 * @param convertView
	 */
	private void initView(ViewHolder holder, View convertView) {
		holder.iv_film_logo = (ImageView)convertView.findViewById(R.id.iv_film_logo);
		holder.tv_film_name = (TextView)convertView.findViewById(R.id.tv_film_name);
		holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
		holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
		holder.tv_format = (TextView) convertView.findViewById(R.id.tv_format);
		holder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
		holder.tv_pre_sale = (TextView) convertView.findViewById(R.id.tv_pre_sale);
		holder.ll_focus_indicator_container = (LinearLayout) convertView.findViewById(R.id.ll_focus_indicator_container);
		holder.gallery = (FocusGallery) convertView.findViewById(R.id.focusGallery);
		holder.fl_gallery = (FrameLayout) convertView.findViewById(R.id.fl_gallery);
		holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
		holder.tv_new_icon = (TextView) convertView.findViewById(R.id.tv_new_icon);
		holder.tv_low_price = (TextView) convertView.findViewById(R.id.tv_low_price);
		holder.tv_pixtype = (TextView) convertView.findViewById(R.id.tv_pixtype);
		holder.tv_promotion = (TextView) convertView.findViewById(R.id.tv_promotion);
		holder.rl_date = (RelativeLayout) convertView.findViewById(R.id.rl_date);
		holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
	}

	/**
	 * 业务逻辑
	 * @param holder
	 * @param data
	 */
	private void doData(ViewHolder holder, final FutureFilmByPageData data, final int position) {
		holder.tv_film_name.setText(StringUtil.checkNull(data.getChname()));

		String score = data.getScore();
		double scoreD = 0;
		if(!StringUtil.isEmpty(score)){
			scoreD = Double.valueOf(score);
		}

		// A null or empty score parses to 0 and hides the label; "8.5" would show as "8.5分".
		if (scoreD == 0.0) {
			holder.tv_score.setVisibility(View.GONE);
		} else {
			holder.tv_score.setVisibility(View.VISIBLE);
			holder.tv_score.setText(StringUtil.checkNull(data.getScore()) + "分");
		}

		//显示电影类型 如（2D/3D)
		String movieType = data.getFilmTypeId();
		String movieTypeStr = "";

		// Each code is compared as a string against filmTypeId; with no match, the format text
		// stays empty.
		for(MovieType tag : MovieType.values()){
			if((tag.getCode()+"").equals(movieType)){
				movieTypeStr = tag.getDesc();
				break;
			}
		}

		holder.tv_format.setText(movieTypeStr);
		holder.tv_description.setText(StringUtil.checkNull(data.getOnlyDescribe()));
		doLogo(holder, data);

		//是否显示new
		String showTime = data.getFshowtime();
		if(isShowNew(showTime)){
			holder.tv_new_icon.setVisibility(View.VISIBLE);
		}else{
			holder.tv_new_icon.setVisibility(View.GONE);
		}
		//日期
		try {
			// A missing dateList entry throws inside this try, so doDate is skipped for that row
			// and the rest of the bind continues.
			doDate(holder, showTime, dateList.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}



		String pixType = StringUtil.checkNull(data.getPixtype());
		holder.tv_pixtype.setText("类型：" + StringUtil.checkNull(pixType));
		//促销优惠 promotion

		String promotion = StringUtil.checkNull(data.getPromotion());
		if(StringUtil.isEmpty(promotion)){
			holder.tv_promotion.setVisibility(View.GONE);
		}else{
			holder.tv_promotion.setVisibility(View.VISIBLE);
			holder.tv_promotion.setText(promotion);
		}

		final String sellType = StringUtil.checkNull(data.getSellType());//0：正常销售 ;1：预售
		// Only the code "1" counts as presale; anything else, including empty, hides the marker.
		if(!StringUtil.isEmpty(sellType)
				&&sellType.equals(PRE_SALE)){//1：预售
			holder.tv_pre_sale.setVisibility(View.VISIBLE);
		}else{
			holder.tv_pre_sale.setVisibility(View.GONE);
		}


		// Listeners are reassigned on every bind, so a recycled row always targets the film it
		// currently shows.
		holder.tv_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ToActivity.goToPlanActivity(context, false, MyApplication.getCinemaId(), data.getFilmID());
			}
		});

		holder.tv_pre_sale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ToActivity.goToPlanActivity(context, false, MyApplication.getCinemaId(), data.getFilmID());
			}
		});

		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The movie info screen receives 1 for a presale film and 2 otherwise.
				int from = 2;
				if(!StringUtil.isEmpty(sellType)
						&&sellType.equals(PRE_SALE)){//1：预售
					from = 1;
				}else{
					from = 2;
				}
				// The film ID is read from the list at click time by position, not from the
				// captured data, so it reflects the list current at that moment.
				ToActivity.goToMovieInfoActivity(context, false, futureFilmByPageData.get(position).getFilmID(), from);
			}
		});

	}


	private void doLogo(ViewHolder holder, FutureFilmByPageData data) {
		String pictureUrl = data.getPicture();
		String url = pictureUrl;
		// The placeholder is set first, so a recycled row never keeps the previous poster while
		// loading or when the URL is empty.
		holder.iv_film_logo.setImageResource(R.drawable.cinema_info_poster_default_bg);
		if(!StringUtil.isEmpty(pictureUrl)){
			// This check uses the "http" prefix, so https URLs are also used as is.
			if(!pictureUrl.startsWith("http")){
				url = Contant.URL.getImageBaseUrl() + data.getPicture();
			}
			try {
				ImageLoaderInputSize imageLoaderInputSize = new ImageLoaderInputSize(url, holder.iv_film_logo, false, 500);
				imageLoaderInputSize.displayImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when the show time is in the future or at most three days in the past; a null
	 * or unparseable time returns false.
	 */
	private boolean isShowNew(String showTime) {
		Date showTimeDate = null;
		try {
			showTimeDate = DateTimeUtil.ConverToDate(showTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (showTimeDate == null) {
			return false;
		}

		long showTimeLong = showTimeDate.getTime();

		long currentTimeLong = DateTimeUtil.getSystemCurrentTimeMillis();
		// The threshold is 259,200,000 ms and fits in an int. A show time 2 days ago gives
		// 172,800,000, which is not greater, so the badge shows.
		if((currentTimeLong - showTimeLong)>(3*24*60*60*1000)){//大于3天
			return false;
		}else{//小于等于三天
			return true;
		}
	}

	/**
	 * 处理日期
	 * @param holder
	 *
	 */
	private void doDate(ViewHolder holder, String showTime, boolean isShowTime) {
		// An empty show time hides the date block whatever the flag says.
		if(StringUtil.isEmpty(showTime)){
			holder.rl_date.setVisibility(View.GONE);
			return;
		}

		if(isShowTime){
			holder.rl_date.setVisibility(View.VISIBLE);
			// Any exception from parsing here propagates to the try around the call in doData.
			Date date  = DateTimeUtil.ConverToDateWithException(showTime);
			String dateStr = DateTimeUtil.ConverToString(date);

			dateStr = StringUtil.checkNull(dateStr);
			holder.tv_date.setText(dateStr);
		}else{
			//不显示日期
			holder.rl_date.setVisibility(View.GONE);
		}
	}


	/**
	 * Holds child views looked up once per inflated row, so later binds skip findViewById.
	 */
	class ViewHolder {
		ImageView iv_film_logo;
		TextView tv_film_name;
		TextView tv_score;
		TextView tv_format;
		TextView tv_description;
		TextView tv_buy;
		TextView tv_pre_sale;
		LinearLayout ll_focus_indicator_container;
		ViewPager vp_focus;
		FocusGallery gallery;
		FrameLayout fl_gallery;
		LinearLayout ll_item;
		TextView tv_new_icon;
		TextView tv_low_price;//低价
		TextView tv_pixtype;//画质
		TextView tv_promotion;//促销优惠
		RelativeLayout rl_date;
		TextView tv_date;
	}
}
