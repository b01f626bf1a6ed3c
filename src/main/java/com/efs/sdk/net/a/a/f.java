/*
 * Declares nested interfaces that expose strings by index and an int e(), plus outer methods that
 * receive those interfaces, or three strings with an InputStream and return an InputStream.
 */
package com.efs.sdk.net.a.a;

import java.io.IOException;
import java.io.InputStream;

public interface f {
    interface a_2 {
        String a(int index);

        String b(int index);

        int e();
    }

    interface e_2 extends a_2 {
        int b();

        String a();
    }

    interface c extends a_2 {
        String a();
    }

    interface b_2 extends c {
        byte[] d() throws IOException;

        String b();

        String c();
    }

    interface d_2 extends e_2 {
    }

    String b();

    InputStream a(String first, String second, String third, InputStream inputStream);

    void a();

    void a(b_2 info);

    void a(d_2 index);
}
