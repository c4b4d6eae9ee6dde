/*
 * Feeds cinema discount entries to the shared title-and-content row adapter, taking each entry's
 * title and content for the row's two texts.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;

import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.PreferentialList;

import java.util.List;

/**
 * 影院信息-优惠活动ListViewAdapter
 */
public class CinemaOfInfoDiscountListViewAdapter extends CinemaOfInfoListViewAdapter<PreferentialList> {

	public CinemaOfInfoDiscountListViewAdapter(Context context, List<PreferentialList> list) {
		super(context, list);
	}

	@Override
	protected String getTitle(PreferentialList item) {
		return item.getTitle();
	}

	@Override
	protected String getContent(PreferentialList item) {
		return item.getContent();
	}
}
