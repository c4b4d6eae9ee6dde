/*
 * Feeds cinema special-service items to the shared title-and-content row adapter. Each service's
 * name becomes the row title and its content becomes the body.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;

import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.CinemaServices;

import java.util.List;

/**
 * 影院信息-特色服务ListViewAdapter
 */
public class CinemaOfInfoCharacteristicListViewAdapter extends CinemaOfInfoListViewAdapter<CinemaServices> {

	public CinemaOfInfoCharacteristicListViewAdapter(Context context, List<CinemaServices> list) {
		super(context, list);
	}

	@Override
	protected String getTitle(CinemaServices item) {
		return item.getName();
	}

	@Override
	protected String getContent(CinemaServices item) {
		return item.getContent();
	}
}
