/*
 * Robolectric tests start DroidFallActivity, send it state-change broadcasts and check the label
 * text and the resource id behind the image. JUnit builds a new test instance per test, so each
 * test gets its own activity from the field initializers.
 */
package cs.fsu.droidfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DroidFallActivityTest {
	ActivityController<DroidFallActivity> controller = Robolectric.buildActivity(DroidFallActivity.class).setup();
	DroidFallActivity activity = controller.get();
	TextView info = activity.findViewById(R.id.txtView);
	ImageView graphic = activity.findViewById(R.id.droidImage);

	void broadcast(Intent intent) {
		activity.sendBroadcast(intent);
		// sendBroadcast only queues delivery; idling the main looper runs the receiver before any
		// assertion reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void state(int n) {
		broadcast(new Intent("ACTION_STATECHANGE").putExtra("currentstate", n));
	}

	void assertScreen(String words, int picture) {
		assertEquals(words, info.getText().toString());
		// Compares the drawable's source resource id rather than pixels.
		assertEquals(picture, shadowOf(graphic.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void opensWithPrompt() {
		assertEquals("Turn iFall monitor on", info.getText().toString());
	}

	@Test
	public void stateShowsWordsAndPicture() {
		state(3);
		assertScreen("Long-Lie Period", R.drawable.droidfall_3);
		// An intent without the currentstate extra must leave the screen unchanged.
		broadcast(new Intent("ACTION_STATECHANGE"));
		assertScreen("Long-Lie Period", R.drawable.droidfall_3);
	}

	@Test
	public void pausedIgnoresStatesUntilResumed() {
		state(0);
		controller.pause();
		// While paused this state is ignored, so the screen still shows state 0.
		state(1);
		assertScreen("Base", R.drawable.droidfall_0);
		controller.resume();
		state(2);
		assertScreen("Upper Threshold Broke", R.drawable.droidfall_2);
	}
}
