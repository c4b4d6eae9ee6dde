/*
 * Shows a member's cards as list rows, each with a collapsed title layout and an expanded open
 * layout. openFlagList holds one 0 or 1 per card position, and getView reads it to choose which
 * layout is visible. Tapping the title layout resets every flag to 0, sets that card's flag to 1
 * and calls notifyDataSetChanged, so only one card is expanded at a time. Each bind puts the
 * cinema name into three text views and loads the card background and the cinema logo into both
 * layouts.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import ixravia.cn.vcfilm.base.bean.memberCardById.Card;

import java.util.ArrayList;
import java.util.List;

public class MyVIPCardsListViewAdapter extends BaseAdapter
{
    private final String TAG = MyVIPCardsListViewAdapter.class.getSimpleName();
    private Context context;
    private List<Card> cardList;
    /**
     * Expand state per card position, 0 for collapsed and 1 for expanded; sized to the card list
     * when built.
     */
    private List<Integer> openFlagList;

    private View layout_my_card_title_temp;
    private View layout_my_card_open_temp;

    public MyVIPCardsListViewAdapter(Context context, List<Card> cardList)
    {
        this.context = context;
        this.cardList = cardList;
        if (cardList != null)
        {
            // Flags start at 0 for every card, so every card begins collapsed.
            initOpenFlagList(this.cardList.size());
        }

    }

    @Override
    public int getCount()
    {
        return cardList != null ? cardList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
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
        // New rows are inflated and their child views cached in a ViewHolder tag; recycled rows
        // reuse that holder.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_vip_cards_item, null);



            holder.iv_card = (ImageView) convertView.findViewById(R.id.iv_card);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_cinema_name = (TextView) convertView.findViewById(R.id.tv_cinema_name);
            holder.tv_card_num = (TextView) convertView.findViewById(R.id.tv_card_num);
            holder.tv_cinema_name_card = (TextView) convertView.findViewById(R.id.tv_cinema_name_card);
            holder.tv_card_num_card = (TextView) convertView.findViewById(R.id.tv_card_num_card);

            holder.layout_my_card_title = convertView.findViewById(R.id.layout_my_card_title);
            holder.layout_my_card_open = convertView.findViewById(R.id.layout_my_card_open);
            holder.iv_card_title = (ImageView) convertView.findViewById(R.id.iv_card_title);
            holder.iv_logo_title = (ImageView) convertView.findViewById(R.id.iv_logo_title);
            holder.tv_cinema_name_title = (TextView) convertView.findViewById(R.id.tv_cinema_name_title);
            holder.tv_card_num_title = (TextView) convertView.findViewById(R.id.tv_card_num_title);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();


        }

        String cinemaName = "";
        // A null cinema name shows as empty text in all three places.
        if (cardList.get(position).getCname() != null)
        {
            cinemaName = cardList.get(position).getCname();
        }

        holder.tv_cinema_name.setText(cinemaName);
        holder.tv_cinema_name_card.setText(cinemaName);
        holder.tv_cinema_name_title.setText(cinemaName);


        String cardNum = "";

        holder.tv_card_num.setText("卡号：" + cardNum);
        holder.tv_card_num_card.setText(cardNum);
        holder.tv_card_num_title.setText("卡号：" + cardNum);

        String urlFlag = cardList.get(position).getBackgroundImg();
        // The background URL is the card background base, then the card's image name, then .png;
        // for a name abc that gives the base followed by abc.png. The same image goes into both
        // the open and title layouts.
        String url = Contant.URL.getCardBgBaseUrl() +urlFlag+".png";
        ImageLoaderInputSize imageLoaderInputSize  = new ImageLoaderInputSize(url, holder.iv_card, true, 300);
        imageLoaderInputSize.displayImage();
        ImageLoaderInputSize imageLoaderInputSizeTitle  =new ImageLoaderInputSize(url, holder.iv_card_title, true, 300);
        imageLoaderInputSizeTitle.displayImage();


        String urlLogo = cardList.get(position).getLogoImg();
        if (!urlLogo.startsWith("http://"))
        {
            urlLogo = Contant.URL.getImageBaseUrl() + urlLogo;
        }
        HLog.d(TAG, "-->>position=" + position);
        HLog.d(TAG, "-->>cinemaName=" + cinemaName);
        HLog.d(TAG, "-->>urlLogo=" + urlLogo);

        ImageLoader imageLoaderLogo = new ImageLoader(urlLogo, holder.iv_logo,false);
        imageLoaderLogo.displayImage();

        ImageLoader imageLoaderLogoTitle = new ImageLoader(urlLogo, holder.iv_logo_title,false);
        imageLoaderLogoTitle.displayImage();


        // Visibility is set on every bind because a recycled row may carry another card's state;
        // flag 0 shows the title layout, and any other value shows the open one.
        if (openFlagList != null && openFlagList.size() != 0)
        {
            if (openFlagList.get(position) == 0)
            {
                /** 当前卡未处于展开状态 */
                holder.layout_my_card_title.setVisibility(View.VISIBLE);
                holder.layout_my_card_open.setVisibility(View.GONE);
            } else
            {
                /** 当前卡处于展开状态 */
                holder.layout_my_card_title.setVisibility(View.GONE);
                holder.layout_my_card_open.setVisibility(View.VISIBLE);
            }
        }

        final View layout_my_card_title = holder.layout_my_card_title;
        final View layout_my_card_open = holder.layout_my_card_open;
        // Visibility is switched at once for feedback. The flags are then rebuilt to all 0 with
        // only this position set to 1, and the list is refreshed, which collapses any card
        // expanded before. For example, with three cards and card 2 open, tapping card 0 gives
        // flags 1, 0, 0.
        holder.layout_my_card_title.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layout_my_card_title.setVisibility(View.GONE);
                layout_my_card_open.setVisibility(View.VISIBLE);


                /** 设置更新数据源用的展开标志 */
                initOpenFlagList(cardList.size());
                openFlagList.set(position, 1);
                MyVIPCardsListViewAdapter.this.notifyDataSetChanged();
            }
        });

        // This listener does nothing, so tapping an expanded card leaves it open until another
        // card is expanded.
        holder.layout_my_card_open.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        return convertView;
    }

    /**
     * Builds a fresh list of size zeros, discarding any earlier expand state.
     */
    private void initOpenFlagList(int size)
    {
        openFlagList = new ArrayList<Integer>();
        for (int i = 0; i < size; i++)
        {
            openFlagList.add(0);
        }

    }

    /**
     * Caches a row's child views, including both the title and open layouts, so binding avoids
     * repeated lookups.
     */
    class ViewHolder
    {
        ImageView iv_card;
        ImageView iv_logo;
        TextView tv_cinema_name;
        TextView tv_card_num;

        TextView tv_cinema_name_card;
        TextView tv_card_num_card;

        TextView tv_cinema_name_title;
        TextView tv_card_num_title;

        View layout_my_card_title;
        View layout_my_card_open;

        ImageView iv_card_title;
        ImageView iv_logo_title;
    }


}
