/*
 * Pairs an image URL with an H5 page URL; a plain holder with accessors and no validation.
 */
package cinema.cn.vcfilm.model;

public class Focus {
	/**
	 * 图片url
	 */
	private String imgUrl;
	/**
	 * h5页面
	 */
	private String webViewUrl;
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getWebViewUrl() {
		return webViewUrl;
	}
	public void setWebViewUrl(String webViewUrl) {
		this.webViewUrl = webViewUrl;
	}
}
