/*
 * Builds the cell wrapper b from Robolectric's GSM, WCDMA and LTE cell builders and from a
 * hand-made CDMA cell. Each uses the same two network codes plus a network type. The test checks
 * the "id" string in each one's JSON, and the JSON's size before and after a strength is set.
 */
package com.inmobi.signals.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;

@RunWith(RobolectricTestRunner.class)
public class CellTowerTest {
	/** The id of each kind of cell, and the JSON without an unknown strength. */
	@Test
	public void cellIdsAndJson() throws Exception {
		b gsm = new b(CellInfoGsmBuilder.newBuilder().setCellIdentity(
				CellIdentityGsmBuilder.newBuilder().setLac(100).setCid(200).build()).build(), "310", "260", 1);
		b wcdma = new b(CellInfoWcdmaBuilder.newBuilder().setCellIdentity(CellIdentityWcdmaBuilder
				.newBuilder().setLac(101).setCid(201).setPsc(7).build()).build(), "310", "260", 3);
		b lte = new b(CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder
				.newBuilder().setTac(102).setCi(202).setPci(9).build()).build(), "310", "260", 13);
		CellInfoCdma cdmaInfo = new CellInfoCdma();
		cdmaInfo.setCellIdentity(new CellIdentityCdma(11, 22, 33, 0, 0, null, null));
		b cdma = new b(cdmaInfo, "310", "260", 4);

		// Expected ids join the fields with '#': for GSM that is the two codes, LAC 100 and CID
		// 200, then two empty slots where WCDMA puts its PSC and LTE its PCI.
		assertEquals("310#260#100#200##", gsm.a().getString("id"));
		assertEquals("310#260#101#201#7#", wcdma.a().getString("id"));
		assertEquals("310#260#102#202##9", lte.a().getString("id"));
		// CDMA expects a shorter four-part id: the first code, then the second, first and third
		// constructor arguments (22, 11, 33), with no 260 in it.
		assertEquals("310#22#11#33", cdma.a().getString("id"));

		JSONObject unknown = gsm.a();
		// Without a strength, the JSON holds only "id" and "nt", the type passed to the
		// constructor.
		assertEquals(1, unknown.getInt("nt"));
		assertEquals(2, unknown.length());
		// Setting -90 adds a third key carrying that value.
		gsm.b(-90);
		JSONObject known = gsm.a();
		assertEquals(3, known.length());
		assertTrue(known.toString().contains("-90"));
	}
}
