/*
 * Serves a debug ad network for one position: e() creates the x description on first use and
 * caches it. The three-argument a() reads the JSON entries that p.h_2 holds for the position,
 * turns each parsable one into a numbered row, and shows the rows in a full-screen list overlay.
 * Tapping a row detaches the overlay and hands the row's a field to p.a, and a long press calls
 * the adapter's a().
 */
package com.appodeal.ads.video;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.p;
import com.appodeal.ads.utils.d;
import com.appodeal.ads.utils.i;
import com.appodeal.ads.v;
import com.appodeal.ads.x;
import com.appodeal.ads.y;
import com.appodeal.ads.z;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class e extends y {

    /**
     * Built once by e(); later calls return this same x.
     */
    private static x description;
    private static RelativeLayout overlay;
    private static final byte[] $ = {58, 90, -80, -91, 13, -2, -3, -13, -1, -6, 9};
    private static int $$ = 100;

    public static x e() {
        if (description == null) {
            e network = null;
            // Only when v.a(i()) returns true does the x get a new e; otherwise its network is
            // null.
            if (v.a(i())) {
                network = new e();
            }
            description = new x(g(), h(), network);
        }
        return description;
    }

    private static String g() {
        return "debug_video";
    }

    private static String[] h() {
        return new String[0];
    }

    private static String[] i() {
        return new String[0];
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public void a(Activity activity, final int positionId) {}

    @Override
    public void a(final Activity activity, final int positionId, int UIid) {
        ArrayList<i> rows = new ArrayList();
        int row = 0;
        Iterator it = ((ArrayList<JSONObject>) ((z) p.h_2.get(positionId)).a).iterator();
        while (it.hasNext()) {
            JSONObject entry = (JSONObject) it.next();
            try {
                String pack = entry.getString("package_name");
                // "pkg:Label" splits into parts[0] "pkg" and parts[1] "Label"; text after a second
                // ':' is ignored, and a value with no ':' leaves parts[1] out of range, which
                // throws an ArrayIndexOutOfBoundsException that the JSONException catch below does
                // not handle.
                String[] parts = pack.split(":");
                if (entry.optBoolean("offer")) {
                    rows.add(new i(row, parts[0], parts[1], entry.getString("ecpm"), false, true));
                } else {
                    rows.add(new i(row, parts[0], parts[1], entry.getString("ecpm"), false, false));
                }
                // Reached only after a row was added, so the row numbers stay dense when entries
                // fail.
                row++;
            } catch (JSONException e) {
                // A missing "package_name" or "ecpm" lands here and the entry adds no row.
                Appodeal.a(e);
            }
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new d(activity, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                // Reports the chosen row's a field with true and the captured position.
                p.a(((i) adapterView.getAdapter().getItem(position)).a, true, positionId);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                    long id) {
                ((d) adapterView.getAdapter()).a();
                // Consumes the long press so no click follows it.
                return true;
            }
        });
        overlay = new RelativeLayout(activity);
        // -1 means MATCH_PARENT for width and height, making the overlay fill the content area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        overlay.setLayoutParams(lp);
        listView.setCacheColorHint(Color.parseColor("#FF555555"));
        // Being clickable, the overlay absorbs touches meant for the views under it.
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#FF555555"));
        overlay.addView(listView);
        byte seed = (byte) ($[8] + 1);
        // One byte serves as base, offset and count; the interned decoded string tags the overlay.
        overlay.setTag($(seed, seed, seed).intern());
        activity.addContentView(overlay, lp);
    }

    // Decodes a string from the byte table.
    private static String $(short base, int offset, byte count) {
        // The first byte is base*2+97; each next byte adds the next table entry plus 2.
        int add = (base * 2) + 97;
        // The table is read from index offset*2+4 upward.
        int skipIndex = (offset * 2) + 4;
        // For example, count 2 gives a 14-byte result.
        int length = (count * 3) + 8;
        int index = 0;
        byte[] bytes = $;
        byte[] buffer = new byte[length];
        int last = length - 1;
        if (bytes == null) {
            add += skipIndex + 2;
            skipIndex++;
        }
        while (true) {
            buffer[index] = (byte) add;
            int nextIndex = index + 1;
            if (index == last) {
                // The hibyte constructor maps each byte to a char with a zero high byte.
                return new String(buffer, 0);
            }
            int nextSkipIndex = skipIndex + 1;
            add += bytes[skipIndex] + 2;
            skipIndex = nextSkipIndex;
            index = nextIndex;
        }
    }
}
