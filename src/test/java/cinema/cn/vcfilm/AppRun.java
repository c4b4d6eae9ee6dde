/*
 * Starts the app the way a launcher would: it resolves and runs the launcher activity and taps the
 * first-run welcome image if it shows. It then builds the screen that activity starts and waits
 * for the hot film list. Finally it prints the last resumed activity and the visible texts, and
 * draws the window into a PNG. Each wait uses ServerSupport.waitFor, which runs the main looper in
 * 50 ms steps and fails after 10 s.
 */
package cinema.cn.vcfilm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start (not part of the test suite): the app from its launcher intent against the
 * stand-in server; prints the resumed activity and the texts on screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends ServerSupport {
	/**
	 * Set by the lifecycle callback on every resume, so at the end it holds the activity resumed
	 * last.
	 */
	private Activity resumed;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Registered before any activity is built, so the launcher activity's own resume is
		// recorded too.
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) { resumed = a; }
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The launcher activity is looked up from the manifest rather than named, so the run
		// follows whatever the app declares as its entry.
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(app, info.activityInfo.name);
		Activity start = (Activity) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		System.out.println("started: " + start.getClass().getName());
		View welcome = start.findViewById(R.id.iv_welcome);
		// Either case ends the wait: the welcome image becomes visible, or the start screen has
		// already started its next activity.
		waitFor("the welcome image or the main screen", () -> welcome.getVisibility() == View.VISIBLE || shadowOf(start).peekNextStartedActivity() != null);
		if (welcome.getVisibility() == View.VISIBLE) {
			System.out.println("first run: welcome image shown, tapping it");
			welcome.performClick();
		}
		// Robolectric records started intents without running them, so the next screen is built by
		// hand from this intent; getNextStartedActivity also removes it from the queue.
		Intent next = shadowOf(start).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		waitFor("the hot films", () -> ((android.widget.ListView) main.findViewById(R.id.xListView)).getAdapter().getCount() > 2);
		// Two more seconds of looper time let late replies and their drawing finish before the
		// screen is read.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

		System.out.println("resumed activity: " + resumed.getClass().getName());
		System.out.println("texts on screen:");
		View root = resumed.getWindow().getDecorView();
		printTexts(root);
		// Math.max(..., 1) is needed because Bitmap.createBitmap rejects a zero width or height,
		// which an unmeasured window would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View v) {
		// A hidden or zero-height view is skipped together with its whole subtree, so the texts
		// print in depth-first tree order.
		if (!v.isShown() || v.getHeight() == 0) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				printTexts(g.getChildAt(i));
			}
		}
	}
}
