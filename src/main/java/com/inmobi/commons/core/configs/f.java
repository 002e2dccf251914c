/*
 * Holds a four-field config section named "pk": exponent, modulus, algorithm tag and version.
 * a(JSONObject) reads the fields from JSON and b() writes them back under the same keys, c()
 * reports whether every field is non-blank, and d() returns a fresh instance with the defaults.
 */
package com.inmobi.commons.core.configs;

import org.json.JSONException;
import org.json.JSONObject;

public class f extends a {
    private static final byte[] $ = {59, -76, 29, -125};
    private static int $$ = 189;
    /**
     * These defaults stay in effect until a(JSONObject) replaces them.
     */
    private String exponent = "010001";
    private String modulus = "E72409364B865B757E1D6B8DB73011BBB1D20C1A9F931ADD3C4C09E2794CE102F8AA7F2D50EB88F9880A576E6C7B0E95712CAE9416F7BACB798564627846E93B";
    private String algorithm = "rsa";
    private String version = "1";

    @Override
    public String a() {
        return "pk";
    }

    @Override
    public void a(JSONObject jsonObject) throws JSONException {
        super.a(jsonObject);
        // getString throws JSONException when a key is missing, so a missing key aborts the load
        // partway, leaving the fields already read changed.
        this.exponent = jsonObject.getString("e");
        // The modulus key comes from the decoder; b() uses the same call, so a written config
        // reads back under the same key.
        this.modulus = jsonObject.getString($((byte) 0, (byte) 0, (short) 0).intern());
        this.algorithm = jsonObject.getString("alg");
        this.version = jsonObject.getString("ver");
    }

    @Override
    public JSONObject b() throws JSONException {
        JSONObject config = super.b();
        config.put("e", this.exponent);
        config.put($((byte) 0, (byte) 0, (short) 0).intern(), this.modulus);
        config.put("alg", this.algorithm);
        config.put("ver", this.version);
        return config;
    }

    @Override
    public boolean c() {
        // Whitespace-only values count as empty, so any blank field makes the section invalid.
        return (this.exponent.trim().length() == 0 || this.modulus.trim().length() == 0 || this.algorithm.trim().length() == 0 || this.version.trim().length() == 0) ? false : true;
    }

    @Override
    public a d() {
        // The new instance carries the default values, not this instance's values.
        return new f();
    }

    public String e() {
        return this.exponent;
    }

    public String f() {
        return this.modulus;
    }

    public String g() {
        return this.version;
    }

    // Decodes a string from the byte table.
    private static String $(byte count, byte shift, short base) {
        int off = 3 - (shift * 2);
        int index = 0;
        // The output length is 1 - count*2, so count 0 gives 1 byte and count -1 gives 3.
        int length = 1 - (count * 2);
        byte[] bytes = $;
        // The first byte is base*2+109; each later byte adds the next table entry, starting at
        // index 4 - shift*2.
        int value = (base * 2) + 109;
        byte[] buffer = new byte[length];
        int last = length - 1;
        if (bytes == null) {
            value += off;
        }
        while (true) {
            off++;
            buffer[index] = (byte) value;
            if (index == last) {
                return new String(buffer, 0);
            }
            byte next = bytes[off];
            index++;
            value += next;
        }
    }
}
