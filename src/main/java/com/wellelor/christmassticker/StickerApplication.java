/*
 * Sets up libraries once per process before any activity starts. It passes the application context
 * to several initialisers, starts Audience Network ads, and leaves its completion callback empty,
 * so the status it receives is dropped.
 */
package com.wellelor.christmassticker;

import b.o.f_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.b.a.b_2;

import d.b.b.d.h_2;
import d.c.b.d.a.v.c_2;
import d.d.d3;

public class StickerApplication extends f_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.a(this);

        h_2.E(this, new c_2() {
            @Override
            public void a(d.c.b.d.a.v.b_2 initStatus) {

            }
        });

        AudienceNetworkAds.initialize(this);

        d3.A(this);
        d3.P("YOUR_APP_ID");
    }
}
