/*
 * Wraps one display request for Universal Image Loader: the constructor stores the URL, the target
 * ImageView and whether the image becomes the view's background, and displayImage hands them to
 * the library's singleton, which must already be initialised. The no-argument call lets the
 * library size decoding from the view; subclasses pass an explicit bound through the protected
 * overload.
 */
package cinema.cn.vcfilm.utils.imageview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 网络图片显示（Universal Image Loader，选项在 MyApplication 里配置）
 */
public class ImageLoader {

	private String url;
	private ImageView imageView;
	private boolean isBackground;// true:图片作为背景显示；false:作为图片内容显示

	public ImageLoader(String url, ImageView imageView, boolean isBackground) {
		this.url = url;
		this.imageView = imageView;
		this.isBackground = isBackground;
	}

	public void displayImage() {
		displayImage(null);
	}

	/**
	 * @param targetSize 解码的最大尺寸，null 时按控件大小
	 */
	protected void displayImage(ImageSize targetSize) {
		ImageViewAware imageAware;
		if (isBackground) {
			// Overriding both setters sends the loaded image to the background, leaving the view's
			// src untouched; a background stretches to fill the view's bounds.
			imageAware = new ImageViewAware(imageView) {
				@Override
				protected void setImageDrawableInto(Drawable drawable, View view) {
					view.setBackgroundDrawable(drawable);
				}

				@Override
				protected void setImageBitmapInto(Bitmap bitmap, View view) {
					view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
				}
			};
		} else {
			imageAware = new ImageViewAware(imageView);
		}
		// Fully qualified because this class shares the library class's name; the null options,
		// listener and progress listener mean the library's default options and no callbacks.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageAware, null, targetSize, null, null);
	}
}
