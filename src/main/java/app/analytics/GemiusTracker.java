/*
 * Sends Gemius audience hits under one of two script identifiers. The constructor registers the
 * app name and version with the SDK. Each send method then points the shared AudienceConfig
 * singleton at the hit collector host and at its own identifier before sending.
 */
package app.analytics;

import android.content.Context;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.AudienceEvent;

public class GemiusTracker {

    public Context context;
    public String scriptIdentifier;
    public String secondScriptIdentifier;

    public GemiusTracker(Context context, String scriptIdentifier, String secondScriptIdentifier, String appName, String appVersion) {
        this.context = context;
        this.scriptIdentifier = scriptIdentifier;
        this.secondScriptIdentifier = secondScriptIdentifier;

        Config.setAppInfo(appName, appVersion
        );
    }

    public void sendEvent() {
        try {
            AudienceConfig.getSingleton().setHitCollectorHost("http://gatr.hit.gemius.pl");
            // The singleton is shared, so the identifier must be set right before each send;
            // otherwise the one left by the other method would be used.
            AudienceConfig.getSingleton().setScriptIdentifier(scriptIdentifier);
            // Any SDK exception is only logged, so a failed hit is dropped without retry.
            new AudienceEvent(context).sendEvent();
        } catch(Exception ex) { ex.printStackTrace(); }
    }

    public void sendSecondEvent() {
        try {
            AudienceConfig.getSingleton().setHitCollectorHost("http://gatr.hit.gemius.pl");
            AudienceConfig.getSingleton().setScriptIdentifier(secondScriptIdentifier);
            new AudienceEvent(context).sendEvent();
        } catch(Exception ex) { ex.printStackTrace(); }
    }
}
