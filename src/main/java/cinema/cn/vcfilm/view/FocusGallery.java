/*
 * Plain Gallery subclass with only the layout-inflation constructor, so it is built from XML; the
 * annotation silences Gallery's deprecation warnings.
 */
package cinema.cn.vcfilm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 焦点图画廊
 */
@SuppressWarnings("deprecation")
public class FocusGallery extends Gallery {

	public FocusGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
