/*
 * Supplies film still images to a gallery: each getView inflates a movie_info_gallery_item,
 * resolves the PicList picture to a full URL, and hands it to ImageLoaderInputSize over a default
 * background.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import ixravia.cn.vcfilm.base.bean.viewFilmInfo.PicList;

import java.util.ArrayList;
import java.util.List;

public class MovieInfoImageAdapter extends BaseAdapter
{
    private static final String TAG = MovieInfoImageAdapter.class.getSimpleName();
    /**
     * Points at the image view of the most recently inflated item; getView reassigns it before
     * each use.
     */
    private ImageView imageView = null;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PicList> picList = new ArrayList<PicList>();
    private int size;
    private final int imageView_wh = 120;

    public MovieInfoImageAdapter(Context context, List<PicList> picList)
    {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.picList = picList;
    }

    @Override
    public int getCount()
    {
        return picList != null ? picList.size() : 0;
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
        View v = null;
        // v starts null, so every call inflates a new item and convertView is never reused.
        if (v == null)
        {
            v = mInflater.inflate(R.layout.movie_info_gallery_item, null);
            imageView = (ImageView) v.findViewById(R.id.iv_img);
        }
        String url = picList.get(position).getPicture();
        // Relative picture paths get the image base URL prepended; values starting with http are
        // kept as they are.
        if (!url.startsWith("http"))
        {
            url = Contant.URL.getImageBaseUrl() + url;
        }
        // The default background shows until the loader sets the picture.
        imageView.setBackgroundResource(R.drawable.icon_default_cinema_film_img_bg);
      ImageLoaderInputSize imageLoaderInputSize  =new ImageLoaderInputSize(url, imageView, false, 500);
      imageLoaderInputSize.displayImage();

        return v;
    }

}
