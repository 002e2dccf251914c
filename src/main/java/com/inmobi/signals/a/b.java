/*
 * Describes one cell tower as a network type, a signal strength and an id string joined with '#'.
 * The CellInfo constructor picks the fields by cell type, and a() turns the three values into a
 * JSONObject. The setters let the values be filled in without a CellInfo.
 */
package com.inmobi.signals.a;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import com.inmobi.commons.core.utilities.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private static final byte[] $ = {(byte) 85, (byte) 51, (byte) 100, (byte) -66, (byte) 0};
    private static int $$ = 229;
    private static final String TAG = b.class.getSimpleName();
    /**
     * Default 0; set from the caller's argument, not read from the CellInfo.
     */
    private int networkType;
    /**
     * Integer.MAX_VALUE marks the strength as unknown, and a() then leaves it out.
     */
    private int signalStrength;
    private String cellId;

    public b() {
    }

    @TargetApi(18)
    public b(CellInfo cellInfo, String mcc, String mnc, int networkType) {
        // If cellInfo matches none of the four types, every field keeps its default: 0, 0 and a
        // null id.
        if (cellInfo instanceof CellInfoGsm) {
            this.networkType = networkType;
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            this.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
            CellIdentityGsm gsmIdentity = cellInfoGsm.getCellIdentity();
            this.cellId = a(mcc, mnc, gsmIdentity.getLac(), gsmIdentity.getCid(), -1, Integer.MAX_VALUE);
        } else if (cellInfo instanceof CellInfoCdma) {
            this.networkType = networkType;
            CellInfoCdma cdma = (CellInfoCdma) cellInfo;
            this.signalStrength = cdma.getCellSignalStrength().getDbm();
            CellIdentityCdma cdmaIdentity = cdma.getCellIdentity();
            // The CDMA id is "mcc#sid#nid#bid" and does not use mnc, e.g. "310#2#3#4".
            this.cellId = a(mcc, cdmaIdentity.getSystemId(), cdmaIdentity.getNetworkId(), cdmaIdentity.getBasestationId());
        } else if (Build.VERSION.SDK_INT >= 18 && cellInfo instanceof CellInfoWcdma) {
            this.networkType = networkType;
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            this.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
            CellIdentityWcdma wcdmaIdentity = cellInfoWcdma.getCellIdentity();
            this.cellId = a(mcc, mnc, wcdmaIdentity.getLac(), wcdmaIdentity.getCid(), wcdmaIdentity.getPsc(), Integer.MAX_VALUE);
        } else if (cellInfo instanceof CellInfoLte) {
            this.networkType = networkType;
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            this.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
            CellIdentityLte lteIdentity = cellInfoLte.getCellIdentity();
            // LTE passes tac and ci in place of lac and cid, with no psc, e.g. "310#260#7#9##42".
            this.cellId = a(mcc, mnc, lteIdentity.getTac(), lteIdentity.getCi(), -1, lteIdentity.getPci());
        }
    }

    public String a(String mcc, int sid, int nid, int bid) {
        return mcc + '#' + sid + '#' + nid + '#' + bid;
    }

    public String a(String mcc, String mnc, int lac, int cid, int psc, int pci) {
        Object pscPart;
        Object pciPart;
        StringBuilder builder = new StringBuilder().append(mcc).append('#').append(mnc).append('#').append(lac).append('#').append(cid).append('#');
        // -1 means no psc, so the field is left empty and the output keeps its '#' slots, e.g. GSM
        // gives "310#260#1#2##".
        if (psc == -1) {
            pscPart = "";
        } else {
            pscPart = Integer.valueOf(psc);
        }
        builder = builder.append(pscPart).append('#');
        // Integer.MAX_VALUE means no pci, so only GSM and WCDMA ids end in an empty last field.
        if (pci == Integer.MAX_VALUE) {
            pciPart = "";
        } else {
            pciPart = Integer.valueOf(pci);
        }
        return builder.append(pciPart).toString();
    }

    public void a(int networkType) {
        this.networkType = networkType;
    }

    public void a(String cellId) {
        this.cellId = cellId;
    }

    public void b(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public JSONObject a() {
        JSONObject cellInfo = new JSONObject();
        try {
            // Putting a null value removes the key, so a tower with no id has no "id" entry.
            cellInfo.put("id", this.cellId);
            // The key is skipped for the unknown strength; a default b with strength 0 still
            // writes it.
            if (this.signalStrength != Integer.MAX_VALUE) {
                byte seed = $[4];
                cellInfo.put($(seed, seed, seed).intern(), this.signalStrength);
            }
            cellInfo.put("nt", this.networkType);
        } catch (JSONException e) {
            Logger.a(Logger.InternalLogLevel.INTERNAL, TAG, "Error while converting CellTowerInfo to string.", e);
        }
        return cellInfo;
    }

    // Decodes a string from the byte table.
    private static String $(byte start, byte shift, short size) {
        // The table is read from index 4 - start*4, and each output byte is the previous one minus
        // that entry.
        int i = 4 - (start * 4);
        byte[] bytes = $;
        // The first byte is 115 - shift*3.
        int off = 115 - (shift * 3);
        // The length is size*3+2; for example, size 1 gives 5 bytes.
        byte[] buffer = new byte[((size * 3) + 2)];
        int last = buffer.length - 1;
        int index = 0;
        if (bytes == null) {
            off = (-off) + last;
            i++;
        }
        while (true) {
            buffer[index] = (byte) off;
            int nextIndex = index + 1;
            if (index == last) {
                return new String(buffer, 0);
            }
            int nextI = i + 1;
            off += -bytes[i];
            i = nextI;
            index = nextIndex;
        }
    }
}
