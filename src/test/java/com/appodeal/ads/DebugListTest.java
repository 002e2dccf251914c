/*
 * Robolectric tests that open a debug list over an activity's content, long-press and tap its
 * second row, and check the index recorded in the first element of a static list. The rewarded
 * video and video cases share one helper and differ only in the classes and static lists they use.
 */
package com.appodeal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugListTest {
	/** A position whose networks are a, an entry without "ecpm", and an offer b. */
	private static z position() throws Exception {
		return new z(new ArrayList<>(Arrays.asList(
				new JSONObject().put("package_name", "a:com.a").put("ecpm", "1.5"),
				new JSONObject().put("package_name", "x:com.x"),
				new JSONObject().put("package_name", "b:com.b").put("ecpm", "0.7").put("offer", true))));
	}

	/** Opens the list over the screen, long-presses, then taps the second row; gives the overlay. */
	private static ListView openAndTap(Activity activity, y debug, int positionId) {
		debug.a(activity, positionId, 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The overlay is taken as the last child of the content view, so the test relies on
		// debug.a adding it after everything else.
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		ListView list = (ListView) overlay.getChildAt(0);
		// Three entries are expected to give two rows: the entry without "ecpm" is left out, so a
		// is row 0 and b is row 1.
		assertEquals(2, list.getAdapter().getCount());
		// Robolectric does not create a list's child views by itself; populateItems builds them so
		// that getChildAt(1) is not null.
		shadowOf(list).populateItems();
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		// Checks how row 1 reads after the long-press: the network name, package, eCPM and an
		// offer mark.
		assertEquals("b com.b eCPM 0.7 offer",
				((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 1);
		// A tap on a row is expected to detach the overlay from the content view.
		assertNull(overlay.getParent());
		return list;
	}

	/** The rewarded video list hands the tapped row's id to s. */
	@Test
	public void rewardedVideoListChoosesTheTappedNetwork() throws Exception {
		assertSame(com.appodeal.ads.rewarded_video.f.e(), com.appodeal.ads.rewarded_video.f.e());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The static list is cleared first so entries left by another test cannot shift index 0.
		s.j.clear();
		s.j.add(position());
		openAndTap(activity, new com.appodeal.ads.rewarded_video.f(), 0);
		// Index 1, the row that was tapped, is the value expected in the b field of the first
		// element.
		assertEquals(1, s.j.get(0).b);
	}

	/** The video list hands the tapped row's id to p. */
	@Test
	public void videoListChoosesTheTappedNetwork() throws Exception {
		assertSame(com.appodeal.ads.video.e.e(), com.appodeal.ads.video.e.e());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// This case uses the same steps against the video list's static list.
		p.h_2.clear();
		p.h_2.add(position());
		openAndTap(activity, new com.appodeal.ads.video.e(), 0);
		assertEquals(1, p.h_2.get(0).b);
	}
}
