/*
 * Binds hot-film records to list rows. getView inflates or reuses a row and fills it from one Data
 * entry: text, poster, NEW badge, promotion, and a buy or pre-sale button. Taps lead to the plan
 * or movie-info screens. A second path builds a notice carousel: InitImgList turns noticesList
 * into imgList, InitFocusIndicatorContainer adds one dot per image, ImageAdapter serves one sized
 * ImageView per notice, and the selection listener in initGallery moves the highlighted dot using
 * preSelImgIndex. initViewPager sets up a pager over the same notices through addPagerView and
 * FocusPageAdapter, and dip2px and px2dip convert units using the display density.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.MovieType;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.DeviceInfoUtil;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;
import cinema.cn.vcfilm.view.FocusGallery;

import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.Notices;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotFilmListViewAdapter extends BaseAdapter
{
    private final String TAG = HotFilmListViewAdapter.class.getSimpleName();
    /**
     * Used to inflate rows and start screens; addPagerView casts it to Activity, so that path
     * needs an Activity context.
     */
    private Context context;
    /**
     * Backing list, read by index both in getView and in the row tap handler; null gives an empty
     * list.
     */
    private List<Data> hotFilmsList;
    /**
     * Pager pages, rebuilt by addPagerView with one main_focus view per notice.
     */
    private List<View> pageViews;
    /**
     * Notices feeding both the carousel image list and the pager; each reader treats null as zero
     * notices.
     */
    private List<Notices> noticesList;
    /**
     * One image URL per notice, in notice order, rebuilt by InitImgList; an entry's index is also
     * the id of its indicator dot.
     */
    private ArrayList<String> imgList = new ArrayList<String>();
    /**
     * Id of the dot currently highlighted, kept so the selection listener can reset it before
     * highlighting the new one; it starts at the first dot.
     */
    private int preSelImgIndex = 0;

    private double focusProportion = 0.0;

    public HotFilmListViewAdapter(Context context, List<Data> hotFilmsList)
    {
        this.context = context;
        this.hotFilmsList = hotFilmsList;
    }

    /**
     * Swaps the backing list without notifying observers, so the caller has to call
     * notifyDataSetChanged for the list to redraw.
     */
    public void update(List<Data> hotFilmsList)
    {
        this.hotFilmsList = hotFilmsList;
    }

    @Override
    public int getCount()
    {
        return hotFilmsList == null ? 0 : hotFilmsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Rows take their Data straight from hotFilmsList by position, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its child views are looked up once, then
        // the ViewHolder is stored as the tag so later calls skip findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_film_list_item, null);
            holder.iv_film_logo = (ImageView) convertView.findViewById(R.id.iv_film_logo);
            holder.tv_film_name = (TextView) convertView.findViewById(R.id.tv_film_name);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_format = (TextView) convertView.findViewById(R.id.tv_format);
            holder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
            holder.tv_pre_sale = (TextView) convertView.findViewById(R.id.tv_pre_sale);
            holder.ll_focus_indicator_container = (LinearLayout) convertView
                    .findViewById(R.id.ll_focus_indicator_container);
            holder.gallery = (FocusGallery) convertView.findViewById(R.id.focusGallery);
            holder.fl_gallery = (FrameLayout) convertView.findViewById(R.id.fl_gallery);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_new_icon = (TextView) convertView.findViewById(R.id.tv_new_icon);
            holder.tv_low_price = (TextView) convertView.findViewById(R.id.tv_low_price);
            holder.tv_pixtype = (TextView) convertView.findViewById(R.id.tv_pixtype);
            holder.tv_promotion = (TextView) convertView.findViewById(R.id.tv_promotion);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final Data data = hotFilmsList.get(position);
        // When the entry is null, the row is returned without any of its views being rebound.
        if (data != null)
        {
            holder.tv_film_name.setText(StringUtil.checkNull(data.getChname()));
            holder.tv_score.setText(StringUtil.checkNull(data.getScore()) + "分");
            String movieType = data.getFilmTypeId();
            String movieTypeStr = "";
            // Maps the film type id to its label by comparing it with each MovieType code rendered
            // as a string; for example, a code of 2 matches the id "2". No match leaves the label
            // empty.
            for (MovieType tag : MovieType.values())
            {
                if (("" + tag.getCode()).equals(movieType))
                {
                    movieTypeStr = tag.getDesc();
                    break;
                }
            }
            holder.tv_format.setText(movieTypeStr);
            holder.tv_description.setText(StringUtil.checkNull(data.getOnlyDescribe()));

            String pictureUrl = data.getPicture();
            String url = pictureUrl;
            // The default poster is set first so a recycled row does not keep the previous film's
            // poster while the new one loads; it also stays when the URL is empty.
            holder.iv_film_logo.setImageResource(R.drawable.cinema_info_poster_default_bg);
            if (!StringUtil.isEmpty(pictureUrl))
            {
                // Relative picture paths get the image base URL prepended; anything starting with
                // http is used as is.
                if (!pictureUrl.startsWith("http"))
                {
                    url = Contant.URL.getImageBaseUrl() + data.getPicture();
                }
              // A loader exception is only printed, so the default poster stays in place.
              try{
                ImageLoaderInputSize imageLoaderInputSize = new ImageLoaderInputSize(url, holder.iv_film_logo, false, 500);
                imageLoaderInputSize.displayImage();
             }catch(Exception e){
               e.printStackTrace();
             }

            }

            /** 显示NEW标志位 */
            String showTime = data.getFshowtime();
            if (isShowNew(showTime))
            {
                holder.tv_new_icon.setVisibility(View.VISIBLE);
            } else
            {
                holder.tv_new_icon.setVisibility(View.GONE);
            }

            /** 显示数字厅类型 */
            String pixType = StringUtil.checkNull(data.getPixtype());
            holder.tv_pixtype.setText("类型    " + StringUtil.checkNull(pixType));



            String promotion = StringUtil.checkNull(data.getPromotion());
            // The promotion line is hidden when empty, so it takes no space in the row.
            if(StringUtil.isEmpty(promotion))
            {
                holder.tv_promotion.setVisibility(View.GONE);
            }else
            {
                holder.tv_promotion.setVisibility(View.VISIBLE);
                holder.tv_promotion.setText(promotion);
            }

            /** 显示预约或者购票 */
            String sellType = StringUtil.checkNull(data.getSellType());
            // Sell type "1" shows the pre-sale button instead of buy; any other value, or none,
            // shows buy, so exactly one of the two is visible.
            if(!StringUtil.isEmpty(sellType)&&(sellType.equals("1")))
            {
                holder.tv_pre_sale.setVisibility(View.VISIBLE);
                holder.tv_buy.setVisibility(View.GONE);
            }else
            {
                holder.tv_pre_sale.setVisibility(View.GONE);
                holder.tv_buy.setVisibility(View.VISIBLE);
            }





            // Listeners are set on every bind so a recycled row opens the film it now shows; both
            // buttons go to the same plan screen with the current cinema id and this film's id.
            holder.tv_buy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ToActivity.goToPlanActivity(context, false, MyApplication.getCinemaId(), data.getFilmID());
                }
            });

            holder.tv_pre_sale.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ToActivity.goToPlanActivity(context, false, MyApplication.getCinemaId(), data.getFilmID());
                }
            });

            holder.ll_item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the film from the list at tap time rather than from the captured data,
                    // and passes 1 to the movie info screen.
                    ToActivity.goToMovieInfoActivity(context, false, hotFilmsList.get(position).getFilmID(),
                            1);
                }

            });

        }

        return convertView;
    }

    /**
     * Replaces pageViews with count freshly inflated main_focus views; the cast means context has
     * to be an Activity here.
     */
    private void addPagerView(int count)
    {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        pageViews = new ArrayList<View>();
        for (int i = 0; i < count; i++)
        {
            pageViews.add(inflater.inflate(R.layout.main_focus, null));
        }
    }

    /** 初始化滚动ViewPager实现 */
    private void initViewPager(ViewPager vp_focus)
    {
        /** 加载数据源 */
        int pageNum = 0;
        // The page count follows the notice count, zero when noticesList is null, so the pager
        // gets one page view per notice.
        if (null != noticesList)
        {
            pageNum = noticesList.size();
        }
        addPagerView(pageNum);
        int pageViewsLen = 0;
        if (null != pageViews)
        {
            pageViewsLen = pageViews.size();
        }

        // The adapter receives the same notices and page views, which keeps their indexes aligned.
        FocusPageAdapter focusPageAdapter = new FocusPageAdapter(pageViews, context, noticesList);
        /** 设置适配器 */
        vp_focus.setAdapter(focusPageAdapter);
        /** 设置Page改变监听 */
        vp_focus.setOnPageChangeListener(new FocusPageChangeListener());

    }

    class FocusPageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
        }
    }

    /**
     * Holds a row's child views so getView can rebind them without searching the layout again.
     */
    class ViewHolder
    {
        ImageView iv_film_logo;
        TextView tv_film_name;
        TextView tv_score;
        TextView tv_description;
        TextView tv_format;
        TextView tv_buy;
        ViewPager vp_focus;
        FocusGallery gallery;
        LinearLayout ll_focus_indicator_container;
        FrameLayout fl_gallery;

        LinearLayout ll_item;

        /** NEW标志 */
        TextView tv_new_icon;
        TextView tv_low_price;

        /** 数字厅信息 */
        TextView tv_pixtype;

        /** 促销信息 */
        TextView tv_promotion;

        TextView tv_pre_sale;
    }

    /** Gallery 相关代码 */
    private void initGallery(ViewHolder holder, FocusGallery gallery, final LinearLayout ll_focus_indicator_container)
    {
        // The image list is built before the dots, since one dot is created per image, and before
        // the gallery adapter asks for views.
        InitImgList();

        InitFocusIndicatorContainer(ll_focus_indicator_container);
        gallery.setAdapter(new ImageAdapter(context));
        gallery.setFocusable(true);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int selIndex, long id)
            {
                HLog.d(TAG, "-->>preSelImgIndex selIndex" + selIndex);
                // Folds the gallery position into the image range so it matches a dot id; with
                // three images, position 7 selects dot 1. This needs imgList to be non-empty.
                selIndex = selIndex % imgList.size();
                /** 取得前一个及当前被选中的索引图片控件 */
                ImageView preSelImg = (ImageView) ll_focus_indicator_container
                        .findViewById(preSelImgIndex);
                preSelImg.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_focus));
                ImageView curSelImg = (ImageView) ll_focus_indicator_container
                        .findViewById(selIndex);
                curSelImg.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_focus_select));
                // Remembering the new index lets the next selection turn this dot back to the
                // plain icon.
                preSelImgIndex = selIndex;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3)
            {
                HLog.d(TAG, "-->>hot gallery position=" + position);
            }
        });

        HLog.i("msg","260px:"+px2dip(context,260));
    }



    /**
     * Multiplies dp by the display density and adds 0.5 so a later int cast rounds to nearest; at
     * density 1.5, 7 dp gives 10.5 + 0.5 = 11.0, which casts to 11.
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return  dpValue * scale + 0.5f;
    }

    /**
     * Inverse of dip2px: divides pixels by the density and adds 0.5 for the same rounding on cast;
     * at density 2.0, 260 px gives 130.5.
     */
    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Log.i("msg","scale:"+scale);
        return pxValue / scale + 0.5f;
    }

    // 滚动图片对应序号的小点
    private void InitFocusIndicatorContainer(LinearLayout ll_focus_container)
    {
        // Clears dots left from an earlier call so the dot count matches the current imgList.
        ll_focus_container.removeAllViews();
        for (int i = 0; i < imgList.size(); i++)
        {
            ImageView localImageView = new ImageView(context);
            // The id equals the image index, which the selection listener uses to find this dot.
            localImageView.setId(i);
            localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Size and padding are raw pixels, not dp, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(24, 24);
            localImageView.setLayoutParams(localLayoutParams);
            localImageView.setPadding(5, 5, 5, 5);
            // 默认全部为灰色
            localImageView.setImageResource(R.drawable.ic_focus);
            ll_focus_container.addView(localImageView);
            // The container is hidden on every pass, so the dots exist for the selection listener
            // but are not shown; with no images, the container keeps its current visibility.
            ll_focus_container.setVisibility(View.GONE);
        }
    }

    private void InitImgList()
    {
        // Starts from a fresh list so repeated calls do not append duplicates.
        imgList = null;
        imgList = new ArrayList<String>();
        if (noticesList != null && noticesList.size() != 0)
        {
            for (int i = 0; i < noticesList.size(); i++)
            {
                String facePath = noticesList.get(i).getFacePath();
                String faceUrl = noticesList.get(i).getFaceUrl();
                String url = faceUrl;
                // The face URL is preferred; a null or empty one falls back to the face path,
                // which may itself be null.
                if (url == null || url.equals(""))
                {
                    url = facePath;
                }
                imgList.add(url);
            }
        }
    }

    /**
     * Carousel adapter that serves one full-width image per notice.
     */
    public class ImageAdapter extends BaseAdapter
    {
        private Context _context;

        public ImageAdapter(Context context)
        {
            _context = context;
        }

        @Override
        public int getCount()
        {
            // Counts notices rather than imgList, relying on InitImgList having built one URL per
            // notice.
            return noticesList != null ? noticesList.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageViewHolder viewHolder = null;
            // Each new ImageView is sized once: full screen width, and a height in the 298:640
            // ratio. For example, a width of 1080 gives 1080*298/640 = 502 after integer division.
            if (convertView == null)
            {
                viewHolder = new ImageViewHolder();
                ImageView imageView = new ImageView(_context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                int w = DeviceInfoUtil.getScreenWidth();

                int h = w * 298 / 640;


                HLog.d(TAG, "-->>w=" + w + ",h=" + h);

                Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(w, h);
                imageView.setLayoutParams(layoutParams);
                // The ImageView is the whole item view, so the holder only keeps a reference to
                // it.
                convertView = imageView;
                viewHolder.imageView = (ImageView) convertView;
                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }
            if (null != imgList)
            {
                if (imgList.size() > 0)
                {
                    String imgUrl = imgList.get(position % imgList.size());
                }

            }
            // Prefixes relative paths with the image base URL, as the hot film rows do.
            String url = imgList.get(position);
            if (!url.startsWith("http"))
            {
                url = Contant.URL.getImageBaseUrl() + url;
            }

            HLog.d(TAG, "-->>url=" + url);

            ImageLoaderInputSize ilis = new ImageLoaderInputSize(url, viewHolder.imageView, true, 300);
            ilis.displayImage();
            return convertView;
        }
    }

    /**
     * Static, so holders keep no reference to the outer adapter.
     */
    private static class ImageViewHolder
    {
        ImageView imageView;
    }

    /** 上映时间在三天之内时显示NEW标志 */
    private boolean isShowNew(String showTime)
    {
        // Parse failures are printed and treated like a missing date, which means no badge.
        Date showTimeDate = null;
        try
        {
            showTimeDate = DateTimeUtil.ConverToDate(showTime);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (showTimeDate == null)
        {
            return false;
        }
        long showTimeLong = showTimeDate.getTime();
        long currentTimeLong = DateTimeUtil.getSystemCurrentTimeMillis();

        // 259200000 ms is three days. A film first shown 2 days ago gives 172800000 and shows NEW,
        // while a future show time gives a negative difference and also shows NEW.
        return (currentTimeLong - showTimeLong) <= 259200000 ? true : false;
    }

}
