/*
 * Decodes the image toward a square bound instead of the view's size: size 200 asks the library
 * for about 200 by 200 pixels, saving memory.
 */
package cinema.cn.vcfilm.utils.imageview;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * 按给定尺寸解码的网络图片显示，省内存
 */
public class ImageLoaderInputSize extends ImageLoader {

	private int size;// 解码的最大宽高（像素）

	public ImageLoaderInputSize(String url, ImageView imageView, boolean isBackground, int size) {
		super(url, imageView, isBackground);
		this.size = size;
	}

	@Override
	public void displayImage() {
		displayImage(new ImageSize(size, size));
	}
}
