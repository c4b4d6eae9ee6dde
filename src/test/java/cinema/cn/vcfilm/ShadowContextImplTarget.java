package cinema.cn.vcfilm;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric refuses every implicit service intent; the platform refuses them only for apps that
 * target 21 or later. The app targets 19 and starts NetConnectionService by its action, so the check
 * follows the target here as on a device.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowContextImplTarget extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent intent) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) {
			super.validateServiceIntent(intent);
		}
	}
}
