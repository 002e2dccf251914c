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
    private static final String a = b.class.getSimpleName();
    private int d;
    private int c;
    private String b;

    public b() {
    }

    @TargetApi(18)
    public b(CellInfo cellInfo, String mcc, String mnc, int networkType) {
        if (cellInfo instanceof CellInfoGsm) {
            this.d = networkType;
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            this.c = cellInfoGsm.getCellSignalStrength().getDbm();
            CellIdentityGsm gsmIdentity = cellInfoGsm.getCellIdentity();
            // GSM has no PSC or PCI. -1 and Integer.MAX_VALUE are the markers that become empty
            // segments.
            this.b = a(mcc, mnc, gsmIdentity.getLac(), gsmIdentity.getCid(), -1, Integer.MAX_VALUE);
        } else if (cellInfo instanceof CellInfoCdma) {
            this.d = networkType;
            CellInfoCdma cdma = (CellInfoCdma) cellInfo;
            this.c = cdma.getCellSignalStrength().getDbm();
            CellIdentityCdma cdmaIdentity = cdma.getCellIdentity();
            // The CDMA id uses system, network and base station ids, and mnc is not used.
            this.b = a(mcc, cdmaIdentity.getSystemId(), cdmaIdentity.getNetworkId(), cdmaIdentity.getBasestationId());
        } else if (Build.VERSION.SDK_INT >= 18 && cellInfo instanceof CellInfoWcdma) {
            this.d = networkType;
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            this.c = cellInfoWcdma.getCellSignalStrength().getDbm();
            CellIdentityWcdma wcdmaIdentity = cellInfoWcdma.getCellIdentity();
            this.b = a(mcc, mnc, wcdmaIdentity.getLac(), wcdmaIdentity.getCid(), wcdmaIdentity.getPsc(), Integer.MAX_VALUE);
        } else if (cellInfo instanceof CellInfoLte) {
            this.d = networkType;
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            this.c = cellInfoLte.getCellSignalStrength().getDbm();
            CellIdentityLte lteIdentity = cellInfoLte.getCellIdentity();
            // The LTE tracking area code and cell identity fill the lac and cid slots, and PCI is
            // appended last.
            this.b = a(mcc, mnc, lteIdentity.getTac(), lteIdentity.getCi(), -1, lteIdentity.getPci());
        }
    }

    /**
     * mcc is a String, so each '#' is concatenated rather than added numerically. A null mcc
     * appears as "null".
     */
    public String a(String mcc, int sid, int nid, int bid) {
        return mcc + '#' + sid + '#' + nid + '#' + bid;
    }

    /**
     * Always six segments. For example, "310", "260", 100, 200, -1, Integer.MAX_VALUE gives
     * "310#260#100#200##".
     */
    public String a(String mcc, String mnc, int lac, int cid, int psc, int pci) {
        Object pscPart;
        Object pciPart;
        StringBuilder builder = new StringBuilder().append(mcc).append('#').append(mnc).append('#').append(lac).append('#').append(cid).append('#');
        if (psc == -1) {
            pscPart = "";
        } else {
            pscPart = Integer.valueOf(psc);
        }
        builder = builder.append(pscPart).append('#');
        if (pci == Integer.MAX_VALUE) {
            pciPart = "";
        } else {
            pciPart = Integer.valueOf(pci);
        }
        return builder.append(pciPart).toString();
    }

    public void a(int networkType) {
        this.d = networkType;
    }

    public void a(String cellId) {
        this.b = cellId;
    }

    public void b(int signalStrength) {
        this.c = signalStrength;
    }

    public JSONObject a() {
        JSONObject cellInfo = new JSONObject();
        try {
            cellInfo.put("id", this.b);
            // Integer.MAX_VALUE marks an unknown strength, and then the key is left out. The
            // constructors never set it, but b(int) can.
            if (this.c != Integer.MAX_VALUE) {
                byte seed = $[4];
                cellInfo.put($(seed, seed, seed).intern(), this.c);
            }
            cellInfo.put("nt", this.d);
        } catch (JSONException e) {
            // The object is still returned, holding whatever was put before the failure.
            Logger.a(Logger.InternalLogLevel.INTERNAL, a, "Error while converting CellTowerInfo to string.", e);
        }
        return cellInfo;
    }

    // Decodes a string from the byte table.
    private static String $(byte start, byte shift, short size) {
        // Builds size * 3 + 2 bytes. Each step subtracts the next table byte, starting at index 4
        // - start * 4.
        int i = 4 - (start * 4);
        byte[] bytes = $;
        int off = 115 - (shift * 3);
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
