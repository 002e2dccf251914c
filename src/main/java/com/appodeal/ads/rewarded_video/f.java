/*
 * Provides a debug ad network whose e() builds its x description once and caches it. Its
 * a(activity, positionId, UIid) turns the JSON entries that s.j holds for the position into
 * numbered rows, shows them in a full-screen list overlay, and reports the tapped row through s.a.
 * The overlay sits in a static field, so the click handler detaches whichever overlay the latest
 * call created.
 */
package com.appodeal.ads.rewarded_video;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.s;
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

public class f extends y {
    /**
     * Created on the first e() call and returned unchanged on every later call.
     */
    private static x description;
    private static RelativeLayout overlay;
    private static final byte[] $ = {103, -20, 3, 65, 13, -2, -3, -13, -1, -6, 9};
    private static int $$ = 172;

    public static x e() {
        if (description == null) {
            f network = null;
            // The x gets a live f only when v.a(i()) returns true; otherwise it is built with a
            // null network.
            if (v.a(i())) {
                network = new f();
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
    public void a(Activity activity, final int positionId) {
    }

    @Override
    public void a(final Activity activity, final int positionId, int UIid) {
        ArrayList<i> rows = new ArrayList();
        int row = 0;
        // Each entry needs "package_name" and "ecpm". package_name must contain ':' so that
        // parts[1] exists. An entry missing a key is logged and skipped.
        Iterator it = ((ArrayList<JSONObject>) ((z) s.j.get(positionId)).a).iterator();
        while (it.hasNext()) {
            JSONObject entry = (JSONObject) it.next();
            try {
                String pack = entry.getString("package_name");
                String[] parts = pack.split(":");
                // optBoolean gives false when "offer" is absent, so such entries take the else
                // branch; the two branches differ only in the last flag.
                if (entry.optBoolean("offer")) {
                    rows.add(new i(row, parts[0], parts[1], entry.getString("ecpm"), false, true));
                } else {
                    rows.add(new i(row, parts[0], parts[1], entry.getString("ecpm"), false, false));
                }
                // Only parsed entries advance row, so the rows stay numbered 0..n-1 even when some
                // entries are skipped.
                row++;
            } catch (JSONException e) {
                Appodeal.a(e);
            }
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new d(activity, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                // Passes the tapped row's a field, true, and the position captured when the list
                // was built.
                s.a(((i) adapterView.getAdapter().getItem(position)).a, true, positionId);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                    long id) {
                ((d) adapterView.getAdapter()).a();
                return true;
            }
        });
        overlay = new RelativeLayout(activity);
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole content area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        overlay.setLayoutParams(lp);
        listView.setCacheColorHint(Color.parseColor("#FF555555"));
        // A clickable overlay takes the touches that would otherwise reach the views beneath it.
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#FF555555"));
        overlay.addView(listView);
        // The same byte is passed as offset, base and count to the decoder, and the interned
        // result becomes the overlay's tag.
        byte seed = (byte) ($[8] + 1);
        overlay.setTag($(seed, seed, seed).intern());
        activity.addContentView(overlay, lp);
    }

    // Decodes a string from the byte table.
    private static String $(int offset, short base, byte count) {
        int index = 0;
        // The output is count*4+8 bytes; for example, count 1 gives 12 bytes.
        int length = (count * 4) + 8;
        byte[] bytes = $;
        // skipIndex is incremented before each read, so the first table entry used is 4 -
        // offset*3.
        int skipIndex = 3 - (offset * 3);
        // The first output byte is base*2+97; each later byte is the previous value plus the next
        // table entry plus 2, cut to a byte.
        int add = (base * 2) + 97;
        byte[] buffer = new byte[length];
        int last = length - 1;
        if (bytes == null) {
            add += last + 2;
        }
        while (true) {
            skipIndex++;
            buffer[index] = (byte) add;
            if (index == last) {
                // The two-argument String constructor sets each char's high byte to 0, so each
                // output byte becomes one char from 0 to 255.
                return new String(buffer, 0);
            }
            index++;
            add += bytes[skipIndex] + 2;
        }
    }
}
