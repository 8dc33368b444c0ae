/*
 * The test builds VideoSurfaceDemo under Robolectric. Through ShadowVideoView it checks that the
 * first content child, a MyVideoView, was given the package's android.resource URI and was put in
 * the START state.
 */
package yc.ahdxchazg.appydmm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceDemoTest {

	/** The application casts the binder of YiCaiService, so Robolectric must bind the real one. */
	@BeforeClass
	public static void bindRealServices() {
		// Must be set before buildActivity creates the application.
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@Test
	public void videoViewPlaysTheGivenUri() {
		VideoSurfaceDemo activity = Robolectric.buildActivity(VideoSurfaceDemo.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// If MyVideoView is not the first content child, this cast throws.
		MyVideoView video = (MyVideoView) content.getChildAt(0);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("android.resource://yc.ahdxchazg.appydmm/", shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
	}
}
