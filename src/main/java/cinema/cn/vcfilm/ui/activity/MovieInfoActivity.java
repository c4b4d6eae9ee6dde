/*
 * Shows one film's details. onCreate reads the film id and the from value from the extras.
 * initView wires the buy button and the still gallery, and loadData requests
 * ServiceClient.getViewFilmInfo. On an OK reply, showFilm fills the texts, loads the poster and
 * builds imageUrls in the same order as the gallery's picList, so a tapped still's position opens
 * ImagePagerActivity at that image.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.MovieInfoImageAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import ixravia.cn.vcfilm.base.bean.viewFilmInfo.Film;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.PicList;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;

import java.util.List;

/**
 * 影片详情：海报、评分、导演主演、剧情和剧照；正在售票的影片可选择上映它的影院购票
 */
public class MovieInfoActivity extends BaseActivity {

	private final int SUCCESS = 10001;

	private Context context;

	private LoadingDialog loadingDialog;

	private String filmId;

	/* 1：热映或预售，可购票；2：即将上映；0：从排期页进入 */
	private int from;

	private ImageView iv_poster;
	private TextView tv_film_name, tv_score, tv_info, tv_description;
	private Gallery gallery;
	private Button btn_buy;

	/* 剧照的完整地址，点剧照时交给大图页 */
	private String[] imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.movie_info_activity);
		setTitleText("影片详情");
		context = this;
		Bundle bundle = getIntent().getExtras();
		filmId = bundle.getString(Contant.BundleKey.BUNDLE_KEY_FILMID);
		from = bundle.getInt(Contant.BundleKey.BUNDLE_KEY_FROM_INTO_MOVIEINFO);
		initView();
		loadData();
	}

	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		iv_poster = (ImageView) findViewById(R.id.iv_poster);
		tv_film_name = (TextView) findViewById(R.id.tv_film_name);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_description = (TextView) findViewById(R.id.tv_description);
		gallery = (Gallery) findViewById(R.id.gallery);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		// Visibility is fixed at creation from the extra; the reply does not change it.
		btn_buy.setVisibility(from == Contant.FromType.HOT ? View.VISIBLE : View.GONE);
		btn_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the film id is passed; the cinema choice screen handles the rest.
				ToActivity.goToChooseCinemasActivity(context, false, filmId);
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// imageUrls is null until a reply with a picture list arrives, and the gallery has
				// no adapter before then, so there are no items to tap.
				ToActivity.goToImagePagerActivity(context, false, imageUrls, position);
			}
		});
	}

	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getViewFilmInfo(handler, SUCCESS, filmId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// Closed before the checks so it goes away on every outcome.
				loadingDialog.dismiss();
				ViewFilmInfo viewFilmInfo = (ViewFilmInfo) msg.obj;
				if (viewFilmInfo == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(viewFilmInfo.getStatus())) {
					showFilm(viewFilmInfo);
				} else {
					ToastUtil.showMessage(context, viewFilmInfo.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};

	private void showFilm(ViewFilmInfo viewFilmInfo) {
		// film is used without a null check, so an OK reply must carry a film.
		Film film = viewFilmInfo.getFilm();
		tv_film_name.setText(StringUtil.checkNull(film.getChname()));
		tv_score.setText(StringUtil.checkNull(film.getScore()) + "分");
		tv_info.setText("导演：" + StringUtil.checkNull(film.getDirectorName()) + "\n主演：" + StringUtil.checkNull(film.getActorName())
				+ "\n片长：" + StringUtil.checkNull(film.getPixlength()) + "分钟    " + StringUtil.checkNull(film.getPixtype()));
		tv_description.setText(StringUtil.checkNull(film.getGutdescipty()));
		// An empty picture leaves the poster view as the layout set it.
		if (!StringUtil.isEmpty(film.getPicture())) {
			new ImageLoaderInputSize(getImageUrl(film.getPicture()), iv_poster, false, 500).displayImage();
		}
		List<PicList> picList = viewFilmInfo.getPicList();
		// With no picture list, imageUrls stays null and the gallery keeps no adapter.
		if (picList != null) {
			imageUrls = new String[picList.size()];
			for (int i = 0; i < picList.size(); i++) {
				imageUrls[i] = getImageUrl(picList.get(i).getPicture());
			}
			// The adapter gets the raw picList, while imageUrls holds the resolved addresses for
			// the full-size pager.
			gallery.setAdapter(new MovieInfoImageAdapter(context, picList));
		}
	}

	private String getImageUrl(String picture) {
		// A picture that already starts with Contant.HTTP is returned as is; a relative one such
		// as "img/a.jpg" becomes Contant.URL.getImageBaseUrl() followed by "img/a.jpg".
		return picture.startsWith(Contant.HTTP) ? picture : Contant.URL.getImageBaseUrl() + picture;
	}
}
