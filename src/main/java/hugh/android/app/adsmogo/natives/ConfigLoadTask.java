package hugh.android.app.adsmogo.natives;

import android.content.Context;

import hugh.android.app.adsmogo.natives.config.ConfigListener;
import hugh.android.app.adsmogo.natives.config.NativeConfigLoader;

final class ConfigLoadTask implements Runnable {
    private Context context;
    private String appId;
    private ConfigListener listener;

    public ConfigLoadTask(Context context, String appId, ConfigListener configListener) {
        this.context = context;
        this.appId = appId;
        this.listener = configListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new NativeConfigLoader(this.context, this.appId, this.listener).start();
    }
}
