package org.braranix.dlna.controller;

import android.app.Application;
import java.util.*;
import java.util.concurrent.*;
import org.braranix.dlna.datamodel.*;
import org.braranix.dlna.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTmpTest {
    @Test
    public void smoke() throws Exception {
        final BlockingQueue<Object> q = new LinkedBlockingQueue<>();
        DLNAController c = new DLNAController();
        c.setDLNADiscoveryListener(new IDLNADiscoveryListener() {
            public void onDLNAServerAdd(IDLNAServerObject o) { q.add(o); }
            public void onDLNARendererAdd(IDLNARendererObject o) { q.add(o); }
            public void onDLNAServerDisappeared(IDLNAServerObject o) {}
            public void onDLNARendererDisappeared(IDLNARendererObject o) {}
            public void onDiscoveryErrorOccoured(DLNAErrorCode e) {}
        });
        c.startDiscovery(RuntimeEnvironment.getApplication());
        Object a = q.poll(20, TimeUnit.SECONDS), b = q.poll(5, TimeUnit.SECONDS);
        System.out.println("GOT " + a + " " + b);
        IDLNAServerObject srv = (IDLNAServerObject) (a instanceof IDLNAServerObject ? a : b);
        DLNABrowseHolder h = c.browseContent(srv);
        for (IDLNAServerObject o : h.getListServerObject()) System.out.println("ROOT " + o.getMetaData().getTitle() + " " + o.getBrowseLevel() + " " + o.getMetaData().getDataType());
        Thread.sleep(1000);
        System.out.println("HTTP " + c.getHttpURlForLocalUrl("/etc/hostname"));
    }
}
