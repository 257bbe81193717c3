// Stand-in for the Gemius SDK (not served here): sendEvent records the event in SENT, with the host,
// script identifier, app name and version in force when it was sent.
package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudienceEvent {

    public static final List<AudienceEvent> SENT = Collections.synchronizedList(new ArrayList<AudienceEvent>());

    public final Context context;
    public String hitCollectorHost;
    public String scriptIdentifier;
    public String appName;
    public String appVersion;

    public AudienceEvent(Context context) {
        this.context = context;
    }

    public void sendEvent() {
        AudienceConfig config = AudienceConfig.getSingleton();
        hitCollectorHost = config.getHitCollectorHost();
        scriptIdentifier = config.getScriptIdentifier();
        appName = Config.getAppName();
        appVersion = Config.getAppVersion();
        SENT.add(this);
    }
}
