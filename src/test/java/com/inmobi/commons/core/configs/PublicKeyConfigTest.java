/*
 * Round-trips the config class f through JSON. Values put into the object from b() are fed to a()
 * and read back, and d() is checked for a separate instance holding defaults. A blank "alg" value
 * makes c() false, and a missing "ver" key makes a() throw JSONException after "e" has already
 * been applied.
 */
package com.inmobi.commons.core.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicKeyConfigTest {
	/** What b() writes reads back, c() holds for all four values, d() gives the defaults. */
	@Test
	public void readsBackWhatItWrites() throws Exception {
		f defaults = new f();
		// Overriding "e" and "ver" lets the read-back be told apart from the defaults, while the
		// value read through f() is left at its default for comparison.
		JSONObject written = defaults.b().put("e", "03").put("ver", "2");
		f config = new f();
		config.a(written);
		assertEquals("03", config.e());
		assertEquals(defaults.f(), config.f());
		assertEquals("2", config.g());
		assertTrue(config.c());

		// The test expects d() to return a new instance carrying default values, not the
		// configured ones.
		f fresh = (f) config.d();
		assertNotSame(config, fresh);
		assertEquals(defaults.e(), fresh.e());
	}

	@Test
	public void blankValueIsInvalid() throws Exception {
		f config = new f();
		config.a(config.b().put("alg", "  "));
		assertFalse(config.c());
	}

	@Test
	public void missingKeyThrowsAfterTheEarlierFields() throws Exception {
		f config = new f();
		JSONObject written = config.b().put("e", "05");
		// Removing "ver" while keeping "e" lets the test see that a() applied the earlier field
		// before it failed.
		written.remove("ver");
		try {
			config.a(written);
			fail();
		} catch (JSONException expected) {
		}
		assertEquals("05", config.e());
	}
}
