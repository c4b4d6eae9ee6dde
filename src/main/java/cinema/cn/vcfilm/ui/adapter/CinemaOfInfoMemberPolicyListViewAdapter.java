/*
 * Feeds member policy entries to the shared title-and-content row adapter, taking each entry's
 * title and content for the row's two texts.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;

import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.PolicyList;

import java.util.List;

/**
 * 影院信息-会员政策ListViewAdapter
 */
public class CinemaOfInfoMemberPolicyListViewAdapter extends CinemaOfInfoListViewAdapter<PolicyList> {

	public CinemaOfInfoMemberPolicyListViewAdapter(Context context, List<PolicyList> list) {
		super(context, list);
	}

	@Override
	protected String getTitle(PolicyList item) {
		return item.getTitle();
	}

	@Override
	protected String getContent(PolicyList item) {
		return item.getContent();
	}
}
